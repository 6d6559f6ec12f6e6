// Stand-in for Botarium's BotariumFluidItem: an item whose stacks hold fluid.
package earth.terrarium.botarium.common.fluid.base;

import net.minecraft.class_1799;

public interface BotariumFluidItem<T extends FluidContainer> {
    T getFluidContainer(class_1799 stack);
}
