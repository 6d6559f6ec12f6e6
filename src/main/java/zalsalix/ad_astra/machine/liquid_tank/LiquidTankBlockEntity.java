/*
 * Holds one fluid from a fixed set in a single tank, plus energy scaled from an inserted etrionic
 * capacitor. Each server tick, while at least 100 millibuckets of liqxene are stored, it places
 * one unit at the end of a pipe route that LiqxenePumpPipeRouter finds, paying energy per
 * placement. Players act through handleUse, which swaps the capacitor or moves one whole bucket in
 * or out. Those changes end in setChangedAndSync, which updates the block's BATTERY property and
 * syncs clients. The fluid and energy containers are created lazily and are shared by the top-face
 * pipe view, NBT save/load and the saveTankData, loadTankData and clearForBackpackTransfer
 * helpers.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import earth.terrarium.adastra.common.blockentities.base.ContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.items.EtrionicCapacitorItem;
import earth.terrarium.adastra.common.registry.ModFluids;
import earth.terrarium.adastra.common.registry.ModItems;
import earth.terrarium.botarium.common.energy.impl.SimpleEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedItemEnergyContainer;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.impl.SimpleFluidContainer;
import earth.terrarium.botarium.common.fluid.impl.WrappedBlockFluidContainer;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.fluid.methane.MethaneFluid;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpPipeRouter;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.fluid.SidedTankFluidContainer;
import zalsalix.ad_astra.util.zalsalix_machine_api.ZalsalixMachineApi;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiquidTankBlockEntity extends ContainerMachineBlockEntity {
    private static final String FLUID_TAG = "LiquidTankFluid";
    private static final String ENERGY_TAG = "LiquidTankEnergy";
    private static final int CAPACITOR_SLOT = 0;
    /**
     * One bucket per hand action, in and out; an extract needs at least this much stored.
     */
    private static final long BUCKET_TRANSFER = FluidConstants.fromMillibuckets(1000);
    /**
     * Amount drained per successful liqxene placement; the push is skipped while less than this is
     * stored.
     */
    private static final long LIQXENE_TRANSFER = FluidConstants.fromMillibuckets(100);

    /**
     * All three stay null until their getter first runs, so code must reach them through the
     * getters and never read the fields directly.
     */
    private WrappedBlockEnergyContainer energyContainer;
    private WrappedBlockFluidContainer fluidContainer;
    private WrappedBlockFluidContainer pipeFluidContainer;

    public LiquidTankBlockEntity(class_2338 pos, class_2680 state) {
        // One inventory slot, index 0, which holds the capacitor.
        super(pos, state, 1);
    }

    @Override
    public void firstTick(class_1937 level, class_2338 pos, class_2680 state) {
        super.firstTick(level, pos, state);
        // Load does not touch the block state, so the BATTERY property is brought in line with the
        // restored energy once, on the server.
        if (!level.method_8608()) updateBatteryState();
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        // No screen is opened from here; interaction goes through handleUse.
        return null;
    }

    public WrappedBlockEnergyContainer getEnergyStorage() {
        if (energyContainer == null) {
            // Capacity and both transfer rates come from the ostrum tier of the machine config.
            energyContainer = new WrappedBlockEnergyContainer(
                    this,
                    new SimpleEnergyContainer(
                            MachineConfig.ostrumTierEnergyCapacity,
                            MachineConfig.ostrumTierMaxEnergyInOut,
                            MachineConfig.ostrumTierMaxEnergyInOut
                    )
            );
        }
        return energyContainer;
    }

    public WrappedBlockFluidContainer getFluidContainer() {
        if (fluidContainer == null) {
            // One tank, sized in millibuckets by liqxeneTierFluidCapacity; the filter refuses any
            // fluid with no TankFluid entry.
            fluidContainer = new WrappedBlockFluidContainer(
                    this,
                    new SimpleFluidContainer(
                            FluidConstants.fromMillibuckets(ZalsalixMachineApi.liqxeneTierFluidCapacity),
                            1,
                            (tank, fluid) -> TankFluid.fromFluid(fluid.getFluid()) != null
                    )
            );
        }
        return fluidContainer;
    }

    private WrappedBlockFluidContainer getPipeFluidContainer() {
        if (pipeFluidContainer == null) {
            // Wraps tank 0 of the main container and passes only water and liqxene through
            // isPipeFluid, so pipes share the same stored fluid.
            pipeFluidContainer = new WrappedBlockFluidContainer(
                    this,
                    new SidedTankFluidContainer(getFluidContainer(), 0, true, true, LiquidTankBlockEntity::isPipeFluid)
            );
        }
        return pipeFluidContainer;
    }

    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        // When the machine can't run, the lamp goes off and nothing is pushed this tick.
        if (!canFunction()) {
            setLit(false);
            return;
        }

        // At most one liqxene unit moves per tick; only a successful move lights the lamp,
        // refreshes the battery state and syncs.
        boolean worked = tryPushLiqxene(level, pos);
        if (worked) {
            setLit(true);
            updateBatteryState();
            method_5431();
            sync();
        } else {
            setLit(false);
        }
    }

    /**
     * Left empty and given no default side configuration; with no slots exposed to any side and
     * both side-access checks false, hoppers and pipes can't move the capacitor.
     */
    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> canInteract, List<ConfigurationEntry> config) {
    }

    public List<ConfigurationEntry> getDefaultConfig() {
        return List.of();
    }

    public int @NotNull [] method_5494(class_2350 side) {
        return new int[0];
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Only slot 0 accepts anything, and only an etrionic capacitor.
        return slot == CAPACITOR_SLOT && isEtrionicCapacitor(stack);
    }

    public boolean method_5492(int slot, @NotNull class_1799 stack, @Nullable class_2350 side) {
        return false;
    }

    public boolean method_5493(int slot, @NotNull class_1799 stack, @NotNull class_2350 side) {
        return false;
    }

    @Override
    public void method_11014(@NotNull class_2487 tag) {
        super.method_11014(tag);
        // A missing key leaves that container as it is, so a tag with no fluid or energy entry
        // changes neither.
        if (tag.method_10545(FLUID_TAG)) {
            getFluidContainer().deserialize(tag.method_10562(FLUID_TAG));
        }
        if (tag.method_10545(ENERGY_TAG)) {
            getEnergyStorage().deserialize(tag.method_10562(ENERGY_TAG));
        }
    }

    @Override
    protected void method_11007(@NotNull class_2487 tag) {
        super.method_11007(tag);
        // Each container is written into its own fresh compound under the same keys that
        // method_11014 reads back.
        tag.method_10566(FLUID_TAG, getFluidContainer().serialize(new class_2487()));
        tag.method_10566(ENERGY_TAG, getEnergyStorage().serialize(new class_2487()));
    }

    /**
     * The order decides which action wins: a capacitor is always swapped, then a filled bucket is
     * tried, then an empty one; false means nothing applied.
     */
    public boolean handleUse(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (isEtrionicCapacitor(stack)) {
            swapCapacitor(player, hand, stack);
            return true;
        }

        if (tryInsertBucket(player, hand, stack)) {
            return true;
        }

        return tryExtractBucket(player, hand, stack);
    }

    /**
     * Writes the full save, including the superclass data and the capacitor slot, so the whole
     * tank can be rebuilt from this one tag.
     */
    public class_2487 saveTankData() {
        class_2487 tag = new class_2487();
        method_11007(tag);
        return tag;
    }

    public void loadTankData(class_2487 tag) {
        // Loads from a copy, leaving the caller's tag unchanged, then refreshes BATTERY and syncs
        // clients.
        method_11014(tag.method_10553());
        setChangedAndSync();
    }

    /**
     * Empties the slot, fluid and energy; if this ran before saveTankData, the saved tag would
     * hold an empty tank.
     */
    public void clearForBackpackTransfer() {
        method_5448();
        getFluidContainer().method_5448();
        getEnergyStorage().setEnergy(0);
        method_5431();
    }

    /**
     * True for exactly the items handleUse can act on: a capacitor, any filled bucket known to
     * BucketFluid, or an empty bucket.
     */
    public static boolean isUsableItem(class_1799 stack) {
        return isEtrionicCapacitor(stack)
                || BucketFluid.fromFilledBucket(stack) != null
                || stack.method_31574(class_1802.field_8550);
    }

    // Maps the fill ratio to a render level: 0 = empty, 12 = full.
    public int getVisibleFluidLevels() {
        FluidHolder stored = getFluidContainer().getFirstFluid();
        if (stored.isEmpty()) return 0;

        long amount = stored.getFluidAmount();
        long capacity = getFluidContainer().getTankCapacity(0);
        // Only a completely full tank reaches 12, because the loop below tops out at 11.
        if (amount >= capacity) return 12;
        // Picks the highest level L from 11 down to 2 with amount*11 >= capacity*(L-1); e.g.
        // capacity 11000 and amount 5500 give 60500 >= 55000 at L=6, so 6. Any smaller non-zero
        // amount falls through to 1.
        for (int level = 11; level >= 2; level--) {
            if (amount * 11L >= capacity * (level - 1L)) return level;
        }
        return 1;
    }

    public int getFluidColor() {
        TankFluid fluid = TankFluid.fromFluid(getFluidContainer().getFirstFluid().getFluid());
        // Falls back to white when the stored fluid maps to no TankFluid, as it does for an empty
        // tank.
        return fluid == null ? 0xFFFFFF : fluid.color();
    }

    public static WrappedBlockFluidContainer getSidedFluidContainer(class_2586 blockEntity, class_2350 side) {
        if (blockEntity instanceof LiquidTankBlockEntity tank) {
            // Pipes reach the tank only through its top face; every other side, and any other
            // block entity, gets null.
            return side == class_2350.field_11036 ? tank.getPipeFluidContainer() : null;
        }
        return null;
    }

    private void swapCapacitor(class_1657 player, class_1268 hand, class_1799 handStack) {
        // The old slot item is copied before the slot is overwritten, and exactly one capacitor is
        // taken from the hand.
        class_1799 oldCapacitor = method_5438(CAPACITOR_SLOT).method_7972();
        class_1799 insertedCapacitor = handStack.method_46651(1);

        // The tank's current energy is not returned to the outgoing capacitor; it is replaced by
        // the value converted from the incoming one.
        long newEnergy = getEnergyFromCapacitorPercent(insertedCapacitor);
        drainCapacitor(insertedCapacitor);
        getEnergyStorage().setEnergy(0);
        method_5447(CAPACITOR_SLOT, insertedCapacitor);
        getEnergyStorage().setEnergy(newEnergy);

        // The whole hand stack is replaced by the old capacitor, or by an empty stack if the slot
        // was empty.
        player.method_6122(hand, oldCapacitor);
        setChangedAndSync();
    }

    private long getEnergyFromCapacitorPercent(class_1799 capacitorStack) {
        // Scales the capacitor's fill fraction to the tank's capacity; e.g. 500 of 1000 stored
        // with a tank capacity of 200000 gives round(0.5 * 200000) = 100000. A non-positive
        // maximum returns 0 and avoids dividing by zero, and the result is capped at the tank
        // capacity.
        if (!(capacitorStack.method_7909() instanceof EtrionicCapacitorItem capacitor)) return 0;
        WrappedItemEnergyContainer itemEnergy = capacitor.getEnergyStorage(capacitorStack);
        long max = itemEnergy.getMaxCapacity();
        if (max <= 0) return 0;
        long tankCapacity = getEnergyStorage().getMaxCapacity();
        return Math.min(tankCapacity, Math.round((double) itemEnergy.getStoredEnergy() / max * tankCapacity));
    }

    private void drainCapacitor(class_1799 capacitorStack) {
        // Zeroes the energy both through the item's container and in the raw BotariumData Energy
        // tag, so the stack reads empty either way.
        if (capacitorStack.method_7909() instanceof EtrionicCapacitorItem capacitor) {
            capacitor.getEnergyStorage(capacitorStack).setEnergy(0);
            capacitorStack.method_7911("BotariumData").method_10544("Energy", 0);
        }
    }

    private boolean tryInsertBucket(class_1657 player, class_1268 hand, class_1799 stack) {
        BucketFluid bucketFluid = BucketFluid.fromFilledBucket(stack);
        // Anything that isn't a known filled bucket is left for tryExtractBucket.
        if (bucketFluid == null) return false;

        // The bucket is consumed only if the whole bucket fits; otherwise the method returns false
        // and nothing changes.
        if (insertTankFluid(bucketFluid.tankFluid().source(), BUCKET_TRANSFER)) {
            replaceUsedStack(player, hand, bucketFluid.result());
            playBucketEmptySound(bucketFluid.tankFluid());
            setChangedAndSync();
            return true;
        }
        return false;
    }

    private boolean tryExtractBucket(class_1657 player, class_1268 hand, class_1799 stack) {
        if (!stack.method_31574(class_1802.field_8550)) return false;

        FluidHolder stored = getFluidContainer().getFirstFluid();
        TankFluid tankFluid = TankFluid.fromFluid(stored.getFluid());
        // An unknown fluid, or less than one bucket stored, refuses the extract, so partial
        // amounts can't be bucketed.
        if (tankFluid == null || stored.getFluidAmount() < BUCKET_TRANSFER) return false;

        extractTankFluid(BUCKET_TRANSFER);
        replaceUsedStack(player, hand, new class_1799(tankFluid.bucketItem()));
        playBucketFillSound(tankFluid);
        setChangedAndSync();
        return true;
    }

    private boolean insertTankFluid(class_3611 fluid, long amount) {
        // All-or-nothing insert that always stores the source form of the fluid. An empty tank
        // takes any amount up to capacity; a filled tank needs the same TankFluid and a total that
        // stays within capacity. For example, a tank one bucket from full accepts one more bucket,
        // but one that is half a bucket from full refuses it.
        TankFluid incoming = TankFluid.fromFluid(fluid);
        if (incoming == null) return false;

        FluidHolder stored = getFluidContainer().getFirstFluid();
        long capacity = getFluidContainer().getTankCapacity(0);
        if (stored.isEmpty()) {
            if (amount > capacity) return false;
            getFluidContainer().setFluid(0, FluidHolder.of(incoming.source(), amount));
            return true;
        }

        TankFluid storedType = TankFluid.fromFluid(stored.getFluid());
        if (storedType != incoming || stored.getFluidAmount() + amount > capacity) return false;

        getFluidContainer().setFluid(0, FluidHolder.of(storedType.source(), stored.getFluidAmount() + amount));
        return true;
    }

    private void extractTankFluid(long amount) {
        FluidHolder stored = getFluidContainer().getFirstFluid();
        if (stored.isEmpty()) return;
        long remaining = stored.getFluidAmount() - amount;
        // Taking everything or more clears the tank, so it never holds a zero or negative amount.
        if (remaining <= 0) {
            getFluidContainer().setFluid(0, FluidHolder.empty());
            return;
        }
        TankFluid storedType = TankFluid.fromFluid(stored.getFluid());
        // The remainder keeps the source form; a fluid with no TankFluid entry is kept as it was.
        getFluidContainer().setFluid(0, FluidHolder.of(storedType == null ? stored.getFluid() : storedType.source(), remaining));
    }

    private boolean tryPushLiqxene(class_3218 level, class_2338 pos) {
        FluidHolder stored = getFluidContainer().getFirstFluid();
        // Cheap checks run first: stored liqxene, at least one unit of it, and enough energy for
        // one operation.
        if (!TankFluid.LIQXENE.matches(stored.getFluid()) || stored.getFluidAmount() < LIQXENE_TRANSFER || !hasWorkEnergy()) {
            return false;
        }

        LiqxenePumpPipeRouter.OutputRoute route = LiqxenePumpPipeRouter.findOutputRouteForLiquidTank(level, pos);
        // Needs a route and a free spot at its output; either missing means no work this tick.
        if (route == null || !LiqxeneFluidHelper.canPlaceBucketUnit(level, route.outputPos())) {
            return false;
        }

        if (!LiqxeneFluidHelper.placeBucketUnit(level, route.outputPos())) {
            return false;
        }

        // Fluid and energy are taken only after placement succeeds, so a failed placement costs
        // nothing.
        extractTankFluid(LIQXENE_TRANSFER);
        consumeWorkEnergy();
        return true;
    }

    private boolean hasWorkEnergy() {
        long energyPerTick = ZalsalixMachineApi.liqxenePumpEnergyPerTick;
        // Simulated extraction: true only if a full per-operation amount could be taken, without
        // removing any.
        return getEnergyStorage().internalExtract(energyPerTick, true) >= energyPerTick;
    }

    private void consumeWorkEnergy() {
        getEnergyStorage().internalExtract(ZalsalixMachineApi.liqxenePumpEnergyPerTick, false);
    }

    private void replaceUsedStack(class_1657 player, class_1268 hand, class_1799 result) {
        class_1799 stack = player.method_5998(hand);
        // A single item is swapped for the result in place; with more, one is removed and the
        // result goes to the inventory, or is dropped when it doesn't fit.
        if (stack.method_7947() <= 1) {
            player.method_6122(hand, result);
            return;
        }

        stack.method_7934(1);
        // An empty result is neither added nor dropped.
        if (!result.method_7960() && !player.method_31548().method_7394(result)) {
            player.method_7328(result, false);
        }
    }

    private void playBucketEmptySound(TankFluid tankFluid) {
        level().method_8396(
                null,
                field_11867,
                tankFluid == TankFluid.LAVA ? class_3417.field_15010 : class_3417.field_14834,
                class_3419.field_15245,
                1.0F,
                1.0F
        );
    }

    private void playBucketFillSound(TankFluid tankFluid) {
        level().method_8396(
                null,
                field_11867,
                tankFluid == TankFluid.LAVA ? class_3417.field_15202 : class_3417.field_15126,
                class_3419.field_15245,
                1.0F,
                1.0F
        );
    }

    private void setChangedAndSync() {
        // The battery state is updated before marking the entity changed and syncing, so clients
        // receive the new BATTERY value with the data.
        updateBatteryState();
        method_5431();
        sync();
    }

    private void updateBatteryState() {
        // Runs only on the server with a level present, and does nothing if the current block
        // state has no BATTERY property.
        if (field_11863 == null || field_11863.method_8608()) return;

        class_2680 state = method_11010();
        if (!state.method_28498(LiquidTankBlock.BATTERY)) return;

        int batteryState = getBatteryState();
        // Writes the state only when the value differs, with flag 2, which sends the change to
        // clients without neighbour updates.
        if (state.method_11654(LiquidTankBlock.BATTERY) != batteryState) {
            field_11863.method_8652(field_11867, state.method_11657(LiquidTankBlock.BATTERY, batteryState), 2);
        }
    }

    public int getBatteryStateForDisplay() {
        // 0 means no capacitor, 1 a capacitor with no energy, and 2 to 5 the quarters of the
        // store. The percentage is floored, so 25.9% counts as 25 and gives 2, while 60% gives 4.
        if (!isEtrionicCapacitor(method_5438(CAPACITOR_SLOT))) return 0;

        long storedEnergy = getEnergyStorage().getStoredEnergy();
        long capacity = getEnergyStorage().getMaxCapacity();
        if (storedEnergy <= 0 || capacity <= 0) return 1;

        long percent = storedEnergy * 100L / capacity;
        if (percent <= 25) return 2;
        if (percent <= 50) return 3;
        if (percent <= 75) return 4;
        return 5;
    }

    private int getBatteryState() {
        return getBatteryStateForDisplay();
    }

    private static boolean isEtrionicCapacitor(class_1799 stack) {
        return stack.method_31574(ModItems.ETRIONIC_CAPACITOR.get());
    }

    /**
     * Each entry ties a tint colour, source and flowing fluids, and a filled bucket item together;
     * fromFluid returns the first entry whose source or flowing fluid matches.
     */
    private enum TankFluid {
        WATER(0x3B61C8, class_3612.field_15910, class_3612.field_15909, class_1802.field_8705),
        LAVA(0xC74209, class_3612.field_15908, class_3612.field_15907, class_1802.field_8187),
        LIQXENE(0x443E50, LiqxeneFluid.SOURCE, LiqxeneFluid.FLOWING, AddonItem.LIQXENE_BUCKET),
        METHANE(0x50403D, MethaneFluid.SOURCE, MethaneFluid.FLOWING, AddonItem.METHANE_BUCKET),
        CRYO_FUEL(0x4AF0E1, ModFluids.CRYO_FUEL.get(), ModFluids.FLOWING_CRYO_FUEL.get(), ModItems.CRYO_FUEL_BUCKET.get()),
        OIL(0x47555F, ModFluids.OIL.get(), ModFluids.FLOWING_OIL.get(), ModItems.OIL_BUCKET.get()),
        FUEL(0xEB293B, ModFluids.FUEL.get(), ModFluids.FLOWING_FUEL.get(), ModItems.FUEL_BUCKET.get());

        private final int color;
        private final class_3611 source;
        private final class_3611 flowing;
        private final class_1792 bucketItem;

        TankFluid(int color, class_3611 source, class_3611 flowing, class_1792 bucketItem) {
            this.color = color;
            this.source = source;
            this.flowing = flowing;
            this.bucketItem = bucketItem;
        }

        private int color() {
            return color;
        }

        private class_3611 source() {
            return source;
        }

        private class_1792 bucketItem() {
            return bucketItem;
        }

        private boolean matches(class_3611 fluid) {
            return fluid == source || fluid == flowing;
        }

        private boolean isPipeFluid() {
            // Only water and liqxene may pass through the top-face pipe view.
            return this == WATER || this == LIQXENE;
        }

        @Nullable
        private static TankFluid fromFluid(class_3611 fluid) {
            for (TankFluid tankFluid : values()) {
                if (tankFluid.matches(fluid)) return tankFluid;
            }
            return null;
        }
    }

    /**
     * Maps each filled bucket item to its TankFluid, always with an empty bucket as the leftover
     * item; any other item gives null.
     */
    private record BucketFluid(TankFluid tankFluid, class_1799 result) {
        @Nullable
        private static BucketFluid fromFilledBucket(class_1799 stack) {
            if (stack.method_31574(class_1802.field_8705)) {
                return new BucketFluid(TankFluid.WATER, new class_1799(class_1802.field_8550));
            }
            if (stack.method_31574(class_1802.field_8187)) {
                return new BucketFluid(TankFluid.LAVA, new class_1799(class_1802.field_8550));
            }
            if (stack.method_31574(AddonItem.LIQXENE_BUCKET)) {
                return new BucketFluid(TankFluid.LIQXENE, new class_1799(class_1802.field_8550));
            }
            if (stack.method_31574(AddonItem.METHANE_BUCKET)) {
                return new BucketFluid(TankFluid.METHANE, new class_1799(class_1802.field_8550));
            }
            if (stack.method_31574(ModItems.CRYO_FUEL_BUCKET.get())) {
                return new BucketFluid(TankFluid.CRYO_FUEL, new class_1799(class_1802.field_8550));
            }
            if (stack.method_31574(ModItems.OIL_BUCKET.get())) {
                return new BucketFluid(TankFluid.OIL, new class_1799(class_1802.field_8550));
            }
            if (stack.method_31574(ModItems.FUEL_BUCKET.get())) {
                return new BucketFluid(TankFluid.FUEL, new class_1799(class_1802.field_8550));
            }
            return null;
        }
    }

    /**
     * Filter for the pipe view: any fluid with no TankFluid entry is refused.
     */
    private static boolean isPipeFluid(FluidHolder fluid) {
        TankFluid tankFluid = TankFluid.fromFluid(fluid.getFluid());
        return tankFluid != null && tankFluid.isPipeFluid();
    }
}
