// Stand-in for Ad Astra's ModSkyRenderer: renderSky draws the sunrise through renderSunrise (the add-on redirects that call).
package earth.terrarium.adastra.client.dimension;

import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_4587;
import net.minecraft.class_638;

public class ModSkyRenderer {
    private final PlanetRenderer renderer;

    public ModSkyRenderer(PlanetRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Nothing is drawn here; the real methods draw the sky and its sunrise band.
     */
    public void renderSky(class_638 level, float partialTick, class_4587 poseStack, float[] sunriseColor) {
        class_287 buffer = class_289.method_1348().method_1349();
        if (sunriseColor != null) renderSunrise(buffer, level, partialTick, poseStack, sunriseColor);
    }

    public void renderSunrise(class_287 buffer, class_638 level, float partialTick, class_4587 poseStack, float[] sunriseColor) {
    }

    public PlanetRenderer renderer() {
        return renderer;
    }
}
