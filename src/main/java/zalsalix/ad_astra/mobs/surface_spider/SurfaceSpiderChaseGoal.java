/*
 * Chase goal that runs only while the spider can surface-crawl and has a live, non-spectator
 * target. Each tick it turns toward the target, renews navigation toward it and melees on a
 * 20-tick cooldown. On the default field_11033 surface the goal runs only when the target is more
 * than 1.25 blocks away vertically or method_6128 is true.
 */
package zalsalix.ad_astra.mobs.surface_spider;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2350;

/**
 * Minimal surface-chase goal: keep the target, rotate toward it and melee when close enough.
 */
public class SurfaceSpiderChaseGoal<T extends class_1308 & SurfaceCrawlingSpider> extends class_1352 {
    private static final int ATTACK_INTERVAL_TICKS = 20;
    private static final double SURFACE_CHASE_VERTICAL_THRESHOLD = 1.25D;

    private final T spider;
    private final double speedModifier;
    private int attackCooldownTicks;

    public SurfaceSpiderChaseGoal(T spider, double speedModifier) {
        this.spider = spider;
        this.speedModifier = speedModifier;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!this.spider.canUseSurfaceCrawl()) {
            return false;
        }

        class_1309 target = this.spider.method_5968();
        return target != null && this.shouldUseSurfaceChase(target);
    }

    @Override
    public boolean method_6266() {
        if (!this.spider.canUseSurfaceCrawl()) {
            return false;
        }

        class_1309 target = this.spider.method_5968();
        return target != null && target.method_5805() && !target.method_7325() && this.shouldUseSurfaceChase(target);
    }

    @Override
    public void method_6269() {
        // Zero lets the first tick attack at once if the spider is already in range.
        this.attackCooldownTicks = 0;
    }

    @Override
    public void method_6270() {
        // Stopping navigation ends the follow order, so the spider does not keep walking after the
        // chase ends.
        this.spider.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        class_1309 target = this.spider.method_5968();
        if (target == null) {
            return;
        }

        this.spider.method_5988().method_6226(target, 30.0F, 30.0F);
        this.spider.method_5942().method_6335(target, this.speedModifier);

        // The cooldown drops before the range check, so an attack that sets 20 allows the next one
        // exactly 20 ticks later, when the 20th decrement reaches 0.
        if (this.attackCooldownTicks > 0) {
            this.attackCooldownTicks--;
        }

        if (this.spider.method_42150(target) && this.attackCooldownTicks <= 0) {
            this.attackCooldownTicks = ATTACK_INTERVAL_TICKS;
            this.spider.method_6104(class_1268.field_5808);
            this.spider.method_6121(target);
        }
    }

    private boolean shouldUseSurfaceChase(class_1309 target) {
        if (!target.method_5805() || target.method_7325()) {
            return false;
        }

        // Any attachment other than field_11033 always keeps the surface chase.
        if (this.spider.getSurfaceDirection() != class_2350.field_11033) {
            return true;
        }

        // Example: spider at y=64 and target at y=65.5 gives 1.5 > 1.25, so the goal runs; at
        // y=65.0 the difference of 1.0 does not, unless target.method_6128() is true.
        double verticalDistance = Math.abs(target.method_23318() - this.spider.method_23318());
        return verticalDistance > SURFACE_CHASE_VERTICAL_THRESHOLD || target.method_6128();
    }
}
