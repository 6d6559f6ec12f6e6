// Stand-in for Minecraft's EntityData (intermediary class_1315): only what the mod calls.
package net.minecraft;

public interface class_1315 {
}
