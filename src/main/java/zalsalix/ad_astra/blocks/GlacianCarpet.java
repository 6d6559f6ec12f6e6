/*
 * Declares a class_2577 subclass whose settings are copied unchanged from class_2246.field_10466.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_2246;
import net.minecraft.class_2577;
import net.minecraft.class_4970;

public class GlacianCarpet extends class_2577 {
    public GlacianCarpet() {
        super(class_4970.class_2251.method_9630(class_2246.field_10466));
    }
}
