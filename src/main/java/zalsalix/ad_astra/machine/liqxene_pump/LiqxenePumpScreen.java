/*
 * Client screen for the liqxene pump: it passes the MachineScreen base the pump's GUI texture, the
 * shared cryo slot texture from the ad_astra namespace, and two fixed integers, and adds no
 * behaviour of its own.
 */
package zalsalix.ad_astra.machine.liqxene_pump;

import earth.terrarium.adastra.client.screens.base.MachineScreen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class LiqxenePumpScreen extends MachineScreen<LiqxenePumpMenu, LiqxenePumpBlockEntity> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/gui/container/liqxene_pump.png");
    private static final class_2960 CRYO_SLOT = new class_2960("ad_astra", "textures/gui/container/slots/cryo.png");

    public LiqxenePumpScreen(LiqxenePumpMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title, TEXTURE, CRYO_SLOT, 177, 191);
    }
}
