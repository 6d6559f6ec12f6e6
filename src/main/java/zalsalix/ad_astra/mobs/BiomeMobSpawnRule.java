/*
 * Holds the immutable spawn settings for one mob type in one dimension and biome, and checks them
 * when the record is built so later code can rely on their ranges. The position finder reads the Y
 * range and the radii to choose columns around a player. The validator reads the entity type, the
 * class, the nearby limits and the per-player cap. The two match methods let a spawner skip levels
 * and positions that the rule does not cover.
 */
package zalsalix.ad_astra.mobs;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5363;

public record BiomeMobSpawnRule<T extends class_1308>(
        class_5321<class_5363> dimension,
        class_5321<class_1959> biome,
        class_1299<T> entityType,
        Class<T> entityClass,
        int minY,
        int maxY,
        int innerRadius,
        int outerRadius,
        int tickInterval,
        int attemptsPerPlayer,
        int nearbyCheckRadius,
        int maxNearbyEntities,
        int perPlayerDimensionCap) {

    /**
     * Requires minY <= maxY, where equal values give a single layer, and an outer radius strictly
     * beyond the inner one. This keeps the sampling ring non-empty, since an offset of
     * (innerRadius, 0) always lies inside it. Every interval, attempt count, radius and cap must
     * be at least 1.
     */
    public BiomeMobSpawnRule {
        if (minY > maxY) {
            throw new IllegalArgumentException("minY cannot be greater than maxY");
        }
        if (innerRadius < 0) {
            throw new IllegalArgumentException("innerRadius cannot be negative");
        }
        if (outerRadius <= innerRadius) {
            throw new IllegalArgumentException("outerRadius must be greater than innerRadius");
        }
        if (tickInterval <= 0) {
            throw new IllegalArgumentException("tickInterval must be positive");
        }
        if (attemptsPerPlayer <= 0) {
            throw new IllegalArgumentException("attemptsPerPlayer must be positive");
        }
        if (nearbyCheckRadius <= 0) {
            throw new IllegalArgumentException("nearbyCheckRadius must be positive");
        }
        if (maxNearbyEntities <= 0) {
            throw new IllegalArgumentException("maxNearbyEntities must be positive");
        }
        if (perPlayerDimensionCap <= 0) {
            throw new IllegalArgumentException("perPlayerDimensionCap must be positive");
        }
    }

    /**
     * Compares the identifiers inside the two dimension keys with equals, so a key built
     * separately with the same id still matches.
     */
    public boolean matchesDimension(class_3218 level) {
        return this.dimension.method_29177().equals(level.method_27983().method_29177());
    }

    /**
     * Looks up the biome holder at pos and tests it against this rule's biome key.
     */
    public boolean matchesBiome(class_3218 level, class_2338 pos) {
        return level.method_23753(pos).method_40225(this.biome);
    }
}
