/*
 * Declares a class_2431 with class_2246.field_29027 settings and class_6016.method_34998(0) as its
 * second argument; MoonDeepslateExp passes 3 there.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_2246;
import net.minecraft.class_2431;
import net.minecraft.class_4970;
import net.minecraft.class_6016;

public class MoonDeepslate extends class_2431 {
    public MoonDeepslate() {
        super(class_4970.class_2251.method_9630(class_2246.field_29027), class_6016.method_34998(0));
    }
}
