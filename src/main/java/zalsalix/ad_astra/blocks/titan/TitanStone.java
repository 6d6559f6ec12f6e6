/*
 * Block on class_2431 with settings copied from class_2246.field_10340 and no overrides.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2431;
import net.minecraft.class_4970;

public class TitanStone extends class_2431 {
    public TitanStone() {
        super(class_4970.class_2251.method_9630(class_2246.field_10340));
    }
}
