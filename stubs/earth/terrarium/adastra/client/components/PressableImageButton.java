// Stand-in for Ad Astra's PressableImageButton: an image button with a press action and tooltip (no drawing here).
package earth.terrarium.adastra.client.components;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_339;
import net.minecraft.class_7919;

public class PressableImageButton extends class_339 {
    private final class_2960 texture;
    private final OnPress onPress;

    @FunctionalInterface
    public interface OnPress {
        void onPress(PressableImageButton button);
    }

    /**
     * u, v, hoverOffset and texture size are ignored here; the real button picks its sprite from
     * them.
     */
    public PressableImageButton(int x, int y, int width, int height, int u, int v, int hoverOffset, class_2960 texture, int textureWidth, int textureHeight, OnPress onPress, class_2561 tooltip) {
        super(x, y, width, height, tooltip);
        this.texture = texture;
        this.onPress = onPress;
        method_47400(class_7919.method_47407(tooltip));
    }

    public class_2960 texture() {
        return texture;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        onPress();
    }
}
