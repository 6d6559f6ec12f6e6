// Stand-in for Botarium's BotariumSourceFluid: the source (still) form of a FluidData fluid.
package earth.terrarium.botarium.common.registry.fluid;

public class BotariumSourceFluid extends BotariumFlowingFluid {
    public BotariumSourceFluid(FluidData data) {
        super(data);
    }

    @Override
    protected boolean isSource() {
        return true;
    }
}
