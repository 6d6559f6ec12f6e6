/*
 * Registers the methane fluid at most once and caches the results in static fields: a water-like
 * fluid definition using this class's tint, tick rate, swimming, bloating and source-conversion
 * settings, then source and flowing fluids built from that definition.
 */
package zalsalix.ad_astra.fluid.methane;

import earth.terrarium.botarium.common.registry.fluid.FluidData;
import earth.terrarium.botarium.common.registry.fluid.FluidRegistry;

import zalsalix.ad_astra.fluid.FluidRegistryHelper;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MethaneFluid {

	public static final String ID = "methane";
	/**
	 * Packed as ARGB, so the leading FF gives full opacity.
	 */
	public static final int TINT_COLOR = 0xFF2D2525;
	public static final int TICK_RATE = 4;
	public static FluidData DATA;
	public static MethaneFluidSource SOURCE;
	public static MethaneFluidFlowing FLOWING;

	private MethaneFluid() {
	}

	public static FluidData register(FluidRegistry registry) {
		// Later calls return the first result, so the identifiers below are never registered
		// twice.
		if (DATA != null) {
			return DATA;
		}

		DATA = registry.register(ID, FluidRegistryHelper.createWaterLikeBuilder(TINT_COLOR)
				.tickRate(TICK_RATE)
				.canSwim(true)
				.supportsBloating(true)
				.canConvertToSource(true));
		// Both variants wrap the same DATA, which must already be set; their ids become
		// zalsalix:methane and zalsalix:flowing_methane.
		SOURCE = class_2378.method_10230(class_7923.field_41173, new class_2960("zalsalix", ID), new MethaneFluidSource(DATA));
		FLOWING = class_2378.method_10230(class_7923.field_41173, new class_2960("zalsalix", "flowing_" + ID), new MethaneFluidFlowing(DATA));
		return DATA;
	}
}
