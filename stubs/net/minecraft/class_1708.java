// Stand-in for Minecraft's BrewingStandScreenHandler (intermediary class_1708): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft's brewing stand handler, only the five stand slots exist, fuel stays 0, and
 * quick move only shuffles among those slots.
 */
public class class_1708 extends class_1703 {
    private int fuel;

    public class_1708(int syncId, class_1661 playerInventory) { this(syncId, playerInventory, new class_1277(5)); }
    public class_1708(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(null, syncId);
        method_7621(new class_1708.class_1711(inventory, 0, 56, 51));
        method_7621(new class_1708.class_1711(inventory, 1, 79, 58));
        method_7621(new class_1708.class_1711(inventory, 2, 102, 51));
        method_7621(new class_1708.class_1710(inventory, 3, 79, 17));
        method_7621(new class_1708.class_1709(inventory, 4, 17, 17));
    }
    public int method_17377() { return fuel; }
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 stack = method_7611(slot).method_7677();
        for (int i = 0; i < 5 && !stack.method_7960(); i++) {
            if (i != slot && method_7611(i).method_7680(stack)) method_7616(stack, i, i + 1, false);
        }
        return class_1799.field_8037;
    }
    static class class_1709 extends class_1735 {
        public class_1709(class_1263 inventory, int index, int x, int y) { super(inventory, index, x, y); }
        public boolean method_7680(class_1799 stack) { return method_7630(stack); }
        public static boolean method_7630(class_1799 stack) { return stack.method_31574(class_1802.field_8183); }
        public int method_7675() { return 64; }
    }
    static class class_1710 extends class_1735 {
        public class_1710(class_1263 inventory, int index, int x, int y) { super(inventory, index, x, y); }
        /**
         * Minecraft accepts any valid brewing ingredient here; this slot accepts nothing.
         */
        public boolean method_7680(class_1799 stack) { return false; }
        public int method_7675() { return 64; }
    }
    static class class_1711 extends class_1735 {
        public class_1711(class_1263 inventory, int index, int x, int y) { super(inventory, index, x, y); }
        public boolean method_7680(class_1799 stack) { return method_7631(stack); }
        public static boolean method_7631(class_1799 stack) { return stack.method_31574(class_1802.field_8574) || stack.method_31574(class_1802.field_8469); }
        public int method_7675() { return 1; }
    }
}
