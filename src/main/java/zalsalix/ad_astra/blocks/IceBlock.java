/*
 * Declares a plain class_2248 whose settings are copied unchanged from class_2246.field_10384,
 * with no overrides.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class IceBlock extends class_2248 {
    public IceBlock() {
        super(class_4970.class_2251.method_9630(class_2246.field_10384));
    }
}
