// Stand-in for Minecraft's Formatting (intermediary class_124): only what the mod calls.
package net.minecraft;

public enum class_124 {
    field_1061, field_1063, field_1068, field_1075, field_1077, field_1080;
}
