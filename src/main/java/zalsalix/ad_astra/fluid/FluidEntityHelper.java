/*
 * Null-tolerant checks of whether an entity is in, or has its eyes in, fluid of a given tag; a
 * null entity makes both return false instead of throwing.
 */
package zalsalix.ad_astra.fluid;

import net.minecraft.class_1297;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

/**
 * Entity checks against fluid tags.
 */
public final class FluidEntityHelper {

    private FluidEntityHelper() {}

    public static boolean isInFluid(class_1297 entity, class_6862<class_3611> fluidTag) {
        return entity != null && entity.method_5861(fluidTag) > 0.0D;
    }

    public static boolean isEyeInFluid(class_1297 entity, class_6862<class_3611> fluidTag) {
        return entity != null && entity.method_5777(fluidTag);
    }
}
