// Stand-in for Minecraft's RevengeGoal (intermediary class_1399): only what the mod calls.
package net.minecraft;

public class class_1399 extends class_1352 {
    protected final class_1314 mob;
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) { this.mob = mob; }
    public boolean method_6264() { return false; }
}
