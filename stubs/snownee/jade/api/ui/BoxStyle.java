// Stand-in for Jade's BoxStyle (draws nothing).
package snownee.jade.api.ui;

import net.minecraft.class_332;

public class BoxStyle {
    public static final BoxStyle DEFAULT = new BoxStyle();

    public void render(class_332 guiGraphics, float x, float y, float width, float height) {
    }
}
