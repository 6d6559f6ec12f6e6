/*
 * Declares a plain class_2248 block, whose settings method_9630 copies from
 * class_2246.field_10104.
 */
package zalsalix.ad_astra.blocks.titan.bricks;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class TitanBricks extends class_2248 {
    public TitanBricks() {
        super(class_4970.class_2251.method_9630(class_2246.field_10104));
    }
}
