// Stand-in for Minecraft's LookAtEntityGoal (intermediary class_1361): only what the mod calls.
package net.minecraft;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) { this(mob, targetType, range, 0.02F); }
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) { this.mob = mob; }
}
