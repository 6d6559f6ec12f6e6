// Stand-in for Ad Astra's Rover: a fuel-tank vehicle with an inventory, interaction parts and a movement tick.
package earth.terrarium.adastra.common.entities.vehicles;

import earth.terrarium.adastra.common.registry.ModFluids;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.impl.SimpleFluidContainer;
import earth.terrarium.botarium.common.menu.ExtraDataMenuProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import org.joml.Vector3f;

public class Rover extends class_1297 implements ExtraDataMenuProvider {
    public static final long FUEL_CAPACITY = FluidConstants.fromMillibuckets(3000);
    private final SimpleFluidContainer fluidContainer = new SimpleFluidContainer(FUEL_CAPACITY, 1,
            (tank, holder) -> holder.is(ModFluids.FUEL.get()) || holder.is(ModFluids.CRYO_FUEL.get()));
    private final class_1263 inventory;
    private final List<VehiclePart> parts = new ArrayList<>();
    private float speed;
    private float angle;
    public float wheelXRot;
    public float wheelYRot;

    public Rover(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.inventory = new class_1277(getInventorySize());
        addPart(1.0F, 1.0F, new Vector3f(1.0F, 1.0F, 1.0F), (player, hand) -> class_1269.field_5811);
        addPart(1.0F, 1.0F, new Vector3f(-1.0F, 1.0F, 1.0F), (player, hand) -> class_1269.field_5811);
    }

    public int getInventorySize() {
        return 10;
    }

    public class_1263 inventory() {
        return inventory;
    }

    public FluidContainer fluidContainer() {
        return fluidContainer;
    }

    public FluidHolder fluid() {
        return fluidContainer.getFirstFluid();
    }

    public List<VehiclePart> getParts() {
        return parts;
    }

    public void addPart(float width, float height, Vector3f offset, BiFunction<class_1657, class_1268, class_1269> interaction) {
        parts.add(new VehiclePart(this, width, height, offset, interaction));
    }

    public boolean hasEnoughFuel() {
        return fluid().getFluidAmount() > 0;
    }

    public void consumeFuel() {
        FluidHolder fuel = fluid();
        if (!fuel.isEmpty()) fluidContainer.internalExtract(fuel.copyWithAmount(1), false);
    }

    public float speed() {
        return speed;
    }

    public float angle() {
        return angle;
    }

    // Speeds up towards the rover's top speed (0.6944445 blocks a tick) while driven.
    public void handleVehicleMovementTick() {
        float maxSpeed = 0.6944445F;
        speed = Math.min(maxSpeed, speed + maxSpeed / 20.0F);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (player.method_5715() || method_37908().method_8608()) return class_1269.field_5811;
        return player.method_5873(this, false) ? class_1269.field_5812 : class_1269.field_5811;
    }

    // Breaking the rover drops it (with its contents) as items.
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908() == null || method_37908().method_8608() || method_31481()) return false;
        drop();
        method_31472();
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        parts.forEach(VehiclePart::follow);
        if (method_37908() == null || method_37908().method_8608()) return;
        if (!method_5685().isEmpty() && hasEnoughFuel()) {
            handleVehicleMovementTick();
            consumeFuel();
        } else {
            speed = 0;
        }
    }

    public void drop() {
        class_1264.method_5449(method_37908(), method_23317(), method_23318(), method_23321(), method_31480());
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) class_1264.method_5449(method_37908(), method_23317(), method_23318(), method_23321(), stack.method_7972());
            inventory.method_5447(i, class_1799.field_8037);
        }
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // This stub returns null here, so no rover menu is built, unlike Ad Astra, whose rover
        // returns its own inventory menu.
        return null;
    }

    // The client's menu finds the vehicle by its entity id.
    @Override
    public void writeExtraData(net.minecraft.class_3222 player, net.minecraft.class_2540 buffer) {
        buffer.method_10804(method_5628());
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5749(class_2487 tag) {
        fluidContainer.deserialize(tag);
        class_2487 items = tag.method_10562("Inventory");
        for (int i = 0; i < inventory.method_5439(); i++) {
            String key = String.valueOf(i);
            inventory.method_5447(i, items.method_10545(key) ? class_1799.method_7915(items.method_10562(key)) : class_1799.field_8037);
        }
    }

    @Override
    public void method_5652(class_2487 tag) {
        fluidContainer.serialize(tag);
        class_2487 items = new class_2487();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) items.method_10566(String.valueOf(i), inventory.method_5438(i).method_7953(new class_2487()));
        }
        tag.method_10566("Inventory", items);
    }
}
