/*
 * Spawns a deer herd into a newly generated chunk when the rule's dimension matches, a game rule
 * flag is on and a random chance roll passes. A center is found by scanning the chunk's 256
 * columns from a random start, and herd members are then scattered around it within the same
 * chunk. Every candidate position goes through the same three checks: resolveSpawnPosition for two
 * free blocks, the rule's biome, and isValidSpawnPosition for a hardcoded biome and floor block
 * list. register hands one instance, built from DeerGeneratedChunkSpawnRule.rule(), to
 * GeneratedChunkSpawnManager.
 */
package zalsalix.ad_astra.mobs.deer;

import earth.terrarium.adastra.common.registry.ModBlocks;

import zalsalix.ad_astra.mobs.util.spawn_generated.GeneratedChunkMobSpawner;
import zalsalix.ad_astra.mobs.util.spawn_generated.GeneratedChunkSpawnManager;
import zalsalix.ad_astra.mobs.util.spawn_generated.GeneratedChunkSpawnRule;
import zalsalix.ad_astra.worldgen.biome.glacio.GlacioBiomeKeys;

import net.minecraft.class_1297;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

public final class DeerGeneratedChunkSpawner implements GeneratedChunkMobSpawner {

    private static final String SPAWNER_ID = "deer_generated_chunk_spawn";

    private final GeneratedChunkSpawnRule<DeerEntity> rule;

    private DeerGeneratedChunkSpawner(GeneratedChunkSpawnRule<DeerEntity> rule) {
        this.rule = rule;
    }

    public static void register() {
        GeneratedChunkSpawnManager.registerSpawner(new DeerGeneratedChunkSpawner(DeerGeneratedChunkSpawnRule.rule()));
    }

    @Override
    public String id() {
        return SPAWNER_ID;
    }

    @Override
    public boolean matchesDimension(class_3218 level) {
        return rule.matchesDimension(level);
    }

    @Override
    public void spawn(class_3218 level, class_2818 chunk) {
        // The dimension is checked again here, so calling spawn on a level of another dimension
        // does nothing.
        if (!rule.matchesDimension(level)) {
            return;
        }

        if (!level.method_8450().method_8355(class_1928.field_19390)) {
            return;
        }

        // method_43057 returns a float in [0, 1), so a chance of 0.1 lets roughly one chunk in ten
        // continue.
        if (level.field_9229.method_43057() >= rule.chunkSpawnChance()) {
            return;
        }

        // Of the search result, only pos decides anything here.
        CenterSearchResult centerSearch = findValidCenterPosition(level, chunk, level.field_9229);
        if (centerSearch.pos() == null) {
            return;
        }

        class_2338 center = centerSearch.pos();
        // The nearby cap is tested once, before the herd is added, so a herd can take the count
        // past maxNearbyEntities.
        if (!hasNearbyCapacity(level, center)) {
            return;
        }

        int herdSize = class_3532.method_15395(level.field_9229, rule.herdMinSize(), rule.herdMaxSize());
        // The baby ratio is interpolated between the rule's bounds and then floored against the
        // herd size: 5 deer at ratio 0.3 give 1.5, so one baby.
        float babyRatio = class_3532.method_16439(level.field_9229.method_43057(), rule.minBabyRatio(), rule.maxBabyRatio());
        int babyCount = class_3532.method_15375(herdSize * babyRatio);

        for (int index = 0; index < herdSize; ++index) {
            // Index 0 reuses the center. If a later member's nearby search fails, that member is
            // skipped, so the herd can end up smaller than herdSize.
            class_2338 spawnPos = index == 0 ? center : findValidNearbyPosition(level, chunk, center, level.field_9229);
            if (spawnPos == null) {
                continue;
            }

            DeerEntity deer = rule.entityType().method_5883(level);
            if (deer == null) {
                continue;
            }

            // The deer is centered in the block, lifted 0.01 above the floor and given a random
            // yaw.
            deer.method_5808(spawnPos.method_10263() + 0.5D,
                    spawnPos.method_10264() + 0.01D,
                    spawnPos.method_10260() + 0.5D,
                    level.field_9229.method_43057() * 360.0F,
                    0.0F);
            deer.method_5943(level, level.method_8404(spawnPos), class_3730.field_16472, null, null);

            // The first babyCount indices become babies, and this includes the center deer
            // whenever babyCount is above zero.
            if (index < babyCount) {
                deer.makeGeneratedSpawnBaby();
            }

            level.method_8649(deer);
        }
    }

    private CenterSearchResult findValidCenterPosition(class_3218 level, class_2818 chunk, class_5819 random) {
        int minX = chunk.method_12004().method_8326();
        int minZ = chunk.method_12004().method_8328();
        int startIndex = random.method_43048(256);
        int wrongBiome = 0;
        int noSpace = 0;
        int invalidSurface = 0;

        // Walk all 256 columns of the chunk, starting at a random one.
        for (int attempt = 0; attempt < 256; ++attempt) {
            // The column index is split into low 4 bits for X and a division by 16 for Z. For
            // example, start 250 with attempt 10 gives 260 % 256 = 4, which is local (4, 0).
            int columnIndex = (startIndex + attempt) % 256;
            int localX = columnIndex & 15;
            int localZ = columnIndex / 16;
            int x = minX + localX;
            int z = minZ + localZ;
            // Y comes from the chunk heightmap at this column, and resolveSpawnPosition may raise
            // it by one.
            int y = chunk.method_12005(class_2902.class_2903.field_13202, localX, localZ);
            class_2338 candidate = resolveSpawnPosition(level, new class_2338(x, y, z));

            if (candidate == null) {
                ++noSpace;
                continue;
            }

            if (!level.method_23753(candidate).method_40225(rule.biome())) {
                ++wrongBiome;
                continue;
            }

            if (!isValidSpawnPosition(level, candidate)) {
                ++invalidSurface;
                continue;
            }

            // The first column that passes all three checks wins, and the counters hold how many
            // columns were rejected before it, by reason.
            return new CenterSearchResult(candidate, wrongBiome, noSpace, invalidSurface);
        }

        return new CenterSearchResult(null, wrongBiome, noSpace, invalidSurface);
    }

    private class_2338 findValidNearbyPosition(class_3218 level, class_2818 chunk, class_2338 origin, class_5819 random) {
        int minX = chunk.method_12004().method_8326();
        int minZ = chunk.method_12004().method_8328();
        int maxX = chunk.method_12004().method_8327();
        int maxZ = chunk.method_12004().method_8329();

        // The nearby search reuses centerSearchAttempts as its attempt budget.
        for (int attempt = 0; attempt < rule.centerSearchAttempts(); ++attempt) {
            // The offset is uniform over [-r, r]. With r = 4, nextInt(9) gives 0..8 and
            // subtracting 4 gives -4..4.
            int x = origin.method_10263() + random.method_43048(rule.herdSpreadRadius() * 2 + 1) - rule.herdSpreadRadius();
            int z = origin.method_10260() + random.method_43048(rule.herdSpreadRadius() * 2 + 1) - rule.herdSpreadRadius();
            // Offsets that leave this chunk are thrown away rather than clamped, so near a chunk
            // edge many attempts are used up here.
            if (x < minX || x > maxX || z < minZ || z > maxZ) {
                continue;
            }

            // x & 15 is the local coordinate, which holds because the bounds check above keeps x
            // inside this chunk.
            int y = chunk.method_12005(class_2902.class_2903.field_13202, x & 15, z & 15);
            class_2338 candidate = resolveSpawnPosition(level, new class_2338(x, y, z));
            if (candidate == null) {
                continue;
            }

            if (!level.method_23753(candidate).method_40225(rule.biome())) {
                continue;
            }

            if (isValidSpawnPosition(level, candidate)) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * Tries the given block first and then the one above it, and returns null when neither has
     * room.
     */
    private static class_2338 resolveSpawnPosition(class_3218 level, class_2338 pos) {
        if (hasSpawnSpace(level, pos)) {
            return pos;
        }

        class_2338 abovePos = pos.method_10084();
        if (hasSpawnSpace(level, abovePos)) {
            return abovePos;
        }

        return null;
    }

    /**
     * Both the block and the one above must be air with an empty fluid state, which gives a
     * two-block-tall gap.
     */
    private static boolean hasSpawnSpace(class_3218 level, class_2338 pos) {
        class_2338 abovePos = pos.method_10084();
        return level.method_8320(pos).method_26215()
                && level.method_8316(pos).method_15769()
                && level.method_8320(abovePos).method_26215()
                && level.method_8316(abovePos).method_15769();
    }

    private boolean hasNearbyCapacity(class_3218 level, class_2338 pos) {
        // The box is the center block grown by nearbyCheckRadius on every side, and only living
        // entities of the rule's class are counted.
        class_238 searchBox = new class_238(pos).method_1014(rule.nearbyCheckRadius());
        return level.method_8390(rule.entityClass(), searchBox, class_1297::method_5805).size() < rule.maxNearbyEntities();
    }

    private static boolean isValidSpawnPosition(class_3218 level, class_2338 pos) {
        // This biome key is fixed here and separate from rule.biome(), so a candidate must satisfy
        // both.
        if (!level.method_23753(pos).method_40225(GlacioBiomeKeys.GLACIO_SNOWY_BARRENS)) {
            return false;
        }

        class_2338 belowPos = pos.method_10074();
        class_2680 floorState = level.method_8320(belowPos);
        // This one floor block is accepted without the full-top-face test that every other floor
        // has to pass.
        if (floorState.method_27852(class_2246.field_10477)) {
            return true;
        }

        if (!floorState.method_26206(level, belowPos, class_2350.field_11036)) {
            return false;
        }

        return floorState.method_27852(class_2246.field_10491)
                || floorState.method_27852(class_2246.field_10477)
                || floorState.method_27852(class_2246.field_10295)
                || floorState.method_27852(class_2246.field_10225)
                || floorState.method_27852(class_2246.field_10384)
                || floorState.method_27852((class_2248) ModBlocks.PERMAFROST.get());
    }

    /**
     * Carries the found position, or null, along with per-reason rejection counts from the column
     * scan.
     */
    private record CenterSearchResult(class_2338 pos, int wrongBiome, int noSpace, int invalidSurface) {
    }
}
