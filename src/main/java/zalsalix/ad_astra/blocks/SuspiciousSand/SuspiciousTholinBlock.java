/*
 * Uses the same construction as SuspiciousDarkSand, but passes AddonBlock.THOLIN_BLOCK as the
 * block argument, so everything else, including settings and sounds, comes from class_8170
 * unchanged.
 */
package zalsalix.ad_astra.blocks.SuspiciousSand;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2246;
import net.minecraft.class_3417;
import net.minecraft.class_4970;
import net.minecraft.class_8170;

public class SuspiciousTholinBlock extends class_8170 {
    public SuspiciousTholinBlock() {
        super(
                AddonBlock.THOLIN_BLOCK,
                class_4970.class_2251.method_9630(class_2246.field_42728),
                class_3417.field_43156,
                class_3417.field_43158);
    }
}
