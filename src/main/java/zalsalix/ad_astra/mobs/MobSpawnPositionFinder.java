/*
 * Finds an underground spawn point for one rule around one player. It samples up to eight random
 * columns in the ring between the rule's inner and outer radius, scanning each column from maxY
 * down to minY for the first spot the validator accepts. Only block space and collision are
 * checked here, while difficulty, light, crowding and caps are left to the caller.
 */
package zalsalix.ad_astra.mobs;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public final class MobSpawnPositionFinder {
    private static final int COLUMN_SAMPLES_PER_ATTEMPT = 8;

    private MobSpawnPositionFinder() {
    }

    public static Optional<class_2338> findUndergroundPosition(class_3218 level, class_3222 player, BiomeMobSpawnRule<?> rule) {
        int playerX = class_3532.method_15357(player.method_23317());
        int playerZ = class_3532.method_15357(player.method_23321());
        // Squared radii avoid square roots. With inner 24 and outer 48, an offset of (30, 20) has
        // distanceSq 1300, which lies between 576 and 2304, so it is kept.
        int innerRadiusSq = rule.innerRadius() * rule.innerRadius();
        int outerRadiusSq = rule.outerRadius() * rule.outerRadius();

        for (int sample = 0; sample < COLUMN_SAMPLES_PER_ATTEMPT; sample++) {
            int offsetX;
            int offsetZ;
            int distanceSq;
            // Pick a random offset inside the ring between the inner and outer radius
            do {
                // Draws from the square -outer..outer on both axes and resamples until distanceSq
                // falls within [innerSq, outerSq], so both radii are inclusive bounds.
                offsetX = class_3532.method_15395(level.field_9229, -rule.outerRadius(), rule.outerRadius());
                offsetZ = class_3532.method_15395(level.field_9229, -rule.outerRadius(), rule.outerRadius());
                distanceSq = offsetX * offsetX + offsetZ * offsetZ;
            } while (distanceSq < innerRadiusSq || distanceSq > outerRadiusSq);

            int x = playerX + offsetX;
            int z = playerZ + offsetZ;
            Optional<class_2338> maybeSpawnPos = findValidYInColumn(level, x, z, rule);
            if (maybeSpawnPos.isPresent()) {
                return maybeSpawnPos;
            }
        }

        return Optional.empty();
    }

    private static Optional<class_2338> findValidYInColumn(class_3218 level, int x, int z, BiomeMobSpawnRule<?> rule) {
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        mutablePos.method_10103(x, rule.maxY(), z);
        // One loaded-chunk check at maxY covers the whole column because x and z stay fixed.
        // Columns in unloaded chunks are skipped without being scanned.
        if (!level.method_22340(mutablePos)) {
            return Optional.empty();
        }

        // Scanning downward returns the highest acceptable spot within the Y range.
        for (int y = rule.maxY(); y >= rule.minY(); y--) {
            mutablePos.method_10103(x, y, z);
            if (MobSpawnValidator.isCandidateAirBlock(level, mutablePos)
                    && MobSpawnValidator.hasSpawnSpace(level, mutablePos, rule.entityType())) {
                // Copies the position to an immutable one, because the mutable position is reused
                // by the loop.
                return Optional.of(mutablePos.method_10062());
            }
        }

        return Optional.empty();
    }
}
