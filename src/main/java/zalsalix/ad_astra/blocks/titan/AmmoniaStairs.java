/*
 * Block on class_2510 built from AddonBlock.AMMONIA's method_9564 state and settings, so that
 * block must be created before this one.
 */
package zalsalix.ad_astra.blocks.titan;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2510;
import net.minecraft.class_4970;

public class AmmoniaStairs extends class_2510 {
    public AmmoniaStairs() {
        super(AddonBlock.AMMONIA.method_9564(), class_4970.class_2251.method_9630(AddonBlock.AMMONIA));
    }
}
