/*
 * Declares a class_2482 whose settings are copied unchanged from class_2246.field_28890.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_2246;
import net.minecraft.class_2482;
import net.minecraft.class_4970;

public class MoonDeepstateSlab extends class_2482 {
    public MoonDeepstateSlab() {
        super(class_4970.class_2251.method_9630(class_2246.field_28890));
    }
}
