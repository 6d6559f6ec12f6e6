// Stand-in for Minecraft's SwimGoal (intermediary class_1347): only what the mod calls.
package net.minecraft;

public class class_1347 extends class_1352 {
    protected final class_1308 mob;
    public class_1347(class_1308 mob) { this.mob = mob; }

    public boolean method_6264() { return mob.method_5799() && mob.method_5861(class_3486.field_15517) > 0.4D || mob.method_5771(); }
    public void method_6268() { if (mob.field_5974.method_43057() < 0.8F) mob.method_5962().standin$jump(); }
}
