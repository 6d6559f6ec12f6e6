// Stand-in for Botarium's WrappedBlockFluidContainer: a block entity's fluid container (delegates to an inner one).
package earth.terrarium.botarium.common.fluid.impl;

import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.base.FluidSnapshot;
import java.util.List;
import net.minecraft.class_2487;
import net.minecraft.class_2586;

public class WrappedBlockFluidContainer implements FluidContainer {
    private final FluidContainer container;

    /**
     * The block entity argument is dropped here, so changes never mark it as changed. Botarium's
     * wrapper, by contrast, keeps the block entity so that updates to the fluid reach it.
     */
    public WrappedBlockFluidContainer(class_2586 blockEntity, FluidContainer container) {
        this.container = container;
    }

    @Override
    public long insertFluid(FluidHolder fluid, boolean simulate) {
        return container.insertFluid(fluid, simulate);
    }

    @Override
    public FluidHolder extractFluid(FluidHolder fluid, boolean simulate) {
        return container.extractFluid(fluid, simulate);
    }

    @Override
    public long internalInsert(FluidHolder fluid, boolean simulate) {
        return container.internalInsert(fluid, simulate);
    }

    @Override
    public FluidHolder internalExtract(FluidHolder fluid, boolean simulate) {
        return container.internalExtract(fluid, simulate);
    }

    @Override
    public void setFluid(int slot, FluidHolder fluid) {
        container.setFluid(slot, fluid);
    }

    @Override
    public List<FluidHolder> getFluids() {
        return container.getFluids();
    }

    @Override
    public int getSize() {
        return container.getSize();
    }

    @Override
    public boolean isEmpty() {
        return container.isEmpty();
    }

    @Override
    public FluidContainer copy() {
        return container.copy();
    }

    @Override
    public long getTankCapacity(int slot) {
        return container.getTankCapacity(slot);
    }

    @Override
    public void fromContainer(FluidContainer other) {
        container.fromContainer(other);
    }

    @Override
    public long extractFromSlot(FluidHolder current, FluidHolder extracting, Runnable onInteract) {
        return container.extractFromSlot(current, extracting, onInteract);
    }

    @Override
    public boolean allowsInsertion() {
        return container.allowsInsertion();
    }

    @Override
    public boolean allowsExtraction() {
        return container.allowsExtraction();
    }

    @Override
    public boolean isFluidValid(int slot, FluidHolder fluid) {
        return container.isFluidValid(slot, fluid);
    }

    @Override
    public FluidSnapshot createSnapshot() {
        return container.createSnapshot();
    }

    @Override
    public class_2487 serialize(class_2487 tag) {
        return container.serialize(tag);
    }

    @Override
    public void deserialize(class_2487 tag) {
        container.deserialize(tag);
    }

    @Override
    public void method_5448() {
        container.method_5448();
    }
}
