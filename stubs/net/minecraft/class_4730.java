// Stand-in for Minecraft's SpriteIdentifier / Material (intermediary class_4730).
package net.minecraft;

import java.util.Objects;
import java.util.function.Function;

public class class_4730 {
    private final class_2960 atlas;
    private final class_2960 texture;

    public class_4730(class_2960 atlas, class_2960 texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    public class_4588 method_24145(class_4597 vertexConsumers, Function<class_2960, class_1921> layerFactory) {
        // Returns the layer's buffer as it is; the real method wraps it in the sprite's
        // texture-specific consumer.
        return vertexConsumers.getBuffer(layerFactory.apply(atlas));
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_4730 other && atlas.equals(other.atlas) && texture.equals(other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(atlas, texture);
    }
}
