/*
 * Declares a class_2465 with class_2246.field_27159 settings and its light level set to a constant
 * 2.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_2246;
import net.minecraft.class_2465;
import net.minecraft.class_4970;

public class SulfurCrystal extends class_2465 {
    public SulfurCrystal() {
        super(class_4970.class_2251.method_9630(class_2246.field_27159)
                .method_9631(s -> 2));
    }
}
