// Stand-in for Minecraft's ServerDynamicRegistryType (intermediary class_7659).
package net.minecraft;

import java.util.List;

public enum class_7659 {
    field_39971, field_39972, field_39973, field_39974;

    // Stand-in only: the combined registries a server holds.
    public static class_7780<class_7659> standinCreate() { return new class_7780<>(List.of(values())); }
}
