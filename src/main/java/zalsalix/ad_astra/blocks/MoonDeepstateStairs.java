/*
 * Declares a class_2510 whose base state is the default state of
 * AddonBlock.MOON_COOBBLED_DEEPSTATE, so that block must already exist when this constructor runs.
 */
package zalsalix.ad_astra.blocks;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2246;
import net.minecraft.class_2510;
import net.minecraft.class_4970;

public class MoonDeepstateStairs extends class_2510 {
    public MoonDeepstateStairs() {
        super(AddonBlock.MOON_COOBBLED_DEEPSTATE.method_9564(), class_4970.class_2251.method_9630(class_2246.field_28889));
    }
}
