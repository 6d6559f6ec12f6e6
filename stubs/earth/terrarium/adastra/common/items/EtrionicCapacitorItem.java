// Stand-in for Ad Astra's EtrionicCapacitorItem: an item battery (energy in the stack's NBT).
package earth.terrarium.adastra.common.items;

import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.botarium.common.energy.base.BotariumEnergyItem;
import earth.terrarium.botarium.common.energy.impl.WrappedItemEnergyContainer;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class EtrionicCapacitorItem extends class_1792 implements BotariumEnergyItem<WrappedItemEnergyContainer> {
    public EtrionicCapacitorItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public WrappedItemEnergyContainer getEnergyStorage(class_1799 stack) {
        return new WrappedItemEnergyContainer(stack, MachineConfig.etrionicCapacitorCapacity, MachineConfig.ostrumTierMaxEnergyInOut, MachineConfig.ostrumTierMaxEnergyInOut);
    }
}
