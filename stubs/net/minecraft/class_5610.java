// Stand-in for Minecraft's ModelPartData / PartDefinition (intermediary class_5610): a tree of builders and poses.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final class_5606 cuboids;
    private final class_5603 field_27729;
    private final Map<String, class_5610> field_27730 = new LinkedHashMap<>();

    class_5610(class_5606 cuboids, class_5603 rotationData) {
        this.cuboids = cuboids;
        this.field_27729 = rotationData;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        // A name used twice replaces the child here and loses its children; Minecraft copies the
        // old child's children into the new one.
        field_27730.put(name, child);
        return child;
    }

    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> children = new HashMap<>();
        field_27730.forEach((name, data) -> children.put(name, data.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(cuboids == null ? java.util.List.of() : cuboids.build(textureWidth, textureHeight),
                children);
        part.method_41918(field_27729);
        part.method_32085(field_27729);
        return part;
    }
}
