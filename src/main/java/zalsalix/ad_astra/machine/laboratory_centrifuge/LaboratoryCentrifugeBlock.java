/*
 * Declares the laboratory centrifuge block, built from the properties of the block registered as
 * ad_astra:fuel_refinery. Its entity method gives the laboratory centrifuge block entity type.
 */
package zalsalix.ad_astra.machine.laboratory_centrifuge;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;

import zalsalix.ad_astra.register.AddonBlockEntity;

import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class LaboratoryCentrifugeBlock extends MachineBlock {

    private static final class_2960 FUEL_REFINERY_ID =
            new class_2960("ad_astra", "fuel_refinery");

    public LaboratoryCentrifugeBlock() {
        // The fuel refinery block must already be registered when this constructor runs, because
        // its properties are looked up here.
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223(FUEL_REFINERY_ID)));
    }

    @Override
    public class_2591<?> entity(class_2680 state) {
        return AddonBlockEntity.LABORATORY_CENTRIFUGE.get();
    }
}
