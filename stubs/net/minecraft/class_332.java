// Stand-in for Minecraft's DrawContext / GuiGraphics (intermediary class_332): keeps a pose stack, draws nothing.
package net.minecraft;

import java.util.List;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    /** Stand-in only: the texture of every whole-texture blit (method_25290) so far. */
    public final List<class_2960> blits = new java.util.ArrayList<>();

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        blits.add(texture);
    }

    /**
     * Unlike the whole-texture blit above, this one is not added to blits.
     */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return x + textRenderer.method_1727(text.getString());
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        return x + textRenderer.method_1727(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return x + textRenderer.method_1727(text.getString());
    }

    public void method_51434(class_327 textRenderer, List<class_2561> text, int x, int y) {
    }
}
