/*
 * Answers a flying player nearby by running beneath them, leaping at them and screaming once
 * close. It starts when the entity allows the air-scream mechanic and a visible player within 64
 * blocks counts as a flying threat. The leaping flag splits it into two phases. During the ground
 * chase it re-checks sight, the 80-block range and the threat test on every tick. During the leap
 * it only waits to get within 5 blocks, and it ends when the entity lands. Once screaming starts,
 * the goal stays active until the scream is over.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok.scream;

import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class OrushchiyYabokFlyingScreamGoal extends class_1352 {
    private static final double DETECTION_RANGE = 64.0D;
    private static final double CONTINUE_RANGE = 80.0D;
    private static final double CHASE_SPEED = 1.9D;

    private static final double LEAP_TRIGGER_DISTANCE = 6.0D;
    private static final double SCREAM_DISTANCE = 5.0D;

    private static final double LEAP_HORIZONTAL_SPEED = 1.35D;
    private static final double MIN_LEAP_VERTICAL_SPEED = 1.00D;
    private static final double MAX_LEAP_VERTICAL_SPEED = 1.45D;

    private final OrushchiyYabokEntity entity;
    private class_1657 target;
    private boolean leaping;

    public OrushchiyYabokFlyingScreamGoal(OrushchiyYabokEntity entity) {
        this.entity = entity;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!entity.canStartAirScreamMechanic()) {
            return false;
        }

        this.target = OrushchiyYabokScreamVision.findNearestVisibleFlyingPlayer(entity, DETECTION_RANGE);
        // Clears any leap left over from an earlier run, so each start begins with the ground
        // chase.
        this.leaping = false;
        return this.target != null;
    }

    @Override
    public boolean method_6266() {
        if (entity.isScreaming()) {
            return true;
        }

        if (this.target == null || !this.target.method_5805() || this.target.method_7325()) {
            return false;
        }

        if (this.leaping) {
            // Mid-leap, sight and range are not checked. Touching the ground ends the goal, and
            // the stop method then resets the flag.
            return !entity.method_24828();
        }

        if (!entity.canStartAirScreamMechanic()) {
            return false;
        }

        return entity.method_5858(this.target) <= CONTINUE_RANGE * CONTINUE_RANGE
                && OrushchiyYabokScreamVision.canSeeInFieldOfView(entity, this.target, DETECTION_RANGE)
                && OrushchiyYabokScreamVision.isFlyingThreat(this.target);
    }

    @Override
    public void method_6270() {
        this.target = null;
        this.leaping = false;
        this.entity.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        if (this.target == null) {
            return;
        }

        this.entity.method_5988().method_6226(this.target, 30.0F, 30.0F);

        if (this.entity.isScreaming()) {
            this.entity.method_5942().method_6340();
            return;
        }

        if (!this.target.method_5805() || this.target.method_7325()) {
            method_6270();
            return;
        }

        if (this.leaping) {
            if (this.entity.method_5858(this.target) <= SCREAM_DISTANCE * SCREAM_DISTANCE) {
                this.entity.startScream();
            }
            return;
        }

        // Paths to the target's horizontal position at the mob's own height, so the mob runs along
        // under an airborne player.
        this.entity.method_5942().method_6337(this.target.method_23317(), this.entity.method_23318(), this.target.method_23321(), CHASE_SPEED);

        // A leap needs the mob on the ground and within 6 blocks horizontally (36 squared). Height
        // is ignored for this trigger.
        if (this.entity.method_24828() && horizontalDistanceToTargetSqr() <= LEAP_TRIGGER_DISTANCE * LEAP_TRIGGER_DISTANCE) {
            launchTowardsTarget();
        }
    }

    private double horizontalDistanceToTargetSqr() {
        double dx = this.target.method_23317() - this.entity.method_23317();
        double dz = this.target.method_23321() - this.entity.method_23321();
        return dx * dx + dz * dz;
    }

    private void launchTowardsTarget() {
        // Aims from 0.6 blocks above the mob's feet toward the player's eyes.
        class_243 launchOrigin = this.entity.method_19538().method_1031(0.0D, 0.6D, 0.0D);
        class_243 toTarget = this.target.method_33571().method_1020(launchOrigin);
        class_243 horizontal = new class_243(toTarget.field_1352, 0.0D, toTarget.field_1350);
        // A target almost straight overhead (under 0.01 blocks sideways) gives no direction to
        // normalize. No leap happens, and the chase carries on next tick.
        if (horizontal.method_1027() <= 1.0E-4D) {
            return;
        }

        class_243 horizontalVelocity = horizontal.method_1029().method_1021(LEAP_HORIZONTAL_SPEED);
        // Vertical speed is 0.95 plus a quarter of the height difference, clamped to 1.00–1.45. A
        // target 1 block up gives 1.20, 2 blocks up gives 1.45, and level or below gives 1.00.
        double verticalSpeed = class_3532.method_15350(0.95D + toTarget.field_1351 * 0.25D, MIN_LEAP_VERTICAL_SPEED, MAX_LEAP_VERTICAL_SPEED);

        this.entity.method_18800(horizontalVelocity.field_1352, verticalSpeed, horizontalVelocity.field_1350);
        // Marks the velocity as changed so the new motion reaches clients. Navigation is stopped
        // so pathing does not steer the jump.
        this.entity.field_6007 = true;
        this.entity.method_5942().method_6340();
        this.leaping = true;
    }
}
