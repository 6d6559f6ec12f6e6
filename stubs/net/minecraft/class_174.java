// Stand-in for Minecraft's Criteria (intermediary class_174): only what the mod calls.
package net.minecraft;

public class class_174 {
    public static final class_4711 field_1191 = new class_4711();
    public static final class_2054 field_1208 = new class_2054();
}
