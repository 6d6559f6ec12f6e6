// Stand-in for Minecraft's LivingEntity (intermediary class_1309): only what the mod calls.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final java.util.Map<class_1320, class_1324> attributes = new java.util.HashMap<>();
    private final java.util.Map<class_1291, class_1293> effects = new java.util.LinkedHashMap<>();
    private final java.util.Map<class_1304, class_1799> equipment = new java.util.EnumMap<>(class_1304.class);
    private float health;
    private float movementSpeed;
    private boolean fallFlying;
    private boolean dead;
    public float field_6283;
    public float field_6212;
    public float field_6227;
    public float field_6250;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.health = method_6063();
    }

    /**
     * A missing instance is made from the type's defaults or the attribute's fallback, so this
     * never gives null, unlike Minecraft, which gives null for an attribute the entity lacks.
     */
    public class_1324 method_5996(class_1320 attribute) {
        return attributes.computeIfAbsent(attribute, a -> {
            class_5132 defaults = class_5132.standin$forType(method_5864());
            return new class_1324(a, defaults != null ? defaults.method_26864(a) : a.method_6169());
        });
    }
    public double method_26825(class_1320 attribute) { return method_5996(attribute).method_6194(); }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); }
    public float method_6063() { return (float) method_26825(class_5134.field_23716); }
    public boolean method_29504() { return health <= 0.0F; }
    public boolean method_5805() { return super.method_5805() && health > 0.0F; }

    /**
     * Damage comes straight off health here, with no armor, resistance or hurt-cooldown step as in
     * Minecraft.
     */
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5655() || method_29504() || method_37908() == null || method_37908().method_8608()) return false;
        method_6033(health - amount);
        if (method_29504() && !dead) {
            dead = true;
            method_6078(source);
        }
        return true;
    }
    // Dies; Fabric fires AFTER_DEATH at its end.
    public void method_6078(class_1282 source) {
        // Non-players are removed at once here; Minecraft leaves a dead entity in the world for
        // its death animation and removes it later.
        if (!(this instanceof class_1657)) method_5650(class_1297.class_5529.field_26998);
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (damage <= 0) return false;
        method_5643(damageSource, damage);
        return true;
    }

    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }
    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 old = effects.get(effect.method_5579());
        if (old == null || effect.method_5578() > old.method_5578() || effect.method_5578() == old.method_5578() && effect.method_5584() > old.method_5584()) {
            effects.put(effect.method_5579(), effect);
            return true;
        }
        return false;
    }
    public boolean method_6121(class_1297 target) { return target.method_5643(method_48923().method_48812(this), (float) method_26825(class_5134.field_23721)); }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }

    public void method_5773() {
        super.method_5773();
        method_6007();
    }
    public void method_5670() {
        super.method_5670();
        // Minecraft's baseTick has no call into EnvironmentEffects; here it runs on every tick.
        earth.terrarium.adastra.common.systems.EnvironmentEffects.standin$tickEntity(this);
        if (method_37908() != null && !method_37908().method_8608()) {
            java.util.Iterator<class_1293> it = effects.values().iterator();
            while (it.hasNext()) {
                class_1293 e = it.next();
                if (!e.standin$tick(this)) it.remove();
            }
        }
    }
    public void method_6007() {
        if (method_29504()) return;
        method_6091(new class_243(field_6212, field_6227, field_6250));
        method_29242(false);
    }
    public void method_6091(class_243 movementInput) {
        if (method_5799()) {
            float slowDown = method_6120();
            method_5724(0.02F, movementInput);
            method_5784(class_1313.field_6308, method_18798());
            class_243 v = method_18798().method_18805(slowDown, 0.8D, slowDown);
            method_18799(method_26317(0.08D, v.field_1351 <= 0.0D, v));
        } else {
            method_5724(method_24828() ? method_6029() * 0.21600002F : 0.02F, movementInput);
            method_5784(class_1313.field_6308, method_18798());
            class_243 v = method_18798();
            double vy = method_5740() ? v.field_1351 : v.field_1351 - 0.08D;
            method_18800(v.field_1352 * 0.91D, vy * 0.98D, v.field_1350 * 0.91D);
        }
    }
    public float method_6120() { return 0.8F; }
    protected float method_18394(class_4050 pose, class_4048 dimensions) { return dimensions.field_18068 * 0.85F; }
    public boolean method_18395(class_1309 target) { return target != null && !target.method_7325(); }
    public boolean method_6057(class_1297 entity) { return entity != null && entity.method_37908() == method_37908(); }
    protected int method_6064(int air) { return Math.min(air + 4, method_5748()); }
    protected int method_6130(int air) { return air - 1; }
    protected float method_6107() { return 1.0F; }
    public class_243 method_26317(double gravity, boolean falling, class_243 motion) {
        if (gravity != 0.0D && !method_5624()) {
            double y = falling && Math.abs(motion.field_1351 - 0.005D) >= 0.003D && Math.abs(motion.field_1351 - gravity / 16.0D) < 0.003D ? -0.003D : motion.field_1351 - gravity / 16.0D;
            return new class_243(motion.field_1352, y, motion.field_1350);
        }
        return motion;
    }
    public void method_29242(boolean flutter) { }
    public float method_6029() { return movementSpeed; }
    public void method_6125(float movementSpeed) { this.movementSpeed = movementSpeed; }
    protected void method_6043() { class_243 v = method_18798(); method_18800(v.field_1352, 0.42D, v.field_1350); }
    public boolean method_6128() { return fallFlying; }
    protected void standin$setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1306 method_6068() { return class_1306.field_6183; }
    public class_5819 method_6051() { return field_5974; }

    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", health);
        class_2499 list = new class_2499();
        for (class_1293 e : effects.values()) list.add(e.standin$write());
        nbt.method_10566("active_effects", list);
    }
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) health = nbt.method_10583("Health");
        class_2499 list = nbt.method_10554("active_effects", 10);
        for (int i = 0; i < list.size(); i++) {
            class_1293 e = class_1293.standin$read(list.method_10602(i));
            if (e != null) effects.put(e.method_5579(), e);
        }
    }

    public static class_5132.class_5133 standin$livingAttributes() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
            .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724);
    }
    public void method_20236(class_1268 a0) {}  // sendToolBreakStatus
    /**
     * Null here; Minecraft's LivingEntity gives the generic death sound, and the generic hurt
     * sound below.
     */
    protected class_3414 method_6002() { return null; }  // getDeathSound
    protected class_3414 method_6011(class_1282 a0) { return null; }  // getHurtSound
    public boolean method_6094() { return false; }  // canBreatheInWater
    public boolean method_32316() { return super.method_32316(); }  // canFreeze (GlacianRamFreezeMixin hooks it here)
    /**
     * Always false here; Minecraft checks whether the block at the entity's position is climbable.
     */
    public boolean method_6101() { return false; }  // isClimbing
    public void method_6104(class_1268 a0) {}  // swingHand
    public boolean method_6109() { return false; }  // isBaby
}
