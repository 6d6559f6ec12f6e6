/*
 * Makes the four filter items burnable as furnace fuel, each for 300 ticks, which is 15 seconds at
 * 20 ticks per second.
 */
package zalsalix.ad_astra.register;

import net.fabricmc.fabric.api.registry.FuelRegistry;

public final class AddonFuel {
    private static final int FILTER_BURN_TIME = 300;

    private AddonFuel() {
    }

    public static void register() {
        FuelRegistry.INSTANCE.add(AddonItem.FILTER, FILTER_BURN_TIME);
        FuelRegistry.INSTANCE.add(AddonItem.FILTER_DESH, FILTER_BURN_TIME);
        FuelRegistry.INSTANCE.add(AddonItem.FILTER_OSTRUM, FILTER_BURN_TIME);
        FuelRegistry.INSTANCE.add(AddonItem.FILTER_CALORITE, FILTER_BURN_TIME);
    }
}
