// Stand-in for Minecraft's BuiltinModelItemRenderer / BlockEntityWithoutLevelRenderer (intermediary class_756).
package net.minecraft;

public class class_756 {
    public class_756(class_824 blockEntityRenderDispatcher, class_5599 entityModelLoader) {
    }

    /**
     * Draws nothing in this stub, unlike the game.
     */
    public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers,
                            int light, int overlay) {
    }
}
