/*
 * Block on class_2510 that takes AddonBlock.TITAN_COBBLESTONE.method_9564() as its first argument
 * but copies settings from class_2246.field_10440; that block must exist before this constructor
 * runs.
 */
package zalsalix.ad_astra.blocks.titan;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2246;
import net.minecraft.class_2510;
import net.minecraft.class_4970;

public class TitanCobblestoneStairs extends class_2510 {

    public TitanCobblestoneStairs() {
        super(AddonBlock.TITAN_COBBLESTONE.method_9564(),
                class_4970.class_2251.method_9630(class_2246.field_10440));
    }
}
