/*
 * Block on class_2544 with settings copied from class_2246.field_10625, then method_9629 applied
 * with 3.0f and 6.0f, the same values TitanAmmonia uses.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2544;
import net.minecraft.class_4970;

public class TitanAmmoniaWall extends class_2544 {

    public TitanAmmoniaWall() {
        super(class_4970.class_2251.method_9630(class_2246.field_10625).method_9629(3.0f, 6.0f));
    }
}
