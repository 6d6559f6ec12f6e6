// Stand-in for Minecraft's EscapeDangerGoal (intermediary class_1374): only what the mod calls.
package net.minecraft;

public class class_1374 extends class_1352 {
    protected final class_1308 mob;
    public class_1374(class_1314 mob, double speed) { this.mob = mob; }
}
