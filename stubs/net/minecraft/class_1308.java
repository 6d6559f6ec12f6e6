// Stand-in for Minecraft's MobEntity (intermediary class_1308): only what the mod calls.
package net.minecraft;

/**
 * Builds move, look and navigation controls, and calls method_5959 only on a server world; each
 * method_6007 on a living server mob ticks both goal selectors, navigation, move and look before
 * the living tick.
 */
public class class_1308 extends class_1309 implements class_8152 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    protected class_1335 field_6207;
    protected class_1333 standin$lookControl;
    protected class_1408 standin$navigation;
    public int field_6194;
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
        this.standin$lookControl = new class_1333(this);
        this.standin$navigation = method_5965(world);
        if (world != null && !world.method_8608()) method_5959();
    }
    protected void method_5959() { }
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return method_5805() ? method_5992(player, hand) : class_1269.field_5811;
    }
    public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }
    public class_1408 method_5942() { return standin$navigation; }
    public class_1335 method_5962() { return field_6207; }
    public class_1333 method_5988() { return standin$lookControl; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public void method_19540(boolean attacking) { }
    public void method_5930(float forwardSpeed) { this.field_6250 = forwardSpeed; }
    public void method_5941(class_7 nodeType, float penalty) { }
    public void method_5946(class_1304 slot, float chance) { }
    /**
     * Tests a squared distance of at most 4, unlike Minecraft's MobEntity, which checks its attack
     * box against the target's box.
     */
    public boolean method_42150(class_1309 entity) { return method_5858(entity) <= 4.0D; }
    public void method_47825(java.util.function.Predicate<class_1352> predicate) { field_6201.standin$removeIf(predicate); }
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) { return entityData; }
    protected class_3414 method_5994() { return null; }
    public static class_5132.class_5133 method_26828() {
        return class_1309.standin$livingAttributes().method_26868(class_5134.field_23717, 16.0D);
    }
    public void method_6007() {
        if (method_37908() != null && !method_37908().method_8608() && method_5805()) {
            field_6185.method_6275();
            field_6201.method_6275();
            standin$navigation.method_6360();
            field_6207.method_6240();
            standin$lookControl.method_6231();
        }
        super.method_6007();
    }
}
