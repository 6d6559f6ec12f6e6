/*
 * Draws the rover's container screen. The parent paints the background from a 177 by 241 texture,
 * and on every background pass four status lines and a fluid bar are drawn over it from live
 * entity values. The constructor moves the title and inventory labels down by the 60-pixel GUI
 * offset.
 */
package zalsalix.ad_astra.vehicles.rover.tier_2.client;

import earth.terrarium.adastra.client.screens.base.VehicleScreen;

import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public class Tier2RoverScreen extends VehicleScreen<Tier2RoverMenu, Tier2RoverEntity> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/rover_2.png");
    private static final int TEXTURE_WIDTH = 177;
    private static final int TEXTURE_HEIGHT = 241;
    /**
     * Shared vertical shift for both labels, which puts the title at y 66 and the inventory label
     * at y 147.
     */
    private static final int GUI_OFFSET_Y = 60;
    private static final int STATUS_TEXT_X = 3;
    private static final int CHARGE_TEXT_Y = 20;
    private static final int MODE_TEXT_Y = 31;
    private static final int CARGO_TEXT_Y = 42;
    private static final int ENERGY_TEXT_Y = 9;
    /**
     * Main text colour. The darker shadow colour is drawn one pixel down and to the right
     * underneath it.
     */
    private static final int STATUS_COLOR = 0x67D674;
    private static final int STATUS_SHADOW_COLOR = 0x1A351D;
    private static final int FLUID_BAR_X = 37;
    private static final int FLUID_BAR_Y = 117;

    public Tier2RoverScreen(Tier2RoverMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, TEXTURE, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        this.field_25267 = -3;
        this.field_25268 = GUI_OFFSET_Y + 6;
        this.field_25269 = -3;
        this.field_25270 = GUI_OFFSET_Y + 87;
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The parent background is drawn first so the status text lands on top of it.
        super.method_2389(guiGraphics, partialTick, mouseX, mouseY);

        // The charge line joins the translated prefix, a space and the battery percentage, giving
        // text like "prefix 75%".
        drawStatusLine(
                guiGraphics,
                class_2561.method_43471("gui.zalsalix.tier_2_rover.status.charge_prefix")
                        .method_10852(class_2561.method_43470(" "))
                        .method_10852(class_2561.method_43470(entity.getBatteryPercent() + "%")),
                field_2776 + STATUS_TEXT_X,
                field_2800 + CHARGE_TEXT_Y
        );

        drawStatusLine(
                guiGraphics,
                class_2561.method_43471("gui.zalsalix.tier_2_rover.status.mode_prefix")
                        .method_10852(class_2561.method_43470(" "))
                        .method_10852(entity.getPowerModeText()),
                field_2776 + STATUS_TEXT_X,
                field_2800 + MODE_TEXT_Y
        );

        drawStatusLine(
                guiGraphics,
                entity.getCargoText(),
                field_2776 + STATUS_TEXT_X,
                field_2800 + CARGO_TEXT_Y
        );

        // The energy line sits at y 9, above the charge line, even though it is drawn last. Each
        // line's position comes only from its own Y constant.
        drawStatusLine(
                guiGraphics,
                class_2561.method_43469("tooltip.ad_astra.energy_per_tick", entity.getCurrentGeneration()),
                field_2776 + STATUS_TEXT_X,
                field_2800 + ENERGY_TEXT_Y
        );

        // The bar's capacity is read from tank 0 of the entity's fluid container.
        drawFluidBar(
                guiGraphics,
                mouseX,
                mouseY,
                FLUID_BAR_X,
                FLUID_BAR_Y,
                entity.fluid(),
                entity.fluidContainer().getTankCapacity(0)
        );
    }

    /**
     * A hand-made shadow: the dark copy is drawn at (x+1, y+1) first and the bright copy over it,
     * with the built-in shadow flag off. Swapping the two calls would put the shadow on top of the
     * text.
     */
    private void drawStatusLine(class_332 guiGraphics, class_2561 text, int x, int y) {
        guiGraphics.method_51439(field_22793, text, x + 1, y + 1, STATUS_SHADOW_COLOR, false);
        guiGraphics.method_51439(field_22793, text, x, y, STATUS_COLOR, false);
    }
}
