/*
 * Holds the pieces shared by TitanSand and TitanSandstone: the boolean state property named dusty,
 * and the test of whether a given state is AddonBlock.THOLIN_DUST.
 */
package zalsalix.ad_astra.blocks.titan;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2680;
import net.minecraft.class_2746;

public final class TitanDustyBlockHelper {
    public static final class_2746 DUSTY = class_2746.method_11825("dusty");

    private TitanDustyBlockHelper() {
    }

    public static boolean hasDustAbove(class_2680 stateAbove) {
        return stateAbove.method_27852(AddonBlock.THOLIN_DUST);
    }
}
