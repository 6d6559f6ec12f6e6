// Stand-in for Minecraft's ResourceManager (intermediary class_3300): an empty resource manager.
package net.minecraft;

public interface class_3300 {
}
