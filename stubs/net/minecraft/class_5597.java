// Stand-in for Minecraft's SinglePartEntityModel / HierarchicalModel (intermediary class_5597).
package net.minecraft;

import java.util.function.Function;

public class class_5597<E extends class_1297> extends class_583<E> {
    public class_5597() {
        this(class_1921::method_23576);
    }

    public class_5597(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay,
                            float red, float green, float blue, float alpha) {
        class_630 part = method_32008();
        if (part != null) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }

    /**
     * Returns null, so method_2828 draws nothing unless a subclass overrides it, unlike Minecraft,
     * where this method is abstract.
     */
    public class_630 method_32008() {
        return null;
    }
}
