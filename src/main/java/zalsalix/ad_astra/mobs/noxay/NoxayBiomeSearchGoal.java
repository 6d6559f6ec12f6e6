/*
 * Flies the noxay toward methane sea or river biomes while its methane search level is 0 and it
 * has no target, and stops once a sea lies within the short scan. A game-time environment cache
 * with random jitter records whether sea or river is near. The tick picks a new target every 40 to
 * 80 ticks, when none is set, or once within 4 blocks of it. It then flies in steps of at most 12
 * blocks, hovering 3.5 blocks above the surface. For 10 ticks after each horizontal collision it
 * climbs 4 blocks at a time instead.
 */
package zalsalix.ad_astra.mobs.noxay;

import zalsalix.ad_astra.worldgen.titan.TitanBiomeKeys;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.class_1352;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5321;

public class NoxayBiomeSearchGoal extends class_1352 {
    public static final class_5321<class_1959> METHANE_RIVER = TitanBiomeKeys.TITANIUM_RIVER;
    public static final class_5321<class_1959> METHANE_SEA = TitanBiomeKeys.TITANIUM_SEA;

    private static final double SEARCH_SPEED = 1.6;
    private static final int RECALCULATE_INTERVAL_TICKS = 40;
    private static final int SEARCH_RADIUS = 192;
    /**
     * Scanned in order, and the first hit wins, so a biome within 64 blocks costs only the
     * smallest scan; 192 is the farthest reach.
     */
    private static final int[] SEARCH_RADII = {64, 128, SEARCH_RADIUS};
    private static final int SEARCH_STEP = 4;
    /**
     * These four values go to findNearestBiomeCached as bucket size and lifetime: coarse and
     * long-lived for far searches, fine and short-lived for the 30-block near checks.
     */
    private static final int SEARCH_CACHE_BUCKET_SIZE = 32;
    private static final int SEARCH_CACHE_TTL_TICKS = 100;
    private static final int NEAR_CACHE_BUCKET_SIZE = 8;
    private static final int NEAR_CACHE_TTL_TICKS = 40;
    private static final int ENVIRONMENT_SCAN_INTERVAL_TICKS = 40;
    /**
     * The jitter spreads rescans over 40 to 80 ticks, so many noxays do not all scan on the same
     * tick.
     */
    private static final int ENVIRONMENT_SCAN_JITTER_TICKS = 40;
    private static final int ESCAPE_COLLISION_TICKS = 10;
    private static final double HOVER_HEIGHT_ABOVE_SURFACE = 3.5;
    private static final double ROUTE_STEP_DISTANCE = 12.0;
    private static final double ESCAPE_HEIGHT = 4.0;

    private final NoxayEntity noxay;
    private class_2338 targetPos;
    private int recalculateTicks;
    private int escapeCollisionTicks;
    private long nextEnvironmentScanGameTime;
    private boolean environmentCacheInitialized;
    private boolean nearMethaneRiver;
    private boolean nearMethaneSea;

    public NoxayBiomeSearchGoal(NoxayEntity noxay) {
        this.noxay = noxay;
        // Claiming both control flags keeps other goals that need them from running alongside this
        // one.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!hasBasicUseConditions()) {
            return false;
        }

        this.refreshEnvironmentCacheIfNeeded();
        // Being near a sea is the end state, so the goal does not start or continue there.
        return !this.nearMethaneSea;
    }

    @Override
    public boolean method_6266() {
        if (!hasBasicUseConditions()) {
            return false;
        }

        this.refreshEnvironmentCacheIfNeeded();
        return !this.nearMethaneSea;
    }

    @Override
    public void method_6269() {
        // The delay is random, but the null target forces a selection on the first tick anyway.
        this.recalculateTicks = this.nextRecalculateInterval();
        this.escapeCollisionTicks = 0;
        this.targetPos = null;
    }

    @Override
    public void method_6270() {
        this.escapeCollisionTicks = 0;
        this.targetPos = null;
    }

    @Override
    public void method_6268() {
        // The post-decrement compares the old counter, so it reaches -1 before the reset. A null
        // target or arriving within 4 blocks forces an early pick.
        if (this.recalculateTicks-- <= 0 || this.targetPos == null || this.noxay.method_24515().method_19771(this.targetPos, 4.0)) {
            this.recalculateTicks = this.nextRecalculateInterval();
            this.refreshEnvironmentCacheIfNeeded();
            this.targetPos = this.selectTargetPos().orElse(null);
        }

        if (this.targetPos == null) {
            return;
        }

        if (this.noxay.field_5976) {
            // The timer restarts on every colliding tick, so the climb lasts 10 ticks past the
            // last collision.
            this.escapeCollisionTicks = ESCAPE_COLLISION_TICKS;
        }

        if (this.escapeCollisionTicks > 0) {
            this.escapeCollisionTicks--;
            // The noxay climbs straight up in place but keeps looking toward the target's hover
            // point.
            this.moveUpOutOfCollision();
            return;
        }

        class_243 routeTarget = this.getHoverRouteTarget();
        this.noxay.method_5962().method_6239(routeTarget.field_1352, routeTarget.field_1351, routeTarget.field_1350, SEARCH_SPEED);
        this.noxay.method_5988().method_20248(routeTarget.field_1352, routeTarget.field_1351, routeTarget.field_1350);
    }

    private class_243 getHoverRouteTarget() {
        double targetX = this.targetPos.method_10263() + 0.5;
        double targetZ = this.targetPos.method_10260() + 0.5;
        double dx = targetX - this.noxay.method_23317();
        double dz = targetZ - this.noxay.method_23321();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // For example, a target 30.5 blocks away along x gives a step of 12 and a route point 12
        // blocks along x. Below 1.0E-4 the target itself is used, which avoids dividing by zero.
        double step = Math.min(ROUTE_STEP_DISTANCE, horizontalDistance);
        double routeX = horizontalDistance > 1.0E-4 ? this.noxay.method_23317() + dx / horizontalDistance * step : targetX;
        double routeZ = horizontalDistance > 1.0E-4 ? this.noxay.method_23321() + dz / horizontalDistance * step : targetZ;
        double routeY = this.getHoverY(routeX, routeZ);
        return new class_243(routeX, routeY, routeZ);
    }

    private double getHoverY(double x, double z) {
        int surfaceY = NoxayEnvironment.getSurfaceY(this.noxay.method_37908(), (int) Math.floor(x), (int) Math.floor(z));
        // Capped at one below the level's method_31600 value, so a tall surface cannot push the
        // route target above that limit.
        return Math.min(this.noxay.method_37908().method_31600() - 1.0, surfaceY + HOVER_HEIGHT_ABOVE_SURFACE);
    }

    private void moveUpOutOfCollision() {
        double escapeY = Math.min(this.noxay.method_37908().method_31600() - 1.0, this.noxay.method_23318() + ESCAPE_HEIGHT);
        this.noxay.method_5962().method_6239(this.noxay.method_23317(), escapeY, this.noxay.method_23321(), SEARCH_SPEED);
        this.noxay.method_5988().method_20248(this.targetPos.method_10263() + 0.5, this.getHoverY(this.targetPos.method_10263() + 0.5, this.targetPos.method_10260() + 0.5), this.targetPos.method_10260() + 0.5);
    }

    private Optional<class_2338> selectTargetPos() {
        class_2338 origin = this.noxay.method_24515();
        // The sea is searched in every case. When no river is near, the closer of river and sea
        // wins, falling back to random air within 24 by 8 of the noxay. Near a river, a found sea
        // wins. Otherwise the goal picks random air near the closest river point within 30 blocks,
        // or that point itself if no air is found.
        Optional<class_2338> sea = this.findSearchBiome(METHANE_SEA);

        if (!this.nearMethaneRiver) {
            Optional<class_2338> river = this.findSearchBiome(METHANE_RIVER);
            return this.closestToOrigin(origin, river, sea)
                    .or(() -> NoxayEnvironment.randomNearbyAir(this.noxay.method_37908(), origin, 24, 8));
        }

        if (sea.isPresent()) {
            return sea;
        }

        Optional<class_2338> nearbyRiver = NoxayEnvironment.findNearestBiomeCached(this.noxay.method_37908(), origin, METHANE_RIVER, 30, 4, NEAR_CACHE_BUCKET_SIZE, NEAR_CACHE_TTL_TICKS);
        if (nearbyRiver.isPresent()) {
            return NoxayEnvironment.randomNearbyAir(this.noxay.method_37908(), nearbyRiver.get(), 18, 6).or(() -> nearbyRiver);
        }

        return Optional.empty();
    }

    private boolean hasBasicUseConditions() {
        // Both must hold; any target or a nonzero search level hands control to other goals.
        return this.noxay.getMethaneSearchLevel() == 0 && this.noxay.method_5968() == null;
    }

    private void refreshEnvironmentCacheIfNeeded() {
        long gameTime = this.noxay.method_37908().method_8510();
        // The first call always scans, because the initialized flag starts false.
        if (this.environmentCacheInitialized && gameTime < this.nextEnvironmentScanGameTime) {
            return;
        }

        class_2338 origin = this.noxay.method_24515();
        this.nearMethaneSea = NoxayEnvironment.findNearestBiomeCached(this.noxay.method_37908(), origin, METHANE_SEA, 30, 4, NEAR_CACHE_BUCKET_SIZE, NEAR_CACHE_TTL_TICKS).isPresent();
        // The river is only checked when no sea is near, so both flags are never true together.
        this.nearMethaneRiver = !this.nearMethaneSea
                && NoxayEnvironment.findNearestBiomeCached(this.noxay.method_37908(), origin, METHANE_RIVER, 30, 4, NEAR_CACHE_BUCKET_SIZE, NEAR_CACHE_TTL_TICKS).isPresent();
        this.environmentCacheInitialized = true;
        // nextInt with bound 41 adds 0 to 40, so the next scan falls 40 to 80 ticks later.
        this.nextEnvironmentScanGameTime = gameTime + ENVIRONMENT_SCAN_INTERVAL_TICKS + this.noxay.method_6051().method_43048(ENVIRONMENT_SCAN_JITTER_TICKS + 1);
    }

    private Optional<class_2338> findSearchBiome(class_5321<class_1959> biome) {
        for (int radius : SEARCH_RADII) {
            Optional<class_2338> pos = NoxayEnvironment.findNearestBiomeCached(
                    this.noxay.method_37908(),
                    this.noxay.method_24515(),
                    biome,
                    radius,
                    SEARCH_STEP,
                    SEARCH_CACHE_BUCKET_SIZE,
                    SEARCH_CACHE_TTL_TICKS
            );
            if (pos.isPresent()) {
                return pos;
            }
        }
        return Optional.empty();
    }

    private int nextRecalculateInterval() {
        return RECALCULATE_INTERVAL_TICKS + this.noxay.method_6051().method_43048(RECALCULATE_INTERVAL_TICKS + 1);
    }

    private Optional<class_2338> closestToOrigin(class_2338 origin, Optional<class_2338> first, Optional<class_2338> second) {
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }

        // The comparison uses squared distances, and a tie goes to the first argument, which is
        // the river in selectTargetPos.
        return origin.method_10262(first.get()) <= origin.method_10262(second.get()) ? first : second;
    }
}
