// Stand-in for Minecraft's WanderAroundGoal (intermediary class_1379): only what the mod calls.
package net.minecraft;

public class class_1379 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    public class_1379(class_1314 mob, double speed) { this.mob = mob; this.speed = speed; }
}
