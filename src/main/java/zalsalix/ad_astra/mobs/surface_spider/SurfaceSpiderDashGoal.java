/*
 * Leap goal that fires once per dash. method_6264 checks crawl ability, the spider's own dash
 * cooldown, a visible live target and a distance of 3 to 18 blocks, and stores that target. On
 * start it stops navigation, faces the target, sets a launch velocity and opens the spider's
 * cooldown and a 12-tick burst. After that it only keeps facing the target until its own 12-tick
 * counter runs out or the target dies.
 */
package zalsalix.ad_astra.mobs.surface_spider;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Lets a surface spider leap toward its target.
 */
public class SurfaceSpiderDashGoal<T extends class_1308 & SurfaceCrawlingSpider> extends class_1352 {
    private static final double MIN_DASH_DISTANCE = 3.0D;
    private static final double MAX_DASH_DISTANCE = 18.0D;
    private static final double DASH_SPEED = 1.35D;
    private static final double AIR_TARGET_DASH_SPEED = 1.55D;
    private static final double MIN_UPWARD_SPEED = 0.18D;
    private static final double MAX_UPWARD_SPEED = 0.95D;
    private static final int DASH_CONTROL_TICKS = 12;
    private static final int TARGET_PREDICTION_TICKS = 5;

    private final T spider;
    private class_1309 target;
    private int ticksRemaining;

    public SurfaceSpiderDashGoal(T spider) {
        this.spider = spider;
        // Claims one control more than the chase goal's two.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
                class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        if (!this.spider.canUseSurfaceCrawl()) {
            return false;
        }
        if (!this.spider.canStartSurfaceDash()) {
            return false;
        }

        class_1309 currentTarget = this.spider.method_5968();
        if (currentTarget == null || !currentTarget.method_5805() || currentTarget.method_7325()) {
            return false;
        }
        if (!this.spider.method_6057(currentTarget)) {
            return false;
        }

        double distanceSq = this.spider.method_5858(currentTarget);
        // Squared distances avoid a square root: the limits become 9 and 324, so a target 10
        // blocks away (100) qualifies and one 2 blocks away (4) does not.
        if (distanceSq < MIN_DASH_DISTANCE * MIN_DASH_DISTANCE
                || distanceSq > MAX_DASH_DISTANCE * MAX_DASH_DISTANCE) {
            return false;
        }

        this.target = currentTarget;
        return true;
    }

    @Override
    public boolean method_6266() {
        // Only the counter and the target's life end the dash; distance and sight are not checked
        // again once it has started.
        return this.ticksRemaining > 0 && this.target != null && this.target.method_5805();
    }

    @Override
    public void method_6269() {
        if (this.target == null) {
            return;
        }

        this.spider.method_5942().method_6340();
        this.spider.method_5988().method_6226(this.target, 30.0F, 30.0F);
        this.launchTowardsTarget();
        // Cooldown and burst are started even when launchTowardsTarget returned early without
        // setting a velocity.
        this.spider.startSurfaceDashCooldown();
        this.spider.startSurfaceDashBurst(DASH_CONTROL_TICKS);
        this.ticksRemaining = DASH_CONTROL_TICKS;
    }

    @Override
    public void method_6270() {
        this.target = null;
        this.ticksRemaining = 0;
    }

    @Override
    public void method_6268() {
        if (this.target != null) {
            this.spider.method_5988().method_6226(this.target, 30.0F, 30.0F);
        }
        if (this.ticksRemaining > 0) {
            this.ticksRemaining--;
        }
    }

    private void launchTowardsTarget() {
        class_243 origin = this.spider.method_33571();
        // Aims at where the target will be in 5 ticks if its current velocity holds: its eye
        // position plus velocity times 5.
        class_243 predictedTarget = this.target.method_33571().method_1019(this.target.method_18798().method_1021(TARGET_PREDICTION_TICKS));
        class_243 toTarget = predictedTarget.method_1020(origin);
        // An offset this small gives no usable direction to normalize, so no launch velocity is
        // set.
        if (toTarget.method_1027() <= 1.0E-4D) {
            return;
        }

        boolean targetInAir = !this.target.method_24828() || this.target.method_6128();
        double speed = targetInAir ? AIR_TARGET_DASH_SPEED : DASH_SPEED;
        class_243 direction = toTarget.method_1029();
        // Vertical speed is the direction's y share times speed, clamped to -0.25..0.95; a
        // straight-up launch at 1.35 would give 1.35, clamped to 0.95.
        double jumpY = class_3532.method_15350(direction.field_1351 * speed, -0.25D, MAX_UPWARD_SPEED);
        // Keep a minimum upward speed when the target is above the spider.
        if (toTarget.field_1351 > 0.25D) {
            // Example: a target 0.5 blocks higher and 10 blocks away gives a y share of about
            // 0.05; times 1.35 that is about 0.07, which is raised to 0.18.
            jumpY = Math.max(jumpY, MIN_UPWARD_SPEED);
        }

        class_243 velocity = new class_243(direction.field_1352 * speed, jumpY, direction.field_1350 * speed);
        this.spider.method_18799(velocity);
        this.spider.field_6007 = true;
    }
}
