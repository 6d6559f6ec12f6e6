// Stand-in for Minecraft's RecipeSerializer (intermediary class_1865): only what the mod calls.
package net.minecraft;

public interface class_1865<T extends class_1860<?>> {
    default T method_8121(class_2960 id, com.google.gson.JsonObject json) { return null; }
    default T method_8122(class_2960 id, class_2540 buf) { return null; }
    default void method_8124(class_2540 buf, T recipe) { }
}
