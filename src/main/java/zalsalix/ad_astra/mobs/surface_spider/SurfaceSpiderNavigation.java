/*
 * Navigation that keeps the inherited spider pathfinding but, while crawling is allowed, remembers
 * a target entity or point whenever pathfinding fails. Each navigation tick, after the inherited
 * tick, a remembered target still beyond the cutoff is sent straight to the move control, so the
 * spider heads at it in a straight line over whatever face it is on. A started path, a stop call
 * or loss of crawling clears the memory. Each entry method leaves at most one of the two targets
 * set.
 */
package zalsalix.ad_astra.mobs.surface_spider;

import net.minecraft.class_11;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1410;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Keeps vanilla spider pathfinding but also tracks a target directly,
 * steering straight at it when pathfinding returns no path.
 */
public class SurfaceSpiderNavigation extends class_1410 {
    /**
     * This is compared with squared distances, so the cutoff is about 1.22 blocks.
     */
    private static final double TARGET_REACHED_DISTANCE_SQR = 1.5D;

    private final SurfaceCrawlingSpider spider;
    private class_1297 surfaceTarget;
    private class_243 surfaceTargetPosition;

    public SurfaceSpiderNavigation(SurfaceCrawlingSpider spider, class_1937 level) {
        super(spider.asSurfaceMob(), level);
        this.spider = spider;
    }

    @Override
    public boolean method_6335(class_1297 target, double speedModifier) {
        if (!this.spider.canUseSurfaceCrawl()) {
            // With crawling off, every method here behaves exactly like the inherited one.
            return super.method_6335(target, speedModifier);
        }

        // The target is stored before the vanilla call. It is cleared again when a vanilla path
        // starts, so direct steering only runs without one.
        this.surfaceTarget = target;
        this.surfaceTargetPosition = null;
        // The speed is stored before the inherited call, so direct steering has it even when no
        // path starts.
        this.field_6668 = speedModifier;
        boolean vanillaPathStarted = super.method_6335(target, speedModifier);
        if (vanillaPathStarted) {
            this.surfaceTarget = null;
        }
        // Reports success when a path starts or the target is still beyond the cutoff, so callers
        // treat direct steering as active; a target 3 blocks away (9 > 1.5) returns true with no
        // path.
        return vanillaPathStarted || this.field_6684.method_5858(target) > TARGET_REACHED_DISTANCE_SQR;
    }

    @Override
    public boolean method_6337(double x, double y, double z, double speedModifier) {
        if (!this.spider.canUseSurfaceCrawl()) {
            return super.method_6337(x, y, z, speedModifier);
        }

        this.surfaceTarget = null;
        this.surfaceTargetPosition = new class_243(x, y, z);
        this.field_6668 = speedModifier;
        boolean vanillaPathStarted = super.method_6337(x, y, z, speedModifier);
        if (vanillaPathStarted) {
            this.surfaceTargetPosition = null;
        }
        // A point within the cutoff with no path reports false, since there is nothing to move
        // toward.
        return vanillaPathStarted || this.field_6684.method_5649(x, y, z) > TARGET_REACHED_DISTANCE_SQR;
    }

    @Override
    public class_11 method_6349(class_1297 entity, int reachRange) {
        if (!this.spider.canUseSurfaceCrawl()) {
            return super.method_6349(entity, reachRange);
        }

        // A failed search records the entity as the direct target, so path lookups from any caller
        // arm the fallback.
        class_11 path = super.method_6349(entity, reachRange);
        if (path != null) {
            return path;
        }

        this.surfaceTarget = entity;
        this.surfaceTargetPosition = null;
        return null;
    }

    @Override
    public class_11 method_6348(class_2338 targetPos, int reachRange) {
        if (!this.spider.canUseSurfaceCrawl()) {
            return super.method_6348(targetPos, reachRange);
        }

        class_11 path = super.method_6348(targetPos, reachRange);
        if (path != null) {
            return path;
        }

        // A failed block search stores the point as a vector and drops any entity target.
        this.surfaceTarget = null;
        this.surfaceTargetPosition = class_243.method_24953(targetPos);
        return null;
    }

    @Override
    public void method_6360() {
        // The inherited tick runs first; direct steering then issues its own move order when a
        // target is remembered.
        super.method_6360();
        this.tickSurfaceTarget();
    }

    @Override
    public void method_6340() {
        // Clearing both fields makes a stop end direct steering as well.
        super.method_6340();
        this.surfaceTarget = null;
        this.surfaceTargetPosition = null;
    }

    private void tickSurfaceTarget() {
        if (!this.spider.canUseSurfaceCrawl()) {
            this.surfaceTarget = null;
            this.surfaceTargetPosition = null;
            return;
        }

        class_1308 mob = this.spider.asSurfaceMob();
        if (this.surfaceTarget != null) {
            // A dead entity target is dropped, and the point is not checked in that tick because
            // of the return.
            if (!this.surfaceTarget.method_5805()) {
                this.surfaceTarget = null;
                return;
            }
            // Within the cutoff no order is sent, so unless another order arrives the move control
            // zeroes forward input.
            if (mob.method_5858(this.surfaceTarget) > TARGET_REACHED_DISTANCE_SQR) {
                mob.method_5962().method_6239(
                        this.surfaceTarget.method_23317(),
                        this.surfaceTarget.method_23318(),
                        this.surfaceTarget.method_23321(),
                        this.field_6668
                );
            }
            return;
        }

        // A reached point is kept; it only stops producing orders until it is replaced or cleared.
        if (this.surfaceTargetPosition != null
                && mob.method_19538().method_1025(this.surfaceTargetPosition) > TARGET_REACHED_DISTANCE_SQR) {
            mob.method_5962().method_6239(
                    this.surfaceTargetPosition.field_1352,
                    this.surfaceTargetPosition.field_1351,
                    this.surfaceTargetPosition.field_1350,
                    this.field_6668
            );
        }
    }
}
