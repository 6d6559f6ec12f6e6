/*
 * Client screen for the crusher menu, 184 by 201. It draws the base machine background from its
 * texture and then a horizontal hammer progress bar fed by the block entity's cookTime and
 * cookTimeTotal.
 */
package zalsalix.ad_astra.machine.crusher;

import earth.terrarium.adastra.client.screens.base.MachineScreen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_768;

public class CrusherScreen extends MachineScreen<CrusherMenu, CrusherBlockEntity> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/crusher.png");
    private static final class_2960 CRYO_SLOT = new class_2960("ad_astra", "textures/gui/container/slots/cryo.png");
    private static final class_2960 HAMMER_OSTRUM = new class_2960("zalsalix", "textures/gui/sprites/hammer_ostrum.png");

    public static final class_768 CLICK_AREA = new class_768(41, 25, 26, 25);

    public CrusherScreen(CrusherMenu menu, class_1661 inventory, class_2561 component) {
        super(menu, inventory, component, TEXTURE, CRYO_SLOT, 184, 201);
        // Adds 3 to field_25268 after the base constructor has set it.
        this.field_25268 += 3;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        super.method_2389(graphics, partialTick, mouseX, mouseY);
        // The bar is at 72, 59 and is 15 by 16; it gets cookTime and cookTimeTotal, for example 50
        // and 100 for a cycle that is half done.
        drawHorizontalProgressBar(graphics, HAMMER_OSTRUM, mouseX, mouseY, 72, 59, 15, 16,
                entity.cookTime(), entity.cookTimeTotal(), false);
    }
}
