// Stand-in for Minecraft's BlockModelRenderer / ModelBlockRenderer (intermediary class_778): draws nothing.
package net.minecraft;

public class class_778 {
    public void method_3367(class_4587.class_4665 entry, class_4588 vertexConsumer, class_2680 state,
                            class_1087 bakedModel, float red, float green, float blue, int light, int overlay) {
    }
}
