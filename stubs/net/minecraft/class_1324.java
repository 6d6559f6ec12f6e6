// Stand-in for Minecraft's EntityAttributeInstance (intermediary class_1324): only what the mod calls.
package net.minecraft;

public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;

    public class_1324(class_1320 attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }
    public void method_6192(double baseValue) { this.baseValue = baseValue; }
    public double method_6194() { return attribute.method_6165(baseValue); }
}
