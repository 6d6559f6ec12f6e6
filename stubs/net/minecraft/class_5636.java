// Stand-in for Minecraft's CameraSubmersionType / FogType (intermediary class_5636).
package net.minecraft;

public enum class_5636 {
    field_27885,
    field_27886,
    field_27887,
    field_27888
}
