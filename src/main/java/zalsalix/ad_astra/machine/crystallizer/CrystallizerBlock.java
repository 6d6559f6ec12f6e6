/*
 * Defines the crystallizer machine block. It adds a REVERSED state property, which starts false,
 * and links the block to the crystallizer block-entity type from AddonBlockEntity.
 */
package zalsalix.ad_astra.machine.crystallizer;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;

import zalsalix.ad_astra.register.AddonBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class CrystallizerBlock extends MachineBlock {
    private static final class_2960 FUEL_REFINERY_ID = new class_2960("ad_astra", "fuel_refinery");

    /**
     * Mirrors the block entity's mode. CrystallizerBlockEntity.updateBlockStateMode writes it when
     * the mode changes.
     */
    public static final class_2746 REVERSED = class_2746.method_11825("reversed");

    public CrystallizerBlock() {
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223(FUEL_REFINERY_ID)));
        // REVERSED can be set in the default state only because method_9515 registers it alongside
        // the parent's properties.
        this.method_9590(this.method_9564().method_11657(REVERSED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(REVERSED);
    }

    public class_2591<?> entity(class_2680 state) {
        return (class_2591<?>) AddonBlockEntity.CRYSTALLIZER.get();
    }
}
