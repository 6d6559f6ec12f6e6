/*
 * Registers the coal and iodized solution fluids and keeps their data, source and flowing
 * instances in public static fields. The fields stay null until register runs, so it must be
 * called before any of them is read. For each solution the FluidData is registered with the given
 * FluidRegistry first. The source and flowing fluids are then registered, both wrapping that same
 * data.
 */
package zalsalix.ad_astra.fluid.chemical;

import earth.terrarium.botarium.common.registry.fluid.FluidData;
import earth.terrarium.botarium.common.registry.fluid.FluidRegistry;

import zalsalix.ad_astra.fluid.FluidRegistryHelper;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ChemicalSolutionFluids {

    public static final String COAL_SOLUTION_ID = "coal_solution";
    public static final String IODIZED_SOLUTION_ID = "iodized_solution";

    /**
     * Public and non-final so that register can fill these fields; code that reads them before
     * register runs gets null.
     */
    public static FluidData COAL_SOLUTION_DATA;
    public static ChemicalSolutionFluidSource COAL_SOLUTION;
    public static ChemicalSolutionFluidFlowing FLOWING_COAL_SOLUTION;

    public static FluidData IODIZED_SOLUTION_DATA;
    public static ChemicalSolutionFluidSource IODIZED_SOLUTION;
    public static ChemicalSolutionFluidFlowing FLOWING_IODIZED_SOLUTION;

    private ChemicalSolutionFluids() {
    }

    public static void register(FluidRegistry fluidRegistry) {
        // Order matters: registerSource and registerFlowing both need the data returned by this
        // call.
        COAL_SOLUTION_DATA = registerData(fluidRegistry, COAL_SOLUTION_ID, 0xFF131014);
        COAL_SOLUTION = registerSource(COAL_SOLUTION_ID, COAL_SOLUTION_DATA);
        FLOWING_COAL_SOLUTION = registerFlowing(COAL_SOLUTION_ID, COAL_SOLUTION_DATA);

        IODIZED_SOLUTION_DATA = registerData(fluidRegistry, IODIZED_SOLUTION_ID, 0xFFD26900);
        IODIZED_SOLUTION = registerSource(IODIZED_SOLUTION_ID, IODIZED_SOLUTION_DATA);
        FLOWING_IODIZED_SOLUTION = registerFlowing(IODIZED_SOLUTION_ID, IODIZED_SOLUTION_DATA);
    }

    /**
     * Every solution shares these settings: the water textures with no screen overlay, a tick rate
     * of 4, and swimming, bloating and source conversion all turned off. Only the id and the tint
     * differ between solutions.
     */
    private static FluidData registerData(FluidRegistry fluidRegistry, String id, int tintColor) {
        return fluidRegistry.register(
                id,
                FluidRegistryHelper.createWaterLikeBuilder(tintColor, false)
                        .tickRate(4)
                        .canSwim(false)
                        .supportsBloating(false)
                        .canConvertToSource(false)
        );
    }

    /**
     * Registered as zalsalix:<id>, e.g. zalsalix:coal_solution.
     */
    private static ChemicalSolutionFluidSource registerSource(String id, FluidData data) {
        return class_2378.method_10230(
                class_7923.field_41173,
                new class_2960("zalsalix", id),
                new ChemicalSolutionFluidSource(data)
        );
    }

    /**
     * Gets a flowing_ prefix, e.g. zalsalix:flowing_coal_solution.
     */
    private static ChemicalSolutionFluidFlowing registerFlowing(String id, FluidData data) {
        return class_2378.method_10230(
                class_7923.field_41173,
                new class_2960("zalsalix", "flowing_" + id),
                new ChemicalSolutionFluidFlowing(data)
        );
    }
}
