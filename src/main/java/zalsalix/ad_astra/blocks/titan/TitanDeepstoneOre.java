/*
 * Uses the same settings as TitanDeepstone, but also passes class_6019.method_35017(3, 4) as a
 * second constructor argument to class_2431; nothing is overridden.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_2246;
import net.minecraft.class_2431;
import net.minecraft.class_4970;
import net.minecraft.class_6019;

public class TitanDeepstoneOre extends class_2431 {

    public TitanDeepstoneOre() {
        super(class_4970.class_2251.method_9630(class_2246.field_10384)
                .method_9629(3.0F, 2.8F),
                class_6019.method_35017(3, 4));
    }
}
