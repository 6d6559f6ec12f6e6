// Stand-in for Minecraft's WorldProperties (intermediary class_5217).
package net.minecraft;

public interface class_5217 {
    boolean method_156();
    void method_157(boolean raining);
    boolean method_203();

    default class_1267 method_207() { return class_1267.field_5802; }
}
