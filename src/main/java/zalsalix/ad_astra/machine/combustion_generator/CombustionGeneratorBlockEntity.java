/*
 * Runs a two-block fuel-burning generator in which the lower block entity holds all inventory,
 * tank, energy and mode state, and the upper one forwards its calls to the entity directly below
 * it. Each server tick on the lower block first derives the working mode from the player's request
 * and the tank contents. It then adds that mode's energy only if all of it fits, drains the two
 * tanks on the mode's schedule, and writes MODE and LIT into both halves' block states. Bucket
 * slots refill the tanks during update, and every automated transfer is limited to fixed faces
 * worked out from FACING. Only the lower block saves and loads tanks, request, mode and tick
 * count.
 */
package zalsalix.ad_astra.machine.combustion_generator;

import earth.terrarium.adastra.common.blockentities.base.EnergyContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationType;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.constants.ConstantComponents;
import earth.terrarium.adastra.common.registry.ModFluids;
import earth.terrarium.adastra.common.registry.ModItems;
import earth.terrarium.adastra.common.utils.FluidUtils;
import earth.terrarium.adastra.common.utils.ItemUtils;
import earth.terrarium.adastra.common.utils.ModUtils;
import earth.terrarium.adastra.common.utils.TransferUtils;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.energy.impl.ExtractOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;
import earth.terrarium.botarium.common.fluid.FluidApi;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.impl.SimpleFluidContainer;
import earth.terrarium.botarium.common.fluid.impl.WrappedBlockFluidContainer;
import earth.terrarium.botarium.common.item.ItemStackHolder;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.fluid.SidedTankFluidContainer;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2614;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;

public class CombustionGeneratorBlockEntity extends EnergyContainerMachineBlockEntity {
    /**
     * tickSideInteractions reads these entries by index, so the order is fixed: 0 is item input, 1
     * is item output, 2 is energy output and 3 is fluid input.
     */
    public static final List<ConfigurationEntry> SIDE_CONFIG = List.of(
        new ConfigurationEntry(ConfigurationType.SLOT, Configuration.PULL, ConstantComponents.SIDE_CONFIG_INPUT_SLOTS),
        new ConfigurationEntry(ConfigurationType.SLOT, Configuration.PUSH, ConstantComponents.SIDE_CONFIG_OUTPUT_SLOTS),
        new ConfigurationEntry(ConfigurationType.ENERGY, Configuration.PUSH, ConstantComponents.SIDE_CONFIG_ENERGY),
        new ConfigurationEntry(ConfigurationType.FLUID, Configuration.PULL, ConstantComponents.SIDE_CONFIG_INPUT_FLUID)
    );

    private static final String FLUID_TAG = "CombustionGeneratorTank";
    private static final String REQUEST_TAG = "RequestedMode";
    private static final String WORKING_MODE_TAG = "WorkingMode";
    private static final String MODE_TICKS_TAG = "ModeTicks";

    /**
     * A liqxene bucket carries 100 mB and a cryo fuel bucket 1,000 mB, and the bucket paths insert
     * only when the simulated insert accepts the whole amount.
     */
    private static final long LIQXENE_BUCKET_TRANSFER = earth.terrarium.botarium.common.fluid.FluidConstants.fromMillibuckets(100);
    private static final long CRYO_BUCKET_TRANSFER = earth.terrarium.botarium.common.fluid.FluidConstants.fromMillibuckets(1_000);

    /**
     * This value is passed to pullFluidNearby without conversion, as the per-call limit for
     * filling LIQXENE_TANK from the fluid side.
     */
    private static final long FLUID_TRANSFER_RATE_MILLIBUCKETS = 200;

    /**
     * These are indices into the five slots allocated in the constructor; method_5437 rejects
     * every slot not listed in its switch, so the two output slots never accept stacks.
     */
    public static final int BATTERY_SLOT = 0;
    public static final int LIQXENE_BUCKET_INPUT_SLOT = 1;
    public static final int LIQXENE_BUCKET_OUTPUT_SLOT = 2;
    public static final int CRYO_BUCKET_INPUT_SLOT = 3;
    public static final int CRYO_BUCKET_OUTPUT_SLOT = 4;

    /**
     * These are indices into the two-tank container from getFluidContainer; isFluidValidForTank
     * keeps liqxene in tank 0 and cryo fuel in tank 1.
     */
    public static final int LIQXENE_TANK = 0;
    public static final int CRYO_FUEL_TANK = 1;

    /**
     * Both containers are created lazily, and only the lower block's instances are used, because
     * the getters forward to it.
     */
    private WrappedBlockFluidContainer fluidContainer;
    private WrappedBlockFluidContainer liqxeneInputContainer;
    /**
     * requestedMode is the player's choice, and workingMode is derived from it by
     * resolveWorkingMode. modeTicks counts ticks that produced energy in the current mode, drives
     * the fuel schedule, and is reset whenever the mode stops working.
     */
    private CombustionGeneratorRequest requestedMode = CombustionGeneratorRequest.OFF;
    private CombustionGeneratorMode workingMode = CombustionGeneratorMode.OFF;
    private int modeTicks;

    public CombustionGeneratorBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state, 5);
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        // The menu is opened on the lower block, so both halves show the same inventory.
        return new CombustionGeneratorMenu(syncId, inventory, getCoreOrSelf());
    }

    @Override
    public ChargeSlotType getChargeSlotType() {
        return ChargeSlotType.POWER_ITEM;
    }

    @Override
    public class_2371<class_1799> items() {
		// The core != this test stops the forwarding from calling itself; an upper block with no
		// generator below falls back to its own list.
		CombustionGeneratorBlockEntity core = getCoreBlockEntity();
		if (core != null && core != this) return core.items();

        return super.items();
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
		// The container is built from ExtractOnlyEnergyContainer, while the tick fills it through
		// internalInsert.
		CombustionGeneratorBlockEntity core = getCoreBlockEntity();
		if (core != null && core != this) return core.getEnergyStorage();
		if (energyContainer != null) return energyContainer;

        energyContainer = new WrappedBlockEnergyContainer(this, new ExtractOnlyEnergyContainer(
            MachineConfig.ostrumTierEnergyCapacity,
            MachineConfig.ostrumTierMaxEnergyInOut
        ));
        return energyContainer;
    }

    public WrappedBlockFluidContainer getFluidContainer() {
		CombustionGeneratorBlockEntity core = getCoreBlockEntity();
		if (core != null && core != this) return core.getFluidContainer();
		if (fluidContainer != null) return fluidContainer;

        // Capacity is converted from the millibucket config value, and there are two tanks, both
        // guarded by isFluidValidForTank.
        fluidContainer = new WrappedBlockFluidContainer(this, new SimpleFluidContainer(
			earth.terrarium.botarium.common.fluid.FluidConstants.fromMillibuckets(MachineConfig.ostrumTierFluidCapacity),
            2,
            this::isFluidValidForTank
        ));
        return fluidContainer;
    }

    private WrappedBlockFluidContainer getLiqxeneInputContainer() {
        if (liqxeneInputContainer != null) return liqxeneInputContainer;

        // This view covers only LIQXENE_TANK and filters with isLiqxene; getSidedFluidContainer
        // exposes it on the fluid input side.
        liqxeneInputContainer = new WrappedBlockFluidContainer(this, new SidedTankFluidContainer(
            getFluidContainer(),
            LIQXENE_TANK,
            true,
            false,
            this::isLiqxene
        ));
        return liqxeneInputContainer;
    }

    @Override
    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        // Only the lower block runs the generator, so the upper half never burns fuel or makes
        // energy.
        if (!isLowerState(state)) return;

        // Tanks are normalized before the mode is resolved, so invalid or overfilled loaded fluid
        // cannot count toward hasLiqxene.
        normalizeFluidTanks();
        updateWorkingMode();

        // A stopped generator restarts its fuel schedule from zero and still refreshes the block
        // state, so the lit look turns off.
        if (!workingMode.isWorking() || !canFunction()) {
            modeTicks = 0;
            updateBlockStateMode();
            return;
        }

        // The whole tick is skipped when the full amount does not fit: no energy, no tick count
        // and no fuel. For example, a mode yielding 40 with room for 30 stalls, so a full buffer
        // pauses fuel use.
        if (getEnergyStorage().internalInsert(workingMode.energyPerTick(), true) < workingMode.energyPerTick()) {
            updateBlockStateMode();
            return;
        }

        getEnergyStorage().internalInsert(workingMode.energyPerTick(), false);
        // Incrementing before consumption means fuel is first taken once modeTicks reaches the
        // interval. With an interval of 20, fuel is drained at ticks 20, 40 and so on, not on the
        // first tick.
        modeTicks++;
        consumeScheduledFluids();
        // This runs after consumption, so a tank emptied on this tick stops or downgrades the mode
        // in the same tick.
        updateWorkingModeAfterConsumption();
        updateBlockStateMode();
        method_5431();
    }

    @Override
    public void internalServerTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        // The base machine tick is skipped for the upper half, so side transfers and slot updates
        // run once per generator.
        if (!isLowerState(state)) return;

        super.internalServerTick(level, time, state, pos);
    }

    @Override
    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> predicate, List<ConfigurationEntry> sideConfig) {
        // The four locals come from FACING. Each transfer below must pass both the caller's
        // predicate and its own face test: inputs on facing or its method_10153, outputs only on
        // field_11033, energy on method_10170, and fluid on method_10160.
        class_2350 facing = method_11010().method_11654(CombustionGeneratorBlock.FACING);
        class_2350 front = facing;
        class_2350 back = facing.method_10153();
        class_2350 right = facing.method_10170();
        class_2350 left = facing.method_10160();

        pullItemsNearby(this, pos, new int[]{LIQXENE_BUCKET_INPUT_SLOT, CRYO_BUCKET_INPUT_SLOT}, sideConfig.get(0),
            direction -> predicate.test(direction) && (direction == front || direction == back));
        pushItemsNearby(this, pos, new int[]{LIQXENE_BUCKET_OUTPUT_SLOT, CRYO_BUCKET_OUTPUT_SLOT}, sideConfig.get(1),
            direction -> predicate.test(direction) && direction == class_2350.field_11033);
        TransferUtils.pushEnergyNearby(this, pos, getEnergyStorage().maxExtract(), sideConfig.get(2),
            direction -> predicate.test(direction) && direction == right);
        // Pulled fluid goes only into LIQXENE_TANK; cryo fuel enters only through its bucket slot.
        TransferUtils.pullFluidNearby(this, pos, getFluidContainer(), FLUID_TRANSFER_RATE_MILLIBUCKETS, LIQXENE_TANK, sideConfig.get(3),
            direction -> predicate.test(direction) && direction == left);
    }

    @Override
    public void update() {
        // An upper half forwards the call to the lower block, so slot handling runs once, against
        // the shared inventory.
        if (!isCoreBlock()) {
			CombustionGeneratorBlockEntity core = getCoreBlockEntity();
			if (core != null && core != this) core.update();
            return;
        }

        updateSlots();
    }

    @Override
    public void updateSlots() {
        // The dedicated bucket paths run first. The generic drain runs only when the slot does not
        // hold that dedicated bucket, so a bucket that could not move because the tank is full or
        // the output is blocked stays in its slot.
        boolean moved = moveLiqxeneBucketToTank();
        if (!moved && !method_5438(LIQXENE_BUCKET_INPUT_SLOT).method_31574(AddonItem.LIQXENE_BUCKET)) FluidUtils.moveItemToContainer(this, getFluidContainer(), LIQXENE_BUCKET_INPUT_SLOT, LIQXENE_BUCKET_OUTPUT_SLOT, LIQXENE_TANK);
        if (!moveCryoFuelBucketToTank() && !method_5438(CRYO_BUCKET_INPUT_SLOT).method_31574(ModItems.CRYO_FUEL_BUCKET.get())) moveFluidItemToTank(CRYO_BUCKET_INPUT_SLOT, CRYO_BUCKET_OUTPUT_SLOT, CRYO_FUEL_TANK);
        // Tanks are normalized after the refills and before sync, so clients never see overfilled
        // or invalid contents.
        normalizeFluidTanks();
        sync();
    }

    @Override
    public boolean shouldUpdate() {
        return true;
    }

    @Override
    public List<ConfigurationEntry> getDefaultConfig() {
        return SIDE_CONFIG;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // The facing is always read from the lower block's state. Only the lower block exposes the
        // output slots, on field_11033; both halves expose the input slots on facing and its
        // method_10153, and all other sides get none.
        CombustionGeneratorBlockEntity core = getCoreOrSelf();
        class_2350 facing = core.method_11010().method_11654(CombustionGeneratorBlock.FACING);

        if (core == this && isCoreBlock() && side == class_2350.field_11033) return new int[]{LIQXENE_BUCKET_OUTPUT_SLOT, CRYO_BUCKET_OUTPUT_SLOT};
        if (side == facing || side == facing.method_10153()) return new int[]{LIQXENE_BUCKET_INPUT_SLOT, CRYO_BUCKET_INPUT_SLOT};

        return new int[0];
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return switch (slot) {
            case BATTERY_SLOT -> EnergyContainer.holdsEnergy(stack);
            case LIQXENE_BUCKET_INPUT_SLOT -> isValidLiqxeneContainer(stack);
            case CRYO_BUCKET_INPUT_SLOT -> isValidCryoFuelContainer(stack);
            default -> false;
        };
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 side) {
        class_2350 facing = getCoreOrSelf().method_11010().method_11654(CombustionGeneratorBlock.FACING);
        // Automated insertion must both come through one of the two facing faces and pass
        // method_5437's per-slot check.
        return (side == facing || side == facing.method_10153()) && method_5437(slot, stack);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        // Automated extraction is limited to the lower block, the field_11033 side and the two
        // output slots.
        return isCoreBlock() && side == class_2350.field_11033 && (slot == LIQXENE_BUCKET_OUTPUT_SLOT || slot == CRYO_BUCKET_OUTPUT_SLOT);
    }

    @Override
    public void method_11014(class_2487 tag) {
        // The super call runs on both halves, but tank, mode and tick data are read only by the
        // lower block. The tanks are normalized right after deserializing, so saved contents that
        // are now invalid or overfilled are fixed.
        super.method_11014(tag);
        if (!isCoreBlock()) return;

        if (tag.method_10545(FLUID_TAG)) {
            getFluidContainer().deserialize(tag.method_10562(FLUID_TAG));
            normalizeFluidTanks();
        }
        requestedMode = CombustionGeneratorRequest.fromOrdinal(tag.method_10571(REQUEST_TAG));
        workingMode = CombustionGeneratorMode.fromOrdinal(tag.method_10571(WORKING_MODE_TAG));
        modeTicks = tag.method_10550(MODE_TICKS_TAG);
    }

    @Override
    protected void method_11007(class_2487 tag) {
        // The upper half writes nothing at all, not even the base class data.
        if (!isCoreBlock()) return;

        super.method_11007(tag);
        tag.method_10566(FLUID_TAG, getFluidContainer().serialize(new class_2487()));
        // Both modes are stored as byte ordinals, so reordering either enum's constants changes
        // how existing saves load.
        tag.method_10567(REQUEST_TAG, (byte) requestedMode.ordinal());
        tag.method_10567(WORKING_MODE_TAG, (byte) workingMode.ordinal());
        tag.method_10569(MODE_TICKS_TAG, modeTicks);
    }

    public CombustionGeneratorRequest requestedMode() {
        // The state is read from the lower block, so the upper half reports the same mode.
        return getCoreOrSelf().requestedMode;
    }

    public CombustionGeneratorMode workingMode() {
        return getCoreOrSelf().workingMode;
    }

    public void setRequestedMode(CombustionGeneratorRequest request) {
        CombustionGeneratorBlockEntity core = getCoreOrSelf();
        // Choosing the current request again turns it off. For example, choosing SECOND while
        // SECOND is active sets OFF.
        if (core.requestedMode == request) core.requestedMode = CombustionGeneratorRequest.OFF;
        else core.requestedMode = request;

        // The mode and block state are refreshed at once rather than waiting for the next tick.
        // The sync is limited to a server level.
        core.updateWorkingMode();
        core.updateBlockStateMode();
        core.method_5431();
        if (core.level() instanceof class_3218) core.sync();
    }

    public boolean hasLiqxene() {
        return getLiqxeneAmount() > 0;
    }

    public boolean hasCryoFuel() {
        return getCryoFuelAmount() > 0;
    }

    public long getLiqxeneAmount() {
        // The amount is read from the lower block's tank 0, so either half gives the same value.
        return getCoreOrSelf().getFluidContainer().getFluids().get(LIQXENE_TANK).getFluidAmount();
    }

    public long getCryoFuelAmount() {
        return getCoreOrSelf().getFluidContainer().getFluids().get(CRYO_FUEL_TANK).getFluidAmount();
    }

    public static WrappedBlockEnergyContainer getSidedEnergyContainer(class_2586 blockEntity, class_2350 side) {
        // Energy is exposed only by the lower block, on the face from getEnergyOutputSide; a null
        // side gets the storage without a face check.
        if (!(blockEntity instanceof CombustionGeneratorBlockEntity generator) || !generator.isCoreBlock()) return null;
        if (side != null && side != generator.getEnergyOutputSide()) return null;

        return generator.getEnergyStorage();
    }

    public static WrappedBlockFluidContainer getSidedFluidContainer(class_2586 blockEntity, class_2350 side) {
        if (!(blockEntity instanceof CombustionGeneratorBlockEntity generator) || !generator.isCoreBlock()) return null;
        // A null side gets the full two-tank container, the fluid input face gets the liqxene-only
        // view, and every other face gets null.
        if (side == null) return generator.getFluidContainer();
        if (side == generator.getFluidInputSide()) return generator.getLiqxeneInputContainer();

        return null;
    }

    private void updateWorkingMode() {
        CombustionGeneratorMode previousMode = workingMode;
        workingMode = resolveWorkingMode(previousMode);
        // Only OFF resets modeTicks here; moving between two working modes keeps the current
        // count.
        if (workingMode == CombustionGeneratorMode.OFF) modeTicks = 0;
    }

    private CombustionGeneratorMode resolveWorkingMode(CombustionGeneratorMode previousMode) {
        // No request or no liqxene always means OFF, and FIRST gives ECO with cryo fuel or LOW
        // without it.
        if (requestedMode == CombustionGeneratorRequest.OFF || !hasLiqxene()) return CombustionGeneratorMode.OFF;
        if (requestedMode == CombustionGeneratorRequest.FIRST) return hasCryoFuel() ? CombustionGeneratorMode.ECO : CombustionGeneratorMode.LOW;

        // Without cryo fuel, the higher requests keep a running generator at LOW but never start a
        // stopped one. For example, with SECOND requested, liqxene present, no cryo and a previous
        // mode of OFF, the result stays OFF.
        if (!hasCryoFuel()) return previousMode.isWorking() ? CombustionGeneratorMode.LOW : CombustionGeneratorMode.OFF;

        return requestedMode == CombustionGeneratorRequest.SECOND ? CombustionGeneratorMode.NORMAL : CombustionGeneratorMode.TURBO;
    }

    private void updateWorkingModeAfterConsumption() {
        // Running out of liqxene also clears the request, so refilling the tank does not restart
        // the generator by itself.
        if (!hasLiqxene()) {
            requestedMode = CombustionGeneratorRequest.OFF;
            workingMode = CombustionGeneratorMode.OFF;
            modeTicks = 0;
            return;
        }

        // A mode that needs cryo fuel drops to LOW when the fuel is gone and restarts the schedule
        // at zero. On the next tick resolveWorkingMode keeps LOW, because the previous mode is
        // still working.
        if (workingMode.needsCryoFuel() && !hasCryoFuel()) {
            workingMode = CombustionGeneratorMode.LOW;
            modeTicks = 0;
        }
    }

    private void consumeScheduledFluids() {
        CombustionGeneratorMode mode = workingMode;
        // The millibucket test comes first, so a mode that uses none of a fluid never evaluates
        // that fluid's interval.
        if (mode.liqxeneMillibuckets() > 0 && modeTicks % mode.liqxeneInterval() == 0) consumeFluid(LIQXENE_TANK, mode.liqxeneMillibuckets());
        if (mode.cryoFuelMillibuckets() > 0 && modeTicks % mode.cryoFuelInterval() == 0) consumeFluid(CRYO_FUEL_TANK, mode.cryoFuelMillibuckets());
    }

    private void consumeFluid(int tank, long millibuckets) {
        FluidHolder storedFluid = getFluidContainer().getFluids().get(tank);
        if (storedFluid.isEmpty()) return;

        long requestedAmount = earth.terrarium.botarium.common.fluid.FluidConstants.fromMillibuckets(millibuckets);
        // The request is capped at what is stored, so the last partial portion is still drained;
        // with 30 mB left and 50 requested, 30 is removed.
        long amount = Math.min(storedFluid.getFluidAmount(), requestedAmount);
        if (amount <= 0) return;

        getFluidContainer().internalExtract(storedFluid.copyWithAmount(amount), false);
    }

    private void normalizeFluidTanks() {
        if (!isCoreBlock()) return;

        normalizeFluidTank(LIQXENE_TANK);
        normalizeFluidTank(CRYO_FUEL_TANK);
    }

    private void normalizeFluidTank(int tank) {
        FluidHolder storedFluid = getFluidContainer().getFluids().get(tank);
        if (storedFluid.isEmpty()) return;

        // Fluid that is wrong for its tank is removed entirely, and a valid fluid over capacity is
        // trimmed to the tank's capacity.
        if (!isFluidValidForTank(tank, storedFluid)) {
            getFluidContainer().setFluid(tank, FluidHolder.empty());
            return;
        }

        long capacity = getFluidContainer().getTankCapacity(tank);
        if (storedFluid.getFluidAmount() > capacity) getFluidContainer().setFluid(tank, storedFluid.copyWithAmount(capacity));
    }

    private boolean moveLiqxeneBucketToTank() {
        class_1799 inputStack = method_5438(LIQXENE_BUCKET_INPUT_SLOT);
        if (!inputStack.method_31574(AddonItem.LIQXENE_BUCKET)) return false;

        FluidHolder liqxeneHolder = FluidHolder.ofMillibuckets(LiqxeneFluid.SOURCE, 100);
        // The insert is simulated, and the full 100 mB must fit, so a nearly full tank leaves the
        // bucket in place.
        if (getFluidContainer().internalInsert(liqxeneHolder, true) < LIQXENE_BUCKET_TRANSFER) return false;

        class_1799 emptyBucket = new class_1799(class_1802.field_8550);
        // Room for the returned item is checked before anything changes. Only after both checks
        // pass are the input shrunk, the fluid inserted and the item added, so a failed check
        // leaves slots and tanks unchanged.
        if (!ItemUtils.canAddItem(this, emptyBucket, new int[]{LIQXENE_BUCKET_OUTPUT_SLOT})) return false;

        inputStack.method_7934(1);
        getFluidContainer().internalInsert(liqxeneHolder, false);
        ItemUtils.addItem(this, emptyBucket, new int[]{LIQXENE_BUCKET_OUTPUT_SLOT});
        return true;
    }

    private boolean moveCryoFuelBucketToTank() {
        class_1799 inputStack = method_5438(CRYO_BUCKET_INPUT_SLOT);
        if (!inputStack.method_31574(ModItems.CRYO_FUEL_BUCKET.get())) return false;

        FluidHolder cryoFuelHolder = FluidHolder.ofMillibuckets(ModFluids.CRYO_FUEL.get(), 1_000);
        // This mirrors the liqxene path, but the whole 1,000 mB must fit.
        if (getFluidContainer().internalInsert(cryoFuelHolder, true) < CRYO_BUCKET_TRANSFER) return false;

        class_1799 emptyBucket = new class_1799(class_1802.field_8550);
        if (!ItemUtils.canAddItem(this, emptyBucket, new int[]{CRYO_BUCKET_OUTPUT_SLOT})) return false;

        inputStack.method_7934(1);
        getFluidContainer().internalInsert(cryoFuelHolder, false);
        ItemUtils.addItem(this, emptyBucket, new int[]{CRYO_BUCKET_OUTPUT_SLOT});
        return true;
    }

    private boolean moveFluidItemToTank(int inputSlot, int outputSlot, int tank) {
        class_1799 inputStack = method_5438(inputSlot);
        if (inputStack.method_7960() || !FluidContainer.holdsFluid(inputStack)) return false;

        // The drain acts on a holder wrapping the stack from method_46651(1), so the slot's stack
        // changes only through the later method_7934 call.
        ItemStackHolder inputHolder = new ItemStackHolder(inputStack.method_46651(1));
        FluidContainer itemFluidContainer = FluidContainer.of(inputHolder);
        if (itemFluidContainer == null || itemFluidContainer.getSize() <= 0) return false;

        FluidHolder amount = itemFluidContainer.getFluids().get(0).copyHolder();
        // Only the item's first tank is read, and its fluid must be valid for the target tank.
        if (amount.isEmpty() || !getFluidContainer().isFluidValid(tank, amount)) return false;

        class_1799 emptyStack = FluidUtils.getEmptyStack(inputHolder, amount);
        // The emptied form of the item must exist and fit the output slot before any transfer is
        // tried.
        if (emptyStack.method_7960() || !ItemUtils.canAddItem(this, emptyStack, new int[]{outputSlot})) return false;

        // The move is simulated first; the input is only shrunk and the drained container only
        // placed if some fluid can actually be transferred. A partly drained container does not
        // stack with drained ones, so it needs an empty output slot.
        long moved = FluidApi.moveFluid(itemFluidContainer, getFluidContainer(), amount, true);
        if (moved == 0 || moved < amount.getFluidAmount() && !method_5438(outputSlot).method_7960()) return false;

        // The real move repeats the simulated one, and then the input shrinks by one and the
        // holder's drained stack goes to the output slot.
        FluidApi.moveFluid(itemFluidContainer, getFluidContainer(), amount, false);
        inputStack.method_7934(1);
        ItemUtils.addItem(this, inputHolder.getStack(), new int[]{outputSlot});
        return true;
    }

    private boolean isValidLiqxeneContainer(class_1799 stack) {
        if (stack.method_7960()) return false;
        // The dedicated bucket is accepted directly; any other item is accepted only if its tank
        // from FluidUtils.getTank holds liqxene.
        if (stack.method_31574(AddonItem.LIQXENE_BUCKET)) return true;

        FluidHolder holder = FluidUtils.getTank(stack);
        return !holder.isEmpty() && isLiqxene(holder);
    }

    private boolean isValidCryoFuelContainer(class_1799 stack) {
        if (stack.method_7960()) return false;
        if (stack.method_31574(ModItems.CRYO_FUEL_BUCKET.get())) return true;

        FluidHolder holder = FluidUtils.getTank(stack);
        return !holder.isEmpty() && isCryoFuel(holder);
    }

    /**
     * The boxed Integer matches the container's validator signature, and it is unboxed when
     * compared with the int constants.
     */
    private boolean isFluidValidForTank(Integer tank, FluidHolder holder) {
        if (holder.isEmpty()) return false;
        if (tank == LIQXENE_TANK) return isLiqxene(holder);
        if (tank == CRYO_FUEL_TANK) return isCryoFuel(holder);
        return false;
    }

    private boolean isLiqxene(FluidHolder holder) {
        // Source and flowing variants both count, here and in isCryoFuel.
        return holder.is(LiqxeneFluid.SOURCE) || holder.is(LiqxeneFluid.FLOWING);
    }

    private boolean isCryoFuel(FluidHolder holder) {
        return holder.is(ModFluids.CRYO_FUEL.get()) || holder.is(ModFluids.FLOWING_CRYO_FUEL.get());
    }

    private void updateBlockStateMode() {
        // Only a server-side lower block writes states, and it updates both halves from the one
        // workingMode.
        if (!(level() instanceof class_3218 serverLevel) || !isCoreBlock()) return;

        updateHalfState(serverLevel, method_11016(), class_2756.field_12607);
        updateHalfState(serverLevel, method_11016().method_10084(), class_2756.field_12609);
    }

    private void updateHalfState(class_3218 level, class_2338 pos, class_2756 half) {
        class_2680 state = level.method_8320(pos);
        // The write is skipped unless the position holds this generator's block with the expected
        // HALF.
        if (!(state.method_26204() instanceof CombustionGeneratorBlock) || !state.method_28498(CombustionGeneratorBlock.HALF) || state.method_11654(CombustionGeneratorBlock.HALF) != half) return;

        boolean lit = workingMode.isWorking();
        // A new state is written only when MODE or LIT differs, so an unchanged mode causes no
        // block update each tick.
        if (state.method_11654(CombustionGeneratorBlock.MODE) == workingMode && state.method_11654(CombustionGeneratorBlock.LIT) == lit) return;
        level.method_8652(pos, state.method_11657(CombustionGeneratorBlock.MODE, workingMode).method_11657(CombustionGeneratorBlock.LIT, lit), 2);
    }

    private void pullItemsNearby(CombustionGeneratorBlockEntity machine, class_2338 pos, int[] slots, ConfigurationEntry sideConfig, Predicate<class_2350> filter) {
        for (Map.Entry<class_2350, Configuration> entry : sideConfig.sides().entrySet()) {
            Configuration configuration = entry.getValue();
            if (!configuration.canPull()) continue;

            // Configured sides are converted with ModUtils.relative before the face filter and the
            // neighbour lookup use them.
            class_2350 direction = ModUtils.relative(machine, entry.getKey());
            // Neighbours that are combustion generators are skipped, so items are not moved
            // between generator block entities.
            if (!filter.test(direction) || isAdjacentCombustionGenerator(pos, direction)) continue;

            class_1263 nearbyContainer = class_2614.method_11250(machine.level(), pos.method_10093(direction));
            if (nearbyContainer == null) continue;

            ItemUtils.pull(nearbyContainer, machine, slots, direction);
        }
    }

    private void pushItemsNearby(CombustionGeneratorBlockEntity machine, class_2338 pos, int[] slots, ConfigurationEntry sideConfig, Predicate<class_2350> filter) {
        // nothing to push when the inventory is empty
        if (machine.method_5442()) return;

        for (Map.Entry<class_2350, Configuration> entry : sideConfig.sides().entrySet()) {
            Configuration configuration = entry.getValue();
            if (!configuration.canPush()) continue;

            class_2350 direction = ModUtils.relative(machine, entry.getKey());
            if (!filter.test(direction) || isAdjacentCombustionGenerator(pos, direction)) continue;

            class_1263 nearbyContainer = class_2614.method_11250(machine.level(), pos.method_10093(direction));
            if (nearbyContainer == null) continue;

            ItemUtils.push(machine, nearbyContainer, slots, direction);
        }
    }

    private boolean isAdjacentCombustionGenerator(class_2338 pos, class_2350 direction) {
        // This matches any generator block entity, including this generator's own other half.
        return level() != null && level().method_8321(pos.method_10093(direction)) instanceof CombustionGeneratorBlockEntity;
    }

    private class_2350 getEnergyOutputSide() {
        // This is the same face tickSideInteractions calls right, so sided lookups and energy
        // pushing agree.
        return method_11010().method_11654(CombustionGeneratorBlock.FACING).method_10170();
    }

    private class_2350 getFluidInputSide() {
        // This is the same face tickSideInteractions calls left, where fluid is pulled in.
        return method_11010().method_11654(CombustionGeneratorBlock.FACING).method_10160();
    }

    private boolean isCoreBlock() {
        // The lower half is the core, so all state lives in the block entity whose state passes
        // isLowerState.
        return isLowerState(method_11010());
    }

    private CombustionGeneratorBlockEntity getCoreOrSelf() {
        CombustionGeneratorBlockEntity core = getCoreBlockEntity();
        // When there is no generator below, this returns itself, so the getters and setters act on
        // their own fields rather than failing.
        return core == null ? this : core;
    }

    // The lower half is the core; the upper half delegates to the block entity below it.
    private CombustionGeneratorBlockEntity getCoreBlockEntity() {
        // With no level yet there is nothing to look up, so the entity acts as its own core. A
        // block below that is not a generator gives null, which callers must handle.
        if (isCoreBlock() || field_11863 == null) return this;

        class_2338 corePos = method_11016().method_10074();
        class_2586 blockEntity = field_11863.method_8321(corePos);
        return blockEntity instanceof CombustionGeneratorBlockEntity generator ? generator : null;
    }

    private static boolean isLowerState(class_2680 state) {
        // HALF is checked for presence before it is read, so block states without that property
        // are rejected rather than read.
        return state.method_26204() instanceof CombustionGeneratorBlock
            && state.method_28498(CombustionGeneratorBlock.HALF)
            && state.method_11654(CombustionGeneratorBlock.HALF) == class_2756.field_12607;
    }
}
