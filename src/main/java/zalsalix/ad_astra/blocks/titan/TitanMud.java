package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_4970;
import net.minecraft.class_7117;

/**
 * Takes all its behaviour from class_7117, with class_2246.field_37576's properties.
 */
public class TitanMud extends class_7117 {

    public TitanMud() {
        super(class_4970.class_2251.method_9630(class_2246.field_37576));
    }
}
