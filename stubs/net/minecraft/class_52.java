// Stand-in for Minecraft's LootTable (intermediary class_52): only the builder the loot event hands the mod.
package net.minecraft;

public class class_52 {
    public static class class_53 {
        public final java.util.List<class_55.class_56> pools = new java.util.ArrayList<>();


        // Fabric API's builder extension: runs the modifier on every pool of the table.
        public class_52.class_53 modifyPools(java.util.function.Consumer<? super class_55.class_56> modifier) {
            pools.forEach(modifier);
            return this;
        }
    }
}
