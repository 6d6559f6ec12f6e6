// Stand-in for Botarium's BotariumEnergyBlock: a block entity that exposes an energy container.
package earth.terrarium.botarium.common.energy.base;

public interface BotariumEnergyBlock<T extends EnergyContainer> {
    T getEnergyStorage();
}
