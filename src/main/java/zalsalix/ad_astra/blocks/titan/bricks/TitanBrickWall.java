/*
 * Declares a block subclassing class_2544, whose settings method_9630 copies from
 * class_2246.field_10269.
 */
package zalsalix.ad_astra.blocks.titan.bricks;

import net.minecraft.class_2246;
import net.minecraft.class_2544;
import net.minecraft.class_4970;

public class TitanBrickWall extends class_2544 {
    public TitanBrickWall() {
        super(class_4970.class_2251.method_9630(class_2246.field_10269));
    }
}
