// Stand-in for Minecraft's BlockRenderManager / BlockRenderDispatcher (intermediary class_776).
package net.minecraft;

public class class_776 {
    private final class_778 modelRenderer = new class_778();
    private final class_775 fluidRenderer = new class_775();

    public class_778 method_3350() {
        return modelRenderer;
    }

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light,
                            int overlay) {
    }

    public class_1087 method_3349(class_2680 state) {
        return class_310.method_1551().method_1554().method_4744();
    }

    public void method_3352(class_2338 pos, class_1920 world, class_4588 vertexConsumer, class_2680 blockState,
                            class_3610 fluidState) {
        fluidRenderer.method_3347(world, pos, vertexConsumer, blockState, fluidState);
    }
}
