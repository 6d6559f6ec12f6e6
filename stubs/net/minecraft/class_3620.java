// Stand-in for Minecraft's MapColor (intermediary class_3620).
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0);
    public static final class_3620 field_16005 = new class_3620(6, 10987431);
    public static final class_3620 field_16023 = new class_3620(11, 7368816);
    public static final class_3620 field_16019 = new class_3620(12, 4210943);
    public final int field_16011;
    public final int field_16021;

    /**
     * Unlike Minecraft, ids outside 0 to 63 are not rejected here.
     */
    public class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
    }
}
