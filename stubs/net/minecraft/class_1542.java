// Stand-in for Minecraft's ItemEntity (intermediary class_1542): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft's ItemEntity, this stub never ages or despawns, never merges with nearby
 * stacks, adds no drag after moving, and saves only PickupDelay and Item.
 */
public class class_1542 extends class_1297 {
    private static final class_2940<class_1799> STACK = class_2945.method_12791(class_1542.class, class_2943.field_13322);
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(null, world);
        method_5814(x, y, z);
        method_6979(stack);
    }
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        this(world, x, y, z, stack);
        method_18800(vx, vy, vz);
    }
    protected void method_5693() { field_6011.method_12784(STACK, class_1799.field_8037); }
    public class_1799 method_6983() { return field_6011.method_12789(STACK); }
    public void method_6979(class_1799 stack) { field_6011.method_12778(STACK, stack); }
    public void method_6982(int delay) { this.pickupDelay = delay; }
    public void method_6988() { this.pickupDelay = 10; }
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        if (method_5799()) method_6974();
        else if (!method_5740()) method_18799(method_18798().method_1031(0.0D, -0.04D, 0.0D));
        method_5784(class_1313.field_6308, method_18798());
        if (method_6983().method_7960()) method_31472();
    }
    private void method_6974() {
        class_243 v = method_18798();
        method_18800(v.field_1352 * 0.99D, v.field_1351 + (v.field_1351 < 0.06D ? 5.0E-4F : 0.0F), v.field_1350 * 0.99D);
    }
    protected void method_5652(class_2487 nbt) {
        nbt.method_10575("PickupDelay", (short) pickupDelay);
        if (!method_6983().method_7960()) nbt.method_10566("Item", method_6983().method_7953(new class_2487()));
    }
    protected void method_5749(class_2487 nbt) {
        pickupDelay = nbt.method_10568("PickupDelay");
        method_6979(class_1799.method_7915(nbt.method_10562("Item")));
    }
}
