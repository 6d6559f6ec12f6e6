// Stand-in for Minecraft's ChestBlock (intermediary class_2281): only the facing property the mod names.
package net.minecraft;

public class class_2281 extends class_2248 {
    public static final class_2753 field_10768 = class_2383.field_11177;

    public class_2281(class_4970.class_2251 settings) { super(settings); }
}
