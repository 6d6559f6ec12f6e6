// Stand-in for Minecraft's AbstractHorseEntity (intermediary class_1496): only what the mod calls.
package net.minecraft;

public class class_1496 extends class_1429 implements class_5146, class_1316, class_7248 {
    protected class_1277 field_6962;
    private boolean tame;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) {
        super(type, world);
        this.field_6962 = new class_1277(method_6750());
    }
    public static class_5132.class_5133 method_26899() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 53.0D).method_26868(class_5134.field_23719, 0.225D);
    }
    public int method_6750() { return 2; }
    public boolean method_6725() { return !field_6962.method_5438(0).method_7960(); }
    public boolean method_6765() { return method_5805() && !method_6109() && tame; }
    public boolean method_6727() { return tame; }
    public void method_6766(boolean tame) { this.tame = tame; }
    public boolean method_6735() { return false; }
    public boolean method_6773(class_1799 stack) { return false; }
    public boolean method_33338(class_1263 inventory) { return field_6962 != inventory; }
    public void method_6731() { }
    public void method_6723() { }
    public boolean method_6742(class_1657 player, class_1799 stack) { return false; }
    public void method_6722(class_1657 player) { }
    public void method_6726(class_1657 player) {
        if (method_37908() != null && !method_37908().method_8608()) {
            player.method_36456(method_36454());
            player.method_5804(this);
        }
    }
    public class_1269 method_30009(class_1657 player, class_1799 stack) {
        if (method_6742(player, stack)) {
            if (!player.method_31549().field_7477) stack.method_7934(1);
            return class_1269.method_29236(method_37908().method_8608());
        }
        return class_1269.field_5811;
    }
    public void method_6155(int height) { }
}
