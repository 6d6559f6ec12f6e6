/*
 * Registers the Liqxene fluid once and keeps its FluidData, source and flowing instances in static
 * fields. Later calls to register return the cached DATA. The source and flowing fluids are
 * therefore created and registered only on the first call, both wrapping the same data.
 */
package zalsalix.ad_astra.fluid.liqxene;

import earth.terrarium.botarium.common.registry.fluid.FluidData;
import earth.terrarium.botarium.common.registry.fluid.FluidRegistry;

import zalsalix.ad_astra.fluid.FluidRegistryHelper;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registration of the Liqxene fluid and its source and flowing forms.
 */
public final class LiqxeneFluid {

    public static final String ID = "liqxene";
    public static final int TINT_COLOR = 0xFFFFFFFF;
    public static final int TICK_RATE = 4;
    /**
     * Upper bound on the amount a Liqxene cell stores; LiqxeneBucketItem.canPlaceInto treats a
     * cell below it as still fillable.
     */
    public static final int MAX_AMOUNT = 8;

    /**
     * All three textures use the same id, zalsalix:block/liqxene.
     */
    private static final class_2960 STILL_TEXTURE = new class_2960("zalsalix", "block/liqxene");
    private static final class_2960 FLOWING_TEXTURE = new class_2960("zalsalix", "block/liqxene");
    private static final class_2960 OVERLAY_TEXTURE = new class_2960("zalsalix", "block/liqxene");

    public static FluidData DATA;
    public static LiqxeneFluidSource SOURCE;
    public static LiqxeneFluidFlowing FLOWING;

    private LiqxeneFluid() {
    }

    public static FluidData register(FluidRegistry fluidRegistry) {
        // DATA serves as the done flag. It is assigned before SOURCE and FLOWING, so a non-null
        // DATA means registration has already started.
        if (DATA != null) {
            return DATA;
        }

        DATA = fluidRegistry.register(
                ID,
                FluidRegistryHelper.createWaterLikeBuilder(TINT_COLOR, STILL_TEXTURE, FLOWING_TEXTURE, OVERLAY_TEXTURE, false)
                        .tickRate(TICK_RATE)
                        .canSwim(false)
                        .supportsBloating(false)
                        .canConvertToSource(false)
        );

        // Source and flowing ids differ only by the flowing_ prefix, e.g. zalsalix:liqxene and
        // zalsalix:flowing_liqxene.
        SOURCE = class_2378.method_10230(
                class_7923.field_41173,
                new class_2960("zalsalix", ID),
                new LiqxeneFluidSource(DATA)
        );

        FLOWING = class_2378.method_10230(
                class_7923.field_41173,
                new class_2960("zalsalix", "flowing_" + ID),
                new LiqxeneFluidFlowing(DATA)
        );

        return DATA;
    }
}
