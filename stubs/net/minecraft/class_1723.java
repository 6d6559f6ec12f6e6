// Stand-in for Minecraft's PlayerScreenHandler (intermediary class_1723): only what the mod calls.
package net.minecraft;

public class class_1723 extends class_1703 {
    public static final class_2960 field_21668 = new class_2960("textures/atlas/blocks.png");
    public class_1723(class_1661 inventory) { super(null, 0); }
}
