/*
 * Source form of a chemical solution, overriding the same three members as the flowing form in the
 * same way. method_15776 is empty, method_15787 yields null and method_15737 is false for every
 * level; all else comes from BotariumSourceFluid.
 */
package zalsalix.ad_astra.fluid.chemical;

import earth.terrarium.botarium.common.registry.fluid.BotariumSourceFluid;
import earth.terrarium.botarium.common.registry.fluid.FluidData;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_3610;
import net.minecraft.class_5819;

public class ChemicalSolutionFluidSource extends BotariumSourceFluid {
    public ChemicalSolutionFluidSource(FluidData data) {
        super(data);
    }

    @Override
    public void method_15776(class_1937 level, class_2338 pos, class_3610 state, class_5819 random) {
    }

    @Override
    public class_2394 method_15787() {
        return null;
    }

    @Override
    protected boolean method_15737(class_1937 level) {
        return false;
    }
}
