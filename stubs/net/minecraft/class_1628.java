// Stand-in for Minecraft's SpiderEntity (intermediary class_1628): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft, ticking never sets climbing here; only method_7166 does.
 */
public class class_1628 extends class_1588 {
    private boolean climbingWall;
    public class_1628(class_1299<? extends class_1628> type, class_1937 world) { super(type, world); }
    public static class_5132.class_5133 method_26923() { return class_1588.method_26918().method_26868(class_5134.field_23716, 16.0D).method_26868(class_5134.field_23719, 0.3D); }
    public void method_7166(boolean climbing) { this.climbingWall = climbing; }
    public boolean method_6101() { return climbingWall; }
    protected class_1408 method_5965(class_1937 world) { return new class_1410(this, world); }
}
