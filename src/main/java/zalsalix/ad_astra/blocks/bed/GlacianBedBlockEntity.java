/*
 * Block entity that stores no data of its own; it exists so each placed bed half carries the
 * GLACIAN_BED type that GlacianBedRenderer draws.
 */
package zalsalix.ad_astra.blocks.bed;

import zalsalix.ad_astra.register.AddonBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class GlacianBedBlockEntity
        extends class_2586 {

    public GlacianBedBlockEntity(class_2338 pos, class_2680 state) {
        super(AddonBlockEntity.GLACIAN_BED.get(), pos, state);
    }
}
