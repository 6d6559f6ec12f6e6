// Stand-in for Minecraft's PathNodeNavigator (intermediary class_13): only what the mod calls.
package net.minecraft;

public class class_13 {
    public class_13(class_8 pathNodeMaker, int range) { }
}
