// Stand-in for Botarium's ItemStackHolder: a mutable holder of an ItemStack that item containers may replace.
package earth.terrarium.botarium.common.item;

import net.minecraft.class_1799;

public class ItemStackHolder {
    private class_1799 stack;
    private boolean dirty;

    public ItemStackHolder(class_1799 stack) {
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }

    public void setStack(class_1799 stack) {
        this.stack = stack;
        this.dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public ItemStackHolder copy() {
        return new ItemStackHolder(stack.method_7972());
    }
}
