// Stand-in for Minecraft's TextRenderer / Font (intermediary class_327): 9 px lines, 6 px per character.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
