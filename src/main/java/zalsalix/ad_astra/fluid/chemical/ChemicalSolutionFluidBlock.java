/*
 * Liquid block for the chemical solutions; it adds nothing to BotariumLiquidBlock and hands the
 * FluidData and block settings straight to it.
 */
package zalsalix.ad_astra.fluid.chemical;

import earth.terrarium.botarium.common.registry.fluid.BotariumLiquidBlock;
import earth.terrarium.botarium.common.registry.fluid.FluidData;

import net.minecraft.class_4970;

public class ChemicalSolutionFluidBlock extends BotariumLiquidBlock {
    public ChemicalSolutionFluidBlock(FluidData fluid, class_4970.class_2251 properties) {
        super(fluid, properties);
    }
}
