// Stand-in for Minecraft's PounceAtTargetGoal (intermediary class_1359): only what the mod calls.
package net.minecraft;

public class class_1359 extends class_1352 {
    protected final class_1308 mob;
    public class_1359(class_1308 mob, float velocity) { this.mob = mob; }
}
