// Stand-in for Botarium's BotariumFluidBlock: a block entity that exposes a fluid container.
package earth.terrarium.botarium.common.fluid.base;

public interface BotariumFluidBlock<T extends FluidContainer> {
    T getFluidContainer();
}
