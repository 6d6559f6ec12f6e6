// Stand-in for Minecraft's LeafEntry (intermediary class_85): only what the mod calls.
package net.minecraft;

public class class_85 extends class_79 {
    public static class class_86<T extends class_85.class_86<T>> extends class_79.class_80<T> {
        public int weight = 1;
        @SuppressWarnings("unchecked")
        public T method_437(int weight) { this.weight = weight; return (T) this; }
    }
}
