/*
 * Runs a powered machine that slowly produces SULFUR_POWDER into two output slots while it sits in
 * the ad_astra:venus dimension. serverTick asks shouldRenderCloud every tick, and that one check
 * gates both the lit state and all work. The check requires level.method_8419(), every block above
 * to pass method_26215, a tagged FilterItem with durability left, room in an output slot and
 * enough stored energy. When all of these hold, serverTick draws ENERGY_PER_TICK and counts
 * processTicks up to PROCESS_INTERVAL. It then wears the filter by one point and rolls a chance to
 * add one powder. Side interactions push outputs out and pull energy in from neighbours.
 */
package zalsalix.ad_astra.machine.atmospheric_condenser;

import earth.terrarium.adastra.common.blockentities.base.EnergyContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationType;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.constants.ConstantComponents;
import earth.terrarium.adastra.common.utils.ItemUtils;
import earth.terrarium.adastra.common.utils.TransferUtils;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.energy.impl.InsertOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;

import zalsalix.ad_astra.register.AddonItem;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class AtmosphericCondenserBlockEntity extends EnergyContainerMachineBlockEntity {
    /**
     * Order matters. tickSideInteractions reads index 0 as the item-slot entry and index 1 as the
     * energy entry, and the menu's config widgets use the same indices.
     */
    public static final List<ConfigurationEntry> SIDE_CONFIG = List.of(
            new ConfigurationEntry(ConfigurationType.SLOT, Configuration.NONE, ConstantComponents.SIDE_CONFIG_OUTPUT_SLOTS),
            new ConfigurationEntry(ConfigurationType.ENERGY, Configuration.NONE, ConstantComponents.SIDE_CONFIG_ENERGY)
    );
    private static final class_2960 VENUS_ID = new class_2960("ad_astra", "venus");
    private static final class_6862<class_1792> FILTER_TAG = class_6862.method_40092(class_7924.field_41197,
            new class_2960("zalsalix", "atmospheric_condenser_filters"));
    /**
     * One production attempt costs 200 counted ticks at 40 energy each, which is 8000 energy. At
     * chance 0.5 that averages 16000 energy per powder, and at 0.7 about 11429.
     */
    private static final long ENERGY_PER_TICK = 40;
    private static final int PROCESS_INTERVAL = 200;
    private static final double RAIN_PROCESS_CHANCE = 0.5;
    private static final double THUNDER_PROCESS_CHANCE = 0.7;

    /**
     * Slot indices match the menu: 0 is the battery, 1 the filter, and 2 and 3 the outputs. The
     * constructor's size of 4 covers exactly these.
     */
    private static final int BATTERY_SLOT = 0;
    private static final int FILTER_SLOT = 1;
    private static final int TOP_OUTPUT_SLOT = 2;
    private static final int BOTTOM_OUTPUT_SLOT = 3;

    /**
     * Counts working ticks since the last production attempt. It is saved and loaded with the
     * block entity and only advances after every shouldRenderCloud condition and the energy draw
     * have passed.
     */
    private int processTicks;

    public AtmosphericCondenserBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state, 4);
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        return new AtmosphericCondenserMenu(containerId, inventory, this);
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        // Created lazily on the first call and reused after that, so every caller, including
        // getSidedEnergyContainer, shares one container.
        if (energyContainer != null) {
            return energyContainer;
        }

        energyContainer = new WrappedBlockEnergyContainer(this,
                new InsertOnlyEnergyContainer(MachineConfig.ostrumTierEnergyCapacity,
                        MachineConfig.ostrumTierMaxEnergyInOut));
        return energyContainer;
    }

    @Override
    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        // setLit runs before the early return, so the lit state also turns off as soon as any
        // condition fails.
        boolean showCloud = shouldRenderCloud();
        setLit(showCloud);

        if (!showCloud) {
            return;
        }

        // A simulated draw confirms that the whole ENERGY_PER_TICK can be taken before the real
        // draw on the next line.
        if (getEnergyStorage().internalExtract(ENERGY_PER_TICK, true) < ENERGY_PER_TICK) {
            return;
        }

        getEnergyStorage().internalExtract(ENERGY_PER_TICK, false);
        // Marked changed here because stored energy changed, even on ticks that produce nothing.
        method_5431();

        if (!hasOutputSpace()) {
            return;
        }

        processTicks++;
        if (processTicks < PROCESS_INTERVAL) {
            return;
        }

        // The counter resets before the roll, so a failed roll still costs a full interval and one
        // point of filter wear.
        processTicks = 0;
        damageFilter();

        // Example: with a chance of 0.5, a roll of 0.42 adds one powder to slot 2 or 3, and a roll
        // of 0.61 adds none.
        if (level.field_9229.method_43058() < getProcessChance(level)) {
            ItemUtils.addItem(this, new class_1799(AddonItem.SULFUR_POWDER),
                    new int[]{TOP_OUTPUT_SLOT, BOTTOM_OUTPUT_SLOT});
        }

        method_5431();
    }

    @Override
    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> predicate, List<ConfigurationEntry> sideConfig) {
        // Outputs are pushed only through the class_2350.field_11033 face. Energy is pulled
        // through every face except field_11036. Both also depend on the caller's predicate and
        // the matching config entry.
        TransferUtils.pushItemsNearby(this, pos, new int[]{TOP_OUTPUT_SLOT, BOTTOM_OUTPUT_SLOT}, sideConfig.get(0),
                side -> side == class_2350.field_11033 && predicate.test(side));
        TransferUtils.pullEnergyNearby(this, pos, getEnergyStorage().maxInsert(), sideConfig.get(1),
                side -> side != class_2350.field_11036 && predicate.test(side));
    }

    @Override
    public List<ConfigurationEntry> getDefaultConfig() {
        return SIDE_CONFIG;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // Automation sees the output slots only from the field_11033 face, and every other face
        // exposes no slots.
        if (side == class_2350.field_11033) {
            return new int[]{TOP_OUTPUT_SLOT, BOTTOM_OUTPUT_SLOT};
        }
        return new int[]{};
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // The battery slot takes stacks that hold energy and the filter slot takes stacks in
        // FILTER_TAG. The output slots accept nothing here, so powder only reaches them through
        // ItemUtils.addItem.
        if (slot == BATTERY_SLOT) {
            return EnergyContainer.holdsEnergy(stack);
        }
        if (slot == FILTER_SLOT) {
            return isFilter(stack);
        }
        return false;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 side) {
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        // Extraction is allowed only for the two output slots, and only from the field_11033 face.
        return side == class_2350.field_11033 && (slot == TOP_OUTPUT_SLOT || slot == BOTTOM_OUTPUT_SLOT);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        processTicks = tag.method_10550("ProcessTicks");
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10569("ProcessTicks", processTicks);
    }

    /**
     * Used by serverTick to gate work and by AtmosphericCondenserScreen to draw the cloud. The
     * checks stop at the first false one, so the sky scan only runs after the dimension check and
     * method_8419 pass.
     */
    public boolean shouldRenderCloud() {
        class_1937 level = level();
        return level != null
                && isVenus(level)
                && level.method_8419()
                && hasOpenSky(level, method_11016())
                && hasValidFilter()
                && hasOutputSpace()
                && getEnergyStorage().getStoredEnergy() >= ENERGY_PER_TICK;
    }

    /**
     * Exposes the energy container on every face except field_11036, matching the faces
     * pullEnergyNearby uses. It returns null for that face and for any other kind of block entity.
     */
    public static WrappedBlockEnergyContainer getSidedEnergyContainer(class_2586 blockEntity, class_2350 side) {
        if (blockEntity instanceof AtmosphericCondenserBlockEntity condenser && side != class_2350.field_11036) {
            return condenser.getEnergyStorage();
        }
        return null;
    }

    private boolean isVenus(class_1937 level) {
        return VENUS_ID.equals(level.method_27983().method_29177());
    }

    private boolean hasOpenSky(class_1937 level, class_2338 pos) {
        // Starts one block above pos and steps in the field_11036 direction while y is below
        // method_31600. Any block failing method_26215 on the way returns false. If the start is
        // already at or past maxY, the loop never runs and the result is true.
        class_2338.class_2339 mutablePos = pos.method_25503().method_10098(class_2350.field_11036);
        int maxY = level.method_31600();

        while (mutablePos.method_10264() < maxY) {
            if (!level.method_8320(mutablePos).method_26215()) {
                return false;
            }
            mutablePos.method_10098(class_2350.field_11036);
        }

        return true;
    }

    private boolean hasValidFilter() {
        class_1799 filterStack = method_5438(FILTER_SLOT);
        // Needs both the tag and the FilterItem class. A tagged item of another class, or a
        // FilterItem with no remaining durability, does not count.
        return isFilter(filterStack)
                && filterStack.method_7909() instanceof FilterItem filterItem
                && filterItem.hasDurabilityLeft(filterStack);
    }

    private boolean isFilter(class_1799 stack) {
        return !stack.method_7960() && stack.method_31573(FILTER_TAG);
    }

    private boolean hasOutputSpace() {
        // Probes with a one-item stack, and is true when either output slot can take one more
        // powder.
        class_1799 resultStack = new class_1799(AddonItem.SULFUR_POWDER);
        return ItemUtils.canAddItem(method_5438(TOP_OUTPUT_SLOT), resultStack)
                || ItemUtils.canAddItem(method_5438(BOTTOM_OUTPUT_SLOT), resultStack);
    }

    private void damageFilter() {
        class_1799 filterStack = method_5438(FILTER_SLOT);
        // Rechecks the filter, so wear is never applied to a missing, untagged or exhausted
        // filter.
        if (!hasValidFilter() || !(filterStack.method_7909() instanceof FilterItem filterItem)) {
            return;
        }

        filterItem.incrementDamage(filterStack);
        method_5431();
    }

    private double getProcessChance(class_3218 level) {
        // Returns 0.7 when level.method_8546() is true, and 0.5 otherwise.
        return level.method_8546() ? THUNDER_PROCESS_CHANCE : RAIN_PROCESS_CHANCE;
    }
}
