// Stand-in for Minecraft's TargetPredicate (intermediary class_4051): only what the mod calls.
package net.minecraft;

public class class_4051 {
    public static class_4051 method_36625() { return new class_4051(); }
    public class_4051 method_18418(double distance) { return this; }
    public class_4051 method_36627() { return this; }
}
