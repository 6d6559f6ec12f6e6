/*
 * Immutable settings for one generated-chunk spawn, covering where it may happen, which entity it
 * uses, how likely it is, and how herds are sized, spread and limited. The compact constructor
 * throws IllegalArgumentException for any out-of-range value, so every constructed instance
 * satisfies those bounds. matchesDimension compares the rule's dimension with the level's.
 */
package zalsalix.ad_astra.mobs.util.spawn_generated;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1959;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5363;

public record GeneratedChunkSpawnRule<T extends class_1308>(
        class_5321<class_5363> dimension,
        class_5321<class_1959> biome,
        class_1299<T> entityType,
        Class<T> entityClass,
        float chunkSpawnChance,
        int herdMinSize,
        int herdMaxSize,
        float minBabyRatio,
        float maxBabyRatio,
        int herdSpreadRadius,
        int centerSearchAttempts,
        int nearbyCheckRadius,
        int maxNearbyEntities
) {
    /**
     * Bounds: chance in [0, 1]; 1 <= herdMinSize <= herdMaxSize; 0 <= minBabyRatio <= maxBabyRatio
     * <= 1; spread radius may be 0; attempts, check radius and the nearby limit must be at least
     * 1. A herd range of 3..2, for example, throws.
     */
    public GeneratedChunkSpawnRule {
        if (chunkSpawnChance < 0.0F || chunkSpawnChance > 1.0F) {
            throw new IllegalArgumentException("chunkSpawnChance must be between 0 and 1");
        }
        if (herdMinSize <= 0 || herdMaxSize < herdMinSize) {
            throw new IllegalArgumentException("Invalid herd size range");
        }
        if (minBabyRatio < 0.0F || maxBabyRatio > 1.0F || maxBabyRatio < minBabyRatio) {
            throw new IllegalArgumentException("Invalid baby ratio range");
        }
        if (herdSpreadRadius < 0) {
            throw new IllegalArgumentException("herdSpreadRadius cannot be negative");
        }
        if (centerSearchAttempts <= 0) {
            throw new IllegalArgumentException("centerSearchAttempts must be positive");
        }
        if (nearbyCheckRadius <= 0) {
            throw new IllegalArgumentException("nearbyCheckRadius must be positive");
        }
        if (maxNearbyEntities <= 0) {
            throw new IllegalArgumentException("maxNearbyEntities must be positive");
        }
    }

    public boolean matchesDimension(class_3218 level) {
        // Equality is tested on the method_29177 values alone, not on the key objects themselves.
        return this.dimension.method_29177().equals(level.method_27983().method_29177());
    }
}
