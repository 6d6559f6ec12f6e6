// Stand-in for Minecraft's PathNodeType (intermediary class_7): only what the mod calls.
package net.minecraft;

public enum class_7 {
    field_12, field_18, field_33534, field_36432, field_4;
}
