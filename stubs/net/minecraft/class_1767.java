// Stand-in for Minecraft's DyeColor (intermediary class_1767): only what the mod calls.
package net.minecraft;

public enum class_1767 {
    field_7952;
}
