// Stand-in for Minecraft's LootPoolEntry (intermediary class_79): only what the mod calls.
package net.minecraft;

public class class_79 {
    public static class class_80<T extends class_79.class_80<T>> {
        public final java.util.List<class_120.class_121<?>> functions = new java.util.ArrayList<>();
        @SuppressWarnings("unchecked")
        public T method_438(class_120.class_121<?> function) { functions.add(function); return (T) this; }
    }
}
