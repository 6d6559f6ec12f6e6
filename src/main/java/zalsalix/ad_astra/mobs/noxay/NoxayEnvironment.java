/*
 * Provides static search helpers used by NoxayMethaneSearchGoal to locate Titan biomes, methane
 * fluid and free air around a position. Biome searches sample a grid of surface columns inside a
 * circle. findNearestBiomeCached wraps these in a static HashMap keyed by dimension, biome, coarse
 * origin bucket and search parameters, so callers in the same bucket share one result until its
 * time-to-live passes. Every fresh search is followed by pruneBiomeSearchCache, which caps the map
 * size and drops entries older than 600 ticks. Methane and air searches are not cached and read
 * blocks directly.
 */
package zalsalix.ad_astra.mobs.noxay;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.worldgen.titan.TitanBiomeKeys;
import zalsalix.ad_astra.worldgen.titan.caves.TitanCaveBiomes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_5321;

public final class NoxayEnvironment {
    /**
     * Radius in blocks used by the two isNear helpers.
     */
    public static final int METHANE_BIOME_NEARBY_RADIUS = 30;
    private static final int MAX_BIOME_SEARCH_CACHE_SIZE = 512;
    /**
     * 600 ticks; entries older than this are removed whenever pruning runs, whatever TTL the
     * caller passed.
     */
    private static final int BIOME_SEARCH_CACHE_MAX_AGE_TICKS = 20 * 30;
    /**
     * Shared across all levels and callers; because the key includes the dimension, different
     * dimensions never share entries.
     */
    private static final Map<BiomeSearchCacheKey, CachedBiomeSearch> BIOME_SEARCH_CACHE = new HashMap<>();

    private NoxayEnvironment() {
    }

    public static boolean isTitanDimension(class_3218 level) {
        // Only the dimension's resource location is compared with the Titan key's location; both
        // overloads have the same body.
        return TitanBiomeKeys.TITAN.method_29177().equals(level.method_27983().method_29177());
    }

    public static boolean isTitanDimension(class_1937 level) {
        return TitanBiomeKeys.TITAN.method_29177().equals(level.method_27983().method_29177());
    }

    public static boolean isCaveBiome(class_1937 level, class_2338 pos) {
        return level.method_23753(pos).method_40225(TitanCaveBiomes.CHEMICAL_CAVES) || level.method_23753(pos).method_40225(TitanCaveBiomes.DEEP_CHEMICAL_CAVES);
    }

    public static boolean isMethaneRiverBiome(class_1937 level, class_2338 pos) {
        return level.method_23753(pos).method_40225(TitanBiomeKeys.TITANIUM_RIVER);
    }

    public static boolean isMethaneSeaBiome(class_1937 level, class_2338 pos) {
        return level.method_23753(pos).method_40225(TitanBiomeKeys.TITANIUM_SEA);
    }

    public static boolean isMethaneWaterBiome(class_1937 level, class_2338 pos) {
        return isMethaneRiverBiome(level, pos) || isMethaneSeaBiome(level, pos);
    }

    public static boolean isNearMethaneRiver(class_1937 level, class_2338 pos) {
        // Samples a 30-block radius every 4 blocks, cached per 8-block bucket for 40 ticks.
        return findNearestBiomeCached(level, pos, TitanBiomeKeys.TITANIUM_RIVER, METHANE_BIOME_NEARBY_RADIUS, 4, 8, 20 * 2).isPresent();
    }

    public static boolean isNearMethaneSea(class_1937 level, class_2338 pos) {
        return findNearestBiomeCached(level, pos, TitanBiomeKeys.TITANIUM_SEA, METHANE_BIOME_NEARBY_RADIUS, 4, 8, 20 * 2).isPresent();
    }

    // Results are cached per dimension, biome and coarse origin bucket.
    public static Optional<class_2338> findNearestBiomeCached(
        class_1937 level,
        class_2338 origin,
        class_5321<class_1959> biome,
        int radius,
        int step,
        int bucketSize,
        int ttlTicks
    ) {
        // Bucket size and step are floored at 1, so floorDiv and the sampling loop never receive
        // zero.
        int bucket = Math.max(1, bucketSize);
        long gameTime = level.method_8510();
        // Example with bucket 8: x = -1 and x = -8 both land in bucket -1 and x = 7 in bucket 0,
        // because floorDiv rounds towards negative infinity. Any origin in a bucket reuses the
        // position found from whichever origin filled the entry.
        BiomeSearchCacheKey key = new BiomeSearchCacheKey(
            level.method_27983().method_29177(),
            biome.method_29177(),
            Math.floorDiv(origin.method_10263(), bucket),
            Math.floorDiv(origin.method_10260(), bucket),
            radius,
            Math.max(1, step),
            bucket
        );

        CachedBiomeSearch cached = BIOME_SEARCH_CACHE.get(key);
        // An entry is reused while its age is at most ttlTicks, so with a TTL of 40 an entry
        // stored at tick 100 serves calls up to tick 140; empty results are cached too.
        if (cached != null && gameTime - cached.gameTime <= ttlTicks) {
            return cached.result;
        }

        Optional<class_2338> result = findNearestBiome(level, origin, biome, radius, step);
        BIOME_SEARCH_CACHE.put(key, new CachedBiomeSearch(gameTime, result));
        // Pruning follows only a fresh search, never a cache hit.
        pruneBiomeSearchCache(gameTime);
        return result;
    }

    public static Optional<class_2338> findNearestBiome(
        class_1937 level,
        class_2338 origin,
        class_5321<class_1959> biome,
        int radius,
        int step
    ) {
        class_2338 best = null;
        int bestDistanceSq = Integer.MAX_VALUE;
        int sampleStep = Math.max(1, step);
        class_2338.class_2339 mutable = new class_2338.class_2339();

        // With radius 30 and step 4 the offsets are -30, -26, ..., 30, giving 16 per axis; only
        // points inside the circle and strictly closer than the current best are tested, so ties
        // keep the first one found. A negative radius yields empty.
        for (int xOffset = -radius; xOffset <= radius; xOffset += sampleStep) {
            for (int zOffset = -radius; zOffset <= radius; zOffset += sampleStep) {
                int distanceSq = xOffset * xOffset + zOffset * zOffset;
                if (distanceSq > radius * radius || distanceSq >= bestDistanceSq) {
                    continue;
                }

                int x = origin.method_10263() + xOffset;
                int z = origin.method_10260() + zOffset;
                // The biome is checked at the column's surface height, not at the origin's Y.
                mutable.method_10103(x, getSurfaceY(level, x, z), z);
                if (level.method_23753(mutable).method_40225(biome)) {
                    bestDistanceSq = distanceSq;
                    // Copied to an immutable position because mutable is reused on every
                    // iteration.
                    best = mutable.method_10062();
                }
            }
        }
        return Optional.ofNullable(best);
    }

    public static int getSurfaceY(class_1937 level, int x, int z) {
        int surfaceY = level.method_8624(class_2902.class_2903.field_13203, x, z);
        // Clamped into the build range, from the minimum height up to the maximum minus 1.
        return class_3532.method_15340(surfaceY, level.method_31607(), level.method_31600() - 1);
    }

    public static Optional<class_2338> findNearestMethane(class_1937 level, class_2338 origin, int radius, int verticalRange) {
        class_2338 best = null;
        double bestDistanceSq = Double.MAX_VALUE;
        // A coarser step for large radii: radius 64 samples every 4 blocks, radius 32 every 2.
        int horizontalStep = radius > 32 ? 4 : 2;
        // The window reaches verticalRange below but only max(8, verticalRange / 4) above, e.g.
        // -48..+12 for 48 and -96..+24 for 96, clamped to the build limits.
        int minY = class_3532.method_15340(origin.method_10264() - verticalRange, level.method_31607(), level.method_31600() - 1);
        int maxY = class_3532.method_15340(origin.method_10264() + Math.max(8, verticalRange / 4), level.method_31607(), level.method_31600() - 1);
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int xOffset = -radius; xOffset <= radius; xOffset += horizontalStep) {
            for (int zOffset = -radius; zOffset <= radius; zOffset += horizontalStep) {
                if (xOffset * xOffset + zOffset * zOffset > radius * radius) {
                    continue;
                }
                // Scan downwards and keep only the topmost methane block of each column.
                for (int y = maxY; y >= minY; y--) {
                    mutable.method_10103(origin.method_10263() + xOffset, y, origin.method_10260() + zOffset);
                    class_3610 fluidState = level.method_8316(mutable);
                    if (!MethaneFluidHelper.isMethane(fluidState)) {
                        continue;
                    }
                    // This is the full 3D squared distance to the origin, so vertical offset
                    // counts as much as horizontal.
                    double distanceSq = mutable.method_10262(origin);
                    if (distanceSq < bestDistanceSq) {
                        bestDistanceSq = distanceSq;
                        best = mutable.method_10062();
                    }
                    // The column stops at its first methane block, whether or not it beat the
                    // best.
                    break;
                }
            }
        }
        return Optional.ofNullable(best);
    }

    public static Optional<class_2338> randomNearbyAir(class_1937 level, class_2338 origin, int horizontalRadius, int verticalRadius) {
        // Makes up to 12 random tries with inclusive offsets; the first loaded, empty block is
        // returned, otherwise the result is empty.
        for (int attempt = 0; attempt < 12; attempt++) {
            class_2338 candidate = origin.method_10069(
                class_3532.method_15395(level.field_9229, -horizontalRadius, horizontalRadius),
                class_3532.method_15395(level.field_9229, -verticalRadius, verticalRadius),
                class_3532.method_15395(level.field_9229, -horizontalRadius, horizontalRadius)
            );
            if (level.method_22340(candidate) && level.method_22347(candidate)) {
                return Optional.of(candidate);
            }
        }
        return Optional.empty();
    }

    private static void pruneBiomeSearchCache(long gameTime) {
        // Pruning runs only when the map holds more than 512 entries or on every 200th game tick.
        if (BIOME_SEARCH_CACHE.size() <= MAX_BIOME_SEARCH_CACHE_SIZE && gameTime % 200L != 0L) {
            return;
        }

        Iterator<Map.Entry<BiomeSearchCacheKey, CachedBiomeSearch>> iterator = BIOME_SEARCH_CACHE.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BiomeSearchCacheKey, CachedBiomeSearch> entry = iterator.next();
            // The size test is re-evaluated per entry, so while the map is over 512, entries are
            // removed in HashMap iteration order regardless of age until 512 remain (513 entries
            // lose one); after that only entries older than 600 ticks are removed.
            if (BIOME_SEARCH_CACHE.size() > MAX_BIOME_SEARCH_CACHE_SIZE || gameTime - entry.getValue().gameTime > BIOME_SEARCH_CACHE_MAX_AGE_TICKS) {
                iterator.remove();
            }
        }
    }

    /**
     * Radius, step and bucket size are part of the key, so calls with different parameters never
     * share a result.
     */
    private record BiomeSearchCacheKey(
        class_2960 dimension,
        class_2960 biome,
        int bucketX,
        int bucketZ,
        int radius,
        int step,
        int bucketSize
    ) {
    }

    private record CachedBiomeSearch(long gameTime, Optional<class_2338> result) {
    }
}
