// Stand-in for Ad Astra's GuiUtils: shared GUI textures.
package earth.terrarium.adastra.client.utils;

import net.minecraft.class_2960;

public final class GuiUtils {
    public static final class_2960 SUN = new class_2960("ad_astra", "textures/gui/sprites/sun.png");

    private GuiUtils() {
    }
}
