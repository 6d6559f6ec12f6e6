/*
 * Decides when the soldier launches a dash at its current target, then keeps running for a fixed
 * 12-tick window while the dash plays out. The start check asks the entity for a dash type and
 * caches the target and type only when one comes back. Starting passes both to startDash and arms
 * the tick counter. Each tick turns the soldier's look toward the target and counts down, and the
 * goal continues while ticks remain and the target is alive. Stopping clears all three fields, and
 * the static helpers give squared distance bounds that selectDashType compares against squared
 * distances.
 */
package zalsalix.ad_astra.mobs.ammonia_soldier;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class AmmoniaSoldierDashGoal extends class_1352 {
    private static final double RAM_MIN_DASH_DISTANCE = 5.0;
    private static final double RAM_MAX_DASH_DISTANCE = 18.0;
    private static final double POUNCE_MIN_DASH_DISTANCE = 5.0;
    private static final double POUNCE_MAX_DASH_DISTANCE = 64.0;
    private static final double CHASE_MIN_DASH_DISTANCE = 64.0;
    private static final double CHASE_MAX_DASH_DISTANCE = 128.0;
    /**
     * Same value as the entity's own DASH_CONTROL_TICKS; here it sets how long this goal keeps
     * running, while the entity's copy sets the burst length and the ram hit window.
     */
    private static final int DASH_CONTROL_TICKS = 12;

    private final AmmoniaSoldierEntity soldier;
    private class_1309 target;
    private AmmoniaSoldierEntity.DashType dashType;
    private int ticksRemaining;

    public AmmoniaSoldierDashGoal(AmmoniaSoldierEntity soldier) {
        this.soldier = soldier;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
                class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        class_1309 currentTarget = soldier.method_5968();
        if (currentTarget == null) {
            return false;
        }

        // Null means no dash fits (wrong mode, invalid target, blocked line, cooldowns or
        // distance), and then the cached fields are left untouched.
        AmmoniaSoldierEntity.DashType selectedDashType = soldier.selectDashType(currentTarget);
        if (selectedDashType == null) {
            return false;
        }

        target = currentTarget;
        dashType = selectedDashType;
        return true;
    }

    @Override
    public boolean method_6266() {
        return ticksRemaining > 0 && target != null && target.method_5805();
    }

    @Override
    public void method_6269() {
        // If start runs without cached values, ticksRemaining stays 0, so the continue check fails
        // on the next call and the goal ends.
        if (this.target == null || dashType == null) {
            return;
        }
        soldier.startDash(this.target, dashType);
        ticksRemaining = DASH_CONTROL_TICKS;
    }

    @Override
    public void method_6270() {
        target = null;
        dashType = null;
        ticksRemaining = 0;
    }

    @Override
    public void method_6268() {
        if (target != null) {
            this.soldier.method_5988().method_6226(target, 30.0f, 30.0f);
        }
        if (ticksRemaining > 0) {
            ticksRemaining--;
        }
    }

    /**
     * Squared bounds let callers compare against squared distances without a square root: ram
     * covers more than 5 and up to 18 blocks, i.e. squared 25 to 324.
     */
    static double ramMinDistanceSqr() {
        return RAM_MIN_DASH_DISTANCE * RAM_MIN_DASH_DISTANCE;
    }

    static double ramMaxDistanceSqr() {
        return RAM_MAX_DASH_DISTANCE * RAM_MAX_DASH_DISTANCE;
    }

    static double pounceMinDistanceSqr() {
        return POUNCE_MIN_DASH_DISTANCE * POUNCE_MIN_DASH_DISTANCE;
    }

    static double pounceMaxDistanceSqr() {
        return POUNCE_MAX_DASH_DISTANCE * POUNCE_MAX_DASH_DISTANCE;
    }

    static double chaseMinDistanceSqr() {
        return CHASE_MIN_DASH_DISTANCE * CHASE_MIN_DASH_DISTANCE;
    }

    static double chaseMaxDistanceSqr() {
        return CHASE_MAX_DASH_DISTANCE * CHASE_MAX_DASH_DISTANCE;
    }
}
