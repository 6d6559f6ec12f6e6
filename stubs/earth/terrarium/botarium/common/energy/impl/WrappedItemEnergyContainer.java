// Stand-in for Botarium's WrappedItemEnergyContainer: energy kept in an ItemStack's NBT (BotariumData.Energy).
package earth.terrarium.botarium.common.energy.impl;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class WrappedItemEnergyContainer extends SimpleEnergyContainer {
    private final class_1799 stack;

    public WrappedItemEnergyContainer(class_1799 stack, long capacity, long maxInsert, long maxExtract) {
        super(capacity, maxInsert, maxExtract);
        this.stack = stack;
        class_2487 tag = stack.method_7969();
        if (tag != null) deserialize(tag);
    }

    private void save() {
        serialize(stack.method_7948());
    }

    @Override
    public long internalInsert(long maxAmount, boolean simulate) {
        long moved = super.internalInsert(maxAmount, simulate);
        if (!simulate && moved > 0) save();
        return moved;
    }

    @Override
    public long internalExtract(long maxAmount, boolean simulate) {
        long moved = super.internalExtract(maxAmount, simulate);
        if (!simulate && moved > 0) save();
        return moved;
    }

    @Override
    public void setEnergy(long energy) {
        super.setEnergy(energy);
        save();
    }
}
