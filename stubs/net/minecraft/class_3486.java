// Stand-in for Minecraft's FluidTags (intermediary class_3486).
package net.minecraft;

public class class_3486 {
    public static final class_6862<class_3611> field_15517 = method_15095("water");
    public static final class_6862<class_3611> field_15518 = method_15095("lava");

    private static class_6862<class_3611> method_15095(String id) { return class_6862.method_40092(class_7924.field_41270, new class_2960(id)); }
}
