/*
 * Block on class_2482 with settings copied from class_2246.field_10454; all behaviour comes from
 * class_2482 unchanged.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2482;
import net.minecraft.class_4970;

public class TitanCobblestoneSlab extends class_2482 {
    public TitanCobblestoneSlab() {
        super(class_4970.class_2251.method_9630(class_2246.field_10454));
    }
}
