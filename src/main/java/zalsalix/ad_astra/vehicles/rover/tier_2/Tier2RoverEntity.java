/*
 * Extends the base rover with a solar battery, two trunk slots for liquid tanks, and a third,
 * rear-facing seat. Each server tick tests whether the roof sees the sky, charges the battery, and
 * runs a lock/unlock rule on the charge. It then copies energy, generation, power mode and trunk
 * contents into tracked data, which the client reads for its display. Movement uses the battery
 * while it is unlocked and holds at least 1%, and falls back to the base fuel otherwise. Clicks
 * pick the nearest part box hit by the player's view ray: radio, menu or one of the trunk tanks. A
 * tank in the trunk blocks the third seat.
 */
package zalsalix.ad_astra.vehicles.rover.tier_2;

import earth.terrarium.adastra.api.planets.PlanetApi;
import earth.terrarium.adastra.client.radio.audio.RadioHandler;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.entities.vehicles.Rover;
import earth.terrarium.adastra.common.entities.vehicles.VehiclePart;
import earth.terrarium.botarium.common.energy.impl.SimpleEnergyContainer;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.item.ItemStackHolder;
import earth.terrarium.botarium.common.menu.MenuHooks;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;
import zalsalix.ad_astra.register.AddonItem;

import java.lang.reflect.Field;
import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Part indices follow creation order: the base rover's first two parts are reused as radio (0) and
 * menu (1), and the constructor appends trunk parts that the constants 2 and 3 expect to find.
 */
public class Tier2RoverEntity extends Rover {
    /**
     * Trunk slots are inventory slots 18 and 19; TRUNK_SLOT_END (20) is exclusive and equals
     * INVENTORY_SIZE, so the trunk holds the last two slots.
     */
    public static final int TRUNK_SLOT_START = 18;
    public static final int TRUNK_SLOT_COUNT = 2;
    public static final int TRUNK_SLOT_END = TRUNK_SLOT_START + TRUNK_SLOT_COUNT;
    public static final double FIRST_TRUNK_TANK_OFFSET_X = -0.43D;
    public static final double SECOND_TRUNK_TANK_OFFSET_X = 0.43D;
    public static final double TRUNK_TANK_OFFSET_Y = 0.72D;
    public static final double TRUNK_TANK_OFFSET_Z = -1.225D;
    public static final float TRUNK_TANK_RENDER_SCALE = 0.94F;
    /**
     * Energy taken on each server fuel call while the rover moves on battery.
     */
    private static final long ENERGY_PER_TICK = 40L;
    /**
     * These three thresholds form a hysteresis: at 0% the battery locks, and it stays locked until
     * it climbs back to 60%, so a battery at 30% after a lock still cannot drive. Unlocked, it
     * drives from 1% up.
     */
    private static final int BATTERY_MOVE_PERCENT = 1;
    private static final int BATTERY_LOCK_PERCENT = 0;
    private static final int BATTERY_UNLOCK_PERCENT = 60;
    private static final int INVENTORY_SIZE = 20;
    private static final double FIRST_PASSENGER_OFFSET_X = 0.55D;
    private static final double FIRST_PASSENGER_OFFSET_Y = -1.1D;
    private static final double FIRST_PASSENGER_OFFSET_Z = 1.2D;
    private static final double SECOND_PASSENGER_OFFSET_X = -0.55D;
    private static final double SECOND_PASSENGER_OFFSET_Y = -1.1D;
    private static final double SECOND_PASSENGER_OFFSET_Z = 1.2D;
    private static final double THIRD_PASSENGER_OFFSET_X = 0.0D;
    private static final double THIRD_PASSENGER_OFFSET_Y = -1.4D;
    private static final double THIRD_PASSENGER_OFFSET_Z = -1.3D;
    private static final boolean DEBUG_THIRD_SEAT_ONLY = false;
    private static final float MENU_PART_WIDTH = 0.6F;
    private static final float MENU_PART_HEIGHT = 0.7F;
    private static final double MENU_PART_OFFSET_X = 0.0D;
    private static final double MENU_PART_OFFSET_Y = 0.8D;
    private static final double MENU_PART_OFFSET_Z = -0.1D;
    private static final float RADIO_PART_WIDTH = 1.1F;
    private static final float RADIO_PART_HEIGHT = 0.7F;
    private static final double RADIO_PART_OFFSET_X = 1.2D;
    private static final double RADIO_PART_OFFSET_Y = 1.4D;
    private static final double RADIO_PART_OFFSET_Z = 1.6D;
    public static final int FIRST_TRUNK_PART_INDEX = 2;
    public static final int SECOND_TRUNK_PART_INDEX = 3;
    private static final float TRUNK_PART_WIDTH = 0.68F;
    private static final float TRUNK_PART_HEIGHT = 0.82F;
    /**
     * An empty trunk shrinks its part box to 0.01 so that the view ray in
     * getTargetedInteractionPartIndex can barely hit it.
     */
    private static final float EMPTY_TRUNK_PART_SIZE = 0.01F;
    private static final double SUN_SAMPLE_TOP_OFFSET = 0.05D;
    /**
     * Used on both axes, giving a 3×3 grid of nine sky checks across the roof.
     */
    private static final double[] SUN_SAMPLE_FRACTIONS = new double[]{0.15D, 0.5D, 0.85D};
    private static final int RADIO_PART_INDEX = 0;
    private static final int MENU_PART_INDEX = 1;
    private static final double INTERACTION_RAY_RANGE = 5.0D;
    private static final double INTERACTION_BOX_INFLATE = 0.05D;
    private static final String ITEM_DATA_TAG = "Tier2RoverData";
    private static final String ITEM_ENERGY_TAG = "Energy";
    private static final String ITEM_BATTERY_LOCKED_TAG = "BatteryLocked";
    private static final String TRUNK_TANK_DATA_TAG = "ZalsalixLiquidTankData";
    /**
     * Tracked values are written on the server and read on the client. Stored energy is narrowed
     * to int here, which is why syncDisplayState clamps it.
     */
    private static final class_2940<Integer> DATA_STORED_ENERGY =
            class_2945.method_12791(Tier2RoverEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> DATA_BATTERY_LOCKED =
            class_2945.method_12791(Tier2RoverEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> DATA_CURRENT_GENERATION =
            class_2945.method_12791(Tier2RoverEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DATA_POWER_MODE =
            class_2945.method_12791(Tier2RoverEntity.class, class_2943.field_13327);
    /**
     * Holds copies of each trunk tank's data so the client can size the trunk parts and render
     * tanks without the inventory. An empty compound means the slot is empty.
     */
    private static final class_2940<class_2487> DATA_FIRST_TRUNK_TANK =
            class_2945.method_12791(Tier2RoverEntity.class, class_2943.field_13318);
    private static final class_2940<class_2487> DATA_SECOND_TRUNK_TANK =
            class_2945.method_12791(Tier2RoverEntity.class, class_2943.field_13318);
    /**
     * Both fields are looked up once when the class loads. If either name is missing from
     * VehiclePart, the IllegalStateException stops class initialisation.
     */
    private static final Field VEHICLE_PART_OFFSET_FIELD = findVehiclePartField("offset");
    private static final Field VEHICLE_PART_SIZE_FIELD = findVehiclePartField("size");

    /**
     * Built on first use by getEnergyContainer, because save, load and tick may reach it in any
     * order.
     */
    private SimpleEnergyContainer energyContainer;

    /**
     * Order matters here. The trunk parts must exist at indices 2 and 3 before
     * updateTrunkPartSizes resizes them, and adjustInteractionParts only touches parts 0 and 1.
     */
    public Tier2RoverEntity(class_1299<?> entityType, class_1937 level) {
        super((class_1299) entityType, level);
        this.addTrunkParts();
        this.adjustInteractionParts();
        this.updateTrunkPartSizes();
    }

    /**
     * Fixed size of 3.05 wide by 2.7 high for every pose.
     */
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(3.05F, 2.7F);
    }

    /**
     * Defaults: empty battery, unlocked, no generation, combustion mode, both trunk tanks empty.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(DATA_STORED_ENERGY, 0);
        this.field_6011.method_12784(DATA_BATTERY_LOCKED, false);
        this.field_6011.method_12784(DATA_CURRENT_GENERATION, 0);
        this.field_6011.method_12784(DATA_POWER_MODE, PowerMode.COMBUSTION.ordinal());
        this.field_6011.method_12784(DATA_FIRST_TRUNK_TANK, new class_2487());
        this.field_6011.method_12784(DATA_SECOND_TRUNK_TANK, new class_2487());
    }

    @Override
    public void method_5773() {
        // The lock state is refreshed before the base tick so the fuel checks it runs see the
        // current lock. The same rule runs again after charging below.
        if (this.method_37908() != null && !this.method_37908().method_8608()) {
            this.updateBatteryLockState();
        }

        super.method_5773();
        this.updateTrunkPartSizes();

        class_1937 level = this.method_37908();
        if (level == null || level.method_8608()) {
            return;
        }

        boolean sunAvailable = this.isSunExposed(level);
        // Solar power is asked for only while the roof sees the sky and the battery is not full.
        // Otherwise generation is zero and nothing is inserted.
        long generation = sunAvailable && !this.isEnergyFull()
                ? PlanetApi.API.getSolarPower(level)
                : 0L;

        if (generation > 0L) {
            this.getEnergyContainer().internalInsert(generation, false);
        }

        // A second check lets a charge that crosses 60% unlock the battery in the same tick.
        this.updateBatteryLockState();
        this.syncDisplayState(sunAvailable, generation);
    }

    /**
     * The dropped item carries the fluid, but only when the item stack exposes a fluid container.
     * It also carries battery energy and the lock flag through writeItemData.
     */
    public class_1799 getDropStack() {
        ItemStackHolder stack = new ItemStackHolder(AddonItem.TIER_2_ROVER.method_7854());
        FluidContainer container = FluidContainer.of(stack);
        if (container != null) {
            Tier2RoverItem.writeFluid(stack.getStack(), this.fluidContainer().getFirstFluid());
        }
        this.writeItemData(stack.getStack());
        return stack.getStack();
    }

    /**
     * The pick stack is a plain rover item with no energy, lock or fluid data.
     */
    @Nullable
    public class_1799 method_31480() {
        return new class_1799(AddonItem.TIER_2_ROVER);
    }

    @Override
    public boolean hasEnoughFuel() {
        // Either an unlocked battery at 1% or more, or the base fuel check, is enough to drive.
        return this.canMoveOnBattery() || super.hasEnoughFuel();
    }

    @Override
    public void consumeFuel() {
        class_1937 level = this.method_37908();
        // The client never drains the battery, since its energy comes from tracked data. It only
        // mirrors the base fuel use when the battery cannot drive.
        if (level != null && level.method_8608()) {
            if (!this.canMoveOnBattery()) {
                super.consumeFuel();
            }
            return;
        }

        if (this.canMoveOnBattery()) {
            this.getEnergyContainer().internalExtract(ENERGY_PER_TICK, false);
        } else {
            super.consumeFuel();
        }
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Energy is written by the container's own serializer. The lock flag uses the same key
        // name as in item data.
        this.getEnergyContainer().serialize(tag);
        tag.method_10556(ITEM_BATTERY_LOCKED_TAG, this.isBatteryLocked());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.getEnergyContainer().deserialize(tag);
        // After the base load has restored the inventory, the trunk and energy values are pushed
        // back into tracked data so clients see the loaded state.
        this.field_6011.method_12778(DATA_BATTERY_LOCKED, tag.method_10577(ITEM_BATTERY_LOCKED_TAG));
        this.syncTrunkDisplayState();
        this.syncDisplayState();
    }

    public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        return new Tier2RoverMenu(containerId, inventory, this);
    }

    /**
     * Seat limit is 3 while both trunk slots are empty and 2 otherwise, so loading a tank gives up
     * the rear seat.
     */
    public boolean method_5818(class_1297 passenger) {
        return this.method_5685().size() < this.getMaxPassengers();
    }

    @Override
    public void method_5627(class_1297 passenger) {
        // Riders at seat index 2 or higher start facing backward. For example, vehicle yaw 90
        // gives 270, which wraps to -90.
        super.method_5627(passenger);
        if (this.isReverseSeat(passenger)) {
            float reverseYaw = class_3532.method_15393(this.method_36454() + 180.0F);
            passenger.method_36456(reverseYaw);
            passenger.method_5636(reverseYaw);
            passenger.method_5847(reverseYaw);
            passenger.field_5982 = reverseYaw;
        }
    }

    @Override
    public void method_5644(class_1297 passenger) {
        // Rear riders get their yaw clamped around the reversed heading instead of the base rule.
        if (this.isReverseSeat(passenger)) {
            this.syncReversePassengerRotation(passenger);
            return;
        }

        super.method_5644(passenger);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // The closest part hit by the view ray picks the action. If no part is hit, control falls
        // through to the rider check and the base interaction.
        Integer targetedPart = this.getTargetedInteractionPartIndex(player);
        if (targetedPart != null) {
            if (targetedPart.intValue() == FIRST_TRUNK_PART_INDEX || targetedPart.intValue() == SECOND_TRUNK_PART_INDEX) {
                // Part 2 maps to trunk 0 and part 3 maps to trunk 1. A rejected trunk action
                // returns PASS instead of its own result.
                class_1269 result = this.interactTrunkTank(player, hand, targetedPart.intValue() - FIRST_TRUNK_PART_INDEX);
                return result.method_23665() ? result : class_1269.field_5811;
            }

            if (targetedPart.intValue() == MENU_PART_INDEX) {
                // The menu opens only on the server. Both sides report success so the client also
                // counts the click as handled.
                if (!this.method_37908().method_8608() && player instanceof class_3222 serverPlayer) {
                    MenuHooks.openMenu(serverPlayer, this);
                }
                return class_1269.method_29236(this.method_37908().method_8608());
            }

            if (targetedPart.intValue() == RADIO_PART_INDEX) {
                // The radio opens only for a player riding a rover, and only on the client,
                // because RadioHandler is client code.
                if (player.method_5854() instanceof Rover) {
                    if (this.method_37908().method_8608()) {
                        RadioHandler.open(null);
                    }
                    return class_1269.method_29236(this.method_37908().method_8608());
                }
                return class_1269.field_5811;
            }
        }

        // A rider who hits no part gets PASS, which keeps the base interaction away from its own
        // passengers.
        if (player.method_5854() == this) {
            return class_1269.field_5811;
        }

        return super.method_5688(player, hand);
    }

    /**
     * Seats 0 and 1 sit side by side at the front, and seat 2 sits behind at a lower height. The
     * offset is rotated by the vehicle yaw before it is added to the position.
     */
    protected void method_5865(class_1297 passenger, class_1297.class_4738 moveFunction) {
        if (!this.method_5626(passenger)) {
            return;
        }

        int seatIndex = this.method_5685().indexOf(passenger);
        if (seatIndex < 0) {
            return;
        }

        double offsetX;
        double offsetY;
        double offsetZ;
        // seatIndex is at least 0 here, so this branch means the first seat.
        if (seatIndex <= 0) {
            offsetX = FIRST_PASSENGER_OFFSET_X;
            offsetY = FIRST_PASSENGER_OFFSET_Y;
            offsetZ = FIRST_PASSENGER_OFFSET_Z;
        } else if (seatIndex == 1) {
            offsetX = SECOND_PASSENGER_OFFSET_X;
            offsetY = SECOND_PASSENGER_OFFSET_Y;
            offsetZ = SECOND_PASSENGER_OFFSET_Z;
        } else {
            offsetX = THIRD_PASSENGER_OFFSET_X;
            offsetY = THIRD_PASSENGER_OFFSET_Y;
            offsetZ = THIRD_PASSENGER_OFFSET_Z;
        }

        // This is a 2D rotation by the yaw. For example, at yaw 90 the first seat (0.55, 1.2)
        // becomes x = 0.55·0 − 1.2·1 = −1.2 and z = 0.55·1 + 1.2·0 = 0.55.
        float bodyYawRad = this.method_36454() * ((float) Math.PI / 180F);
        double rotatedX = offsetX * Math.cos(bodyYawRad) - offsetZ * Math.sin(bodyYawRad);
        double rotatedZ = offsetX * Math.sin(bodyYawRad) + offsetZ * Math.cos(bodyYawRad);

        // Height adds the vehicle's mount offset, the passenger's own offset and the seat's
        // negative Y offset.
        moveFunction.accept(passenger,
                this.method_23317() + rotatedX,
                this.method_23318() + this.method_5621()
                        + passenger.method_5678() + offsetY,
                this.method_23321() + rotatedZ);
    }

    /**
     * Only riders at index 2 or higher face backward. A non-rider gets false.
     */
    private boolean isReverseSeat(class_1297 passenger) {
        int seatIndex = this.method_5685().indexOf(passenger);
        if (seatIndex < 0) {
            return false;
        }

        return seatIndex >= 2;
    }

    /**
     * Keeps a rear rider within 105 degrees of the reversed heading. For example, reverse 180 and
     * rider 300 give a delta of 120, clamped to 105, so the yaw becomes 300 + 105 − 120 = 285. The
     * previous yaw shifts by the same −15 so the turn does not jump between frames.
     */
    private void syncReversePassengerRotation(class_1297 passenger) {
        float reverseYaw = class_3532.method_15393(this.method_36454() + 180.0F);
        passenger.method_5636(reverseYaw);

        float passengerYaw = passenger.method_36454();
        float deltaYaw = class_3532.method_15393(passengerYaw - reverseYaw);
        float clampedDelta = class_3532.method_15363(deltaYaw, -105.0F, 105.0F);
        float correctedYaw = passengerYaw + clampedDelta - deltaYaw;
        passenger.field_5982 += clampedDelta - deltaYaw;
        passenger.method_36456(correctedYaw);
        passenger.method_5847(correctedYaw);
    }

    /**
     * Moves and resizes the base parts 0 and 1 into their radio and menu boxes. It does nothing if
     * fewer than two parts exist.
     */
    private void adjustInteractionParts() {
        if (this.getParts().size() < 2) {
            return;
        }

        this.setVehiclePartOffset(this.getParts().get(MENU_PART_INDEX),
                new Vector3f((float) MENU_PART_OFFSET_X, (float) MENU_PART_OFFSET_Y, (float) MENU_PART_OFFSET_Z));
        this.setVehiclePartSize(this.getParts().get(MENU_PART_INDEX),
                class_4048.method_18384(MENU_PART_WIDTH, MENU_PART_HEIGHT));

        this.setVehiclePartOffset(this.getParts().get(RADIO_PART_INDEX),
                new Vector3f((float) RADIO_PART_OFFSET_X, (float) RADIO_PART_OFFSET_Y, (float) RADIO_PART_OFFSET_Z));
        this.setVehiclePartSize(this.getParts().get(RADIO_PART_INDEX),
                class_4048.method_18384(RADIO_PART_WIDTH, RADIO_PART_HEIGHT));
    }

    /**
     * Both trunk parts start at the tiny empty size. Their callbacks go to trunk slot 0 and 1
     * respectively.
     */
    private void addTrunkParts() {
        this.addPart(EMPTY_TRUNK_PART_SIZE, EMPTY_TRUNK_PART_SIZE,
                new Vector3f((float) FIRST_TRUNK_TANK_OFFSET_X,
                        (float) TRUNK_TANK_OFFSET_Y,
                        (float) TRUNK_TANK_OFFSET_Z),
                (player, hand) -> this.interactTrunkTank(player, hand, 0));
        this.addPart(EMPTY_TRUNK_PART_SIZE, EMPTY_TRUNK_PART_SIZE,
                new Vector3f((float) SECOND_TRUNK_TANK_OFFSET_X,
                        (float) TRUNK_TANK_OFFSET_Y,
                        (float) TRUNK_TANK_OFFSET_Z),
                (player, hand) -> this.interactTrunkTank(player, hand, 1));
    }

    /**
     * Called every tick and after each trunk change, so the part boxes follow the trunk contents.
     */
    private void updateTrunkPartSizes() {
        this.updateTrunkPartSize(FIRST_TRUNK_PART_INDEX, 0);
        this.updateTrunkPartSize(SECOND_TRUNK_PART_INDEX, 1);
    }

    /**
     * Size comes from hasTrunkTank, which reads tracked data, so the client's boxes follow the
     * server's trunk state.
     */
    private void updateTrunkPartSize(int partIndex, int trunkIndex) {
        if (this.getParts().size() <= partIndex) {
            return;
        }

        class_4048 size = this.hasTrunkTank(trunkIndex)
                ? class_4048.method_18384(TRUNK_PART_WIDTH, TRUNK_PART_HEIGHT)
                : class_4048.method_18384(EMPTY_TRUNK_PART_SIZE, EMPTY_TRUNK_PART_SIZE);
        this.setVehiclePartSize(this.getParts().get(partIndex), size);
    }

    @Nullable
    private Integer getTargetedInteractionPartIndex(class_1657 player) {
        if (this.getParts().size() < 2) {
            return null;
        }

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 reachEnd = eye.method_1019(look.method_1021(INTERACTION_RAY_RANGE));

        double closestDistance = Double.MAX_VALUE;
        Integer closestIndex = null;
        for (int index = 0; index < this.getParts().size(); index++) {
            Object part = this.getParts().get(index);
            // Parts that are not entities have no box and are skipped.
            if (!(part instanceof class_1297 partEntity)) {
                continue;
            }

            Optional<class_243> hitPoint = partEntity.method_5829()
                    .method_1014(INTERACTION_BOX_INFLATE)
                    .method_992(eye, reachEnd);
            if (hitPoint.isEmpty()) {
                continue;
            }

            double distance = eye.method_1025(hitPoint.get());
            if (distance < closestDistance) {
                closestDistance = distance;
                closestIndex = index;
            }
        }

        return closestIndex;
    }

    private void setVehiclePartOffset(Object part, Vector3f offset) {
        try {
            VEHICLE_PART_OFFSET_FIELD.set(part, offset);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Unable to update rover interaction offset", exception);
        }
    }

    /**
     * After the size is set, the entity's dimensions are recalculated so its bounding box matches
     * the new size.
     */
    private void setVehiclePartSize(Object part, class_4048 size) {
        try {
            VEHICLE_PART_SIZE_FIELD.set(part, size);
            if (part instanceof class_1297 entity) {
                entity.method_18382();
            }
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Unable to update rover interaction size", exception);
        }
    }

    /**
     * Opens access to a declared VehiclePart field by name. The returned Field is reused for every
     * part.
     */
    private static Field findVehiclePartField(String name) {
        try {
            Field field = VehiclePart.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException exception) {
            throw new IllegalStateException("Unable to find VehiclePart field: " + name, exception);
        }
    }

    /**
     * On the client the value is the tracked int. On the server it comes straight from the
     * container.
     */
    public long getStoredEnergy() {
        class_1937 level = this.method_37908();
        if (level != null && level.method_8608()) {
            return this.field_6011.method_12789(DATA_STORED_ENERGY);
        }

        return this.getEnergyContainer().getStoredEnergy();
    }

    public long getEnergyCapacity() {
        return MachineConfig.ostrumTierEnergyCapacity;
    }

    /**
     * Floored integer percent. For example, 599 stored of 1000 gives floor(59.9) = 59. A capacity
     * of zero or less gives 0 instead of dividing by it.
     */
    public long getBatteryPercent() {
        long capacity = this.getEnergyCapacity();
        if (capacity <= 0L) {
            return 0L;
        }

        return (long) Math.floor(this.getStoredEnergy() * 100.0D / capacity);
    }

    public long getCurrentGeneration() {
        return this.field_6011.method_12789(DATA_CURRENT_GENERATION);
    }

    public PowerMode getPowerMode() {
        return PowerMode.fromId(this.field_6011.method_12789(DATA_POWER_MODE));
    }

    public boolean isBatteryLocked() {
        return this.field_6011.method_12789(DATA_BATTERY_LOCKED);
    }

    public class_2561 getPowerModeText() {
        return this.getPowerMode().getDisplayName();
    }

    /**
     * Gives the same text as getCargoText.
     */
    public class_2561 getEmptyCargoText() {
        return this.getCargoText();
    }

    public class_2561 getCargoText() {
        // Counts tanks from tracked data: 0 is empty, 1 is loaded, and 2 or more is full.
        String statusKey = switch (this.getTrunkTankCount()) {
            case 0 -> "gui.zalsalix.tier_2_rover.cargo.empty";
            case 1 -> "gui.zalsalix.tier_2_rover.cargo.loaded";
            default -> "gui.zalsalix.tier_2_rover.cargo.full";
        };
        return class_2561.method_43471("gui.zalsalix.tier_2_rover.status.trunk")
                .method_10852(class_2561.method_43470(" "))
                .method_10852(class_2561.method_43471(statusKey));
    }

    /**
     * Input is clamped to the range 0 to capacity. For example, −5 stores 0 and capacity + 1
     * stores capacity. Display values are resynced afterward.
     */
    public void setStoredEnergy(long energy) {
        long clampedEnergy = Math.max(0L, Math.min(energy, this.getEnergyCapacity()));
        this.getEnergyContainer().setEnergy(clampedEnergy);
        this.syncDisplayState();
    }

    public void setBatteryLocked(boolean locked) {
        this.field_6011.method_12778(DATA_BATTERY_LOCKED, locked);
        this.syncDisplayState();
    }

    /**
     * The numbers are NBT type ids: 10 for a compound, 4 for a long, and 1 for a byte, which is
     * how the lock boolean is stored. Missing or mistyped entries leave the current values
     * unchanged.
     */
    public void loadItemData(class_2487 stackTag) {
        if (stackTag == null || !stackTag.method_10573(ITEM_DATA_TAG, 10)) {
            return;
        }

        class_2487 roverData = stackTag.method_10562(ITEM_DATA_TAG);
        if (roverData.method_10573(ITEM_ENERGY_TAG, 4)) {
            this.setStoredEnergy(roverData.method_10537(ITEM_ENERGY_TAG));
        }

        if (roverData.method_10573(ITEM_BATTERY_LOCKED_TAG, 1)) {
            this.setBatteryLocked(roverData.method_10577(ITEM_BATTERY_LOCKED_TAG));
        }
    }

    /**
     * Creates the stack's tag if it has none, and replaces any earlier rover data compound.
     */
    public void writeItemData(class_1799 stack) {
        class_2487 roverData = new class_2487();
        roverData.method_10544(ITEM_ENERGY_TAG, this.getStoredEnergy());
        roverData.method_10556(ITEM_BATTERY_LOCKED_TAG, this.isBatteryLocked());
        stack.method_7948().method_10566(ITEM_DATA_TAG, roverData);
    }

    /**
     * Fills the first empty trunk slot. Since the trunk is then non-empty, the seat limit drops to
     * 2 and any third rider is dismounted.
     */
    public boolean insertTrunkTank(class_2487 tankData) {
        int trunkIndex = this.getFirstFreeTrunkSlot();
        if (trunkIndex < 0) {
            return false;
        }

        this.setTrunkTank(trunkIndex, tankData);
        this.enforcePassengerLimit();
        return true;
    }

    public boolean tryMoveTrunkTankToPlayer(class_3222 player, int trunkIndex) {
        // The player must be within 8 blocks (64 squared) and not riding anything.
        if (player.method_5858(this) > 64.0D || player.method_5765()) {
            return false;
        }

        class_2487 tankData = this.removeTrunkTank(trunkIndex);
        if (tankData == null) {
            return false;
        }

        // The tank is taken out first and put back if the player cannot wear it, so a failed move
        // loses no data.
        if (!LiquidTankManager.wearFromData(player, tankData)) {
            this.setTrunkTank(trunkIndex, tankData);
            return false;
        }

        return true;
    }

    /**
     * Reads tracked data, so it works on both sides. hasStoredTrunkTank reads the inventory
     * instead.
     */
    public boolean hasTrunkTank(int trunkIndex) {
        return !this.getTrunkTankData(trunkIndex).method_33133();
    }

    public class_2487 getTrunkTankData(int trunkIndex) {
        class_2940<class_2487> accessor = this.getTrunkDataAccessor(trunkIndex);
        if (accessor == null) {
            return new class_2487();
        }
        // Returns a copy, so callers cannot change the tracked compound. Indices other than 0 and
        // 1 give an empty compound.
        return this.field_6011.method_12789(accessor).method_10553();
    }

    public int getTrunkTankCount() {
        int count = 0;
        for (int index = 0; index < TRUNK_SLOT_COUNT; index++) {
            if (this.hasTrunkTank(index)) {
                count++;
            }
        }
        return count;
    }

    public int getInventorySize() {
        return INVENTORY_SIZE;
    }

    /**
     * Drops the rover item with its data, then empties every inventory slot. Trunk tanks go
     * through LiquidTankManager, placed 0.25 left or right and one block up. Other stacks drop as
     * copies.
     */
    public void drop() {
        class_1264.method_5449(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), this.getDropStack());

        for (int index = 0; index < this.inventory().method_5439(); index++) {
            class_1799 stack = this.inventory().method_5438(index);
            if (stack.method_7960()) {
                continue;
            }

            if (isTrunkContainerSlot(index)) {
                int trunkIndex = index - TRUNK_SLOT_START;
                class_2487 tankData = readTankData(stack);
                LiquidTankManager.spawnSpecialDrop(
                        this.method_37908(),
                        this.method_23317() + (trunkIndex == 0 ? -0.25D : 0.25D),
                        this.method_23318() + 1.0D,
                        this.method_23321(),
                        tankData
                );
                this.inventory().method_5447(index, class_1799.field_8037);
            } else {
                class_1264.method_5449(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), stack.method_7972());
                this.inventory().method_5447(index, class_1799.field_8037);
            }
        }

        this.syncTrunkDisplayState();
    }

    private SimpleEnergyContainer getEnergyContainer() {
        if (this.energyContainer == null) {
            this.energyContainer = new SimpleEnergyContainer(
                    MachineConfig.ostrumTierEnergyCapacity,
                    MachineConfig.ostrumTierMaxEnergyInOut,
                    MachineConfig.ostrumTierMaxEnergyInOut
            );
        }
        return this.energyContainer;
    }

    /**
     * Removal needs a visible tank and a sneaking player. The client returns SUCCESS at once, and
     * the server returns CONSUME only when the tank reaches the player.
     */
    private class_1269 interactTrunkTank(class_1657 player, class_1268 hand, int trunkIndex) {
        if (!this.hasTrunkTank(trunkIndex) || !player.method_5715()) {
            return class_1269.field_5811;
        }

        if (this.method_37908().method_8608()) {
            return class_1269.field_5812;
        }

        if (player instanceof class_3222 serverPlayer && this.tryMoveTrunkTankToPlayer(serverPlayer, trunkIndex)) {
            return class_1269.field_21466;
        }

        return class_1269.field_5811;
    }

    private int getMaxPassengers() {
        return this.isTrunkEmptyForPassengers() ? 3 : 2;
    }

    /**
     * Dismounts the last rider until the count fits. Each dismount must remove the rider from the
     * passenger list or the loop will not end.
     */
    private void enforcePassengerLimit() {
        while (this.method_5685().size() > this.getMaxPassengers()) {
            this.method_5685().get(this.method_5685().size() - 1).method_5848();
        }
    }

    /**
     * Checks inventory slots, unlike getTrunkTankCount, which checks tracked data.
     */
    private boolean isTrunkEmptyForPassengers() {
        for (int index = 0; index < TRUNK_SLOT_COUNT; index++) {
            if (this.hasStoredTrunkTank(index)) {
                return false;
            }
        }
        return true;
    }

    private int getFirstFreeTrunkSlot() {
        for (int index = 0; index < TRUNK_SLOT_COUNT; index++) {
            if (!this.hasStoredTrunkTank(index)) {
                return index;
            }
        }
        return -1;
    }

    private boolean hasStoredTrunkTank(int trunkIndex) {
        return !this.inventory().method_5438(TRUNK_SLOT_START + trunkIndex).method_7960();
    }

    /**
     * The tank is stored as a liquid tank item whose tag holds a copy of the data. The inventory
     * is marked dirty, and then tracked data and part sizes are refreshed.
     */
    private void setTrunkTank(int trunkIndex, class_2487 tankData) {
        this.inventory().method_5447(TRUNK_SLOT_START + trunkIndex, createTankStack(tankData));
        this.inventory().method_5431();
        this.syncTrunkDisplayState();
        this.updateTrunkPartSizes();
    }

    @Nullable
    private class_2487 removeTrunkTank(int trunkIndex) {
        if (!this.hasStoredTrunkTank(trunkIndex)) {
            return null;
        }

        int slot = TRUNK_SLOT_START + trunkIndex;
        class_2487 tankData = readTankData(this.inventory().method_5438(slot));
        this.inventory().method_5447(slot, class_1799.field_8037);
        this.inventory().method_5431();
        this.syncTrunkDisplayState();
        this.updateTrunkPartSizes();
        return tankData;
    }

    /**
     * Copies both trunk slots from the inventory into tracked data.
     */
    private void syncTrunkDisplayState() {
        this.field_6011.method_12778(DATA_FIRST_TRUNK_TANK, this.getStoredTrunkTankData(0));
        this.field_6011.method_12778(DATA_SECOND_TRUNK_TANK, this.getStoredTrunkTankData(1));
    }

    private class_2487 getStoredTrunkTankData(int trunkIndex) {
        if (!this.hasStoredTrunkTank(trunkIndex)) {
            return new class_2487();
        }

        return readTankData(this.inventory().method_5438(TRUNK_SLOT_START + trunkIndex));
    }

    @Nullable
    private class_2940<class_2487> getTrunkDataAccessor(int trunkIndex) {
        return switch (trunkIndex) {
            case 0 -> DATA_FIRST_TRUNK_TANK;
            case 1 -> DATA_SECOND_TRUNK_TANK;
            default -> null;
        };
    }

    private static boolean isTrunkContainerSlot(int slot) {
        return slot >= TRUNK_SLOT_START && slot < TRUNK_SLOT_END;
    }

    private static class_1799 createTankStack(class_2487 tankData) {
        class_1799 stack = AddonItem.LIQUID_TANK.method_7854();
        stack.method_7948().method_10566(TRUNK_TANK_DATA_TAG, tankData.method_10553());
        return stack;
    }

    /**
     * A stack with no tag, or no compound under the tank key, reads as an empty compound.
     * Otherwise a copy is returned.
     */
    private static class_2487 readTankData(class_1799 stack) {
        if (stack.method_7969() == null || !stack.method_7969().method_10573(TRUNK_TANK_DATA_TAG, 10)) {
            return new class_2487();
        }
        return stack.method_7969().method_10562(TRUNK_TANK_DATA_TAG).method_10553();
    }

    private boolean canMoveOnBattery() {
        return !this.isBatteryLocked() && this.getBatteryPercent() >= BATTERY_MOVE_PERCENT;
    }

    private boolean isEnergyFull() {
        return this.getStoredEnergy() >= this.getEnergyCapacity();
    }

    /**
     * It must be day, and all nine points just above the box top must see the sky. For example, a
     * box spanning x 10 to 13.05 samples x ≈ 10.46, 11.53 and 12.59, and the same is done on z.
     */
    private boolean isSunExposed(class_1937 level) {
        if (!level.method_8530()) {
            return false;
        }

        class_238 box = this.method_5829();
        double topY = box.field_1325 + SUN_SAMPLE_TOP_OFFSET;
        double widthX = box.field_1320 - box.field_1323;
        double widthZ = box.field_1324 - box.field_1321;
        for (double xFraction : SUN_SAMPLE_FRACTIONS) {
            double sampleX = box.field_1323 + widthX * xFraction;
            for (double zFraction : SUN_SAMPLE_FRACTIONS) {
                double sampleZ = box.field_1321 + widthZ * zFraction;
                if (!level.method_8311(class_2338.method_49637(sampleX, topY, sampleZ))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A locked battery frees itself only at 60% or more. An unlocked one locks only at 0%. Between
     * those values the flag keeps its state.
     */
    private void updateBatteryLockState() {
        long batteryPercent = this.getBatteryPercent();
        if (this.isBatteryLocked()) {
            if (batteryPercent >= BATTERY_UNLOCK_PERCENT) {
                this.field_6011.method_12778(DATA_BATTERY_LOCKED, false);
            }
            return;
        }

        if (batteryPercent <= BATTERY_LOCK_PERCENT) {
            this.field_6011.method_12778(DATA_BATTERY_LOCKED, true);
        }
    }

    private void syncDisplayState(boolean sunAvailable, long generation) {
        // Energy is clamped into int range before tracking. Generation shows as 0 once the battery
        // is full, even after this tick's insert.
        int storedEnergy = (int) Math.min(Integer.MAX_VALUE, Math.max(0L, this.getEnergyContainer().getStoredEnergy()));
        int currentGeneration = this.isEnergyFull()
                ? 0
                : (int) Math.min(Integer.MAX_VALUE, Math.max(0L, generation));
        PowerMode powerMode = this.calculatePowerMode(sunAvailable);

        this.field_6011.method_12778(DATA_STORED_ENERGY, storedEnergy);
        this.field_6011.method_12778(DATA_CURRENT_GENERATION, currentGeneration);
        this.field_6011.method_12778(DATA_POWER_MODE, powerMode.ordinal());
    }

    /**
     * Recomputes sun and generation for callers outside the tick. With no level, it reports no sun
     * and zero generation.
     */
    private void syncDisplayState() {
        class_1937 level = this.method_37908();
        boolean sunAvailable = level != null && this.isSunExposed(level);
        long generation = level != null && sunAvailable && !this.isEnergyFull()
                ? PlanetApi.API.getSolarPower(level)
                : 0L;
        this.syncDisplayState(sunAvailable, generation);
    }

    /**
     * SOLAR whenever the battery can drive, whatever the sun. HYBRID when the sky is visible but
     * the battery is locked or below 1%. COMBUSTION otherwise.
     */
    private PowerMode calculatePowerMode(boolean sunAvailable) {
        if (this.canMoveOnBattery()) {
            return PowerMode.SOLAR;
        }

        if (sunAvailable) {
            return PowerMode.HYBRID;
        }

        return PowerMode.COMBUSTION;
    }

    /**
     * Modes are synced by ordinal, so their order fixes the meaning of the tracked value.
     */
    public enum PowerMode {
        SOLAR("gui.zalsalix.tier_2_rover.mode.solar"),
        HYBRID("gui.zalsalix.tier_2_rover.mode.hybrid"),
        COMBUSTION("gui.zalsalix.tier_2_rover.mode.combustion");

        private final String translationKey;

        PowerMode(String translationKey) {
            this.translationKey = translationKey;
        }

        /**
         * An unknown id falls back to COMBUSTION instead of throwing.
         */
        public static PowerMode fromId(int id) {
            PowerMode[] modes = PowerMode.values();
            if (id < 0 || id >= modes.length) {
                return COMBUSTION;
            }
            return modes[id];
        }

        public class_2561 getDisplayName() {
            return class_2561.method_43471(this.translationKey);
        }
    }
}
