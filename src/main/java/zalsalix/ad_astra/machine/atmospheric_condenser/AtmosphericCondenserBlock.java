/*
 * Defines the condenser block, which copies its block properties from the block registered as
 * ad_astra:cryo_freezer and returns the ATMOSPHERIC_CONDENSER block entity type for every state.
 */
package zalsalix.ad_astra.machine.atmospheric_condenser;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;

import zalsalix.ad_astra.register.AddonBlockEntity;

import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class AtmosphericCondenserBlock extends MachineBlock {
    private static final class_2960 CRYO_FREEZER_ID = new class_2960("ad_astra", "cryo_freezer");

    public AtmosphericCondenserBlock() {
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223(CRYO_FREEZER_ID)));
    }

    @Override
    public class_2591<?> entity(class_2680 state) {
        return AddonBlockEntity.ATMOSPHERIC_CONDENSER.get();
    }
}
