// Stand-in for Botarium's SimpleEnergyContainer: stored energy with capacity and per-call insert/extract limits.
package earth.terrarium.botarium.common.energy.impl;

import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import net.minecraft.class_2487;

public class SimpleEnergyContainer implements EnergyContainer {
    protected final long capacity;
    protected final long maxInsert;
    protected final long maxExtract;
    protected long energy;

    public SimpleEnergyContainer(long capacity, long maxTransfer) {
        this(capacity, maxTransfer, maxTransfer);
    }

    public SimpleEnergyContainer(long capacity, long maxInsert, long maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    @Override
    public long insertEnergy(long maxAmount, boolean simulate) {
        return allowsInsertion() ? internalInsert(Math.min(maxAmount, maxInsert), simulate) : 0;
    }

    @Override
    public long extractEnergy(long maxAmount, boolean simulate) {
        return allowsExtraction() ? internalExtract(Math.min(maxAmount, maxExtract), simulate) : 0;
    }

    @Override
    public long internalInsert(long maxAmount, boolean simulate) {
        long moved = Math.max(0, Math.min(maxAmount, capacity - energy));
        if (!simulate) energy += moved;
        return moved;
    }

    @Override
    public long internalExtract(long maxAmount, boolean simulate) {
        long moved = Math.max(0, Math.min(maxAmount, energy));
        if (!simulate) energy -= moved;
        return moved;
    }

    @Override
    public void setEnergy(long energy) {
        this.energy = Math.max(0, Math.min(energy, capacity));
    }

    @Override
    public long getStoredEnergy() {
        return energy;
    }

    @Override
    public long getMaxCapacity() {
        return capacity;
    }

    @Override
    public long maxInsert() {
        return maxInsert;
    }

    @Override
    public long maxExtract() {
        return maxExtract;
    }

    @Override
    public class_2487 serialize(class_2487 tag) {
        class_2487 data = tag.method_10545("BotariumData") ? tag.method_10562("BotariumData") : new class_2487();
        data.method_10544("Energy", energy);
        tag.method_10566("BotariumData", data);
        return tag;
    }

    @Override
    public void deserialize(class_2487 tag) {
        class_2487 data = tag.method_10562("BotariumData");
        if (data.method_10545("Energy")) energy = Math.min(capacity, data.method_10537("Energy"));
    }
}
