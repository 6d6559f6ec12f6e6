// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft's ScreenHandler, method_7597 always allows use and method_7601 moves nothing,
 * where Minecraft leaves both to subclasses.
 */
public class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final class_3917<?> type;
    public final int field_7763;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }
    public class_3917<?> method_17358() { return type; }
    public class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }
    public class_1735 method_7611(int index) { return field_7761.get(index); }
    public boolean method_7597(class_1657 player) { return true; }
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
    public void method_7595(class_1657 player) { }
    public void method_37420() { }
    // Stand-in click: a plain pickup/place swap with the cursor, and quick move on shift-click.
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        // Minecraft repeats a quick move while the slot still holds the same item; this calls it
        // once.
        if (actionType == class_1713.field_7794) {
            method_7601(player, slotIndex);
            return;
        }
        // The button is ignored, so a right click also takes or places the whole stack, unlike
        // Minecraft.
        class_1799 inSlot = slot.method_7677();
        if (cursorStack.method_7960()) {
            if (slot.method_7674(player)) cursorStack = slot.method_7671(inSlot.method_7947());
        } else if (slot.method_7680(cursorStack)) {
            if (inSlot.method_7960() || class_1799.method_31577(inSlot, cursorStack)) {
                cursorStack = slot.method_32756(cursorStack);
            } else {
                class_1799 old = inSlot;
                slot.method_7673(cursorStack);
                cursorStack = old;
            }
        }
    }
    public boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7946()) {
            for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 target = slot.method_7677();
                if (!target.method_7960() && class_1799.method_31577(stack, target)) {
                    int max = slot.method_7676(target);
                    int total = target.method_7947() + stack.method_7947();
                    if (total <= max) {
                        stack.method_7939(0);
                        target.method_7939(total);
                        slot.method_7668();
                        inserted = true;
                    } else if (target.method_7947() < max) {
                        stack.method_7934(max - target.method_7947());
                        target.method_7939(max);
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? endIndex - 1 : startIndex; fromLast ? i >= startIndex : i < endIndex; i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), max)));
                    slot.method_7668();
                    inserted = true;
                    break;
                }
            }
        }
        return inserted;
    }
}
