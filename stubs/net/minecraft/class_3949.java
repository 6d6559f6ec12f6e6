// Stand-in for Minecraft's WorldGenerationProgressListener (intermediary class_3949): only what the mod calls.
package net.minecraft;

public interface class_3949 {
}
