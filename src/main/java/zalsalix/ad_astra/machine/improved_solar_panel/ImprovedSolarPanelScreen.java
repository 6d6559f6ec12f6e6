/*
 * Draws the improved solar panel's GUI over the shared machine screen, using a custom background
 * texture, a 177 by 230 panel and the cryo slot icon. On each background pass it draws a sun icon
 * in daytime and two text lines: the current energy per tick and the maximum generation, both read
 * from the block entity.
 */
package zalsalix.ad_astra.machine.improved_solar_panel;

import earth.terrarium.adastra.client.screens.base.MachineScreen;
import earth.terrarium.adastra.client.utils.GuiUtils;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public class ImprovedSolarPanelScreen extends MachineScreen<ImprovedSolarPanelMenu, ImprovedSolarPanelBlockEntity> {

    private static final class_2960 TEXTURE = new class_2960(
            "zalsalix", "textures/gui/container/improved_solar_panel.png");

    private static final class_2960 CRYO_SLOT = new class_2960(
            "ad_astra", "textures/gui/container/slots/cryo.png");

    public ImprovedSolarPanelScreen(ImprovedSolarPanelMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, TEXTURE, CRYO_SLOT, 177, 230);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Runs after super init so this value of 45 replaces the one the base screen sets.
        this.field_25268 = 45;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        super.method_2389(graphics, partialTick, mouseX, mouseY);

        if (entity.isDay()) {
            // The 21 by 21 sun icon sits at 35, 59 from the panel's top-left corner and is only
            // drawn in daytime.
            graphics.method_25290(GuiUtils.SUN, this.field_2776 + 35, this.field_2800 + 59, 0.0F, 0.0F, 21, 21, 21, 21);
        }

        boolean isFull = entity.getEnergyStorage().getStoredEnergy() >=
                entity.getEnergyStorage().getMaxCapacity();
        // Shows 0 when the storage is full or at night, even though getCurrentGeneration reports
        // the full rate in daytime. A full store of 1000 out of 1000 therefore reads 0 per tick.
        long currentGeneration = this.entity.isDay() && !isFull ? this.entity.getCurrentGeneration() : 0L;

        graphics.method_27535(this.field_22793, class_2561.method_43469(
                "tooltip.ad_astra.energy_per_tick", currentGeneration),
                this.field_2776 + 27, this.field_2800 + 9, 0x68D975);
        // The maximum line sits 10 pixels below the per-tick line and uses the same colour.
        graphics.method_27535(this.field_22793, class_2561.method_43469(
                "tooltip.ad_astra.max_generation", entity.getMaxGeneration()),
                this.field_2776 + 27, this.field_2800 + 19, 0x68D975);
    }
}
