// Stand-in for Minecraft's ItemStack (intermediary class_1799): only what the mod calls.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { if (this != field_8037) this.count = count; }
    public void method_7933(int amount) { method_7939(count + amount); }
    public void method_7934(int amount) { method_7939(count - amount); }
    public int method_7914() { return method_7909().method_7882(); }
    public boolean method_7946() { return method_7914() > 1; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public boolean method_31573(class_6862<class_1792> tag) { return class_7923.field_41178.standinIsIn(tag, method_7909()); }
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }
    public class_2487 method_7969() { return nbt; }
    public boolean method_7985() { return !method_7960() && nbt != null && !nbt.method_33133(); }
    public void method_7980(class_2487 nbt) { if (this != field_8037) this.nbt = nbt; }
    public class_2487 method_7948() { if (nbt == null) method_7980(new class_2487()); return nbt == null ? new class_2487() : nbt; }
    public class_2487 method_7911(String key) {
        if (nbt != null && nbt.method_10573(key, 10)) return nbt.method_10562(key);
        class_2487 sub = new class_2487();
        method_7959(key, sub);
        return sub;
    }
    public void method_7959(String key, class_2520 element) { method_7948().method_10566(key, element); }
    public class_2487 method_7953(class_2487 tag) {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        tag.method_10582("id", id == null ? "minecraft:air" : id.toString());
        tag.method_10567("Count", (byte) method_7947());
        if (nbt != null) tag.method_10566("tag", nbt.method_10553());
        return tag;
    }
    public static class_1799 method_7915(class_2487 tag) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(tag.method_10558("id")));
        if (item == null || item == class_1802.field_8162) return field_8037;
        class_1799 stack = new class_1799(item, tag.method_10571("Count"));
        if (tag.method_10573("tag", 10)) stack.nbt = tag.method_10562("tag").method_10553();
        return stack;
    }
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && java.util.Objects.equals(a.method_7969(), b.method_7969());
    }
    /**
     * Empty body: the stack takes no damage and breakCallback never runs, whereas Minecraft wears
     * the item down and calls breakCallback when it breaks.
     */
    public <T extends class_1309> void method_7956(int amount, T entity, java.util.function.Consumer<T> breakCallback) { }
    /**
     * Always asks the item, so a custom name stored under display.Name in the stack's NBT is not
     * shown, unlike Minecraft.
     */
    public class_2561 method_7964() { return method_7909().method_7864(this); }
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }
    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) { if (!method_7960()) method_7909().method_7888(this, world, entity, slot, selected); }
    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) { return method_7909().method_7847(this, user, entity, hand); }
    /**
     * Passes straight to the item, without Minecraft's adventure-mode placement check and the use
     * statistic it counts for the player.
     */
    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }
    public class_1799 method_7910(class_1937 world, class_1309 user) { return method_7909().method_7861(this, world, user); }
    /**
     * Holds only the name and the item's own lines; Minecraft also adds enchantments, attribute
     * modifiers and other sections.
     */
    public java.util.List<class_2561> method_7950(class_1657 player, class_1836 context) {
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, player == null ? null : player.method_37908(), lines, context);
        return lines;
    }
    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
