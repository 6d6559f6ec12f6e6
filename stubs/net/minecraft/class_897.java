// Stand-in for Minecraft's EntityRenderer (intermediary class_897): shadow radius and overridable hooks; draws nothing.
package net.minecraft;

public class class_897<T extends class_1297> {
    protected float field_4673;
    private final class_327 textRenderer;

    protected class_897(class_5617.class_5618 ctx) {
        this.textRenderer = ctx == null ? null : ctx.method_32171();
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
    }

    public class_2960 method_3931(T entity) {
        return null;
    }

    protected int method_24087(T entity, class_2338 pos) {
        return 0;
    }
}
