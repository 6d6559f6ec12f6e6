// Stand-in for Botarium's EnergyContainer: an energy store with insert/extract (simulate), NBT and lookups.
package earth.terrarium.botarium.common.energy.base;

import earth.terrarium.botarium.common.energy.EnergyApi;
import earth.terrarium.botarium.common.item.ItemStackHolder;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;

public interface EnergyContainer {
    long insertEnergy(long maxAmount, boolean simulate);

    long extractEnergy(long maxAmount, boolean simulate);

    default long internalInsert(long maxAmount, boolean simulate) {
        return insertEnergy(maxAmount, simulate);
    }

    default long internalExtract(long maxAmount, boolean simulate) {
        return extractEnergy(maxAmount, simulate);
    }

    void setEnergy(long energy);

    long getStoredEnergy();

    long getMaxCapacity();

    long maxInsert();

    long maxExtract();

    default boolean allowsInsertion() {
        return maxInsert() > 0;
    }

    default boolean allowsExtraction() {
        return maxExtract() > 0;
    }

    class_2487 serialize(class_2487 tag);

    void deserialize(class_2487 tag);

    static boolean holdsEnergy(class_1799 stack) {
        return EnergyApi.getItemContainer(new ItemStackHolder(stack)) != null;
    }

    static boolean holdsEnergy(class_2586 blockEntity, class_2350 direction) {
        return EnergyApi.getBlockContainer(blockEntity, direction) != null;
    }

    static EnergyContainer of(class_2586 blockEntity, class_2350 direction) {
        return EnergyApi.getBlockContainer(blockEntity, direction);
    }

    static EnergyContainer of(ItemStackHolder holder) {
        return EnergyApi.getItemContainer(holder);
    }
}
