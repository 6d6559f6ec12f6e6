// Stand-in for Minecraft's AquiferSampler (intermediary class_6350).
package net.minecraft;

public interface class_6350 {
}
