// Stand-in for Minecraft's StructureWorldAccess / WorldGenLevel (intermediary class_5281).
package net.minecraft;

public interface class_5281 extends class_5425 {
    long method_8412();

    default boolean method_37368(class_2338 pos) { return true; }
}
