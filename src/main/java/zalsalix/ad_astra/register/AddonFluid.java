/*
 * Collects the addon's fluids in one registry under the zalsalix namespace. Each of the three
 * fluid classes adds its entries to FLUIDS, and initialize runs once, after all of them.
 */
package zalsalix.ad_astra.register;

import earth.terrarium.botarium.common.registry.fluid.FluidRegistry;

import zalsalix.ad_astra.fluid.chemical.ChemicalSolutionFluids;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.fluid.methane.MethaneFluid;

public final class AddonFluid {

    public static final FluidRegistry FLUIDS = new FluidRegistry("zalsalix");

    private AddonFluid() {
    }

    public static void registerModFluids() {
        LiqxeneFluid.register(FLUIDS);
        MethaneFluid.register(FLUIDS);
        ChemicalSolutionFluids.register(FLUIDS);
        FLUIDS.initialize();
        System.out.println("ZalsaLix: регистрация жидкостей прошла успешно.");
    }
}
