/*
 * Declares a block subclassing class_2510, built from AddonBlock.WHITE_BRICKS.method_9564() plus
 * settings copied from class_2246.field_10089.
 */
package zalsalix.ad_astra.blocks.titan.bricks;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2246;
import net.minecraft.class_2510;
import net.minecraft.class_4970;

public class TitanBrickStairs extends class_2510 {
    public TitanBrickStairs() {
        super(AddonBlock.WHITE_BRICKS.method_9564(), class_4970.class_2251.method_9630(class_2246.field_10089));
    }
}
