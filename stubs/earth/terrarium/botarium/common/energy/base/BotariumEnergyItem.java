// Stand-in for Botarium's BotariumEnergyItem: an item whose stacks hold energy.
package earth.terrarium.botarium.common.energy.base;

import net.minecraft.class_1799;

public interface BotariumEnergyItem<T extends EnergyContainer> {
    T getEnergyStorage(class_1799 stack);
}
