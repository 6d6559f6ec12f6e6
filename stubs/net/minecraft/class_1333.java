// Stand-in for Minecraft's LookControl (intermediary class_1333): only what the mod calls.
package net.minecraft;

public class class_1333 {
    protected final class_1308 entity;
    public class_1333(class_1308 entity) { this.entity = entity; }
    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) { method_20248(target.method_23317(), target.method_23320(), target.method_23321()); }
    public void method_20248(double x, double y, double z) { }
    public void method_6231() { }
}
