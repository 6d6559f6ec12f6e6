// Stand-in for Minecraft's ParticleEffect (intermediary class_2394): only what the mod calls.
package net.minecraft;

public interface class_2394 {
    default class_2396<?> method_10295() { return null; }
}
