package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2488;
import net.minecraft.class_4970;

/**
 * Block on class_2488 with settings copied from class_2246.field_10477 and all behaviour
 * inherited.
 */
public class TitanTholinDust extends class_2488 {

    public TitanTholinDust() {
        super(class_4970.class_2251.method_9630(class_2246.field_10477));
    }
}
