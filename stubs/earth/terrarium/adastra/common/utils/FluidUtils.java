// Stand-in for Ad Astra's FluidUtils: item tanks (buckets, fluid items) read and poured to/from a machine's container.
package earth.terrarium.adastra.common.utils;

import earth.terrarium.botarium.common.fluid.FluidApi;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.item.ItemStackHolder;
import net.minecraft.class_1263;
import net.minecraft.class_1799;

public final class FluidUtils {
    private FluidUtils() {
    }

    public static FluidHolder getTank(class_1799 stack) {
        FluidContainer container = FluidContainer.of(new ItemStackHolder(stack.method_7972()));
        return container == null || container.getSize() == 0 ? FluidHolder.empty() : container.getFirstFluid().copyHolder();
    }

    public static long getTankCapacity(class_1799 stack) {
        FluidContainer container = FluidContainer.of(new ItemStackHolder(stack.method_7972()));
        return container == null || container.getSize() == 0 ? 0 : container.getTankCapacity(0);
    }

    public static boolean hasFluid(class_1799 stack) {
        return !getTank(stack).isEmpty();
    }

    // The item left once the holder's stack has given up `fluid` (simulated on a copy).
    public static class_1799 getEmptyStack(ItemStackHolder holder, FluidHolder fluid) {
        ItemStackHolder copy = holder.copy();
        FluidContainer container = FluidContainer.of(copy);
        if (container == null) return class_1799.field_8037;
        container.extractFluid(fluid, false);
        return copy.getStack();
    }

    // One input item poured into `tank` of the container; the emptied item goes to the output slot.
    public static void moveItemToContainer(class_1263 inventory, FluidContainer container, int inputSlot, int outputSlot, int tank) {
        class_1799 input = inventory.method_5438(inputSlot);
        if (input.method_7960()) return;
        ItemStackHolder holder = new ItemStackHolder(input.method_46651(1));
        FluidContainer item = FluidContainer.of(holder);
        if (item == null || item.getFirstFluid().isEmpty()) return;
        FluidHolder fluid = item.getFirstFluid().copyHolder();
        if (!container.isFluidValid(tank, fluid) || container.internalInsert(fluid, true) < fluid.getFluidAmount()) return;
        if (FluidApi.moveFluid(item, internal(container), fluid, true) < fluid.getFluidAmount()) return;
        class_1799 emptied = getEmptyStack(new ItemStackHolder(input.method_46651(1)), fluid);
        if (!ItemUtils.canAddItem(inventory, emptied, new int[]{outputSlot})) return;
        FluidApi.moveFluid(item, internal(container), fluid, false);
        input.method_7934(1);
        ItemUtils.addItem(inventory, holder.getStack(), new int[]{outputSlot});
    }

    // The container's `tank` poured into one input item; the filled item goes to the output slot.
    public static void moveContainerToItem(class_1263 inventory, FluidContainer container, int inputSlot, int outputSlot, int tank) {
        class_1799 input = inventory.method_5438(inputSlot);
        if (input.method_7960() || tank >= container.getSize()) return;
        FluidHolder stored = container.getFluids().get(tank);
        if (stored.isEmpty()) return;
        ItemStackHolder holder = new ItemStackHolder(input.method_46651(1));
        FluidContainer item = FluidContainer.of(holder);
        if (item == null) return;
        long room = item.insertFluid(stored.copyWithAmount(item.getTankCapacity(0)), true);
        if (room <= 0 || container.internalExtract(stored.copyWithAmount(room), true).getFluidAmount() < room) return;
        ItemStackHolder trial = new ItemStackHolder(input.method_46651(1));
        FluidContainer trialItem = FluidContainer.of(trial);
        trialItem.insertFluid(stored.copyWithAmount(room), false);
        if (!ItemUtils.canAddItem(inventory, trial.getStack(), new int[]{outputSlot})) return;
        FluidHolder taken = container.internalExtract(stored.copyWithAmount(room), false);
        item.insertFluid(taken, false);
        input.method_7934(1);
        ItemUtils.addItem(inventory, holder.getStack(), new int[]{outputSlot});
    }

    // The machine side of a transfer may use every tank (internal insert).
    static FluidContainer internal(FluidContainer container) {
        return new earth.terrarium.botarium.common.fluid.impl.WrappedBlockFluidContainer(null, container) {
            @Override
            public long insertFluid(FluidHolder fluid, boolean simulate) {
                return container.internalInsert(fluid, simulate);
            }
        };
    }
}
