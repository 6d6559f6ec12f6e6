/*
 * Container screen for DeerMenu. It draws a 196 by 176 background from its own texture. While the
 * saddle or carpet slot is empty and the deer passes the matching check, it draws a hint icon
 * there. It also draws a live preview of the deer that turns toward the cursor. The render method
 * stores the mouse position before calling the parent render, and the background pass reads those
 * stored values, so the preview faces the current cursor.
 */
package zalsalix.ad_astra.mobs.deer.client.screen;

import zalsalix.ad_astra.mobs.deer.DeerEntity;
import zalsalix.ad_astra.mobs.deer.DeerMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

public class DeerScreen extends class_465<DeerMenu> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/deer.png");
    private static final int BACKGROUND_WIDTH = 196;
    private static final int BACKGROUND_HEIGHT = 176;
    private static final int ICON_SIZE = 18;
    private static final int SADDLE_ICON_U = 10;
    private static final int SADDLE_ICON_V = 230;
    private static final int CARPET_ICON_U = 28;
    private static final int CARPET_ICON_V = 230;

    private float xMouse;
    private float yMouse;

    public DeerScreen(DeerMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = BACKGROUND_WIDTH;
        this.field_2779 = BACKGROUND_HEIGHT;
        this.field_25267 = ICON_SIZE;
        this.field_25268 = 16;
        this.field_25269 = ICON_SIZE;
        this.field_25270 = 82;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The parent init sets this position first, so the screen ends up 5 pixels higher than it
        // would otherwise be placed.
        this.field_2800 -= 5;
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;

        guiGraphics.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);

        DeerEntity deer = this.field_2797.getDeer();
        // Slot 0 shows the saddle hint and slot 1 the carpet hint. Both icons are 18 by 18 and
        // come from row 230 of the same texture, at u 10 and u 28, stacked 18 pixels apart at x +
        // 17.
        if (!this.field_2797.method_7611(0).method_7681() && deer.method_6765()) {
            guiGraphics.method_25302(TEXTURE, x + 17, y + 27, SADDLE_ICON_U, SADDLE_ICON_V, ICON_SIZE, ICON_SIZE);
        }
        if (!this.field_2797.method_7611(1).method_7681() && deer.method_6735()) {
            guiGraphics.method_25302(TEXTURE, x + 17, y + 45, CARPET_ICON_U, CARPET_ICON_V, ICON_SIZE, ICON_SIZE);
        }
        // The preview is drawn at (x + 62, y + 75) at size 17. The look offsets run from the point
        // (x + 61, y + 85) to the stored cursor, so a cursor exactly there gives zero offsets.
        class_490.method_2486(guiGraphics, x + 62, y + 75, 17, x + 61 - this.xMouse, y + 85 - this.yMouse, deer);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics);
        this.xMouse = mouseX;
        this.yMouse = mouseY;
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        this.method_2380(guiGraphics, mouseX, mouseY);
    }
}
