/*
 * Block on class_2431 with settings copied from class_2246.field_27114, then method_9629 applied
 * with 3.0f and 6.0f; nothing is overridden.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2431;
import net.minecraft.class_4970;

public class TitanAmmonia extends class_2431 {

    public TitanAmmonia() {
        super(class_4970.class_2251.method_9630(class_2246.field_27114).method_9629(3.0f, 6.0f));
    }
}
