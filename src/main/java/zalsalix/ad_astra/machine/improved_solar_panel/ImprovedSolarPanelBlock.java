/*
 * Declares the block for the improved solar panel, built from the properties of the block
 * registered as ad_astra:solar_panel. Its entity method hands back the improved solar panel block
 * entity type, so placing this block creates that entity.
 */
package zalsalix.ad_astra.machine.improved_solar_panel;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;

import zalsalix.ad_astra.register.AddonBlockEntity;

import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ImprovedSolarPanelBlock extends MachineBlock {

    private static final class_2960 SOLAR_PANEL_ID =
            new class_2960("ad_astra", "solar_panel");

    public ImprovedSolarPanelBlock() {
        // The registry lookup runs at construction, so the ad_astra solar panel block must already
        // be registered when this block is created.
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223(SOLAR_PANEL_ID)));
    }

    @Override
    public class_2591<?> entity(class_2680 state) {
        return AddonBlockEntity.IMPROVED_SOLAR_PANEL.get();
    }
}
