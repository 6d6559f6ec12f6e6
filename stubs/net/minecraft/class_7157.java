// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157): only what the mod calls.
package net.minecraft;

public interface class_7157 {
}
