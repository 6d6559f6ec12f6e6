// Stand-in for Minecraft's BlockRenderManager / BlockRenderDispatcher (intermediary class_776).
package net.minecraft;

public class class_776 {
    private final class_778 modelRenderer = new class_778();

    public class_778 method_3350() {
        return modelRenderer;
    }

    /**
     * Draws nothing here, unlike the game.
     */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light,
                            int overlay) {
    }
}
