// Stand-in for Minecraft's AnimalModel / AgeableListModel (intermediary class_4592): renders its head and body parts.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_4592<E extends class_1297> extends class_583<E> {
    protected class_4592(boolean headScaled, float childHeadYOffset, float childHeadZOffset,
                         float invertedChildHeadScale, float invertedChildBodyScale, float childBodyYOffset) {
        this(class_1921::method_23576, headScaled, childHeadYOffset, childHeadZOffset, invertedChildHeadScale,
                invertedChildBodyScale, childBodyYOffset);
    }

    protected class_4592(Function<class_2960, class_1921> layerFactory, boolean headScaled, float childHeadYOffset,
                         float childHeadZOffset, float invertedChildHeadScale, float invertedChildBodyScale,
                         float childBodyYOffset) {
        // The child head and body offsets and scales are dropped, and method_2828 never applies
        // them; the real model scales and moves its parts with these when drawing a young entity.
        super(layerFactory);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay,
                            float red, float green, float blue, float alpha) {
        for (class_630 part : method_22946()) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
        for (class_630 part : method_22948()) {
            part.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
    }

    protected Iterable<class_630> method_22946() {
        return List.of();
    }

    protected Iterable<class_630> method_22948() {
        return List.of();
    }
}
