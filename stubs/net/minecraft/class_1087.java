// Stand-in for Minecraft's BakedModel (intermediary class_1087): an empty model.
package net.minecraft;

import java.util.List;

public interface class_1087 {
    default List<Object> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        return List.of();
    }

    default boolean method_4708() {
        return true;
    }

    default boolean method_4712() {
        return false;
    }

    default boolean method_24304() {
        return true;
    }

    default boolean method_4713() {
        return false;
    }

    default class_1058 method_4711() {
        return null;
    }
}
