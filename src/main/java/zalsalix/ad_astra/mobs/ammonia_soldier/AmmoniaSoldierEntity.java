/*
 * Drives a spider-like mob through three synced modes: default, berserk and tired. Dealing or
 * taking damage outside the tired mode, being given a valid target while in default, or a server
 * tick in default with a live target moves it to berserk. Berserk lasts 2400 ticks, enables
 * surface crawling, raises attack damage, keeps retargeting the nearest valid player within 128
 * blocks and periodically sends a random nearby AmmoniaSpiderEntity after the target. When that
 * timer runs out it turns tired for 1200 ticks under two status effects, then goes back to berserk
 * or default depending on whether a valid target remains. The dash goal calls selectDashType and
 * startDash, the tick loop counts cooldowns, airborne time and the ram hit window, and all of this
 * state is written to and read back from the save tag.
 */
package zalsalix.ad_astra.mobs.ammonia_soldier;

import zalsalix.ad_astra.mobs.ammonia_spider.AmmoniaSpiderEntity;
import zalsalix.ad_astra.mobs.surface_spider.SurfaceSpiderEntity;

import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1324;
import net.minecraft.class_1549;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_4051;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

public class AmmoniaSoldierEntity extends SurfaceSpiderEntity {
    /**
     * Mode travels as its ordinal in tracked data; byOrdinal maps any out-of-range value back to
     * DEFAULT.
     */
    private static final class_2940<Integer> DATA_MODE =
            class_2945.method_12791(AmmoniaSoldierEntity.class, class_2943.field_13327);

    private static final int BERSERK_DURATION_TICKS = 2400;
    private static final int TIRED_DURATION_TICKS = 1200;
    private static final int SPIDER_ALERT_INTERVAL_TICKS = 400;
    private static final int SPIDER_ALERT_RADIUS = 32;
    private static final int RAM_DASH_COOLDOWN_TICKS = 200;
    private static final int NORMAL_DASH_COOLDOWN_TICKS = 400;
    private static final int DASH_CONTROL_TICKS = 12;
    private static final int AIRBORNE_POUNCE_DELAY_TICKS = 100;
    private static final int DASH_EFFECT_DURATION_TICKS = 60;

    private static final double DEFAULT_ATTACK_DAMAGE = 3.0;
    private static final double BERSERK_ATTACK_DAMAGE = 5.0;
    private static final double TIRED_ATTACK_DAMAGE_WITH_WEAKNESS_OFFSET = 7.0;
    private static final double RAM_DASH_DAMAGE = 10.0;
    private static final double RAM_DASH_HIT_RADIUS = 1.0;
    private static final double RAM_KNOCKBACK_STRENGTH = 1.45;
    private static final double BERSERK_PLAYER_TARGET_RADIUS = 128.0;
    private static final class_4051 BERSERK_PLAYER_TARGETING = class_4051.method_36625()
            .method_18418(BERSERK_PLAYER_TARGET_RADIUS)
            .method_36627();

    /**
     * Counts down the current berserk or tired period; it is set to 0 in default.
     */
    private int modeTicks;
    private int spiderAlertCooldownTicks;
    private int ramDashCooldownTicks;
    private int normalDashCooldownTicks;
    /**
     * Consecutive ticks spent off the ground while the surface direction is field_11033; any other
     * tick resets it to 0, and a pounce needs at least 100.
     */
    private int airborneTicks;
    /**
     * Remaining ticks after a ram in which body contact can deal damage; ramDashHit limits each
     * ram to a single hit.
     */
    private int ramDashDamageTicks;
    private boolean ramDashHit;

    public AmmoniaSoldierEntity(class_1299<? extends class_1628> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1549.method_26907()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23721, DEFAULT_ATTACK_DAMAGE);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(DATA_MODE, Mode.DEFAULT.ordinal());
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        field_6201.method_6277(2, new AmmoniaSoldierDashGoal(this));
    }

    @Override
    protected boolean shouldReplaceVanillaLeapWithSurfaceDash() {
        return false;
    }

    @Override
    public boolean canUseSurfaceCrawl() {
        return getMode() == Mode.BERSERK;
    }

    @Override
    public float method_49476() {
        return canUseSurfaceCrawl() ? 0.0f : 0.6f;
    }

    @Override
    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        return 0.65f;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Cooldowns count down on both sides, while the mode logic at the end runs only where
        // method_8608 is false.
        if (ramDashCooldownTicks > 0) {
            ramDashCooldownTicks--;
        }
        if (normalDashCooldownTicks > 0) {
            normalDashCooldownTicks--;
        }
        if (!method_24828() && getSurfaceDirection() == class_2350.field_11033) {
            airborneTicks++;
        } else {
            airborneTicks = 0;
        }

        // The window is decremented before the hit check, so a 12-tick window gives 12 checks;
        // tryApplyRamDashHit itself returns early on the client.
        if (ramDashDamageTicks > 0) {
            ramDashDamageTicks--;
            tryApplyRamDashHit();
        }

        if (!method_37908().method_8608()) {
            tickSoldierMode();
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Only a successful hit on a living entity triggers berserk, which also retargets to the
        // victim.
        boolean damaged = super.method_6121(target);
        if (damaged && target instanceof class_1309 livingTarget) {
            enterBerserk(livingTarget);
        }
        return damaged;
    }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {
        boolean damaged = super.method_5643(damageSource, amount);
        // Only a living attacker triggers berserk; while tired, the attacker still becomes the
        // target but the mode stays tired.
        if (damaged && damageSource.method_5529() instanceof class_1309 attacker) {
            enterBerserk(attacker);
        }
        return damaged;
    }

    @Override
    public void method_5980(class_1309 target) {
        // Only default mode switches here, so the retargeting done every berserk tick and the
        // retargeting in tired mode never change the mode.
        super.method_5980(target);
        if (!method_37908().method_8608() && getMode() == Mode.DEFAULT && isAttackTargetValid(target)) {
            switchMode(Mode.BERSERK);
        }
    }

    @Override
    public class_1315 method_5943(
            class_5425 levelAccess,
            class_1266 difficulty,
            class_3730 spawnType,
            class_1315 spawnGroupData,
            class_2487 tag
    ) {
        // The superclass spawn setup is not called; the incoming group data is returned unchanged.
        return spawnGroupData;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // The mode is stored by its serialized name rather than its ordinal.
        tag.method_10582("AmmoniaSoldierMode", getMode().getSerializedName());
        tag.method_10569("AmmoniaSoldierModeTicks", modeTicks);
        tag.method_10569("AmmoniaSoldierSpiderAlertCooldownTicks", spiderAlertCooldownTicks);
        tag.method_10569("AmmoniaSoldierRamDashCooldownTicks", ramDashCooldownTicks);
        tag.method_10569("AmmoniaSoldierNormalDashCooldownTicks", normalDashCooldownTicks);
        tag.method_10569("AmmoniaSoldierAirborneTicks", airborneTicks);
        tag.method_10569("AmmoniaSoldierRamDashDamageTicks", ramDashDamageTicks);
        tag.method_10556("AmmoniaSoldierRamDashHit", ramDashHit);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // setRawMode skips switchMode, so loading keeps the saved timers instead of resetting
        // them; damage and tired effects are restored explicitly below.
        setRawMode(Mode.byName(tag.method_10558("AmmoniaSoldierMode")));
        modeTicks = tag.method_10550("AmmoniaSoldierModeTicks");
        spiderAlertCooldownTicks = tag.method_10550("AmmoniaSoldierSpiderAlertCooldownTicks");
        ramDashCooldownTicks = tag.method_10550("AmmoniaSoldierRamDashCooldownTicks");
        normalDashCooldownTicks = tag.method_10550("AmmoniaSoldierNormalDashCooldownTicks");
        airborneTicks = tag.method_10550("AmmoniaSoldierAirborneTicks");
        ramDashDamageTicks = tag.method_10550("AmmoniaSoldierRamDashDamageTicks");
        ramDashHit = tag.method_10577("AmmoniaSoldierRamDashHit");
        // The attack damage base value depends on the mode, so it is recomputed once the mode is
        // known.
        updateAttackDamageForMode();
        if (getMode() == Mode.TIRED) {
            applyTiredEffects();
        }
    }

    public Mode getMode() {
        return Mode.byOrdinal(field_6011.method_12789(DATA_MODE));
    }

    /**
     * Checks run in a fixed order: ram when its own cooldown is 0 and the distance is above 5 and
     * up to 18 blocks; otherwise the shared normal cooldown must be 0; chase only for class_1657
     * targets between 64 and 128 blocks; pounce only while ram is cooling down and after 100
     * airborne ticks, between 5 and 64 blocks. Example at 10 blocks (squared 100): ram ready gives
     * RAM; ram cooling, normal ready and airborneTicks 120 gives POUNCE; airborneTicks 20 gives
     * null.
     */
    DashType selectDashType(class_1309 target) {
        if (getMode() != Mode.BERSERK || !isAttackTargetValid(target) || !hasClearDashPathTo(target)) {
            return null;
        }

        double distanceSqr = method_5858(target);
        if (ramDashCooldownTicks <= 0
                && distanceSqr > AmmoniaSoldierDashGoal.ramMinDistanceSqr()
                && distanceSqr <= AmmoniaSoldierDashGoal.ramMaxDistanceSqr()) {
            return DashType.RAM;
        }

        if (normalDashCooldownTicks > 0) {
            return null;
        }

        if (target instanceof class_1657
                && distanceSqr > AmmoniaSoldierDashGoal.chaseMinDistanceSqr()
                && distanceSqr <= AmmoniaSoldierDashGoal.chaseMaxDistanceSqr()) {
            return DashType.CHASE;
        }

        if (ramDashCooldownTicks > 0
                && airborneTicks >= AIRBORNE_POUNCE_DELAY_TICKS
                && distanceSqr > AmmoniaSoldierDashGoal.pounceMinDistanceSqr()
                && distanceSqr <= AmmoniaSoldierDashGoal.pounceMaxDistanceSqr()) {
            return DashType.POUNCE;
        }

        return null;
    }

    void startDash(class_1309 target, DashType dashType) {
        class_243 origin = this.method_33571();
        // Leads the target: aims at its eye position plus its current velocity times 5, where it
        // would be after five ticks at that velocity.
        class_243 predictedTarget = target.method_33571().method_1019(target.method_18798().method_1021(5.0));
        class_243 toTarget = predictedTarget.method_1020(origin);
        // Below about 0.01 blocks there is no usable direction to normalize, so the method returns
        // without setting any cooldown; the goal still runs its 12 ticks.
        if (toTarget.method_1027() <= 0.0001) {
            return;
        }

        boolean airborneTarget = !target.method_24828() || target.method_6128();
        // Example: a grounded target hit by a ram gives 1.35 × 1.5 = 2.025, and an airborne or
        // method_6128 target gives 1.55 × 1.5 = 2.325.
        double speed = airborneTarget ? 1.55 : 1.35;
        if (dashType == DashType.RAM) {
            speed *= 1.5;
        }

        class_243 direction = toTarget.method_1029();
        // Vertical speed is clamped to [-0.25, 0.95], e.g. a direction y of 0.5 at 2.025 gives
        // 1.0125, which is cut to 0.95; a target more than 0.25 above raises it to at least 0.18.
        double verticalSpeed = class_3532.method_15350(direction.field_1351 * speed, -0.25, 0.95);
        if (toTarget.field_1351 > 0.25) {
            verticalSpeed = Math.max(verticalSpeed, 0.18);
        }

        // Current navigation is stopped before the dash velocity is set below.
        method_5942().method_6340();
        method_5988().method_6226(target, 30.0f, 30.0f);
        startSurfaceDashBurst(DASH_CONTROL_TICKS);
        // A ram uses its own 200-tick cooldown and arms the hit window without touching the normal
        // cooldown; pounce and chase share the 400-tick one.
        if (dashType == DashType.RAM) {
            ramDashCooldownTicks = RAM_DASH_COOLDOWN_TICKS;
            ramDashDamageTicks = DASH_CONTROL_TICKS;
            ramDashHit = false;
        } else {
            normalDashCooldownTicks = NORMAL_DASH_COOLDOWN_TICKS;
        }
        method_18799(new class_243(direction.field_1352 * speed, verticalSpeed, direction.field_1350 * speed));
        this.field_6007 = true;
    }

    /**
     * Each branch returns, so at most one mode step happens per tick.
     */
    private void tickSoldierMode() {
        Mode mode = getMode();
        if (mode == Mode.DEFAULT) {
            if (hasActiveAttackTarget()) {
                switchMode(Mode.BERSERK);
            }
            return;
        }

        if (mode == Mode.BERSERK) {
            targetNearestBerserkPlayer();
            tickSpiderAlert();
            // Decrement then check: a full 2400-tick period switches on its 2400th tick, and a
            // loaded value of 0 switches on the first tick.
            if (modeTicks > 0) {
                modeTicks--;
            }
            if (modeTicks <= 0) {
                switchMode(Mode.TIRED);
            }
            return;
        }

        if (mode == Mode.TIRED) {
            if (modeTicks > 0) {
                modeTicks--;
            }
            if (modeTicks <= 0) {
                // Leaving tired goes through switchMode, which strips the tired effects before
                // setting the new mode.
                switchMode(hasActiveAttackTarget() ? Mode.BERSERK : Mode.DEFAULT);
            }
        }
    }

    private void targetNearestBerserkPlayer() {
        // Finds the nearest player within 128 blocks, or null, which isAttackTargetValid rejects;
        // a valid player found here replaces any other target on every berserk tick.
        class_1657 player = method_37908().method_18462(BERSERK_PLAYER_TARGETING, this);
        if (isAttackTargetValid(player)) {
            method_5980(player);
        }
    }

    private void tickSpiderAlert() {
        // After the cooldown reaches 0, the next tick resets it to 400 and alerts, so alerts come
        // every 401 ticks; entering berserk zeroes it so the first alert is immediate.
        if (spiderAlertCooldownTicks > 0) {
            spiderAlertCooldownTicks--;
            return;
        }
        spiderAlertCooldownTicks = SPIDER_ALERT_INTERVAL_TICKS;

        class_1309 target = method_5968();
        if (!isAttackTargetValid(target)) {
            return;
        }

        // Searches a box grown by 32 blocks in each direction for living, non-spectator spiders,
        // picks one at random, gives it this target and paths it toward the target at speed 1.15.
        List<AmmoniaSpiderEntity> spiders = method_37908().method_8390(
                AmmoniaSpiderEntity.class,
                method_5829().method_1014(SPIDER_ALERT_RADIUS),
                spider -> spider.method_5805() && !spider.method_7325()
        );
        if (spiders.isEmpty()) {
            return;
        }

        AmmoniaSpiderEntity spider = spiders.get(field_5974.method_43048(spiders.size()));
        spider.method_5980(target);
        spider.method_5942().method_6335(target, 1.15);
    }

    private void enterBerserk(class_1309 target) {
        if (isAttackTargetValid(target)) {
            method_5980(target);
        }
        // The target is set even while tired, but the mode changes only from default.
        if (getMode() == Mode.TIRED || getMode() == Mode.BERSERK) {
            return;
        }
        switchMode(Mode.BERSERK);
    }

    private void switchMode(Mode mode) {
        Mode previousMode = getMode();
        // A switch to the current mode does nothing, so timers are not restarted, e.g. berserk
        // keeps its remaining ticks.
        if (previousMode == mode) {
            return;
        }

        // Removes the two effects that applyTiredEffects adds, so they end with the tired mode.
        if (previousMode == Mode.TIRED) {
            method_6016(class_1294.field_5911);
            method_6016(class_1294.field_5909);
        }

        setRawMode(mode);
        updateAttackDamageForMode();
        // Every mode change resets the surface direction to field_11033 and calls
        // method_5875(false).
        setSurfaceDirection(class_2350.field_11033);
        method_5875(false);

        if (mode == Mode.BERSERK) {
            modeTicks = BERSERK_DURATION_TICKS;
            spiderAlertCooldownTicks = 0;
        } else if (mode == Mode.TIRED) {
            modeTicks = TIRED_DURATION_TICKS;
            applyTiredEffects();
        } else {
            modeTicks = 0;
            // Returning to default applies a one-tick field_5915 effect at amplifier 1.
            method_37222(new class_1293(class_1294.field_5915, 1, 1), this);
        }
    }

    private void setRawMode(Mode mode) {
        field_6011.method_12778(DATA_MODE, mode.ordinal());
    }

    private void updateAttackDamageForMode() {
        // Leaves the damage unchanged when the attribute is missing; otherwise sets its base value
        // to 5 in berserk, 7 in tired and 3 in default.
        class_1324 attackDamage = method_5996(class_5134.field_23721);
        if (attackDamage == null) {
            return;
        }
        if (getMode() == Mode.BERSERK) {
            attackDamage.method_6192(BERSERK_ATTACK_DAMAGE);
        } else {
            attackDamage.method_6192(getMode() == Mode.TIRED ? TIRED_ATTACK_DAMAGE_WITH_WEAKNESS_OFFSET : DEFAULT_ATTACK_DAMAGE);
        }
    }

    private void applyTiredEffects() {
        // 1220 ticks is 20 longer than the tired period; leaving tired removes both effects, and
        // after a load they are reapplied at full length whatever modeTicks remains.
        method_37222(new class_1293(
                class_1294.field_5911,
                1220,
                0
        ), this);
        method_37222(new class_1293(
                class_1294.field_5909,
                1220,
                0
        ), this);
    }

    private boolean hasActiveAttackTarget() {
        return isAttackTargetValid(method_5968());
    }

    /**
     * A target must be non-null, alive, not a spectator and accepted by method_18395.
     */
    private boolean isAttackTargetValid(class_1309 target) {
        return target != null
                && target.method_5805()
                && !target.method_7325()
                && method_18395(target);
    }

    /**
     * The path is clear only when the raycast between the two eye positions hits no block.
     */
    private boolean hasClearDashPathTo(class_1309 target) {
        return method_37908().method_17742(new class_3959(
                method_33571(),
                target.method_33571(),
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                this
        )).method_17783() == class_239.class_240.field_1333;
    }

    /**
     * Only the current attack target can be hit, and only when its box intersects this box grown
     * by 1 block. ramDashHit is set before damage, so a hit that deals no damage still uses up the
     * ram; a damaging one also applies two 60-tick effects and knockback.
     */
    private void tryApplyRamDashHit() {
        if (ramDashHit || method_37908().method_8608()) {
            return;
        }

        class_1309 target = method_5968();
        if (!isAttackTargetValid(target) || !method_5829().method_1014(RAM_DASH_HIT_RADIUS).method_994(target.method_5829())) {
            return;
        }

        ramDashHit = true;
        if (target.method_5643(method_48923().method_48812(this), (float) RAM_DASH_DAMAGE)) {
            target.method_37222(new class_1293(class_1294.field_5909, DASH_EFFECT_DURATION_TICKS, 0), this);
            target.method_37222(new class_1293(class_1294.field_5911, DASH_EFFECT_DURATION_TICKS, 0), this);
            applyRamKnockback(target);
        }
    }

    private void applyRamKnockback(class_1309 target) {
        // Pushes the target horizontally away from the soldier; when both stand at the same x and
        // z, it falls back to the soldier's facing from its yaw as (-sin, 0, cos). Example: a
        // target 3 blocks along +x gets (1.45, 0.35, 0) added to its velocity.
        class_243 horizontal = new class_243(target.method_23317() - method_23317(), 0.0, target.method_23321() - method_23321());
        if (horizontal.method_1027() <= 0.0001) {
            horizontal = new class_243(-class_3532.method_15374(method_36454() * ((float) Math.PI / 180.0f)), 0.0, class_3532.method_15362(method_36454() * ((float) Math.PI / 180.0f)));
        }

        class_243 knockback = horizontal.method_1029().method_1021(RAM_KNOCKBACK_STRENGTH);
        target.method_18799(target.method_18798().method_1031(knockback.field_1352, 0.35, knockback.field_1350));
        target.field_6007 = true;
    }

    enum DashType {
        RAM,
        POUNCE,
        CHASE
    }

    public enum Mode {
        DEFAULT("default"),
        BERSERK("berserk"),
        TIRED("tired");

        private final String serializedName;

        Mode(String serializedName) {
            this.serializedName = serializedName;
        }

        public String getSerializedName() {
            return serializedName;
        }

        /**
         * Any ordinal outside the enum falls back to DEFAULT.
         */
        public static Mode byOrdinal(int ordinal) {
            Mode[] values = values();
            if (ordinal < 0 || ordinal >= values.length) {
                return DEFAULT;
            }
            return values[ordinal];
        }

        /**
         * Any name that matches no mode falls back to DEFAULT.
         */
        public static Mode byName(String name) {
            for (Mode mode : values()) {
                if (mode.serializedName.equals(name)) {
                    return mode;
                }
            }
            return DEFAULT;
        }
    }
}
