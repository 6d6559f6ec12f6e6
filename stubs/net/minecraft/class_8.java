// Stand-in for Minecraft's PathNodeMaker (intermediary class_8): only what the mod calls.
package net.minecraft;

public class class_8 {
    protected boolean canEnterOpenDoors;
    public void method_15(boolean canEnterOpenDoors) { this.canEnterOpenDoors = canEnterOpenDoors; }
}
