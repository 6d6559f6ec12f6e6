package zalsalix.ad_astra.fluid.methane;

import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Fluid tag zalsalix:methane. isMethane treats any fluid in it as methane.
 */
public final class MethaneFluidTags {
    public static final class_6862<class_3611> METHANE = class_6862.method_40092(
            class_7924.field_41270,
            new class_2960("zalsalix", "methane")
    );

    private MethaneFluidTags() {
    }
}
