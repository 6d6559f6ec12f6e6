/*
 * Shows the generator's container with three stacked mode buttons, FIRST at the bottom and THIRD
 * at the top. A click stores the request on the client block entity, sends the block position and
 * the request's ordinal on SET_MODE_PACKET_ID, and redraws the buttons. Every container tick,
 * refreshModeButtons rebuilds each tooltip from the current fuel state and marks the button whose
 * request is the entity's requested mode. A fire icon is drawn while the working mode reports
 * isWorking, and hovering its area lists that mode's title and rates.
 */
package zalsalix.ad_astra.machine.combustion_generator;

import earth.terrarium.adastra.client.components.PressableImageButton;
import earth.terrarium.adastra.client.screens.base.MachineScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_7919;

public class CombustionGeneratorScreen extends MachineScreen<CombustionGeneratorMenu, CombustionGeneratorBlockEntity> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/combustion_generator.png");
    private static final class_2960 CRYO_SLOT = new class_2960("ad_astra", "textures/gui/container/slots/cryo.png");
    private static final class_2960 MODE_FIRST = new class_2960("zalsalix", "textures/gui/sprites/mode_first.png");
    private static final class_2960 MODE_SECOND = new class_2960("zalsalix", "textures/gui/sprites/mode_second.png");
    private static final class_2960 MODE_THIRD = new class_2960("zalsalix", "textures/gui/sprites/mode_third.png");
    private static final class_2960 FIRE = new class_2960("zalsalix", "textures/gui/sprites/combustion_generator_fire.png");

    private static final int MODE_BUTTON_X = 68;
    private static final int MODE_THIRD_Y = 18;
    private static final int MODE_SECOND_Y = 36;
    private static final int MODE_FIRST_Y = 54;

    private static final int FIRE_X = 68;
    private static final int FIRE_Y = 79;
    private static final int FIRE_WIDTH = 18;
    private static final int FIRE_HEIGHT = 8;

    private PressableImageButton firstButton;
    private PressableImageButton secondButton;
    private PressableImageButton thirdButton;

    public CombustionGeneratorScreen(CombustionGeneratorMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, TEXTURE, CRYO_SLOT, 177, 184);
        // Moves the title label up one pixel from the position the base screen set.
        this.field_25268--;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        thirdButton = addModeButton(MODE_THIRD_Y, MODE_THIRD, CombustionGeneratorRequest.THIRD);
        secondButton = addModeButton(MODE_SECOND_Y, MODE_SECOND, CombustionGeneratorRequest.SECOND);
        firstButton = addModeButton(MODE_FIRST_Y, MODE_FIRST, CombustionGeneratorRequest.FIRST);
        // Runs after all three buttons exist, so the first frame already shows the current
        // selection and warnings.
        refreshModeButtons();
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // Fuel and the requested mode can change while the screen is open, so tooltips and
        // selection are rebuilt each tick instead of only at init.
        refreshModeButtons();
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.method_2389(guiGraphics, partialTick, mouseX, mouseY);

        if (entity.workingMode().isWorking()) {
            guiGraphics.method_25290(FIRE, field_2776 + FIRE_X, field_2800 + FIRE_Y, 0.0F, 0.0F,
                FIRE_WIDTH, FIRE_HEIGHT, FIRE_WIDTH, FIRE_HEIGHT);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        if (isFireHovered(mouseX, mouseY)) {
            // The tooltip shows on hover even when no fire icon is drawn, describing whatever
            // workingMode returns.
            graphics.method_51434(field_22793, getFireTooltip(), mouseX, mouseY);
        }
    }

    /**
     * Buttons are 18 by 18, placed relative to the container's left and top edges; the texture
     * arguments describe an 18 by 54 sheet.
     */
    private PressableImageButton addModeButton(int y, class_2960 texture, CombustionGeneratorRequest request) {
        return method_37063(new PressableImageButton(
            field_2776 + MODE_BUTTON_X,
            field_2800 + y,
            18,
            18,
            0,
            0,
            18,
            texture,
            18,
            54,
            button -> {
                // The request is set locally first, so the refresh below marks the clicked button
                // without waiting for the server.
                entity.setRequestedMode(request);
                class_2540 buf = PacketByteBufs.create();
                buf.method_10807(entity.method_11016());
                // The ordinal is sent as one byte; CombustionGeneratorRequest.fromOrdinal turns
                // any out-of-range value into OFF.
                buf.writeByte(request.ordinal());
                ClientPlayNetworking.send(CombustionGeneratorNetworking.SET_MODE_PACKET_ID, buf);
                refreshModeButtons();
            },
            getButtonTooltip(request)
        ));
    }

    private void refreshModeButtons() {
        refreshButton(firstButton, CombustionGeneratorRequest.FIRST);
        refreshButton(secondButton, CombustionGeneratorRequest.SECOND);
        refreshButton(thirdButton, CombustionGeneratorRequest.THIRD);
    }

    private void refreshButton(PressableImageButton button, CombustionGeneratorRequest request) {
        // Skips buttons that method_25426 has not created yet, for example on a tick that comes
        // before init.
        if (button == null) {
            return;
        }
        button.method_47400(class_7919.method_47407(getButtonTooltip(request)));
        // Passes true only for the button matching requestedMode, so at most one button is marked;
        // after OFF none is.
        button.method_25365(entity.requestedMode() == request);
    }

    private class_2561 getButtonTooltip(CombustionGeneratorRequest request) {
        // Warnings stack as extra lines. For example, SECOND with neither liqxene nor cryo fuel
        // gives three lines, while FIRST never gets the cryo line.
        class_2561 tooltip = class_2561.method_43471(request.tooltipKey());
        if (!entity.hasLiqxene()) {
            // The copy gives a mutable component, so the newline and warning can be appended to
            // it.
            tooltip = tooltip.method_27661().method_27693("\n").method_10852(class_2561.method_43471("tooltip.zalsalix.combustion_generator.warning.no_liqxene").method_27692(class_124.field_1061));
        }
        if (request.requiresCryoFuelToStart() && !entity.hasCryoFuel()) {
            tooltip = tooltip.method_27661().method_27693("\n").method_10852(class_2561.method_43471("tooltip.zalsalix.combustion_generator.warning.no_cryo_fuel").method_27692(class_124.field_1061));
        }
        return tooltip;
    }

    private List<class_2561> getFireTooltip() {
        CombustionGeneratorMode mode = entity.workingMode();
        List<class_2561> tooltip = new ArrayList<>();
        tooltip.add(class_2561.method_43471(mode.titleKey()).method_27692(mode.titleColor()));
        tooltip.add(class_2561.method_43471(mode.energyRateKey()).method_27692(class_124.field_1068));
        tooltip.add(class_2561.method_43471(mode.liqxeneRateKey()).method_27692(class_124.field_1068));
        tooltip.add(class_2561.method_43471(mode.cryoFuelRateKey()).method_27692(class_124.field_1068));
        return tooltip;
    }

    /**
     * The area is half-open: with a left edge of 100 it covers x from 168 to 185, and 186 is
     * already outside.
     */
    private boolean isFireHovered(int mouseX, int mouseY) {
        return mouseX >= field_2776 + FIRE_X
            && mouseX < field_2776 + FIRE_X + FIRE_WIDTH
            && mouseY >= field_2800 + FIRE_Y
            && mouseY < field_2800 + FIRE_Y + FIRE_HEIGHT;
    }
}
