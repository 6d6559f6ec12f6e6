// Stand-in for Ad Astra's EnergyConfiguration: a side-config area over an energy bar.
package earth.terrarium.adastra.common.menus.configuration;

import earth.terrarium.botarium.common.energy.base.EnergyContainer;

public class EnergyConfiguration extends MenuConfiguration {
    private final EnergyContainer container;

    public EnergyConfiguration(int index, int x, int y, EnergyContainer container) {
        super(index, x, y);
        this.container = container;
    }

    public EnergyContainer container() {
        return container;
    }
}
