// Stand-in for Ad Astra's MachineConfig: the machine tier capacities (plain defaults of the stand-in).
package earth.terrarium.adastra.common.config;

public final class MachineConfig {
    public static long ironTierEnergyCapacity = 20_000;
    public static long ironTierMaxEnergyInOut = 250;
    public static long deshTierEnergyCapacity = 100_000;
    public static long deshTierMaxEnergyInOut = 1_000;
    public static long ostrumTierEnergyCapacity = 200_000;
    public static long ostrumTierMaxEnergyInOut = 2_000;
    public static long etrionicCapacitorCapacity = 250_000;
    public static int steelTierFluidCapacity = 3_000;
    public static int ostrumTierFluidCapacity = 10_000;

    private MachineConfig() {
    }
}
