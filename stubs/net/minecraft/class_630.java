// Stand-in for Minecraft's ModelPart (intermediary class_630): a real tree of cuboids and children with pose fields.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float field_37938 = 1.0F;
    public float field_37939 = 1.0F;
    public float field_37940 = 1.0F;
    public boolean field_3665 = true;
    public boolean field_38456;
    private final List<class_628> field_3663;
    private final Map<String, class_630> field_3661;
    private class_5603 field_37941 = class_5603.field_27701;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.field_3663 = cuboids;
        this.field_3661 = children;
    }

    public void method_41918(class_5603 transform) {
        this.field_37941 = transform;
    }

    public void method_41923() {
        method_32085(field_37941);
    }

    public void method_32085(class_5603 transform) {
        this.field_3657 = transform.field_27702;
        this.field_3656 = transform.field_27703;
        this.field_3655 = transform.field_27704;
        this.field_3654 = transform.field_27705;
        this.field_3675 = transform.field_27706;
        this.field_3674 = transform.field_27707;
        this.field_37938 = 1.0F;
        this.field_37939 = 1.0F;
        this.field_37940 = 1.0F;
    }

    public boolean method_41919(String name) {
        return field_3661.containsKey(name);
    }

    /** Stand-in leniency: a missing child gives a fresh empty part instead of throwing. */
    public class_630 method_32086(String name) {
        class_630 child = field_3661.get(name);
        return child != null ? child : new class_630(List.of(), new HashMap<>());
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_22699(matrices, vertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay,
                             float red, float green, float blue, float alpha) {
        if (!field_3665 || (field_3663.isEmpty() && field_3661.isEmpty())) {
            return;
        }
        matrices.method_22903();
        method_22703(matrices);
        if (!field_38456) {
            for (class_628 cuboid : field_3663) {
                cuboid.method_32089(matrices.method_23760(), vertices, light, overlay, red, green, blue, alpha);
            }
        }
        for (class_630 child : field_3661.values()) {
            child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
        matrices.method_22909();
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new org.joml.Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (field_37938 != 1.0F || field_37939 != 1.0F || field_37940 != 1.0F) {
            matrices.method_22905(field_37938, field_37939, field_37940);
        }
    }

    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), field_3661.values().stream().flatMap(class_630::method_32088));
    }

    public static class class_628 {
        public final float field_3645;
        public final float field_3644;
        public final float field_3643;
        public final float field_3648;
        public final float field_3647;
        public final float field_3646;

        public class_628(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                         float extraX, float extraY, float extraZ, boolean mirror, float textureWidth,
                         float textureHeight, java.util.Set<class_2350> sides) {
            // Texture, inflation, mirror and side arguments are ignored here; Minecraft builds the
            // textured faces from them but keeps these same bounds.
            this.field_3645 = x;
            this.field_3644 = y;
            this.field_3643 = z;
            this.field_3648 = x + sizeX;
            this.field_3647 = y + sizeY;
            this.field_3646 = z + sizeZ;
        }

        /**
         * Draws nothing here; Minecraft sends each face's vertices to the consumer.
         */
        public void method_32089(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay,
                                 float red, float green, float blue, float alpha) {
        }
    }
}
