// Stand-in for Minecraft's RecipeType (intermediary class_3956): only what the mod calls.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
}
