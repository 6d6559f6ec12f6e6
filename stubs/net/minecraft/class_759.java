// Stand-in for Minecraft's HeldItemRenderer / ItemInHandRenderer (intermediary class_759): mixin targets, draws nothing.
package net.minecraft;

public class class_759 {
    public class_759() {
    }

    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    private void method_3219(class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress,
                               float swingProgress, class_1306 arm) {
    }

    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress,
                               class_1799 item, float equipProgress, class_4587 matrices,
                               class_4597 vertexConsumers, int light) {
    }

    /** Stand-in only: runs the first-person item pass for one hand (where the radiometer mixin hooks). */
    public void renderFirstPersonItem(class_742 player, float tickDelta, class_1268 hand, class_1799 item,
                                      class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_3228(player, tickDelta, 0.0F, hand, 0.0F, item, 0.0F, matrices, vertexConsumers, light);
    }
}
