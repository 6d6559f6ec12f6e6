/*
 * Runs the checks made before a tracked mob is placed: block space at a position, distance from
 * players, local crowding and the per-dimension cap. createSpawnCandidate then builds and
 * positions the mob when the hostile-spawn conditions allow it. The dimension cap scales with the
 * number of living non-spectator players, and its count comes from MobSpawnCapData after stale
 * UUIDs are pruned. Results carry either the mob or a failure reason, so the caller can tell why
 * an attempt stopped.
 */
package zalsalix.ad_astra.mobs;

import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class MobSpawnValidator {
    private MobSpawnValidator() {
    }

    /**
     * True when pos and the block above it are air with no fluid and the block below is not air,
     * giving two free blocks over a floor. An unloaded position fails before any block state is
     * read.
     */
    public static boolean isCandidateAirBlock(class_3218 level, class_2338 pos) {
        if (!level.method_22340(pos)) {
            return false;
        }

        class_2338 abovePos = pos.method_10084();
        class_2338 belowPos = pos.method_10074();

        return level.method_8320(pos).method_26215()
                && level.method_8316(pos).method_15769()
                && level.method_8320(abovePos).method_26215()
                && level.method_8316(abovePos).method_15769()
                && !level.method_8320(belowPos).method_26215();
    }

    /**
     * Measures from the horizontal centre of the block and the block's bottom Y. Returns true when
     * no player is within innerRadius.
     */
    public static boolean isOutsidePlayerExclusionZone(class_3218 level, class_2338 pos, int innerRadius) {
        return !level.method_18458(
                pos.method_10263() + 0.5,
                pos.method_10264(),
                pos.method_10260() + 0.5,
                innerRadius
        );
    }

    /**
     * Builds the entity type's bounding box centred on the block and standing on its bottom face.
     * It then requires no block collisions and no fluid inside that box.
     */
    public static boolean hasSpawnSpace(class_3218 level, class_2338 pos, class_1299<?> entityType) {
        class_238 bounds = entityType.method_17683(
                pos.method_10263() + 0.5,
                pos.method_10264(),
                pos.method_10260() + 0.5
        );

        return level.method_18026(bounds) && !level.method_22345(bounds);
    }

    public static <T extends class_1308> boolean hasNearbyCapacity(class_3218 level, class_2338 pos, BiomeMobSpawnRule<T> rule) {
        // Grows the unit block box by nearbyCheckRadius on every side, so radius 16 searches a
        // 33x33x33 cube. Every living instance of the rule's entity class counts, tagged or not,
        // and the check passes while fewer than maxNearbyEntities are found.
        class_238 searchBox = new class_238(pos).method_1014(rule.nearbyCheckRadius());
        return level.method_8390(rule.entityClass(), searchBox, class_1297::method_5805).size() < rule.maxNearbyEntities();
    }

    public static <T extends class_1308> boolean hasDimensionCapacity(class_3218 level, BiomeMobSpawnRule<T> rule) {
        int playersInDimension = getEligiblePlayerCount(level);
        // With no eligible players the cap would be zero, so the check refuses spawning outright.
        if (playersInDimension <= 0) {
            return false;
        }

        // For example, a cap of 6 per player with 2 eligible players allows spawning while fewer
        // than 12 mobs are tracked.
        return getDimensionEntityCount(level, rule) < getEffectiveDimensionCap(level, rule);
    }

    public static <T extends class_1308> int getEffectiveDimensionCap(class_3218 level, BiomeMobSpawnRule<T> rule) {
        return rule.perPlayerDimensionCap() * getEligiblePlayerCount(level);
    }

    /**
     * Reconciling may prune the saved data and mark it dirty as a side effect.
     */
    public static <T extends class_1308> int getDimensionEntityCount(class_3218 level, BiomeMobSpawnRule<T> rule) {
        return MobSpawnCapData.get(level).reconcileAndGetCount(level, rule.entityType());
    }

    private static int getEligiblePlayerCount(class_3218 level) {
        int count = 0;
        for (class_3222 player : level.method_18456()) {
            if (player.method_5805() && !player.method_7325()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Position checks run before the mob is created, so a rejected spot costs no entity. The
     * returned mob is not added to the world here, which leaves spawning and tracking to the
     * caller.
     */
    public static <T extends class_1308> SpawnAttemptResult<T> createSpawnCandidate(class_3218 level, class_2338 pos, BiomeMobSpawnRule<T> rule) {
        if (!isValidHostileSpawnPosition(level, pos)) {
            return SpawnAttemptResult.failure(SpawnFailureReason.POSITION);
        }

        T mob = rule.entityType().method_5883(level);
        if (mob == null) {
            return SpawnAttemptResult.failure(SpawnFailureReason.ENTITY_CREATION);
        }

        // Centres the mob on the block 0.01 above its floor, with a random yaw from 0 to 360
        // degrees and zero pitch.
        mob.method_5808(
                pos.method_10263() + 0.5,
                pos.method_10264() + 0.01,
                pos.method_10260() + 0.5,
                level.field_9229.method_43057() * 360.0F,
                0.0F
        );

        return SpawnAttemptResult.success(mob);
    }

    private static boolean isValidHostileSpawnPosition(class_3218 level, class_2338 pos) {
        // Peaceful difficulty refuses every spawn through this path.
        if (level.method_8407() == class_1267.field_5801) {
            return false;
        }

        if (!isCandidateAirBlock(level, pos)) {
            return false;
        }

        // Defers to the hostile-mob darkness test, using the level's random source.
        if (!class_1588.method_20679(level, pos, level.field_9229)) {
            return false;
        }

        class_2338 belowPos = pos.method_10074();
        class_2680 floorState = level.method_8320(belowPos);
        // The floor block must present a solid upward face.
        return floorState.method_26206(level, belowPos, class_2350.field_11036);
    }

    public enum SpawnFailureReason {
        POSITION,
        ENTITY_CREATION,
        OBSTRUCTION
    }

    /**
     * The factories set exactly one of mob and reason, and succeeded looks only at mob.
     */
    public record SpawnAttemptResult<T extends class_1308>(T mob, SpawnFailureReason reason) {
        public static <T extends class_1308> SpawnAttemptResult<T> success(T mob) {
            return new SpawnAttemptResult<>(mob, null);
        }

        public static <T extends class_1308> SpawnAttemptResult<T> failure(SpawnFailureReason reason) {
            return new SpawnAttemptResult<>(null, reason);
        }

        public boolean succeeded() {
            return this.mob != null;
        }
    }
}
