package zalsalix.ad_astra.fluid.liqxene;

import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class LiqxeneFluidTags {
    /**
     * Fluid tag zalsalix:liqxene. Any fluid in it counts as liqxene in
     * LiqxeneFluidHelper.isLiqxene.
     */
    public static final class_6862<class_3611> LIQXENE = class_6862.method_40092(class_7924.field_41270, new class_2960("zalsalix", "liqxene"));

    private LiqxeneFluidTags() {
    }
}
