// Stand-in for Minecraft's PathNodeNavigator (intermediary class_13): only what the mod calls.
package net.minecraft;

public class class_13 {
    private final class_8 pathNodeMaker;
    public class_13(class_8 pathNodeMaker, int range) { this.pathNodeMaker = pathNodeMaker; }
}
