// Stand-in for Ad Astra's FluidConfiguration: a side-config area over one fluid tank.
package earth.terrarium.adastra.common.menus.configuration;

import earth.terrarium.botarium.common.fluid.base.FluidContainer;

public class FluidConfiguration extends MenuConfiguration {
    private final FluidContainer container;
    private final int tank;

    public FluidConfiguration(int index, int x, int y, FluidContainer container, int tank) {
        super(index, x, y);
        this.container = container;
        this.tank = tank;
    }

    public FluidContainer container() {
        return container;
    }

    public int tank() {
        return tank;
    }
}
