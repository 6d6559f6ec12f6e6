/*
 * Lets spider-like mobs cling to walls and ceilings, crawl along them and dash off a ceiling
 * toward a landing spot. updateSurfaceState chooses the face the mob is attached to and sets its
 * climbing and gravity flags. applySurfaceMovement then presses the mob against that face and
 * steers it across the face toward its target. tryLaunchCeilingDashToLowestPoint first tries an
 * ammonia block with a 20% chance, otherwise the lowest reachable floor, and launches a fast dash.
 * Its block searches share a budget of two per level per game tick. All per-mob state lives in the
 * SurfaceCrawlingSpider implementation.
 */
package zalsalix.ad_astra.mobs.surface_spider;

import zalsalix.ad_astra.register.AddonBlock;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1628;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_5134;

public final class SurfaceCrawlHelper {
    /**
     * Probe distances are how far the mob's box is shifted toward a face; the ceiling uses the
     * longer probe so the mob can hold on to it.
     */
    private static final double SURFACE_PROBE_DISTANCE = 0.08D;
    private static final double CEILING_SURFACE_PROBE_DISTANCE = 0.35D;
    private static final double SURFACE_STICK_SPEED = 0.06D;
    private static final double MAX_SURFACE_SPEED = 0.28D;
    private static final double CEILING_DASH_SPEED = 1.45D;
    /**
     * The dash direction is tilted 10 degrees above the straight line to the landing point.
     */
    private static final double CEILING_DASH_UPWARD_ANGLE_RADIANS = Math.toRadians(10.0D);
    private static final double AMMONIA_BLOCK_DASH_CHANCE = 0.20D;
    private static final int CEILING_DASH_BURST_TICKS = 16;
    private static final int AMMONIA_BLOCK_SEARCH_RADIUS = 128;
    private static final int AMMONIA_BLOCK_SEARCH_ATTEMPTS = 256;
    private static final int CEILING_DASH_SEARCHES_PER_TICK = 2;
    /**
     * Tried in ascending order; any radius smaller than the caller's radius is skipped.
     */
    private static final int[] CEILING_DASH_SEARCH_RADII = {32, 48, 64, 72};
    /**
     * Keyed weakly by level, so a level's budget entry can be dropped once the level itself is no
     * longer referenced.
     */
    private static final Map<class_1937, CeilingDashSearchBudget> CEILING_DASH_SEARCH_BUDGETS = new WeakHashMap<>();

    private SurfaceCrawlHelper() {
    }

    /**
     * When crawling is disabled, this resets the face to down, sets the vanilla spider climbing
     * flag back to plain horizontal collision and turns gravity on. Otherwise it counts as
     * attached only if the chosen non-floor face also has stable support.
     */
    public static void updateSurfaceState(SurfaceCrawlingSpider spider) {
        class_1308 mob = spider.asSurfaceMob();
        if (!spider.canUseSurfaceCrawl()) {
            spider.setSurfaceDirection(class_2350.field_11033);
            if (mob instanceof class_1628 vanillaSpider) {
                vanillaSpider.method_7166(vanillaSpider.field_5976);
            }
            mob.method_5875(false);
            return;
        }

        class_2350 direction = findSurfaceDirection(spider);
        spider.setSurfaceDirection(direction);
        boolean attachedToNonFloor = direction != class_2350.field_11033 && hasStableSurfaceSupport(spider, direction);

        if (mob instanceof class_1628 vanillaSpider) {
            vanillaSpider.method_7166(attachedToNonFloor || vanillaSpider.field_5976);
        }

        // Gravity is off only while the mob is attached and not dashing, so a dash always falls
        // under gravity.
        mob.method_5875(attachedToNonFloor && !spider.isSurfaceDashing());
    }

    /**
     * Does nothing on the floor, during a dash or without support. Otherwise it adds 0.06 along
     * the face normal to keep the mob pressed on. A wall to the east adds (0.06, 0, 0).
     */
    public static void applySurfaceMovement(SurfaceCrawlingSpider spider) {
        if (!spider.canUseSurfaceCrawl()) {
            return;
        }
        class_1308 mob = spider.asSurfaceMob();
        class_2350 direction = spider.getSurfaceDirection();
        if (direction == class_2350.field_11033 || spider.isSurfaceDashing() || !hasStableSurfaceSupport(spider, direction)) {
            return;
        }

        class_243 normal = normal(direction);
        class_243 movement = mob.method_18798();
        class_243 stickyMovement = movement.method_1019(normal.method_1021(SURFACE_STICK_SPEED));

        // The eye-to-eye vector toward a living target is projected onto the face plane. It is
        // scaled to the movement-speed attribute times surfaceCrawlSpeedMultiplier, blended with
        // the current velocity and then clamped to 0.28.
        class_1309 target = mob.method_5968();
        if (target != null && target.method_5805()) {
            class_243 toTarget = target.method_33571().method_1020(mob.method_33571());
            class_243 surfaceVector = projectOnSurface(toTarget, direction);
            // Near-zero projections are skipped because normalizing them would give a meaningless
            // direction.
            if (surfaceVector.method_1027() > 0.0001D) {
                double speed = mob.method_26825(class_5134.field_23719) * spider.surfaceCrawlSpeedMultiplier();
                stickyMovement = blendSurfaceVelocity(stickyMovement, surfaceVector.method_1029().method_1021(speed));
            }
        }

        mob.method_18799(clampSurfaceSpeed(stickyMovement));
        // Flags the velocity as changed after it is set directly.
        mob.field_6007 = true;
    }

    /**
     * Lets callers steer the mob with their own velocity using the same 45/55 blend and 0.28
     * clamp. Unlike applySurfaceMovement, it does no support check.
     */
    public static void applySurfaceVelocity(SurfaceCrawlingSpider spider, class_243 desiredVelocity) {
        if (!spider.canUseSurfaceCrawl()) {
            return;
        }
        class_1308 mob = spider.asSurfaceMob();
        class_243 blended = blendSurfaceVelocity(mob.method_18798(), desiredVelocity);
        mob.method_18799(clampSurfaceSpeed(blended));
        mob.field_6007 = true;
    }

    /**
     * Removes the part of the vector that runs along the face normal. For (3, 2, 1) on the down
     * face, the dot product with (0, -1, 0) is -2, which leaves (3, 0, 1).
     */
    public static class_243 projectOnSurface(class_243 vector, class_2350 surfaceDirection) {
        class_243 normal = normal(surfaceDirection);
        return vector.method_1020(normal.method_1021(vector.method_1026(normal)));
    }

    public static class_243 normal(class_2350 direction) {
        return new class_243(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }

    public static boolean hasSupport(SurfaceCrawlingSpider spider, class_2350 direction) {
        return hasSupport(spider, direction, SURFACE_PROBE_DISTANCE);
    }

    /**
     * Used as the check before a dash. It fails while reattaching is blocked and uses the longer
     * 0.35 probe upward.
     */
    public static boolean isNearCeilingForDash(SurfaceCrawlingSpider spider) {
        if (!spider.canUseSurfaceCrawl()) {
            return false;
        }
        if (spider.isSurfaceReattachBlocked()) {
            return false;
        }
        return hasSupport(spider, class_2350.field_11036, CEILING_SURFACE_PROBE_DISTANCE);
    }

    /**
     * The floor is always probed. Any other face fails while crawling is disabled or reattaching
     * is blocked, and the ceiling uses the longer probe.
     */
    private static boolean hasStableSurfaceSupport(SurfaceCrawlingSpider spider, class_2350 direction) {
        if (!spider.canUseSurfaceCrawl() && direction != class_2350.field_11033) {
            return false;
        }
        if (direction != class_2350.field_11033 && spider.isSurfaceReattachBlocked()) {
            return false;
        }
        double probeDistance = direction == class_2350.field_11036
                ? CEILING_SURFACE_PROBE_DISTANCE
                : SURFACE_PROBE_DISTANCE;
        return hasSupport(spider, direction, probeDistance);
    }

    private static boolean hasSupport(
            SurfaceCrawlingSpider spider,
            class_2350 direction,
            double probeDistance
    ) {
        class_1308 mob = spider.asSurfaceMob();
        class_1937 level = mob.method_37908();
        // The box is shrunk by 0.02 and then shifted toward the face. A box with maxX 0.99 probing
        // east by 0.08 becomes 0.97 + 0.08 = 1.05, which floors to block x = 1, the wall.
        class_238 probeBox = mob.method_5829()
                .method_1011(0.02D)
                .method_989(
                        direction.method_10148() * probeDistance,
                        direction.method_10164() * probeDistance,
                        direction.method_10165() * probeDistance
                );
        int minX = class_3532.method_15357(probeBox.field_1323);
        int minY = class_3532.method_15357(probeBox.field_1322);
        int minZ = class_3532.method_15357(probeBox.field_1321);
        int maxX = class_3532.method_15357(probeBox.field_1320);
        int maxY = class_3532.method_15357(probeBox.field_1325);
        int maxZ = class_3532.method_15357(probeBox.field_1324);
        class_2338.class_2339 mutablePos = new class_2338.class_2339();

        // A block counts only if it has a collision shape and a full sturdy face pointing back at
        // the mob. A ceiling, for example, needs a full down face.
        class_2350 sturdyFace = direction.method_10153();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutablePos.method_10103(x, y, z);
                    class_2680 state = level.method_8320(mutablePos);
                    if (!state.method_26220(level, mutablePos).method_1110()
                            && state.method_26206(level, mutablePos, sturdyFace)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false only when this level's search budget for the tick is used up. In every other
     * case it launches a dash and returns true, falling back to a random horizontal dash when no
     * target is found.
     */
    public static boolean tryLaunchCeilingDashToLowestPoint(SurfaceCrawlingSpider spider, int radius) {
        class_1308 mob = spider.asSurfaceMob();
        if (!tryConsumeCeilingDashSearchBudget(mob.method_37908())) {
            return false;
        }

        class_243 target = null;
        if (mob.method_6051().method_43058() < AMMONIA_BLOCK_DASH_CHANCE) {
            target = findReachableAmmoniaLandingPoint(spider);
        }

        if (target == null) {
            target = findLowestReachableLandingPoint(spider, radius);
        }

        if (target == null) {
            launchRandomHorizontalDash(spider);
            return true;
        }

        launchCeilingDash(spider, target);
        return true;
    }

    /**
     * Aims from the mob's mid-height to the same height above the target. It turns gravity on,
     * detaches to the floor and starts the burst before setting the velocity, and then stops
     * navigation.
     */
    private static void launchCeilingDash(SurfaceCrawlingSpider spider, class_243 target) {
        class_1308 mob = spider.asSurfaceMob();
        class_243 origin = mob.method_19538().method_1031(0.0D, mob.method_17682() * 0.5D, 0.0D);
        class_243 toTarget = target.method_1031(0.0D, mob.method_17682() * 0.5D, 0.0D).method_1020(origin);
        if (toTarget.method_1027() <= 0.0001D) {
            launchRandomHorizontalDash(spider);
            return;
        }

        mob.method_5875(false);
        spider.setSurfaceDirection(class_2350.field_11033);
        spider.startSurfaceDashBurst(CEILING_DASH_BURST_TICKS);
        mob.method_18799(upwardAngledDirection(toTarget).method_1021(CEILING_DASH_SPEED));
        mob.field_6007 = true;
        mob.method_5942().method_6340();
    }

    /**
     * For toTarget (10, -5, 0), the horizontal distance is 10 and the offset is tan(10°) × 10 ≈
     * 1.76. The result is (10, -3.24, 0) normalized, which the caller scales by 1.45. A purely
     * vertical vector is normalized without the tilt.
     */
    private static class_243 upwardAngledDirection(class_243 toTarget) {
        class_243 horizontal = new class_243(toTarget.field_1352, 0.0D, toTarget.field_1350);
        if (horizontal.method_1027() <= 0.0001D) {
            return toTarget.method_1029();
        }

        double horizontalDistance = horizontal.method_1033();
        double upwardOffset = Math.tan(CEILING_DASH_UPWARD_ANGLE_RADIANS) * horizontalDistance;
        return new class_243(
                toTarget.field_1352,
                toTarget.field_1351 + upwardOffset,
                toTarget.field_1350
        ).method_1029();
    }

    private static void launchRandomHorizontalDash(SurfaceCrawlingSpider spider) {
        class_1308 mob = spider.asSurfaceMob();
        double angle = mob.method_6051().method_43058() * Math.PI * 2.0D;
        class_243 direction = new class_243(Math.cos(angle), 0.0D, Math.sin(angle));

        mob.method_5875(false);
        spider.setSurfaceDirection(class_2350.field_11033);
        spider.startSurfaceDashBurst(CEILING_DASH_BURST_TICKS);
        mob.method_18799(direction.method_1021(CEILING_DASH_SPEED));
        mob.field_6007 = true;
        mob.method_5942().method_6340();
    }

    /**
     * Checks faces in priority order. First the wall ahead while colliding, then the wall toward
     * the target, then the ceiling from a wall, then the current face if still supported, then the
     * floor when on ground. After that comes the first other supported face, and finally the
     * floor.
     */
    private static class_2350 findSurfaceDirection(SurfaceCrawlingSpider spider) {
        if (!spider.canUseSurfaceCrawl()) {
            return class_2350.field_11033;
        }
        class_2350 currentDirection = spider.getSurfaceDirection();
        class_1308 mob = spider.asSurfaceMob();
        class_2350 movementDirection = horizontalDirectionFrom(mob.method_18798());
        // With no horizontal velocity but a horizontal collision, the facing yaw supplies the
        // direction instead.
        if (movementDirection == null && mob.field_5976) {
            movementDirection = class_2350.method_10150(mob.method_36454());
        }
        if (!spider.isSurfaceReattachBlocked()
                && mob.field_5976
                && movementDirection != null
                && hasSupport(spider, movementDirection)) {
            return movementDirection;
        }

        class_1309 target = mob.method_5968();
        if (target != null) {
            class_2350 targetDirection = horizontalDirectionFrom(target.method_19538().method_1020(mob.method_19538()));
            // The target counts as needing a vertical chase when it is more than one block above
            // the mob.
            boolean targetNeedsVerticalChase = target.method_23318() > mob.method_23318() + 1.0D;
            if (!spider.isSurfaceReattachBlocked()
                    && (targetNeedsVerticalChase || mob.field_5976)
                    && targetDirection != null
                    && hasSupport(spider, targetDirection)) {
                return targetDirection;
            }
        }

        // This applies only while the mob is on a wall, meaning its current face is horizontal,
        // and the ceiling is within the 0.35 probe.
        if (!spider.isSurfaceReattachBlocked()
                && currentDirection.method_10166().method_10179()
                && isNearCeilingForDash(spider)) {
            boolean targetIsNearCeilingHeight = target != null && target.method_23318() >= mob.method_23318() - 0.5D;
            if (targetIsNearCeilingHeight || !mob.field_5976) {
                return class_2350.field_11036;
            }
        }

        if (hasStableSurfaceSupport(spider, currentDirection)) {
            return currentDirection;
        }

        if (mob.method_24828() && hasSupport(spider, class_2350.field_11033)) {
            return class_2350.field_11033;
        }

        // Only non-down faces pass, and only while reattaching isn't blocked. They are tried in
        // Direction.values() order, which puts up first.
        for (class_2350 direction : class_2350.values()) {
            if ((direction == class_2350.field_11033 || !spider.isSurfaceReattachBlocked())
                    && direction != class_2350.field_11033
                    && hasSupport(spider, direction)) {
                return direction;
            }
        }

        return class_2350.field_11033;
    }

    /**
     * Picks the dominant horizontal axis, and ties go to Z. For (0.3, 0, -0.3), the X part isn't
     * larger, so the result is north. It returns null when both parts are under 0.0001.
     */
    private static class_2350 horizontalDirectionFrom(class_243 vector) {
        double absX = Math.abs(vector.field_1352);
        double absZ = Math.abs(vector.field_1350);
        if (Math.max(absX, absZ) < 0.0001D) {
            return null;
        }
        if (absX > absZ) {
            return vector.field_1352 > 0.0D ? class_2350.field_11034 : class_2350.field_11039;
        }
        return vector.field_1350 > 0.0D ? class_2350.field_11035 : class_2350.field_11043;
    }

    /**
     * An initial radius of 40 tries 48, 64 and 72. Any initial radius above 72 searches nothing
     * and returns null.
     */
    private static class_243 findLowestReachableLandingPoint(SurfaceCrawlingSpider spider, int initialRadius) {
        for (int radius : CEILING_DASH_SEARCH_RADII) {
            if (radius < initialRadius) {
                continue;
            }

            class_243 target = findLowestReachableLandingPointInRadius(spider, radius);
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    /**
     * Scans layers from the lowest y upward and returns the nearest valid spot in the first layer
     * that has one. The whole search is limited to a sphere of the given radius. The minimum y is
     * raised by one so the floor block below a spot stays in the build range.
     */
    private static class_243 findLowestReachableLandingPointInRadius(SurfaceCrawlingSpider spider, int radius) {
        class_1308 mob = spider.asSurfaceMob();
        class_1937 level = mob.method_37908();
        class_2338 origin = mob.method_24515();
        int minBuildY = level.method_31607() + 1;
        int maxBuildY = level.method_31607() + level.method_31605() - 1;
        int minY = Math.max(minBuildY, origin.method_10264() - radius);
        int maxY = Math.min(maxBuildY, origin.method_10264() + radius);
        int radiusSqr = radius * radius;
        double bestDistanceSqr = Double.MAX_VALUE;
        class_243 bestTargetAtY = null;
        class_2338.class_2339 mutablePos = new class_2338.class_2339();

        for (int y = minY; y <= maxY; y++) {
            // Reset on each layer because only one layer's best spot is ever returned.
            bestDistanceSqr = Double.MAX_VALUE;
            bestTargetAtY = null;
            for (int x = origin.method_10263() - radius; x <= origin.method_10263() + radius; x++) {
                int dx = x - origin.method_10263();
                for (int z = origin.method_10260() - radius; z <= origin.method_10260() + radius; z++) {
                    int dz = z - origin.method_10260();
                    int horizontalDistanceSqr = dx * dx + dz * dz;
                    if (horizontalDistanceSqr > radiusSqr) {
                        continue;
                    }

                    int dy = y - origin.method_10264();
                    int distanceSqr = horizontalDistanceSqr + dy * dy;
                    if (distanceSqr > radiusSqr) {
                        continue;
                    }

                    mutablePos.method_10103(x, y, z);
                    // The loop position is the feet block. The target is the top face of the block
                    // below it, which is the bottom center of the feet block.
                    class_243 topFaceTarget = topFaceCenter(mutablePos.method_10074());
                    if (!canLandAt(mob, level, mutablePos) || !hasClearDashPath(mob, topFaceTarget)) {
                        continue;
                    }

                    if (distanceSqr < bestDistanceSqr) {
                        bestDistanceSqr = distanceSqr;
                        bestTargetAtY = topFaceTarget;
                    }
                }
            }

            if (bestTargetAtY != null) {
                return bestTargetAtY;
            }
        }

        return null;
    }

    /**
     * Samples 256 random points in a cube of radius 128 and keeps the closest one that lies within
     * the sphere, is an ammonia block and can be landed on. It returns null if none pass.
     */
    private static class_243 findReachableAmmoniaLandingPoint(SurfaceCrawlingSpider spider) {
        class_1308 mob = spider.asSurfaceMob();
        class_1937 level = mob.method_37908();
        class_2338 origin = mob.method_24515();
        int radius = AMMONIA_BLOCK_SEARCH_RADIUS;
        int minBuildY = level.method_31607();
        int maxBuildY = level.method_31607() + level.method_31605() - 1;
        int minY = Math.max(minBuildY, origin.method_10264() - radius);
        int maxY = Math.min(maxBuildY, origin.method_10264() + radius);
        int radiusSqr = radius * radius;
        int diameter = radius * 2 + 1;
        class_243 bestTarget = null;
        double bestDistanceSqr = Double.MAX_VALUE;
        class_2338.class_2339 mutablePos = new class_2338.class_2339();

        for (int attempt = 0; attempt < AMMONIA_BLOCK_SEARCH_ATTEMPTS; attempt++) {
            int x = origin.method_10263() + mob.method_6051().method_43048(diameter) - radius;
            int dx = x - origin.method_10263();
            int y = minY + mob.method_6051().method_43048(maxY - minY + 1);
            int dy = y - origin.method_10264();
            int z = origin.method_10260() + mob.method_6051().method_43048(diameter) - radius;
            int dz = z - origin.method_10260();
            int distanceSqr = dx * dx + dy * dy + dz * dz;
            // Points no closer than the current best are skipped before any block lookups, which
            // cuts the cost of later samples.
            if (distanceSqr > radiusSqr || distanceSqr >= bestDistanceSqr) {
                continue;
            }

            mutablePos.method_10103(x, y, z);
            if (!level.method_8477(mutablePos)
                    || !isAmmoniaDashBlock(level.method_8320(mutablePos).method_26204())) {
                continue;
            }

            // The mob lands on top of the sampled block, so its feet go one block above it.
            class_2338 feetPos = mutablePos.method_10084();
            class_243 topFaceTarget = topFaceCenter(mutablePos);
            if (!canLandAt(mob, level, feetPos) || !hasClearDashPath(mob, topFaceTarget)) {
                continue;
            }

            bestDistanceSqr = distanceSqr;
            bestTarget = topFaceTarget;
        }

        return bestTarget;
    }

    /**
     * Both positions must pass the level check, and the floor must have a full sturdy top face.
     * The mob's box is then moved so its bottom center sits at the feet block and must be free of
     * collisions there.
     */
    private static boolean canLandAt(class_1308 mob, class_1937 level, class_2338 feetPos) {
        class_2338 floorPos = feetPos.method_10074();
        if (!level.method_8477(floorPos) || !level.method_8477(feetPos)) {
            return false;
        }

        class_2680 floorState = level.method_8320(floorPos);
        if (!floorState.method_26206(level, floorPos, class_2350.field_11036)) {
            return false;
        }

        class_238 targetBox = mob.method_5829().method_989(
                feetPos.method_10263() + 0.5D - mob.method_23317(),
                feetPos.method_10264() - mob.method_23318(),
                feetPos.method_10260() + 0.5D - mob.method_23321()
        );
        return level.method_8587(mob, targetBox);
    }

    /**
     * Casts a ray from the mob's mid-height to the same height above the target against collision
     * shapes, ignoring fluids. The path counts as clear only on a miss.
     */
    private static boolean hasClearDashPath(class_1308 mob, class_243 topFaceTarget) {
        class_243 from = mob.method_19538().method_1031(0.0D, mob.method_17682() * 0.5D, 0.0D);
        class_243 to = topFaceTarget.method_1031(0.0D, mob.method_17682() * 0.5D, 0.0D);
        return mob.method_37908().method_17742(new class_3959(
                from,
                to,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                mob
        )).method_17783() == class_239.class_240.field_1333;
    }

    /**
     * The bottom center of the block above is the center of the top face: block (4, 10, -2) gives
     * (4.5, 11, -1.5).
     */
    private static class_243 topFaceCenter(class_2338 blockPos) {
        return class_243.method_24955(blockPos.method_10084());
    }

    private static boolean isAmmoniaDashBlock(class_2248 block) {
        return block == AddonBlock.AMMONIA
                || block == AddonBlock.AMMONIA_IRON_ORE;
    }

    /**
     * Refills to two searches whenever the level's game time changes, so a third search in the
     * same tick returns false. The initial Long.MIN_VALUE forces a refill on the first call.
     */
    private static boolean tryConsumeCeilingDashSearchBudget(class_1937 level) {
        CeilingDashSearchBudget budget = CEILING_DASH_SEARCH_BUDGETS.computeIfAbsent(
                level,
                ignored -> new CeilingDashSearchBudget()
        );
        long gameTime = level.method_8510();
        if (budget.gameTime != gameTime) {
            budget.gameTime = gameTime;
            budget.remainingSearches = CEILING_DASH_SEARCHES_PER_TICK;
        }

        if (budget.remainingSearches <= 0) {
            return false;
        }

        budget.remainingSearches--;
        return true;
    }

    /**
     * The current velocity (0.2, 0, 0) blended with a desired (0, 0, 0.2) gives (0.09, 0, 0.11).
     */
    private static class_243 blendSurfaceVelocity(class_243 currentVelocity, class_243 desiredVelocity) {
        return currentVelocity.method_1021(0.45D).method_1019(desiredVelocity.method_1021(0.55D));
    }

    /**
     * Keeps the direction and caps the length. A length of 0.56 is scaled by 0.28 / 0.56 = 0.5.
     */
    private static class_243 clampSurfaceSpeed(class_243 velocity) {
        double length = velocity.method_1033();
        if (length <= MAX_SURFACE_SPEED) {
            return velocity;
        }
        return velocity.method_1021(MAX_SURFACE_SPEED / length);
    }

    private static final class CeilingDashSearchBudget {
        private long gameTime = Long.MIN_VALUE;
        private int remainingSearches;
    }
}
