/*
 * Bed block whose settings are copied from class_2246.field_10120 with a class_1767 constant, and
 * which, as a class_2343, creates one GlacianBedBlockEntity per placed position so
 * GlacianBedRenderer can draw it.
 */
package zalsalix.ad_astra.blocks.bed;

import net.minecraft.class_1767;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class GlacianBed extends class_2244 implements class_2343 {

    public GlacianBed() {
        super(
                class_1767.field_7952,
                class_4970.class_2251.method_9630(class_2246.field_10120));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GlacianBedBlockEntity(pos, state);
    }
}
