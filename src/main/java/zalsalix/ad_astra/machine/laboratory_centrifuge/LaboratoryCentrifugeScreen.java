/*
 * Shows the centrifuge menu on the client. The inherited machine screen draws the background, and
 * a horizontal progress arrow is added on top. The arrow fills according to the block entity's
 * displayed cook time against its displayed total.
 */
package zalsalix.ad_astra.machine.laboratory_centrifuge;

import earth.terrarium.adastra.client.screens.base.MachineScreen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_768;

public class LaboratoryCentrifugeScreen extends MachineScreen<LaboratoryCentrifugeMenu, LaboratoryCentrifugeBlockEntity> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/laboratory_centrifuge.png");
    private static final class_2960 CRYO_SLOT = new class_2960("ad_astra", "textures/gui/container/slots/steel.png");
    private static final class_2960 ARROW = new class_2960("ad_astra", "textures/gui/sprites/arrow.png");
    public static final class_768 JEI_BUTTON_AREA = new class_768(63, 12, 18, 18);

    public LaboratoryCentrifugeScreen(LaboratoryCentrifugeMenu menu, class_1661 inventory, class_2561 title) {
        // The texture, the slot texture and a 177 by 184 size go to the base screen, and the
        // inherited field_25267 is then raised by one.
        super(menu, inventory, title, TEXTURE, CRYO_SLOT, 177, 184);
        this.field_25267++;
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.method_2389(guiGraphics, partialTick, mouseX, mouseY);
        // The 20 by 12 arrow at 54, 64 is drawn after the base background, so it sits on top. Its
        // fill comes from the entity's displayed cook time over its displayed total.
        this.drawHorizontalProgressBar(
                guiGraphics,
                ARROW,
                mouseX,
                mouseY,
                54,
                64,
                20,
                12,
                entity.displayedCookTime(),
                entity.displayedCookTimeTotal(),
                false
        );
    }
}
