// Stand-in for Minecraft's TexturedRenderLayers / Sheets (intermediary class_4722): the atlas ids the mod names.
package net.minecraft;

public class class_4722 {
    public static final class_2960 field_21705 = new class_2960("minecraft", "textures/atlas/beds.png");
}
