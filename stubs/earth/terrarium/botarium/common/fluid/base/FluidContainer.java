// Stand-in for Botarium's FluidContainer: tanks of fluid with insert/extract (simulate), NBT and lookups.
package earth.terrarium.botarium.common.fluid.base;

import earth.terrarium.botarium.common.fluid.FluidApi;
import earth.terrarium.botarium.common.item.ItemStackHolder;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;

public interface FluidContainer {
    long insertFluid(FluidHolder fluid, boolean simulate);

    FluidHolder extractFluid(FluidHolder fluid, boolean simulate);

    default long internalInsert(FluidHolder fluid, boolean simulate) {
        return insertFluid(fluid, simulate);
    }

    default FluidHolder internalExtract(FluidHolder fluid, boolean simulate) {
        return extractFluid(fluid, simulate);
    }

    void setFluid(int slot, FluidHolder fluid);

    List<FluidHolder> getFluids();

    int getSize();

    boolean isEmpty();

    FluidContainer copy();

    long getTankCapacity(int slot);

    void fromContainer(FluidContainer container);

    long extractFromSlot(FluidHolder current, FluidHolder extracting, Runnable onInteract);

    boolean allowsInsertion();

    boolean allowsExtraction();

    default boolean isFluidValid(int slot, FluidHolder fluid) {
        return true;
    }

    FluidSnapshot createSnapshot();

    class_2487 serialize(class_2487 tag);

    void deserialize(class_2487 tag);

    void method_5448();

    default FluidHolder getFirstFluid() {
        return getSize() > 0 ? getFluids().get(0) : FluidHolder.empty();
    }

    static boolean holdsFluid(class_1799 stack) {
        return FluidApi.getItemContainer(new ItemStackHolder(stack)) != null;
    }

    static boolean holdsFluid(class_2586 blockEntity, class_2350 direction) {
        return FluidApi.getBlockContainer(blockEntity, direction) != null;
    }

    static FluidContainer of(class_2586 blockEntity, class_2350 direction) {
        return FluidApi.getBlockContainer(blockEntity, direction);
    }

    static FluidContainer of(ItemStackHolder holder) {
        return FluidApi.getItemContainer(holder);
    }
}
