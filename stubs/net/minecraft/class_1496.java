// Stand-in for Minecraft's AbstractHorseEntity (intermediary class_1496): only what the mod calls.
package net.minecraft;

/**
 * Keeps tame state and temper, saved as Tame and Temper; wheat feeds the horse, and riding it
 * untamed may tame it or get the rider thrown.
 */
public class class_1496 extends class_1429 implements class_5146, class_1316, class_7248 {
    protected class_1277 field_6962;
    private boolean tame;
    private int temper;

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
    // Horse food: wheat heals, and an untamed horse's temper rises a little toward taming.
    public boolean method_6742(class_1657 player, class_1799 stack) {
        // Only wheat counts as food here, while Minecraft's horse also eats sugar, apples and hay.
        if (!stack.method_31574(class_1802.field_8861)) return false;
        method_6033(method_6032() + 2.0F);
        if (!tame) temper = Math.min(temper + 3, 100);
        return true;
    }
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
    // The riding bond: now and then a player riding it untamed tames it, when a roll under the max temper (100)
    // falls under its temper; otherwise its temper rises and it throws its rider.
    public void method_6007() {
        super.method_6007();
        if (tame || !method_5782() || method_37908() == null || method_37908().method_8608() || field_5974.method_43048(50) != 0) return;
        if (method_5685().get(0) instanceof class_1657) {
            if (field_5974.method_43048(100) < temper) { tame = true; return; }
            temper = Math.min(temper + 5, 100);
        }
        method_5685().forEach(class_1297::method_5848);
    }
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Tame", tame);
        nbt.method_10569("Temper", temper);
    }
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        tame = nbt.method_10577("Tame");
        temper = nbt.method_10550("Temper");
    }
}
