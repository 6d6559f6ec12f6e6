// Stand-in for Minecraft's LandPathNodeMaker (intermediary class_14): only what the mod calls.
package net.minecraft;

public class class_14 extends class_8 {
    protected class_7 method_61(class_1922 world, class_2338 pos, class_7 type) { return type; }
}
