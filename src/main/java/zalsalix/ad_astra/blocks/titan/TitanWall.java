package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2544;
import net.minecraft.class_4970;

/**
 * Block on class_2544 with settings copied from class_2246.field_10625 and method_9629(1.5F,
 * 6.0F), a lower first value than TitanAmmoniaWall.
 */
public class TitanWall extends class_2544 {

    public TitanWall() {
        super(class_4970.class_2251.method_9630(class_2246.field_10625).method_9629(1.5F, 6.0F));
    }
}
