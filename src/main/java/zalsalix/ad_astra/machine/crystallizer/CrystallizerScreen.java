/*
 * Client GUI for the crystallizer that draws the machine background, a progress arrow whose sprite
 * and position depend on the current mode, and a toggle button added to the options bar. Pressing
 * the button sets the next mode on the client-side block entity at once, sends that mode with the
 * block position to the server through CrystallizerNetworking, and swaps the button tooltip. The
 * server applies the same mode only after its own distance and block checks.
 */
package zalsalix.ad_astra.machine.crystallizer;

import earth.terrarium.adastra.client.components.PressableImageButton;
import earth.terrarium.adastra.client.components.machines.OptionsBarWidget;
import earth.terrarium.adastra.client.screens.base.MachineScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_768;
import net.minecraft.class_7919;

public class CrystallizerScreen extends MachineScreen<CrystallizerMenu, CrystallizerBlockEntity> {

    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/crystallizer.png");
    private static final class_2960 CRYO_SLOT = new class_2960("ad_astra", "textures/gui/container/slots/cryo.png");

    // Arrows
    private static final class_2960 ARROW_OSTRUM =
            new class_2960("zalsalix", "textures/gui/sprites/arrow_ostrum.png");
    private static final class_2960 ARROW_OSTRUM_REVERSE =
            new class_2960("zalsalix", "textures/gui/sprites/arrow_ostrum_reverse.png");

    // Buttons
    private static final class_2960 REVERSE_BUTTON =
            new class_2960("zalsalix", "textures/gui/sprites/reverse_button.png");

    public static final class_768 CLICK_AREA = new class_768(64, 34, 26, 25);

    public CrystallizerScreen(CrystallizerMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title, TEXTURE, CRYO_SLOT, 177, 184);

        field_25268 += 3;
    }

    @Override
    public OptionsBarWidget.Builder createOptionsBar() {
        return super.createOptionsBar().addElement(0, createReverseButton());
    }

    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
        super.method_2389(graphics, delta, mouseX, mouseY);

        // Reverse mode draws the reversed arrow 20 pixels lower (y 49 instead of 29) and passes
        // true as the final flag; normal mode passes false. Both take progress from cookTime over
        // cookTimeTotal.
        boolean reverse = entity.mode().isReverse();
        if (reverse) {
            drawHorizontalProgressBar(graphics, ARROW_OSTRUM_REVERSE, mouseX, mouseY, 98, 49, 20, 12,
                    entity.cookTime(), entity.cookTimeTotal(), true);
        } else {
            drawHorizontalProgressBar(graphics, ARROW_OSTRUM, mouseX, mouseY, 98, 29, 20, 12,
                    entity.cookTime(), entity.cookTimeTotal(), false);
        }
    }

    private PressableImageButton createReverseButton() {
        // The mode is changed locally before sending, so the arrow and tooltip update without
        // waiting for the server. If the server ignores the request because the player is too far
        // away or the block has changed, this code does not undo the local change.
        return new PressableImageButton(0, 0, 18, 18, 0, 0, 18, REVERSE_BUTTON, 18, 54, button -> {
            CrystallizerMode newMode = entity.mode().next();
            entity.setMode(newMode);
            class_2540 buf = PacketByteBufs.create();
            // Position first, then one byte, which is the order PacketData.read expects.
            buf.method_10807(entity.method_11016());
            buf.writeByte(newMode.ordinal());
            ClientPlayNetworking.send(CrystallizerNetworking.SET_MODE_PACKET_ID, buf);
            // The tooltip is rebuilt from the new mode because the one passed at construction was
            // fixed to the mode at that time.
            button.method_47400(class_7919.method_47407(getModeTooltip(newMode)));
        }, getModeTooltip(entity.mode()));
    }

    private class_2561 getModeTooltip(CrystallizerMode mode) {
        return class_2561.method_43471(mode.tooltipKey());
    }
}
