/*
 * Paints an extra bar over the brewing stand background after renderBg finishes. The bar's width
 * grows with how far a value read from the menu exceeds 20. Both draw calls use the same screen
 * offset (60, 44). The first uses BREWING_STAND_TEXTURE at 18 by 4. The second draws PLUTEX_LINE
 * cropped to the computed width.
 */
package zalsalix.ad_astra.mixin.client.radiation;

import net.minecraft.class_1661;
import net.minecraft.class_1708;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_465;
import net.minecraft.class_472;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_472.class)
public abstract class BrewingStandScreenPlutexMixin extends class_465<class_1708> {
    private static final class_2960 PLUTEX_LINE = new class_2960("zalsalix", "textures/gui/sprites/plutex_line.png");
    private static final class_2960 BREWING_STAND_TEXTURE = new class_2960("textures/gui/container/brewing_stand.png");

    private BrewingStandScreenPlutexMixin(class_1708 menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Inject(method = "renderBg", at = @At("TAIL"))
    private void zalsalix$renderPlutexFuelLine(
        class_332 guiGraphics,
        float partialTick,
        int mouseX,
        int mouseY,
        CallbackInfo ci
    ) {
        // Only the amount above 20 counts. Anything at or below 20 becomes zero, which skips all
        // drawing below.
        int plutexFuel = Math.max(0, this.field_2797.method_17377() - 20);
        // Maps the excess 0..20 onto 0..18 pixels, rounding up. For example, 25 gives plutexFuel 5
        // and (90+19)/20 = 5 pixels. 21 gives 1 and (18+19)/20 = 1. 40 gives (360+19)/20 = 18.
        // Anything larger is clamped to 18.
        int fuel = class_3532.method_15340((18 * plutexFuel + 19) / 20, 0, 18);
        if (fuel <= 0) {
            return;
        }

        // The 18 by 4 strip from the base texture goes down first, so the line drawn after it only
        // covers its leftmost fuel pixels.
        guiGraphics.method_25302(BREWING_STAND_TEXTURE, this.field_2776 + 60, this.field_2800 + 44, 60, 44, 18, 4);
        guiGraphics.method_25290(PLUTEX_LINE, this.field_2776 + 60, this.field_2800 + 44, 0, 0, fuel, 4, 18, 4);
    }
}
