/*
 * Picks spawn positions inside one chunk for a GeneratedChunkSpawnRule. findSurfacePosition scans
 * all 256 columns from a random start, wrapping around. It returns the first spot one above the
 * method_12005 height that lies in the rule's biome and passes method_18026 for the entity type.
 * findNearbySurfacePosition instead tries centerSearchAttempts random offsets around an origin and
 * discards those that fall outside the chunk. Both return empty when no candidate passes.
 */
package zalsalix.ad_astra.mobs.util.spawn_generated;

import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

public final class GeneratedChunkSpawnPositionFinder {
    private GeneratedChunkSpawnPositionFinder() {
    }

    public static Optional<class_2338> findSurfacePosition(
            class_3218 level,
            class_2818 chunk,
            GeneratedChunkSpawnRule<?> rule,
            class_5819 random
    ) {
        int minX = chunk.method_12004().method_8326();
        int minZ = chunk.method_12004().method_8328();
        // A random start spreads results across the chunk while the loop still visits each column
        // exactly once.
        int startIndex = random.method_43048(256);

        for (int attempt = 0; attempt < 256; attempt++) {
            // Example: a start of 250 at attempt 10 gives 260 % 256 = 4, so localX is 4 and localZ
            // is 0; index 17 gives x 1 and z 1.
            int columnIndex = (startIndex + attempt) % 256;
            int localX = columnIndex & 15;
            int localZ = columnIndex >> 4;
            int x = minX + localX;
            int z = minZ + localZ;
            // Adding 1 puts the candidate one block above the height value.
            int y = chunk.method_12005(class_2902.class_2903.field_13202, localX, localZ) + 1;
            class_2338 candidate = new class_2338(x, y, z);
            if (!level.method_23753(candidate).method_40225(rule.biome())) {
                continue;
            }
            if (!hasSpawnSpace(level, candidate, rule.entityType())) {
                continue;
            }
            return Optional.of(candidate);
        }

        return Optional.empty();
    }

    public static Optional<class_2338> findNearbySurfacePosition(
            class_3218 level,
            class_2818 chunk,
            class_2338 origin,
            GeneratedChunkSpawnRule<?> rule,
            class_5819 random
    ) {
        class_1923 chunkPos = chunk.method_12004();
        int minX = chunkPos.method_8326();
        int minZ = chunkPos.method_8328();
        int maxX = chunkPos.method_8327();
        int maxZ = chunkPos.method_8329();

        for (int attempt = 0; attempt < rule.centerSearchAttempts(); attempt++) {
            // Offsets span minus to plus herdSpreadRadius inclusive; a radius of 3 draws 0..6 and
            // then subtracts 3, while a radius of 0 retries the origin on every attempt.
            int x = origin.method_10263() + random.method_43048(rule.herdSpreadRadius() * 2 + 1) - rule.herdSpreadRadius();
            int z = origin.method_10260() + random.method_43048(rule.herdSpreadRadius() * 2 + 1) - rule.herdSpreadRadius();
            // Candidates in a neighbouring chunk are rejected rather than clamped, so an origin
            // near an edge wastes more attempts.
            if (x < minX || x > maxX || z < minZ || z > maxZ) {
                continue;
            }

            class_2338 top = topMotionBlocking(chunk, x, z);
            if (!level.method_23753(top).method_40225(rule.biome())) {
                continue;
            }

            if (!hasSpawnSpace(level, top, rule.entityType())) {
                continue;
            }

            return Optional.of(top);
        }

        return Optional.empty();
    }

    private static class_2338 topMotionBlocking(class_2818 chunk, int x, int z) {
        // Masking with 15 turns world coordinates into the local column, including negative ones:
        // x = -17 gives 15 because & works on two's complement.
        int y = chunk.method_12005(class_2902.class_2903.field_13202, x & 15, z & 15) + 1;
        return new class_2338(x, y, z);
    }

    private static boolean hasSpawnSpace(class_3218 level, class_2338 pos, class_1299<?> entityType) {
        // Passes the block centre in x and z and the raw y to method_17683, and the result is
        // checked with method_18026.
        return level.method_18026(entityType.method_17683(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D));
    }
}
