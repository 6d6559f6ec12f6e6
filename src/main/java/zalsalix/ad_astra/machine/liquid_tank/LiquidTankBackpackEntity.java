/*
 * An entity that rides a player as the worn liquid tank and keeps the tank's contents as a
 * compound tag in its tracked entry DATA_TANK. Each tick it zeroes its motion, moves to its player
 * vehicle's position and removes itself, off the method_8608 side, once it has no player vehicle
 * or that player does not report a worn tank. Saving and loading pass through getTankData and
 * setTankData under one key.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class LiquidTankBackpackEntity extends class_1297 {
    private static final String TANK_DATA_TAG = "TankData";
    private static final class_2940<class_2487> DATA_TANK = class_2945.method_12791(
            LiquidTankBackpackEntity.class,
            class_2943.field_13318
    );

    public LiquidTankBackpackEntity(class_1299<? extends LiquidTankBackpackEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        // The same two settings are applied again at the start of every tick, so a change made
        // between ticks does not last.
        this.method_5875(true);
    }

    @Override
    protected void method_5693() {
        // Every instance starts with an empty compound, so the entry has a value before any
        // setTankData call.
        this.field_6011.method_12784(DATA_TANK, new class_2487());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.field_5960 = true;
        this.method_5875(true);
        // Motion is cleared so the position comes only from the vehicle copy below.
        this.method_18800(0.0, 0.0, 0.0);

        // Follows the carrying player and removes itself once the tank is no longer worn.
        class_1297 vehicle = this.method_5854();
        if (vehicle instanceof class_1657 player) {
            this.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
            if (!this.method_37908().method_8608()
                    && !(player instanceof LiquidTankCarrier carrier && carrier.zalsalix$hasLiquidTank())) {
                this.method_31472();
            }
            // Returning here skips the fallback removal, which is meant only for entities with no
            // player vehicle.
            return;
        }

        // Reached when the vehicle is null or is any entity other than a player.
        if (!this.method_37908().method_8608()) {
            this.method_31472();
        }
    }

    public class_2487 getTankData() {
        return this.field_6011.method_12789(DATA_TANK).method_10553();
    }

    public void setTankData(class_2487 tankData) {
        this.field_6011.method_12778(DATA_TANK, tankData.method_10553());
    }

    @Override
    protected void method_5749(class_2487 tag) {
        // The same TANK_DATA_TAG key is used on save, so stored tank contents come back on load.
        this.setTankData(tag.method_10562(TANK_DATA_TAG));
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10566(TANK_DATA_TAG, this.getTankData());
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }
}
