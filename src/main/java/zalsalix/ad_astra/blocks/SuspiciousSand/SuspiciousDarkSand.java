/*
 * Adds no behaviour of its own: the constructor hands AddonBlock.DARK_SAND, settings copied from
 * class_2246.field_42728 and two class_3417 sound events to class_8170, which does all the work.
 */
package zalsalix.ad_astra.blocks.SuspiciousSand;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2246;
import net.minecraft.class_3417;
import net.minecraft.class_4970;
import net.minecraft.class_8170;

public class SuspiciousDarkSand extends class_8170 {

    public SuspiciousDarkSand() {
        super(
                AddonBlock.DARK_SAND,
                class_4970.class_2251.method_9630(class_2246.field_42728),
                class_3417.field_43156,
                class_3417.field_43158);
    }
}
