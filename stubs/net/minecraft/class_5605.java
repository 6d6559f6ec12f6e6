// Stand-in for Minecraft's Dilation / CubeDeformation (intermediary class_5605).
package net.minecraft;

public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0F);
    final float field_27716;
    final float field_27717;
    final float field_27718;

    public class_5605(float radius) {
        this.field_27716 = radius;
        this.field_27717 = radius;
        this.field_27718 = radius;
    }
}
