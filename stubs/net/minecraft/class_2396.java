// Stand-in for Minecraft's ParticleType (intermediary class_2396): only what the mod calls.
package net.minecraft;

public class class_2396<T extends class_2394> {
    protected class_2396(boolean alwaysShow) { }
}
