/*
 * Machine block built by passing the block registered as ad_astra:compressor to
 * class_4970.class_2251.method_9630, whose block entity type is the addon's CRUSHER registry
 * entry.
 */
package zalsalix.ad_astra.machine.crusher;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;

import zalsalix.ad_astra.register.AddonBlockEntity;

import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class CrusherBlock extends MachineBlock {
    private static final class_2960 COMPRESSOR_ID = new class_2960("ad_astra", "compressor");

    public CrusherBlock() {
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223(COMPRESSOR_ID)));
    }

    @Override
    public class_2591<?> entity(class_2680 state) {
        return AddonBlockEntity.CRUSHER.get();
    }
}
