// Stand-in for Minecraft's LootPool (intermediary class_55): only what the mod calls.
package net.minecraft;

public class class_55 {
    public static class class_56 {
        public final java.util.List<class_79.class_80<?>> entries = new java.util.ArrayList<>();
        public class_55.class_56 method_351(class_79.class_80<?> entry) { entries.add(entry); return this; }
    }
}
