// Stand-in for Botarium's WrappedBlockEnergyContainer: a block entity's energy container (delegates to an inner one).
package earth.terrarium.botarium.common.energy.impl;

import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import net.minecraft.class_2487;
import net.minecraft.class_2586;

public class WrappedBlockEnergyContainer implements EnergyContainer {
    private final EnergyContainer container;

    /**
     * This stub drops the block entity argument, so no change to the energy marks that block
     * entity as changed, unlike Botarium's wrapper, which keeps it for that.
     */
    public WrappedBlockEnergyContainer(class_2586 blockEntity, EnergyContainer container) {
        this.container = container;
    }

    @Override
    public long insertEnergy(long maxAmount, boolean simulate) {
        return container.insertEnergy(maxAmount, simulate);
    }

    @Override
    public long extractEnergy(long maxAmount, boolean simulate) {
        return container.extractEnergy(maxAmount, simulate);
    }

    @Override
    public long internalInsert(long maxAmount, boolean simulate) {
        return container.internalInsert(maxAmount, simulate);
    }

    @Override
    public long internalExtract(long maxAmount, boolean simulate) {
        return container.internalExtract(maxAmount, simulate);
    }

    @Override
    public void setEnergy(long energy) {
        container.setEnergy(energy);
    }

    @Override
    public long getStoredEnergy() {
        return container.getStoredEnergy();
    }

    @Override
    public long getMaxCapacity() {
        return container.getMaxCapacity();
    }

    @Override
    public long maxInsert() {
        return container.maxInsert();
    }

    @Override
    public long maxExtract() {
        return container.maxExtract();
    }

    @Override
    public class_2487 serialize(class_2487 tag) {
        return container.serialize(tag);
    }

    @Override
    public void deserialize(class_2487 tag) {
        container.deserialize(tag);
    }
}
