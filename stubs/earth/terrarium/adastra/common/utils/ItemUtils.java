// Stand-in for Ad Astra's ItemUtils: merging stacks into chosen slots and moving items between containers.
package earth.terrarium.adastra.common.utils;

import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

public final class ItemUtils {
    public static final int MAX_STACK = 64;

    private ItemUtils() {
    }

    public static boolean canAddItem(class_1799 current, class_1799 adding) {
        if (adding.method_7960() || current.method_7960()) return true;
        return class_1799.method_31577(current, adding) && current.method_7947() + adding.method_7947() <= MAX_STACK;
    }

    public static boolean canAddItem(class_1263 container, class_1799 stack, int[] slots) {
        int left = stack.method_7947();
        for (int slot : slots) {
            class_1799 current = container.method_5438(slot);
            if (current.method_7960()) return true;
            if (class_1799.method_31577(current, stack)) left -= MAX_STACK - current.method_7947();
            if (left <= 0) return true;
        }
        return stack.method_7960();
    }

    // Merges into matching stacks first, then empty slots; returns what did not fit.
    public static class_1799 addItem(class_1263 container, class_1799 stack, int[] slots) {
        class_1799 left = stack.method_7972();
        for (int slot : slots) {
            class_1799 current = container.method_5438(slot);
            if (left.method_7960()) break;
            if (!current.method_7960() && class_1799.method_31577(current, left)) {
                int moved = Math.min(left.method_7947(), MAX_STACK - current.method_7947());
                if (moved > 0) {
                    current.method_7939(current.method_7947() + moved);
                    left.method_7934(moved);
                }
            }
        }
        for (int slot : slots) {
            if (left.method_7960()) break;
            if (container.method_5438(slot).method_7960()) {
                container.method_5447(slot, left);
                left = class_1799.field_8037;
            }
        }
        container.method_5431();
        return left;
    }

    // One item from the first extractable stack of `from` into `to`'s slots.
    public static void pull(class_1263 from, class_1263 to, int[] slots, class_2350 direction) {
        for (int i = 0; i < from.method_5439(); i++) {
            class_1799 stack = from.method_5438(i);
            if (stack.method_7960()) continue;
            if (from instanceof class_1278 sided && !sided.method_5493(i, stack, direction.method_10153())) continue;
            class_1799 one = stack.method_7972();
            one.method_7939(1);
            if (!accepts(to, one, slots) || !canAddItem(to, one, slots)) continue;
            addItem(to, one, slots);
            stack.method_7934(1);
            from.method_5431();
            return;
        }
    }

    // One item from `from`'s slots into the first slot of `to` that takes it.
    public static void push(class_1263 from, class_1263 to, int[] slots, class_2350 direction) {
        for (int slot : slots) {
            class_1799 stack = from.method_5438(slot);
            if (stack.method_7960()) continue;
            class_1799 one = stack.method_7972();
            one.method_7939(1);
            int[] targets = to instanceof class_1278 sided ? sided.method_5494(direction.method_10153()) : all(to);
            for (int target : targets) {
                if (to instanceof class_1278 sided && !sided.method_5492(target, one, direction.method_10153())) continue;
                if (!canAddItem(to.method_5438(target), one)) continue;
                addItem(to, one, new int[]{target});
                stack.method_7934(1);
                from.method_5431();
                return;
            }
        }
    }

    private static boolean accepts(class_1263 to, class_1799 stack, int[] slots) {
        for (int slot : slots) {
            if (to.method_5437(slot, stack)) return true;
        }
        return false;
    }

    private static int[] all(class_1263 container) {
        int[] slots = new int[container.method_5439()];
        for (int i = 0; i < slots.length; i++) slots[i] = i;
        return slots;
    }
}
