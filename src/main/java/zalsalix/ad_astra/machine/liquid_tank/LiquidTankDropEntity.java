/*
 * Carries a liquid tank's saved data as a falling entity and turns back into a tank block when it
 * lands. The data sits in a synced compound tag that is copied on every get and set. Each tick the
 * entity falls, slows under drag and, on the server once it is on the ground, places a
 * north-facing tank at or next to where it stopped. It then feeds the data to that block entity's
 * loadTankData and removes itself.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class LiquidTankDropEntity extends class_1297 {
    private static final String TANK_DATA_TAG = "TankData";
    /**
     * Kept in synced entity data so clients also hold the tag; the getter and setter copy it so
     * outside code can't change the stored tag.
     */
    private static final class_2940<class_2487> DATA_TANK =
            class_2945.method_12791(LiquidTankDropEntity.class, class_2943.field_13318);

    public LiquidTankDropEntity(class_1299<? extends LiquidTankDropEntity> type, class_1937 level) {
        super(type, level);
        method_5875(false);
    }

    @Override
    protected void method_5693() {
        field_6011.method_12784(DATA_TANK, new class_2487());
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (!method_5740()) {
            // Adds 0.08 of downward speed per tick unless method_5740 reports true.
            method_18799(method_18798().method_1031(0.0, -0.08, 0.0));
        }

        method_5784(class_1313.field_6308, method_18798());
        // Drag keeps 45% of the speed on the ground and 98% in the air.
        method_18799(method_18798().method_1021(method_24828() ? 0.45 : 0.98));

        // Only the server places the block, on the first tick the entity is on the ground.
        if (!method_37908().method_8608() && method_24828()) {
            placeTankBlock();
        }
    }

    public class_2487 getTankData() {
        return field_6011.method_12789(DATA_TANK).method_10553();
    }

    public void setTankData(class_2487 tag) {
        field_6011.method_12778(DATA_TANK, tag.method_10553());
    }

    @Override
    protected void method_5749(class_2487 tag) {
        setTankData(tag.method_10562(TANK_DATA_TAG));
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10566(TANK_DATA_TAG, getTankData());
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every damage source is refused with false.
        return false;
    }

    private void placeTankBlock() {
        class_2487 data = getTankData();
        // Nudged up by 0.1 so a position just below a block boundary still resolves to the block
        // the entity sits in.
        class_2338 current = class_2338.method_49637(method_23317(), method_23318() + 0.1, method_23321());
        class_2338 placePos = method_37908().method_8320(current).method_26215() ? current : findNearbyPlacement(current);
        // With no suitable neighbour, the landing block is used anyway and whatever is there is
        // replaced.
        if (placePos == null) placePos = current;

        class_2680 state = AddonBlock.LIQUID_TANK.method_9564()
                .method_11657(LiquidTankBlock.FACING, class_2350.field_11043);
        // Flag 3 updates neighbours and sends the change to clients.
        method_37908().method_8652(placePos, state, 3);

        // Data is loaded only if the placed block really holds a tank block entity.
        if (method_37908().method_8321(placePos) instanceof LiquidTankBlockEntity tank) {
            tank.loadTankData(data);
        }
        // Removed right after placing, so each drop places at most one tank.
        method_31472();
    }

    private class_2338 findNearbyPlacement(class_2338 origin) {
        for (class_2338 nearbyPos : class_2338.method_25996(origin, 1, 1, 1)) {
            class_2338 candidate = nearbyPos.method_10062();
            // The 3x3x3 scan keeps only the origin and its six face neighbours, the squared
            // distance being at most 1; corners and edges are skipped. The first air block in scan
            // order whose lower neighbour has a sturdy top face wins.
            if (candidate.method_10262(origin) > 1.0) continue;
            if (!method_37908().method_8320(candidate).method_26215()) continue;
            if (method_37908().method_8320(candidate.method_10074())
                    .method_26206(method_37908(), candidate.method_10074(), class_2350.field_11036)) {
                return candidate;
            }
        }
        return null;
    }
}
