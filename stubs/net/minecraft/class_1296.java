// Stand-in for Minecraft's PassiveEntity (intermediary class_1296): only what the mod calls.
package net.minecraft;

public class class_1296 extends class_1314 {
    private int breedingAge;
    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }
    public void method_5614(int age) { this.breedingAge = age; }
    public boolean method_6109() { return breedingAge < 0; }
}
