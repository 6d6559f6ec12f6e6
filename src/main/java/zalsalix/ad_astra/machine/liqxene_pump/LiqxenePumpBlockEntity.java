/*
 * Runs the Liqxene pump's server-side work: each tick it may take 100 mB of Liqxene from a
 * horizontally adjacent world source into its single tank and may place 100 mB into the world at
 * the end of a pipe route found by LiqxenePumpPipeRouter. Every successful pull or push costs one
 * unit of the configured work energy, drawn from an insert-only energy buffer that is filled from
 * neighbours and a battery slot. The tank accepts only Liqxene and is saved and loaded under its
 * own tag alongside the machine's normal data. Automated item transfer is shut off on every face,
 * so the battery slot is reached only through the menu.
 */
package zalsalix.ad_astra.machine.liqxene_pump;

import earth.terrarium.adastra.common.blockentities.base.EnergyContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationType;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.constants.ConstantComponents;
import earth.terrarium.adastra.common.utils.TransferUtils;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.energy.impl.InsertOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import earth.terrarium.botarium.common.fluid.base.BotariumFluidBlock;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.impl.SimpleFluidContainer;
import earth.terrarium.botarium.common.fluid.impl.WrappedBlockFluidContainer;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.util.zalsalix_machine_api.ZalsalixMachineApi;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class LiqxenePumpBlockEntity extends EnergyContainerMachineBlockEntity
    implements BotariumFluidBlock<WrappedBlockFluidContainer> {
    /**
     * Order matters: tickSideInteractions reads entry 0 as the energy side config, and the menu's
     * config slot indices 0 and 1 follow this energy-then-fluid order.
     */
    public static final List<ConfigurationEntry> SIDE_CONFIG = List.of(
        new ConfigurationEntry(ConfigurationType.ENERGY, Configuration.NONE, ConstantComponents.SIDE_CONFIG_ENERGY),
        new ConfigurationEntry(ConfigurationType.FLUID, Configuration.NONE, ConstantComponents.SIDE_CONFIG_OUTPUT_FLUID)
    );

    private static final String FLUID_TAG = "LiqxeneTank";
    private static final int BATTERY_SLOT = 0;
    /**
     * Every world transfer, in or out, moves exactly this amount; partial amounts are never moved.
     */
    private static final long LIQXENE_TRANSFER = FluidConstants.fromMillibuckets(100);

    /**
     * Only horizontal neighbours are searched for a source, and the first match in this north,
     * south, east, west order wins.
     */
    private static final class_2350[] SOURCE_PRIORITY = {
        class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039
    };

    /**
     * Created lazily by getFluidContainer so load, menu and tick code all share one instance.
     */
    private WrappedBlockFluidContainer fluidContainer;

    public LiqxenePumpBlockEntity(class_2338 pos, class_2680 state) {
        // One inventory slot, the battery at BATTERY_SLOT.
        super(pos, state, 1);
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new LiqxenePumpMenu(syncId, inventory, this);
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        if (this.energyContainer != null) {
            return this.energyContainer;
        }

        // Insert-only, so neighbouring machines can charge the pump but cannot draw energy back
        // out; internal work still extracts through internalExtract.
        this.energyContainer = new WrappedBlockEnergyContainer(
            this,
            new InsertOnlyEnergyContainer(
                MachineConfig.ostrumTierEnergyCapacity,
                MachineConfig.ostrumTierMaxEnergyInOut
            )
        );
        return this.energyContainer;
    }

    @Override
    public WrappedBlockFluidContainer getFluidContainer() {
        if (this.fluidContainer != null) {
            return this.fluidContainer;
        }

        this.fluidContainer = new WrappedBlockFluidContainer(
            this,
            new SimpleFluidContainer(
                FluidConstants.fromMillibuckets(MachineConfig.ostrumTierFluidCapacity),
                1,
                (tank, holder) -> holder.is(LiqxeneFluid.SOURCE) || holder.is(LiqxeneFluid.FLOWING)
            )
        );
        return this.fluidContainer;
    }

    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        // A machine that cannot run turns its lit state off and skips all transfers this tick.
        if (!this.canFunction()) {
            this.setLit(false);
            return;
        }

        // Push runs before pull so stored fluid leaves first; with an empty tank the first push
        // fails, the pull adds 100 mB, and the retry can send it out, spending work energy twice
        // in that tick.
        boolean pushed = this.tryPushCycle(level, pos);
        boolean pulled = this.tryPullCycle(level, pos);
        // The pull may have filled the tank, so a failed push gets a second try
        if (!pushed) {
            pushed = this.tryPushCycle(level, pos);
        }

        boolean worked = pushed || pulled;
        // Idle ticks neither save nor mark the block entity changed.
        if (!worked) {
            this.setLit(false);
            return;
        }

        this.setLit(true);
        // Marked changed only after a real transfer, since tank and energy contents changed.
        this.method_5431();
    }

    @Override
    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> isOutputSide, List<ConfigurationEntry> sideConfig) {
        // Only energy is pulled from neighbours here; fluid leaves the pump solely through world
        // placement on a pipe route.
        TransferUtils.pullEnergyNearby(this, pos, this.getEnergyStorage().maxInsert(), sideConfig.get(0), isOutputSide);
    }

    @Override
    public List<ConfigurationEntry> getDefaultConfig() {
        return SIDE_CONFIG;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // No slots are exposed on any face, which blocks hoppers and similar automation from both
        // directions.
        return new int[0];
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 direction) {
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 direction) {
        return false;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Direct placement is limited to the battery slot and to items that hold energy.
        return slot == BATTERY_SLOT && EnergyContainer.holdsEnergy(stack);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // An older or fresh tag without the tank entry keeps the empty default tank.
        if (tag.method_10545(FLUID_TAG)) {
            this.getFluidContainer().deserialize(tag.method_10562(FLUID_TAG));
        }
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10566(FLUID_TAG, this.getFluidContainer().serialize(new class_2487()));
    }

    /**
     * The direction is ignored, so every side sees the same energy container; any other block
     * entity yields null.
     */
    public static WrappedBlockEnergyContainer getSidedEnergyContainer(class_2586 blockEntity, class_2350 ignored) {
        if (blockEntity instanceof LiqxenePumpBlockEntity pump) {
            return pump.getEnergyStorage();
        }
        return null;
    }

    private class_2350 findSourceDirection(class_3218 level, class_2338 pos) {
        for (class_2350 direction : SOURCE_PRIORITY) {
            // A neighbour counts as a source when the helper reports any stored amount above zero.
            if (LiqxeneFluidHelper.getStoredAmount(level, pos.method_10093(direction)) > 0) {
                return direction;
            }
        }

        return null;
    }

    private boolean tryPullFromWorld(class_3218 level, class_2338 sourcePos) {
        // Simulates the insert first so the world is never drained unless the tank can take a full
        // 100 mB; draining first could destroy fluid when the tank is nearly full.
        long insertable = this.getFluidContainer().internalInsert(this.createInsertHolder(), true);
        if (insertable < LIQXENE_TRANSFER) {
            return false;
        }

        if (!LiqxeneFluidHelper.drainUnit(level, sourcePos)) {
            return false;
        }

        // Always inserts source Liqxene, whichever form was drained.
        this.getFluidContainer().internalInsert(this.createInsertHolder(), false);
        return true;
    }

    private boolean tryPullCycle(class_3218 level, class_2338 pos) {
        class_2350 sourceDirection = this.findSourceDirection(level, pos);
        // Energy is checked before touching the world but only spent after the pull succeeds.
        if (sourceDirection == null || !this.hasWorkEnergy()) {
            return false;
        }

        if (!this.tryPullFromWorld(level, pos.method_10093(sourceDirection))) {
            return false;
        }

        this.consumeWorkEnergy();
        return true;
    }

    private boolean tryPushToWorld(class_3218 level, LiqxenePumpPipeRouter.OutputRoute route) {
        // Checks placement, then simulates the extract, and only then places; if placement fails
        // the tank is untouched, and the real extract runs last.
        if (!LiqxeneFluidHelper.canPlaceBucketUnit(level, route.outputPos())) {
            return false;
        }

        FluidHolder extractRequest = this.createExtractHolder();
        if (extractRequest.isEmpty()) {
            return false;
        }

        long simulated = this.getFluidContainer().internalExtract(extractRequest, true).getFluidAmount();
        if (simulated < LIQXENE_TRANSFER) {
            return false;
        }

        if (!LiqxeneFluidHelper.placeBucketUnit(level, route.outputPos())) {
            return false;
        }

        this.getFluidContainer().internalExtract(extractRequest, false);
        return true;
    }

    private boolean tryPushCycle(class_3218 level, class_2338 pos) {
        // A tank holding less than 100 mB never pushes, so a partial remainder waits for the next
        // pull.
        if (this.getStoredLiqxene() < LIQXENE_TRANSFER || !this.hasWorkEnergy()) {
            return false;
        }

        LiqxenePumpPipeRouter.OutputRoute route = LiqxenePumpPipeRouter.findOutputRoute(level, pos);
        if (route == null || !this.tryPushToWorld(level, route)) {
            return false;
        }

        this.consumeWorkEnergy();
        return true;
    }

    private boolean hasWorkEnergy() {
        long energyPerTick = ZalsalixMachineApi.liqxenePumpEnergyPerTick;
        // A simulated extract tells whether a full tick's worth is available without spending it.
        return this.getEnergyStorage().internalExtract(energyPerTick, true) >= energyPerTick;
    }

    private void consumeWorkEnergy() {
        this.getEnergyStorage().internalExtract(ZalsalixMachineApi.liqxenePumpEnergyPerTick, false);
    }

    private long getStoredLiqxene() {
        return this.getFluidContainer().getFirstFluid().getFluidAmount();
    }

    private FluidHolder createInsertHolder() {
        return FluidHolder.of(LiqxeneFluid.SOURCE, LIQXENE_TRANSFER);
    }

    private FluidHolder createExtractHolder() {
        FluidHolder firstFluid = this.getFluidContainer().getFirstFluid();
        // Keeps the stored fluid's own type, source or flowing, at 100 mB, or an empty holder when
        // the tank is empty.
        return firstFluid.isEmpty() ? FluidHolder.empty() : firstFluid.copyWithAmount(LIQXENE_TRANSFER);
    }
}
