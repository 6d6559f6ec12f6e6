// Stand-in for Ad Astra's EnergyContainerMachineBlockEntity: a container machine with an energy store and a battery slot (0).
package earth.terrarium.adastra.common.blockentities.base;

import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.botarium.common.energy.base.BotariumEnergyBlock;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.energy.impl.SimpleEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;
import earth.terrarium.botarium.common.item.ItemStackHolder;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class EnergyContainerMachineBlockEntity extends ContainerMachineBlockEntity implements BotariumEnergyBlock<WrappedBlockEnergyContainer> {
    protected WrappedBlockEnergyContainer energyContainer;

    public EnergyContainerMachineBlockEntity(class_2338 pos, class_2680 state, int containerSize) {
        super(pos, state, containerSize);
    }

    // POWER_ITEM: the machine charges the item in slot 0; POWER_MACHINE: the item powers the machine.
    public enum ChargeSlotType {
        POWER_ITEM, POWER_MACHINE
    }

    public ChargeSlotType getChargeSlotType() {
        return ChargeSlotType.POWER_MACHINE;
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        if (energyContainer == null) {
            energyContainer = new WrappedBlockEnergyContainer(this, new SimpleEnergyContainer(MachineConfig.ironTierEnergyCapacity, MachineConfig.ironTierMaxEnergyInOut));
        }
        return energyContainer;
    }

    public void distributeToChargeSlots() {
        if (method_5439() == 0 || method_5438(0).method_7960()) return;
        EnergyContainer item = EnergyContainer.of(new ItemStackHolder(method_5438(0)));
        if (item == null) return;
        WrappedBlockEnergyContainer energy = getEnergyStorage();
        long amount = Math.min(energy.maxExtract() > 0 ? energy.maxExtract() : energy.maxInsert(), energy.internalExtract(Long.MAX_VALUE, true));
        long moved = item.insertEnergy(amount, false);
        energy.internalExtract(moved, false);
    }

    protected void drainChargeSlot() {
        if (method_5439() == 0 || method_5438(0).method_7960()) return;
        EnergyContainer item = EnergyContainer.of(new ItemStackHolder(method_5438(0)));
        if (item == null) return;
        WrappedBlockEnergyContainer energy = getEnergyStorage();
        long room = energy.internalInsert(energy.maxInsert(), true);
        if (room <= 0) return;
        long moved = item.extractEnergy(room, false);
        energy.internalInsert(moved, false);
    }

    @Override
    public void internalServerTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        super.internalServerTick(level, time, state, pos);
        if (getChargeSlotType() == ChargeSlotType.POWER_ITEM) distributeToChargeSlots();
        else drainChargeSlot();
    }
}
