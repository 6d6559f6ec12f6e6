// Stand-in for Minecraft's RecipeType (intermediary class_3956): only what the mod calls.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    static <T extends class_1860<?>> class_3956<T> method_17726(String id) {
        return class_2378.method_10230(class_7923.field_41188, new class_2960(id), new class_3956<T>() {
            public String toString() { return id; }
        });
    }
}
