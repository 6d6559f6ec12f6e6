/*
 * Declares a block subclassing class_2482, whose settings method_9630 copies from
 * class_2246.field_10191.
 */
package zalsalix.ad_astra.blocks.titan.bricks;

import net.minecraft.class_2246;
import net.minecraft.class_2482;
import net.minecraft.class_4970;

public class TitanBrickSlab extends class_2482 {
    public TitanBrickSlab() {
        super(class_4970.class_2251.method_9630(class_2246.field_10191));
    }
}
