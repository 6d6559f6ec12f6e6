/*
 * Defines a flying hostile mob whose survival depends on a methane air supply. That supply is kept
 * in synched entity data alongside a charging flag and is separate from vanilla air, which the
 * overrides keep at maximum. Each server tick, tickMethaneAir either refills the supply (in
 * methane fluid or Titan methane rain) or drains it, raising methaneSearchLevel as it falls and
 * dealing periodic damage once it is empty. The search level steers NoxayMethaneSearchGoal, and
 * level 2 suppresses targeting through method_5980, the target selector and the tick. Successful
 * attacks cost methane air, and taking damage, attacking and dying spawn methane particles on the
 * server.
 */
package zalsalix.ad_astra.mobs.noxay;

import earth.terrarium.adastra.common.registry.ModDamageSources;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.register.AddonParticle;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1395;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;
import net.minecraft.class_8111;

public class NoxayEntity extends class_1588 {
    /**
     * The full supply is 180 * 40 = 7200 ticks; at the normal drain of 1 per tick it lasts 7200
     * ticks, and 3600 at the fast drain of 2.
     */
    public static final int MAX_METHANE_AIR_TICKS = 180 * 40;

    /**
     * 1440 ticks, a fifth of the maximum; at or below this the search level rises to at least 1.
     */
    private static final int LOW_METHANE_AIR_TICKS = MAX_METHANE_AIR_TICKS / 5;
    /**
     * 360 ticks, a twentieth of the maximum; at or below this the search level becomes 2, the
     * critical state.
     */
    private static final int CRITICAL_METHANE_AIR_TICKS = MAX_METHANE_AIR_TICKS / 20;
    /**
     * Added on each refill tick, so an empty supply is full again after 7200 / 200 = 36 ticks.
     */
    private static final int METHANE_REFILL_PER_TICK = 200;
    private static final int SUCCESSFUL_ATTACK_METHANE_AIR_COST = 20;
    private static final int EMPTY_METHANE_AIR_DAMAGE_INTERVAL_TICKS = 20;
    private static final float EMPTY_METHANE_AIR_DAMAGE = 1.0F;
    private static final float HURT_SPLASH_CHANCE = 0.65F;
    private static final float DEATH_SPLASH_CHANCE = 0.90F;
    private static final float DEATH_BUBBLE_CHANCE = 0.75F;

    /**
     * Both values are registered as synched entity data so clients can read them, while
     * methaneSearchLevel below is a plain field updated only in the server tick path.
     */
    private static final class_2940<Boolean> DATA_CHARGING =
        class_2945.method_12791(NoxayEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> DATA_METHANE_AIR =
        class_2945.method_12791(NoxayEntity.class, class_2943.field_13327);

    /**
     * Takes the values 0 (not searching), 1 (low) and 2 (critical); it only rises while draining
     * and drops back to 0 only when a refill reaches the maximum, so a search continues until the
     * mob is full.
     */
    private int methaneSearchLevel;
    /**
     * Counts consecutive server ticks spent at zero methane air; it resets whenever air is above
     * zero or refilling.
     */
    private int emptyMethaneAirDamageTicks;

    public NoxayEntity(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
        this.field_6207 = new class_1331(this, 20, true);
        // A malus of zero for these two node types lets the navigation route through them without
        // penalty.
        this.method_5941(class_7.field_18, 0.0F);
        this.method_5941(class_7.field_4, 0.0F);
        this.field_6194 = 3;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 20.0D)
            .method_26868(class_5134.field_23720, 0.10D)
            .method_26868(class_5134.field_23719, 0.10D)
            .method_26868(class_5134.field_23721, 2.0D)
            .method_26868(class_5134.field_23717, 48.0D);
    }

    protected class_1408 method_5965(class_1937 level) {
        class_1407 navigation = new class_1407(this, level);
        navigation.method_6332(false);
        navigation.method_6354(true);
        navigation.method_6331(true);
        return navigation;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(DATA_CHARGING, false);
        // New entities start full; method_5749 overwrites this value when loading saved data.
        this.field_6011.method_12784(DATA_METHANE_AIR, MAX_METHANE_AIR_TICKS);
    }

    protected void method_5959() {
        // Lower numbers win when goals compete for the same control flags, so the methane search
        // at 1 outranks the charge attack at 4 and the biome search at 6.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new NoxayMethaneSearchGoal(this));
        this.field_6201.method_6277(4, new NoxayChargeAttackGoal(this));
        this.field_6201.method_6277(6, new NoxayBiomeSearchGoal(this));
        this.field_6201.method_6277(8, new class_1395(this, 1.0D));
        this.field_6201.method_6277(9, new class_1361(this, class_1657.class, 3.0F, 1.0F));
        this.field_6201.method_6277(10, new class_1361(this, class_1588.class, 8.0F));

        this.field_6185.method_6277(1, new class_1399(this));
        // The player targeting is gated on the critical level three ways (the target predicate,
        // method_6264 and method_6266), so a critical mob neither picks a player nor keeps one.
        this.field_6185.method_6277(2, new class_1400<class_1657>(
            this,
            class_1657.class,
            10,
            true,
            false,
            target -> !isCriticalMethaneSearch()
        ) {
            @Override
            public boolean method_6264() {
                return !isCriticalMethaneSearch() && super.method_6264();
            }

            @Override
            public boolean method_6266() {
                return !isCriticalMethaneSearch() && super.method_6266();
            }
        });
    }

    @Override
    public void method_5980(class_1309 target) {
        // Any non-null target is replaced with null while critical; a call that clears the target
        // passes through unchanged.
        class_1309 validTarget = target != null && isCriticalMethaneSearch() ? null : target;
        super.method_5980(validTarget);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Methane air is simulated only on the server; clients only see the synched value.
        if (!method_37908().method_8608()) {
            this.tickMethaneAir();
            // Repeated every tick so that a target set by any other path is dropped while
            // critical, and the method_19540(true) set by a successful attack is reset.
            if (isCriticalMethaneSearch()) {
                method_5980(null);
                method_19540(false);
            }
        }
    }

    public void method_6091(class_243 travelVector) {
        // Movement is applied only when method_5787 holds; the branches differ in acceleration and
        // per-tick damping (0.02 with 0.8, 0.02 with 0.5, or method_6029 with 0.91). For example,
        // at 0.91 an unpowered velocity falls to about 0.39 of its start after 10 ticks.
        if (this.method_5787()) {
            if (this.method_5799()) {
                this.method_5724(0.02F, travelVector);
                this.method_5784(class_1313.field_6308, this.method_18798());
                this.method_18799(this.method_18798().method_1021(0.8F));
            } else if (this.method_5771()) {
                this.method_5724(0.02F, travelVector);
                this.method_5784(class_1313.field_6308, this.method_18798());
                this.method_18799(this.method_18798().method_1021(0.50D));
            } else {
                this.method_5724(this.method_6029(), travelVector);
                this.method_5784(class_1313.field_6308, this.method_18798());
                this.method_18799(this.method_18798().method_1021(0.91F));
            }
        }

        // Called with false on every path, including when no movement was applied.
        this.method_29242(false);
    }

    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        // Eye height sits at 60% of the pose height, e.g. 0.6 for a box one block tall.
        return dimensions.field_18068 * 0.60F;
    }

    /**
     * Both fall-related overrides do nothing: this body is empty and the next one returns false.
     */
    protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) {
    }

    public boolean method_5747(float fallDistance, float multiplier, class_1282 damageSource) {
        return false;
    }

    public boolean method_32316() {
        return false;
    }

    public boolean method_6094() {
        return true;
    }

    // Vanilla air always stays at maximum; methane air is tracked separately.
    protected int method_6130(int airSupply) {
        return this.method_5748();
    }

    protected int method_6064(int airSupply) {
        return this.method_5748();
    }

    @Override
    public void method_5855(int airSupply) {
        // The passed value is ignored and the stored value is always method_5748, matching the two
        // overrides above.
        super.method_5855(this.method_5748());
    }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {
        // Oxygen damage and the two listed vanilla damage types are dropped entirely; returning
        // false reports no damage and skips the particles.
        if (this.isSurvivalEnvironmentDamage(damageSource)) {
            return false;
        }

        boolean damaged = super.method_5643(damageSource, amount);
        // super reports whether damage actually applied, and particles follow only real damage and
        // only on the server.
        if (damaged && !this.method_37908().method_8608()) {
            this.spawnRandomSplashParticles(2, 4, HURT_SPLASH_CHANCE);
        }
        return damaged;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // Particles spawn before super.method_6078 runs the normal death handling.
        if (!this.method_37908().method_8608()) {
            this.spawnRandomSplashParticles(3, 6, DEATH_SPLASH_CHANCE);
            this.spawnRandomBubbleParticles(1, 2, DEATH_BUBBLE_CHANCE);
        }
        super.method_6078(damageSource);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean damaged = super.method_6121(target);
        // Only a successful hit costs air: 20 ticks, clamped at 0 by setMethaneAirTicks, so 15
        // ticks left becomes 0.
        if (damaged) {
            this.method_19540(true);
            this.setMethaneAirTicks(this.getMethaneAirTicks() - SUCCESSFUL_ATTACK_METHANE_AIR_COST);
            if (!this.method_37908().method_8608()) {
                this.spawnRandomSplashParticles(2, 4, HURT_SPLASH_CHANCE);
            }
        }
        return damaged;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // These keys must match the ones read back in method_5749.
        tag.method_10569("MethaneAirTicks", this.getMethaneAirTicks());
        tag.method_10569("MethaneSearchLevel", this.methaneSearchLevel);
        tag.method_10569("EmptyMethaneAirDamageTicks", this.emptyMethaneAirDamageTicks);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Loaded values are clamped to 0..7200 and 0..2, while the damage counter is taken as
        // stored.
        this.setMethaneAirTicks(class_3532.method_15340(tag.method_10550("MethaneAirTicks"), 0, MAX_METHANE_AIR_TICKS));
        this.methaneSearchLevel = class_3532.method_15340(tag.method_10550("MethaneSearchLevel"), 0, 2);
        this.emptyMethaneAirDamageTicks = tag.method_10550("EmptyMethaneAirDamageTicks");
    }

    protected class_3414 method_5994() {
        return class_3417.field_38366;
    }

    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_38369;
    }

    protected class_3414 method_6002() {
        return class_3417.field_38367;
    }

    protected float method_6107() {
        return 0.4F;
    }

    public boolean isCharging() {
        return this.field_6011.method_12789(DATA_CHARGING);
    }

    public void setCharging(boolean charging) {
        this.field_6011.method_12778(DATA_CHARGING, charging);
    }

    public int getMethaneAirTicks() {
        return this.field_6011.method_12789(DATA_METHANE_AIR);
    }

    public int getMethaneSearchLevel() {
        return methaneSearchLevel;
    }

    public boolean isCriticalMethaneSearch() {
        // Level 2 is the highest value the code ever assigns.
        return methaneSearchLevel >= 2;
    }

    public boolean isMethaneAirFull() {
        return this.getMethaneAirTicks() >= MAX_METHANE_AIR_TICKS;
    }

    private void setMethaneAirTicks(int methaneAirTicks) {
        // Every write goes through this clamp, keeping the synched value within 0..7200; for
        // example, 7100 + 200 stores 7200.
        this.field_6011.method_12778(DATA_METHANE_AIR, class_3532.method_15340(methaneAirTicks, 0, MAX_METHANE_AIR_TICKS));
    }

    private void tickMethaneAir() {
        // Refilling takes precedence: while refilling there is no drain and no rise in search
        // level, and the empty-air counter resets. The level returns to 0 only once the clamped
        // value reaches 7200.
        if (this.shouldRefillMethaneAir()) {
            this.setMethaneAirTicks(this.getMethaneAirTicks() + METHANE_REFILL_PER_TICK);
            this.emptyMethaneAirDamageTicks = 0;
            if (this.isMethaneAirFull()) {
                methaneSearchLevel = 0;
            }
            return;
        }

        // The drain doubles under open daytime sky or when method_22339 reports 7 or more at the
        // block position.
        int drain = this.shouldDrainMethaneAirQuickly() ? 2 : 1;
        this.setMethaneAirTicks(this.getMethaneAirTicks() - drain);
        // The level update and damage check run after the drain so they see the new value.
        this.updateMethaneSearchLevel();
        this.tickEmptyMethaneAirDamage();
    }

    private boolean shouldDrainMethaneAirQuickly() {
        return this.isUnderOpenSunlight() || this.method_37908().method_22339(this.method_24515()) >= 7;
    }

    private boolean shouldRefillMethaneAir() {
        // Either contact with methane fluid or methane rain on Titan counts as a refill source.
        return MethaneFluidHelper.isEntityInMethaneForFluidInteraction(this) || this.isTitanThunderWeather();
    }

    private boolean isUnderOpenSunlight() {
        return this.method_37908().method_8530() && this.method_37908().method_8311(this.method_24515());
    }

    private boolean isTitanThunderWeather() {
        return TitanWeatherHelper.isTitan(this.method_37908())
            && TitanWeatherHelper.getWeatherMode(this.method_37908()).isMethaneRain();
    }

    private void updateMethaneSearchLevel() {
        int methaneAirTicks = this.getMethaneAirTicks();
        // Example: at 300 ticks the level becomes 2 from any level; at 1000 it becomes 1 only if
        // it was 0, so a level of 2 is never lowered here.
        if (methaneAirTicks <= CRITICAL_METHANE_AIR_TICKS) {
            methaneSearchLevel = 2;
        } else if (methaneAirTicks <= LOW_METHANE_AIR_TICKS && methaneSearchLevel < 1) {
            methaneSearchLevel = 1;
        }
    }

    private void tickEmptyMethaneAirDamage() {
        if (this.getMethaneAirTicks() > 0) {
            this.emptyMethaneAirDamageTicks = 0;
            return;
        }

        // At zero air, 1.0 damage lands on every 20th consecutive tick, i.e. 20, 40, 60 ticks
        // after emptying.
        this.emptyMethaneAirDamageTicks++;
        if (this.emptyMethaneAirDamageTicks < EMPTY_METHANE_AIR_DAMAGE_INTERVAL_TICKS) {
            return;
        }

        this.emptyMethaneAirDamageTicks = 0;
        // Routed through the method_5643 override above, so it passes the same damage-type filter
        // and particle spawning as other damage.
        this.method_5643(this.method_48923().method_48834(), EMPTY_METHANE_AIR_DAMAGE);
    }

    private boolean isSurvivalEnvironmentDamage(class_1282 damageSource) {
        return damageSource.method_49708(ModDamageSources.OXYGEN)
            || damageSource.method_49708(class_8111.field_42342)
            || damageSource.method_49708(class_8111.field_42354);
    }

    private void spawnRandomSplashParticles(int minCount, int maxCount, float chance) {
        // Runs only on a server level; a method_43057 roll above chance skips the spawn, so
        // splashes appear with that probability, e.g. 65% when hurt.
        if (!(this.method_37908() instanceof class_3218 serverLevel) || this.field_5974.method_43057() > chance) {
            return;
        }

        // Inclusive range, e.g. 2 to 4 particles.
        int count = class_3532.method_15395(this.field_5974, minCount, maxCount);
        // Centred at mid-height and spread over 45% of the width horizontally and 35% of the
        // height vertically, with speed 0.06.
        serverLevel.method_14199(
            AddonParticle.METHANE_SPLASH,
            this.method_23317(),
            this.method_23323(0.5D),
            this.method_23321(),
            count,
            this.method_17681() * 0.45D,
            this.method_17682() * 0.35D,
            this.method_17681() * 0.45D,
            0.06D
        );
    }

    private void spawnRandomBubbleParticles(int minCount, int maxCount, float chance) {
        if (!(this.method_37908() instanceof class_3218 serverLevel) || this.field_5974.method_43057() > chance) {
            return;
        }

        int count = class_3532.method_15395(this.field_5974, minCount, maxCount);
        // Same pattern as the splash helper, but slightly lower, with a narrower spread and half
        // the speed.
        serverLevel.method_14199(
            AddonParticle.METHANE_BUBBLE,
            this.method_23317(),
            this.method_23323(0.45D),
            this.method_23321(),
            count,
            this.method_17681() * 0.30D,
            this.method_17682() * 0.25D,
            this.method_17681() * 0.30D,
            0.03D
        );
    }
}
