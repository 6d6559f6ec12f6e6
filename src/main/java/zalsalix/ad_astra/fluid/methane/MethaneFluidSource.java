/*
 * Methane source fluid that hands its ambient particles, drip particle and horizontal flow to
 * MethaneFluidHelper, and widens one inherited level check.
 */
package zalsalix.ad_astra.fluid.methane;

import earth.terrarium.botarium.common.registry.fluid.BotariumSourceFluid;
import earth.terrarium.botarium.common.registry.fluid.FluidData;

import zalsalix.ad_astra.util.low_light.LowLightRegistry;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3610;
import net.minecraft.class_5819;

public class MethaneFluidSource extends BotariumSourceFluid {

    public MethaneFluidSource(FluidData data) {
        super(data);
    }

    /**
     * Each call may add one underwater-style particle.
     */
    @Override
    public void method_15776(class_1937 level, class_2338 pos, class_3610 state, class_5819 random) {
        MethaneFluidHelper.spawnUnderwaterParticle(level, pos, state, random);
    }

    @Override
    public class_2394 method_15787() {
        return MethaneFluidHelper.dripParticle();
    }

    /**
     * True wherever the parent rule holds, and also in the level whose dimension key equals
     * LowLightRegistry.TITAN.
     */
    @Override
    protected boolean method_15737(class_1937 level) {
        return super.method_15737(level) || level.method_27983().equals(LowLightRegistry.TITAN);
    }

    /**
     * Flow comes only from horizontal height differences.
     */
    @Override
    public class_243 method_15782(class_1922 level, class_2338 pos, class_3610 state) {
        return MethaneFluidHelper.getHorizontalFlow(level, pos, state);
    }
}
