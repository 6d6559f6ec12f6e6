// Stand-in for Botarium's WrappedItemFluidContainer: a fluid container kept in an ItemStack's NBT.
package earth.terrarium.botarium.common.fluid.impl;

import java.util.function.BiPredicate;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import net.minecraft.class_1799;

public class WrappedItemFluidContainer extends SimpleFluidContainer {
    private final class_1799 stack;

    public WrappedItemFluidContainer(class_1799 stack, long capacity, int tanks, BiPredicate<Integer, FluidHolder> filter) {
        super(capacity, tanks, filter);
        this.stack = stack;
        if (stack.method_7969() != null) deserialize(stack.method_7969());
    }

    @Override
    protected void onChange() {
        if (stack != null) serialize(stack.method_7948());
    }
}
