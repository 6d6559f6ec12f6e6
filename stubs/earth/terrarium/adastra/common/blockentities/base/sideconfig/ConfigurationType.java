// Stand-in for Ad Astra's ConfigurationType: what a side-config entry moves.
package earth.terrarium.adastra.common.blockentities.base.sideconfig;

public enum ConfigurationType {
    SLOT, ENERGY, FLUID
}
