/*
 * Draws the condenser's GUI, passing the atmospheric_condenser texture, the calorite slot texture,
 * and 177 and 184 to MachineScreen. It also draws a 35 by 16 cloud sprite over the background
 * whenever the block entity's shouldRenderCloud returns true.
 */
package zalsalix.ad_astra.machine.atmospheric_condenser;

import earth.terrarium.adastra.client.screens.base.MachineScreen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public class AtmosphericCondenserScreen extends MachineScreen<AtmosphericCondenserMenu, AtmosphericCondenserBlockEntity> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix",
            "textures/gui/container/atmospheric_condenser.png");
    private static final class_2960 CLOUD = new class_2960("zalsalix",
            "textures/gui/sprites/cloud.png");
    private static final class_2960 CALORIT_SLOT = new class_2960("zalsalix",
            "textures/gui/container/slots/calorite.png");

    public AtmosphericCondenserScreen(AtmosphericCondenserMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, TEXTURE, CALORIT_SLOT, 177, 184);
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.method_2389(guiGraphics, partialTick, mouseX, mouseY);
        // Re-evaluated on every background draw. The cloud is placed at offset 58, 21 from
        // field_2776 and field_2800, next to the output slots at x 127.
        if (entity.shouldRenderCloud()) {
            guiGraphics.method_25290(CLOUD, field_2776 + 58, field_2800 + 21,
                    0, 0, 35, 16, 35, 16);
        }
    }
}
