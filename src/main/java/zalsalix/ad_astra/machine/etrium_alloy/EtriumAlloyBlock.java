/*
 * Registers a block entity block whose settings are copied from the block registered as
 * ad_astra:compressor, and binds every placed block to the etrium alloy block entity type.
 */
package zalsalix.ad_astra.machine.etrium_alloy;

import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;

import zalsalix.ad_astra.register.AddonBlockEntity;

import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class EtriumAlloyBlock extends BasicEntityBlock {
    private static final class_2960 COMPRESSOR_ID = new class_2960("ad_astra", "compressor");

    public EtriumAlloyBlock() {
        // Copies the block settings of Ad Astra's compressor
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223(COMPRESSOR_ID)), true);
    }

    /**
     * The same registered type is returned for every state, so all variants of this block share
     * one entity class.
     */
    public class_2591<?> entity(class_2680 state) {
        return AddonBlockEntity.ETRIUM_ALLOY.get();
    }
}
