// Stand-in for Minecraft's TargetPredicate (intermediary class_4051): only what the mod calls.
package net.minecraft;

public class class_4051 {
    private double baseMaxDistance = -1.0D;
    private boolean visibility = true;
    private final boolean attackable;
    private class_4051(boolean attackable) { this.attackable = attackable; }
    public static class_4051 method_36625() { return new class_4051(true); }
    public static class_4051 method_36626() { return new class_4051(false); }
    public class_4051 method_18418(double distance) { this.baseMaxDistance = distance; return this; }
    public class_4051 method_36627() { this.visibility = false; return this; }
    public boolean method_18419(class_1309 tester, class_1309 target) {
        if (tester == target || target == null || !target.method_5805() || target.method_7325()) return false;
        if (attackable && target instanceof class_1657 player && player.method_7337()) return false;
        return baseMaxDistance < 0.0D || tester == null || tester.method_5858(target) <= baseMaxDistance * baseMaxDistance;
    }
}
