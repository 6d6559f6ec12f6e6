// Stand-in for Minecraft's BiomeCoords (intermediary class_5742): only what the mod calls.
package net.minecraft;

public class class_5742 {
    public static int method_33100(int block) { return block >> 2; }
    public static int method_33101(int biome) { return biome << 2; }
}
