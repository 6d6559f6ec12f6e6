// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft's PlayerInventory, saved slots are flat indices 0 to 40, where Minecraft writes
 * armor from 100 upward and the offhand as 150.
 */
public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    private java.util.List<class_1799> list(int[] slot) {
        if (slot[0] < 36) return field_7547;
        slot[0] -= 36;
        if (slot[0] < 4) return field_7548;
        slot[0] -= 4;
        return field_7544;
    }
    public int method_5439() { return 41; }
    public class_1799 method_5438(int slot) {
        if (slot < 0 || slot >= 41) return class_1799.field_8037;
        int[] s = {slot};
        return list(s).get(s[0]);
    }
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= 41) return;
        int[] s = {slot};
        list(s).set(s[0], stack);
    }
    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }
    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }
    public boolean method_7379(class_1799 stack) {
        for (int i = 0; i < 41; i++) if (!method_5438(i).method_7960() && class_1799.method_31577(method_5438(i), stack)) return true;
        return false;
    }
    // Merges into matching stacks, then empty slots; the given stack is shrunk by what went in.
    public boolean method_7394(class_1799 stack) {
        // Minecraft fills the selected and offhand slots first and returns true when anything
        // moved; here main slots fill in index order, and the result is false whenever some of the
        // stack is left over.
        if (stack.method_7960()) return false;
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 s = field_7547.get(i);
            if (!s.method_7960() && class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914()) {
                int moved = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        while (!stack.method_7960()) {
            int free = method_7376();
            if (free < 0) return false;
            field_7547.set(free, stack.method_7971(Math.min(stack.method_7947(), stack.method_7914())));
        }
        return true;
    }
    public void method_5448() { field_7547.clear(); field_7548.clear(); field_7544.clear(); }
    public class_2499 method_7384(class_2499 list) {
        for (int i = 0; i < 41; i++) {
            class_1799 s = method_5438(i);
            if (s.method_7960()) continue;
            class_2487 tag = new class_2487();
            tag.method_10567("Slot", (byte) i);
            list.add(s.method_7953(tag));
        }
        return list;
    }
    public void method_7397(class_2499 list) {
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            method_5447(tag.method_10571("Slot") & 255, class_1799.method_7915(tag));
        }
    }
    public void method_7381() {
        for (int i = 0; i < 41; i++) method_5438(i).method_7917(field_7546.method_37908(), field_7546, i, i == field_7545);
    }
}
