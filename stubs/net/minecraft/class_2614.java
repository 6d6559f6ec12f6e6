// Stand-in for Minecraft's HopperBlockEntity (intermediary class_2614): only the inventory lookup the mod calls.
package net.minecraft;

public class class_2614 extends class_2586 {
    public class_2614(class_2338 pos, class_2680 state) { super(class_2591.field_11888, pos, state); }

    public static class_1263 method_11250(class_1937 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        return be instanceof class_1263 inventory ? inventory : null;
    }
}
