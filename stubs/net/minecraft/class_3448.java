// Stand-in for Minecraft's StatType (intermediary class_3448): only what the mod calls.
package net.minecraft;

public class class_3448<T> {
    private final java.util.Map<T, class_3445<T>> stats = new java.util.IdentityHashMap<>();
    public class_3445<T> method_14956(T key) { return stats.computeIfAbsent(key, k -> new class_3445<>(this, k)); }
}
