// Stand-in for Minecraft's SpiderEntityModel (intermediary class_611): the root part and its named parts.
package net.minecraft;

public class class_611<T extends class_1297> extends class_5597<T> {
    private final class_630 root;
    private final class_630 head;

    public class_611(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
                            float headYaw, float headPitch) {
        // Only the head turns here; Minecraft also swings the eight legs by limb angle.
        head.field_3675 = headYaw * ((float) Math.PI / 180.0F);
        head.field_3654 = headPitch * ((float) Math.PI / 180.0F);
    }
}
