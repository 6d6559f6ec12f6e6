/*
 * Plain class_2248 block with settings copied from class_2246.field_10460 and no added behaviour.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class TitanClay extends class_2248 {
    public TitanClay() {
        super(class_4970.class_2251.method_9630(class_2246.field_10460));
    }
}
