// Stand-in for Minecraft's SidedInventory (intermediary class_1278): only what the mod calls.
package net.minecraft;

public interface class_1278 extends class_1263 {
    default int[] method_5494(class_2350 side) {
        int[] slots = new int[method_5439()];
        for (int i = 0; i < slots.length; i++) slots[i] = i;
        return slots;
    }
    default boolean method_5492(int slot, class_1799 stack, class_2350 dir) { return method_5437(slot, stack); }
    default boolean method_5493(int slot, class_1799 stack, class_2350 dir) { return true; }
}
