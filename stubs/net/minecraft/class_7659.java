// Stand-in for Minecraft's ServerDynamicRegistryType (intermediary class_7659).
package net.minecraft;

public enum class_7659 {
    field_39971, field_39972, field_39973, field_39974;
}
