/*
 * Block on class_2431 with settings copied from class_2246.field_10212 and
 * class_6016.method_34998(3) passed as its second constructor argument.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2431;
import net.minecraft.class_4970;
import net.minecraft.class_6016;

public class TitanStoneOre extends class_2431 {

    public TitanStoneOre() {
        super(class_4970.class_2251.method_9630(class_2246.field_10212),
                class_6016.method_34998(3));
    }
}
