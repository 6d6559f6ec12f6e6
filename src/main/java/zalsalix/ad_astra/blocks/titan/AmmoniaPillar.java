/*
 * Block on class_2465 with settings copied from class_2246.field_10437, then method_9629 applied
 * with 3.0F and 6.0F; nothing is overridden.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2465;
import net.minecraft.class_4970;

public class AmmoniaPillar extends class_2465 {

    public AmmoniaPillar() {
        super(class_4970.class_2251.method_9630(class_2246.field_10437).method_9629(3.0F, 6.0F));
    }
}
