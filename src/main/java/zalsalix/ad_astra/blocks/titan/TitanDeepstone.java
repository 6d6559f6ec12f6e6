/*
 * Block on class_2431 with settings copied from class_2246.field_10384, then method_9629 applied
 * with 3.0F and 2.8F.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2431;
import net.minecraft.class_4970;

public class TitanDeepstone extends class_2431 {

    public TitanDeepstone() {
        super(class_4970.class_2251.method_9630(class_2246.field_10384).method_9629(3.0F, 2.8F));
    }
}
