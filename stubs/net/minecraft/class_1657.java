// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft's PlayerEntity, method_7343 allows placement whenever field_7476 is set,
 * ignoring position, face and stack.
 */
public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world) { super((class_1299<? extends class_1309>) (Object) class_1299.field_6097, world); }

    public class_1661 method_31548() { return inventory; }
    public boolean method_21823() { return method_5715(); }
    public void method_6007() {
        super.method_6007();
        inventory.method_7381();
    }
    public class_1656 method_31549() { return abilities; }
    public boolean method_7337() { return abilities.field_7477; }
    public boolean method_7325() { return false; }
    public boolean method_7294() { return abilities.field_7476; }
    public boolean method_7343(class_2338 pos, class_2350 facing, class_1799 stack) { return abilities.field_7476; }
    public void method_7259(class_3445<?> stat) { }
    public void method_7353(class_2561 message, boolean overlay) { }
    /**
     * Unlike Minecraft, the dropped item gets no velocity, and retainOwnership is ignored.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3D, method_23321(), stack);
        item.method_6982(40);
        if (method_37908() != null) method_37908().method_8649(item);
        return item;
    }
    public boolean method_23668() {
        // Minecraft also refuses under levitation or when the worn item is no longer usable; this
        // stub checks neither.
        if (!method_24828() && !method_6128() && !method_5799()) {
            if (method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)) {
                method_23669();
                return true;
            }
        }
        return false;
    }
    public void method_23669() { standin$setFallFlying(true); }
    public void method_23670() { standin$setFallFlying(false); }

    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.field_7548.get(slot.ordinal() - 2);
        };
    }
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.ordinal() - 2, stack);
        }
    }

    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Inventory", inventory.method_7384(new class_2499()));
        nbt.method_10569("SelectedItemSlot", inventory.field_7545);
        nbt.method_10556("creative", abilities.field_7477);
    }
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.method_7397(nbt.method_10554("Inventory", 10));
        inventory.field_7545 = nbt.method_10550("SelectedItemSlot");
        abilities.field_7477 = nbt.method_10577("creative");
    }
}
