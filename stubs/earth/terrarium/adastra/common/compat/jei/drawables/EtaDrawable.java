// Stand-in for Ad Astra's JEI EtaDrawable: a recipe-time progress arrow (draws nothing here).
package earth.terrarium.adastra.common.compat.jei.drawables;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public record EtaDrawable(double mouseX, double mouseY, int cookTime, class_2960 texture, int width, int height) {
    public void draw(class_332 graphics, int x, int y) {
    }
}
