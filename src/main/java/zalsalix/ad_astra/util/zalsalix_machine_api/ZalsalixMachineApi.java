/*
 * Holds tuning values for machine tiers as static fields, each starting at its DEFAULT_ constant.
 * The fields are volatile, so a write from one thread is visible to readers on others. reset
 * restores all five defaults.
 */
package zalsalix.ad_astra.util.zalsalix_machine_api;

public final class ZalsalixMachineApi {
    public static final long DEFAULT_CALOTITE_TIER_MAX_ENERGY_IN_OUT = 1_000L;
    public static final long DEFAULT_CALORITE_TIER_ENERGY_CAPACITY = 200_000L;
    public static final long DEFAULT_CALORITE_TIER_FLUID_CAPACITY = 20_000L;
    public static final long DEFAULT_LIQXENE_TIER_FLUID_CAPACITY = 50_000L;
    public static final long DEFAULT_LIQXENE_PUMP_ENERGY_PER_TICK = 100L;

    public static volatile long calotiteTierMaxEnergyInOut = DEFAULT_CALOTITE_TIER_MAX_ENERGY_IN_OUT;
    public static volatile long caloriteTierEnergyCapacity = DEFAULT_CALORITE_TIER_ENERGY_CAPACITY;
    public static volatile long caloriteTierFluidCapacity = DEFAULT_CALORITE_TIER_FLUID_CAPACITY;
    public static volatile long liqxeneTierFluidCapacity = DEFAULT_LIQXENE_TIER_FLUID_CAPACITY;
    public static volatile long liqxenePumpEnergyPerTick = DEFAULT_LIQXENE_PUMP_ENERGY_PER_TICK;

    private ZalsalixMachineApi() {
    }

    /**
     * Each field is written separately, so a concurrent reader may see some values reset and
     * others not yet.
     */
    public static void reset() {
        calotiteTierMaxEnergyInOut = DEFAULT_CALOTITE_TIER_MAX_ENERGY_IN_OUT;
        caloriteTierEnergyCapacity = DEFAULT_CALORITE_TIER_ENERGY_CAPACITY;
        caloriteTierFluidCapacity = DEFAULT_CALORITE_TIER_FLUID_CAPACITY;
        liqxeneTierFluidCapacity = DEFAULT_LIQXENE_TIER_FLUID_CAPACITY;
        liqxenePumpEnergyPerTick = DEFAULT_LIQXENE_PUMP_ENERGY_PER_TICK;
    }
}
