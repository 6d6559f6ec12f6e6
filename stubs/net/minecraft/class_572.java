// Stand-in for Minecraft's BipedEntityModel / HumanoidModel (intermediary class_572): the seven named parts.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_572<T extends class_1309> extends class_4592<T> {
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_27433;
    public final class_630 field_3401;
    public final class_630 field_3392;
    public final class_630 field_3397;

    public class_572(class_630 root) {
        this(root, class_1921::method_23576);
    }

    public class_572(class_630 root, Function<class_2960, class_1921> layerFactory) {
        super(layerFactory, true, 16.0F, 0.0F, 2.0F, 2.0F, 24.0F);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_27433 = root.method_32086("right_arm");
        this.field_3401 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of(field_3398);
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(field_3391, field_27433, field_3401, field_3392, field_3397, field_3394);
    }
}
