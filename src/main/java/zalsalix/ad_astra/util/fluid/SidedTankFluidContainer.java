/*
 * Exposes one tank of another fluid container as a single-slot container whose slot 0 maps to the
 * delegate's tank index. Two flags gate insertion and extraction, and a predicate filters fluids.
 * Reads go through actualFluid, which bounds-checks the index, and then visibleFluid, which hides
 * stored fluid the filter rejects. Every write lands in the delegate, clamped to its capacity. The
 * wrapper holds no fluid of its own: all state, serialization included, lives in the delegate.
 */
package zalsalix.ad_astra.util.fluid;

import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.base.FluidSnapshot;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2487;

public class SidedTankFluidContainer implements FluidContainer {
    private final FluidContainer delegate;
    private final int tank;
    private final boolean allowsInsertion;
    private final boolean allowsExtraction;
    private final Predicate<FluidHolder> fluidFilter;
    /**
     * Live one-element list view. get returns the filtered fluid, set stores through setFluid and
     * returns what was visible before, and any index other than 0 throws
     * IndexOutOfBoundsException.
     */
    private final List<FluidHolder> fluidsView = new AbstractList<>() {
        @Override
        public FluidHolder get(int index) {
            checkSlot(index);
            return visibleFluid();
        }

        @Override
        public FluidHolder set(int index, FluidHolder element) {
            checkSlot(index);
            // The previous value is captured before setFluid replaces the tank's contents.
            FluidHolder previous = visibleFluid().copyHolder();
            setFluid(index, element);
            return previous;
        }

        @Override
        public int size() {
            return 1;
        }
    };

    /**
     * tank indexes the delegate, and an index outside its range makes this tank read as empty.
     * fluidFilter is tested on reads and writes, so it must not be null.
     */
    public SidedTankFluidContainer(
            FluidContainer delegate,
            int tank,
            boolean allowsInsertion,
            boolean allowsExtraction,
            Predicate<FluidHolder> fluidFilter
    ) {
        this.delegate = delegate;
        this.tank = tank;
        this.allowsInsertion = allowsInsertion;
        this.allowsExtraction = allowsExtraction;
        this.fluidFilter = fluidFilter;
    }

    /**
     * Returns the amount accepted, clamped to the free room. For example, capacity 1000 holding
     * 800 of a matching fluid and offered 500 yields 200 and stores 1000. An empty tank takes the
     * offered fluid up to capacity, and a different stored fluid accepts nothing. With simulate
     * true the same amount is returned but nothing is written.
     */
    public long insertFluid(FluidHolder fluid, boolean simulate) {
        if (!allowsInsertion || !isFluidValid(0, fluid)) {
            return 0;
        }

        FluidHolder stored = actualFluid();
        long capacity = getTankCapacity(0);

        if (stored.isEmpty()) {
            long inserted = Math.min(fluid.getFluidAmount(), capacity);
            if (inserted > 0 && !simulate) {
                delegate.setFluid(tank, fluid.copyWithAmount(inserted));
            }
            return inserted;
        }

        if (!stored.matches(fluid)) {
            return 0;
        }

        // Keeps the room at zero when the stored amount already exceeds capacity, so nothing is
        // accepted instead of a negative amount.
        long remainingCapacity = Math.max(0L, capacity - stored.getFluidAmount());
        long inserted = Math.min(fluid.getFluidAmount(), remainingCapacity);
        if (inserted > 0 && !simulate) {
            // The new holder is built from the stored one, so only its amount changes.
            delegate.setFluid(tank, stored.copyWithAmount(stored.getFluidAmount() + inserted));
        }
        return inserted;
    }

    /**
     * Same path as insertFluid, so the flags and filter still apply.
     */
    public long internalInsert(FluidHolder fluid, boolean simulate) {
        return insertFluid(fluid, simulate);
    }

    /**
     * The requested fluid must match the stored one, and the result is the smaller of requested
     * and stored. For example, asking 300 from 200 returns 200 and empties the tank.
     */
    public FluidHolder extractFluid(FluidHolder fluid, boolean simulate) {
        if (!allowsExtraction || !isFluidValid(0, fluid)) {
            return FluidHolder.empty();
        }

        FluidHolder stored = actualFluid();
        if (stored.isEmpty() || !stored.matches(fluid)) {
            return FluidHolder.empty();
        }

        long extracted = Math.min(fluid.getFluidAmount(), stored.getFluidAmount());
        // Catches requests with a zero or negative amount.
        if (extracted <= 0) {
            return FluidHolder.empty();
        }

        FluidHolder result = stored.copyWithAmount(extracted);
        if (!simulate) {
            long remaining = stored.getFluidAmount() - extracted;
            // A drained tank is written as FluidHolder.empty() rather than a zero-amount copy.
            delegate.setFluid(tank, remaining <= 0 ? FluidHolder.empty() : stored.copyWithAmount(remaining));
        }
        return result;
    }

    /**
     * Same path as extractFluid, so the flags and filter still apply.
     */
    public FluidHolder internalExtract(FluidHolder fluid, boolean simulate) {
        return extractFluid(fluid, simulate);
    }

    /**
     * Slots other than 0 are ignored. An empty holder clears the tank without consulting the
     * filter. A fluid the filter rejects is dropped silently, and an accepted one is cut to
     * capacity.
     */
    @Override
    public void setFluid(int slot, FluidHolder fluid) {
        if (slot != 0) {
            return;
        }
        if (fluid.isEmpty()) {
            delegate.setFluid(tank, FluidHolder.empty());
            return;
        }
        if (isFluidValid(slot, fluid)) {
            delegate.setFluid(tank, copyForStorage(fluid));
        }
    }

    @Override
    public List<FluidHolder> getFluids() {
        return fluidsView;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return visibleFluid().isEmpty();
    }

    /**
     * The new wrapper sits on a copy of the delegate that fromContainer refills from the original,
     * and keeps the same tank index, flags and filter.
     */
    @Override
    public FluidContainer copy() {
        FluidContainer delegateCopy = delegate.copy();
        delegateCopy.fromContainer(delegate);
        return new SidedTankFluidContainer(delegateCopy, tank, allowsInsertion, allowsExtraction, fluidFilter);
    }

    /**
     * Any slot but 0 reports zero capacity.
     */
    @Override
    public long getTankCapacity(int slot) {
        return slot == 0 ? delegate.getTankCapacity(tank) : 0L;
    }

    @Override
    public void fromContainer(FluidContainer container) {
        if (container.getSize() <= 0) {
            return;
        }
        setFluid(0, container.getFluids().get(0));
    }

    /**
     * Writes the whole delegate, not just this tank; deserialize likewise reads all of it.
     */
    @Override
    public class_2487 serialize(class_2487 tag) {
        return delegate.serialize(tag);
    }

    @Override
    public void deserialize(class_2487 tag) {
        delegate.deserialize(tag);
    }

    /**
     * Empties the tank directly on the delegate, without consulting the filter.
     */
    public void method_5448() {
        delegate.setFluid(tank, FluidHolder.empty());
    }

    /**
     * Checks current against extracting, runs onInteract, and then extracts for real up to the
     * smaller of both amounts. The return is what extractFluid took from the tank, which can
     * differ from the checked amount because current is not read from the tank.
     */
    public long extractFromSlot(FluidHolder current, FluidHolder extracting, Runnable onInteract) {
        if (!allowsExtraction || current.isEmpty() || extracting.isEmpty() || !current.matches(extracting)) {
            return 0L;
        }

        long extractable = Math.min(current.getFluidAmount(), extracting.getFluidAmount());
        if (extractable <= 0) {
            return 0L;
        }

        onInteract.run();
        return extractFluid(extracting.copyWithAmount(extractable), false).getFluidAmount();
    }

    /**
     * Only slot 0 maps to the tank, and other slots return 0.
     */
    public long extractFromSlot(int slot, FluidHolder fluid, boolean simulate) {
        return slot == 0 ? extractFluid(fluid, simulate).getFluidAmount() : 0L;
    }

    public boolean allowsInsertion() {
        return allowsInsertion;
    }

    public boolean allowsExtraction() {
        return allowsExtraction;
    }

    /**
     * Empty holders are never valid, so insertFluid and extractFluid reject empty requests.
     */
    public boolean isFluidValid(int slot, FluidHolder holder) {
        return slot == 0 && !holder.isEmpty() && fluidFilter.test(holder);
    }

    /**
     * Captures the raw stored fluid, including one the filter would hide.
     */
    public FluidSnapshot createSnapshot() {
        return new TankSnapshot(actualFluid().copyHolder());
    }

    public void readSnapshot(FluidSnapshot snapshot) {
        snapshot.loadSnapshot(this);
    }

    /**
     * An out-of-range tank index reads as empty instead of throwing.
     */
    private FluidHolder actualFluid() {
        if (tank < 0 || tank >= delegate.getSize()) {
            return FluidHolder.empty();
        }
        return delegate.getFluids().get(tank);
    }

    private FluidHolder visibleFluid() {
        FluidHolder fluid = actualFluid();
        if (!fluid.isEmpty() && !fluidFilter.test(fluid)) {
            return FluidHolder.empty();
        }
        return fluid;
    }

    /**
     * For example, 1500 offered against capacity 1000 stores 1000. A zero amount or zero capacity
     * gives an empty holder.
     */
    private FluidHolder copyForStorage(FluidHolder fluid) {
        long amount = Math.min(fluid.getFluidAmount(), getTankCapacity(0));
        return amount <= 0 ? FluidHolder.empty() : fluid.copyWithAmount(amount);
    }

    private static void checkSlot(int slot) {
        if (slot != 0) {
            throw new IndexOutOfBoundsException(slot);
        }
    }

    /**
     * Restores a SidedTankFluidContainer by writing straight to its delegate, skipping the filter
     * but clamping to capacity. Any other container receives the fluid in slot 0 through its own
     * setFluid.
     */
    private record TankSnapshot(FluidHolder fluid) implements FluidSnapshot {
        @Override
        public void loadSnapshot(FluidContainer container) {
            FluidHolder restored = fluid.copyHolder();
            if (container instanceof SidedTankFluidContainer sidedContainer) {
                sidedContainer.delegate.setFluid(
                        sidedContainer.tank,
                        restored.isEmpty() ? FluidHolder.empty() : sidedContainer.copyForStorage(restored)
                );
                return;
            }

            if (container.getSize() > 0) {
                container.setFluid(0, restored);
            }
        }
    }
}
