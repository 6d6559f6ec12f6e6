// Stand-in for Minecraft's FlyGoal (intermediary class_1395): only what the mod calls.
package net.minecraft;

public class class_1395 extends class_1379 {
    public class_1395(class_1314 mob, double speed) { super(mob, speed); }
}
