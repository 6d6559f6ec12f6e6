/*
 * Flowing methane fluid that hands its particles and horizontal flow vector to MethaneFluidHelper,
 * and widens the inherited source-conversion check to the titan dimension.
 */
package zalsalix.ad_astra.fluid.methane;

import earth.terrarium.botarium.common.registry.fluid.BotariumFlowingFluid;
import earth.terrarium.botarium.common.registry.fluid.FluidData;

import zalsalix.ad_astra.util.low_light.LowLightRegistry;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3610;
import net.minecraft.class_5819;

public class MethaneFluidFlowing extends BotariumFlowingFluid {

	public MethaneFluidFlowing(FluidData data) {
		super(data);
	}

	public void method_15776(class_1937 level, class_2338 pos, class_3610 state, class_5819 random) {
		MethaneFluidHelper.spawnUnderwaterParticle(level, pos, state, random);
	}

	public class_2394 method_15787() {
		return MethaneFluidHelper.dripParticle();
	}

	@Override
	protected boolean method_15737(class_1937 level) {
		// True if the inherited check passes or the level's dimension key equals
		// LowLightRegistry.TITAN, so new sources can form there even where the base rule refuses.
		return super.method_15737(level) || level.method_27983().equals(LowLightRegistry.TITAN);
	}

	public class_243 method_15782(class_1922 level, class_2338 pos, class_3610 state) {
		return MethaneFluidHelper.getHorizontalFlow(level, pos, state);
	}
}
