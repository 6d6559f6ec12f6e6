/*
 * Carves impact craters into terrain during feature generation, one chunk at a time. Each call
 * scans a grid of cells around the chunk and derives a crater shape per cell from the world seed.
 * It drops shapes that miss the chunk, are outranked by a nearby crater, sit at unusable heights
 * or straddle biomes, then plans a target height for each column of the survivors. The planned
 * columns are carved or raised, exposed bowl blocks are repainted from a palette, and a buried
 * core under the central peak is filled from a peak palette, optionally mixed with a weighted
 * meteorite variant. Every random choice is seeded from the world seed and the cell, so
 * neighbouring chunks rebuild the same crater and their parts line up.
 */
package zalsalix.ad_astra.worldgen.feature.crater;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3215;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6880;

/**
 * The config supplies spacing, size ranges, reference proportions, noise strengths, separation
 * limits and palettes; the class keeps no per-call state, so results depend only on the world, the
 * seed and the chunk.
 */
public class CraterFeature extends class_3031<CraterFeatureConfig> {
    /**
     * Per buried peak block, the chance of drawing from the meteorite variant palette instead of
     * the base peak palette when both are non-empty; 0.3 gives about three blocks in ten from the
     * variant.
     */
    private static final float METEORITE_VARIANT_SHARE = 0.3f;

    public CraterFeature(Codec<CraterFeatureConfig> codec) {
        super(codec);
    }

    /**
     * Runs once per chunk and returns true when at least one crater wrote columns here. A crater
     * wider than a chunk is handled by every chunk it touches, and each call rewrites only its own
     * 16 by 16 columns.
     */
    public boolean method_13151(class_5821<CraterFeatureConfig> context) {
        class_5281 level = context.method_33652();
        CraterFeatureConfig config = context.method_33656();
        class_2338 origin = context.method_33655();
        // Shifting right then left by 4 rounds down to the chunk's lowest block coordinate,
        // negatives included, e.g. -5 becomes -16.
        int chunkMinX = origin.method_10263() >> 4 << 4;
        int chunkMinZ = origin.method_10260() >> 4 << 4;
        long worldSeed = level.method_8412();
        // Dimensions at the largest allowed diameter bound how far any crater can reach, so they
        // size both the cell search here and the suppression search.
        CraterDimensions maxDimensions = createDimensions(config, config.bowlDiameter().maxInclusive());
        // Cells from which a crater could reach this chunk: total radius 40 and spacing 64 give
        // ceil(0.625) + 1 = 2, so a 5 by 5 block of cells is scanned; the extra cell covers
        // centers placed anywhere inside their cell.
        int searchRadius = class_3532.method_15386(maxDimensions.totalRadius() / config.spacing()) + 1;
        // floorDiv keeps negative coordinates in the correct cell, where plain division would
        // round toward zero.
        int gridX = Math.floorDiv(chunkMinX, config.spacing());
        int gridZ = Math.floorDiv(chunkMinZ, config.spacing());
        boolean placed = false;

        for (int cellX = gridX - searchRadius; cellX <= gridX + searchRadius; cellX++) {
            for (int cellZ = gridZ - searchRadius; cellZ <= gridZ + searchRadius; cellZ++) {
                CandidateShape candidateShape = createCandidateShape(config, worldSeed, cellX, cellZ);
                // The cheap chunk-overlap test runs before suppression, which re-derives many
                // neighbouring shapes.
                if (!this.intersectsChunk(candidateShape.centerX(), candidateShape.centerZ(), candidateShape.dimensions().totalRadius(), chunkMinX, chunkMinZ)
                        || isCandidateSuppressed(candidateShape, config, worldSeed, maxDimensions)) {
                    continue;
                }

                CandidateCrater candidate = createCandidate(level, candidateShape);
                // sampleBaseY returns one below the bottom when the surface is unusable, so this
                // margin test also rejects those, and it requires the base to stand more than four
                // blocks above the bottom.
                if (candidate == null || level.method_31601(candidate.baseY()) || candidate.baseY() <= level.method_31607() + 4) {
                    continue;
                }

                if (!isCandidateWithinBiome(level, candidate)) {
                    continue;
                }

                List<ColumnPlan> plans = planColumns(
                        level,
                        chunkMinX,
                        chunkMinZ,
                        candidate.centerX(),
                        candidate.centerZ(),
                        candidate.baseY(),
                        candidate.dimensions(),
                        config,
                        candidate.seed());
                // An empty list means every column of this chunk was filtered out by distance or
                // by height limits.
                if (plans.isEmpty()) {
                    continue;
                }

                // Terrain is reshaped first so both palette passes test air contact against the
                // finished shape.
                shapeTerrain(level, plans);
                applyBowlPalette(level, plans, config.palette(), candidate.seed());
                // The variant depends only on the crater seed, so every chunk covering the crater
                // picks the same one.
                CraterFeatureConfig.MeteoriteVariant meteoriteVariant = pickMeteoriteVariant(config.meteoriteVariants(), candidate.seed());
                applyPeakInnerPalette(level, plans, config.peakInnerPalette(), meteoriteVariant, candidate);
                placed = true;
            }
        }

        return placed;
    }

    /**
     * Scales the configured reference proportions linearly to the given diameter. For example,
     * reference 32 and diameter 48 give scale 1.5, so a reference depth of 6 becomes ceil(9) = 9.
     * Floors keep depth at least 2, terrace height and peak diameter at least 1, terrace width at
     * least 2 and peak radius at least 1.5.
     */
    private CraterDimensions createDimensions(CraterFeatureConfig config, int bowlDiameter) {
        float scale = (float) bowlDiameter / config.referenceBowlDiameter();
        float bowlRadius = bowlDiameter / 2.0f;
        int bowlDepth = Math.max(2, class_3532.method_15386(config.bowlDepthAtReference() * scale));
        int terraceHeight = Math.max(1, class_3532.method_15386(config.terraceHeightAtReference() * scale));
        float terraceWidth = Math.max(2.0f, terraceHeight);
        float blendWidth = Math.max(0.0f, config.edgeBlendWidthAtReference() * scale);

        int peakDiameter = Math.max(1, class_3532.method_15386(config.peakDiameterAtReference() * scale));
        float peakRadius = Math.max(1.5f, peakDiameter / 2.0f);
        // Peak height follows the peak diameter, not the bowl depth: a peak diameter of 5 gives
        // ceil(3.0) = 3.
        int peakHeight = Math.max(1, class_3532.method_15386(peakDiameter * 0.60f));
        float structureRadius = bowlRadius + terraceWidth;
        float totalRadius = structureRadius + blendWidth;
        return new CraterDimensions(bowlRadius, bowlDepth, terraceHeight, terraceWidth, blendWidth, peakRadius, peakHeight, structureRadius, totalRadius);
    }

    /**
     * Seeds a random from the world seed and the cell, so a cell yields the same center and
     * diameter wherever it is evaluated. The center lands anywhere in the cell's
     * spacing-by-spacing square, and the seed is kept as the crater seed.
     */
    private CandidateShape createCandidateShape(CraterFeatureConfig config, long worldSeed, int cellX, int cellZ) {
        long seed = mixSeed(worldSeed, cellX, 0, cellZ);
        class_5819 random = class_5819.method_43049(seed);
        int centerX = cellX * config.spacing() + random.method_43048(config.spacing());
        int centerZ = cellZ * config.spacing() + random.method_43048(config.spacing());
        int bowlDiameter = config.bowlDiameter().sample(random);
        return new CandidateShape(cellX, cellZ, centerX, centerZ, createDimensions(config, bowlDiameter), seed);
    }

    /**
     * Returns null when the sampled base height is outside the build range; center, size and seed
     * carry over unchanged.
     */
    private CandidateCrater createCandidate(class_5281 level, CandidateShape candidateShape) {
        int baseY = sampleBaseY(level, candidateShape.centerX(), candidateShape.centerZ());
        if (level.method_31601(baseY)) {
            return null;
        }

        return new CandidateCrater(candidateShape.centerX(), candidateShape.centerZ(), baseY, candidateShape.dimensions(), candidateShape.seed());
    }

    /**
     * Prefers the generator's surface over placed blocks. When that surface is out of range or
     * within two blocks of the bottom, it returns one below the bottom as a rejection marker that
     * callers test for.
     */
    private int sampleBaseY(class_5281 level, int centerX, int centerZ) {
        int surfaceY = sampleGeneratorSurfaceY(level, centerX, centerZ);
        if (!level.method_31601(surfaceY) && surfaceY > level.method_31607() + 2) {
            return surfaceY;
        }
        return level.method_31607() - 1;
    }

    /**
     * Tests the crater's bounding square against the chunk's inclusive block range, not its
     * circle. Shapes whose disk only nears a chunk corner can pass; planColumns later drops those
     * columns by exact distance.
     */
    private boolean intersectsChunk(int centerX, int centerZ, float radius, int chunkMinX, int chunkMinZ) {
        int chunkMaxX = chunkMinX + 15;
        int chunkMaxZ = chunkMinZ + 15;
        float minX = centerX - radius;
        float maxX = centerX + radius;
        float minZ = centerZ - radius;
        float maxZ = centerZ + radius;
        return maxX >= chunkMinX && minX <= chunkMaxX && maxZ >= chunkMinZ && minZ <= chunkMaxZ;
    }

    /**
     * Rejects a crater whose footprint reaches any biome other than the one at its center, sampled
     * at base height.
     */
    private boolean isCandidateWithinBiome(class_5281 level, CandidateCrater candidate) {
        int centerX = candidate.centerX();
        int centerZ = candidate.centerZ();
        int baseY = candidate.baseY();
        float radius = candidate.dimensions().totalRadius();
        // Grid spacing grows with size to bound the number of lookups: radius 60 gives step 5,
        // while radius 30 gets the minimum of 4.
        int step = Math.max(4, class_3532.method_15375(radius / 12.0f));
        class_6880<class_1959> centerBiome = level.method_23753(new class_2338(centerX, baseY, centerZ));

        // Samples a square grid clipped to the disk; the grid can step past parts of the rim, and
        // the ring pass below covers those.
        for (int dz = -class_3532.method_15386(radius); dz <= class_3532.method_15386(radius); dz += step) {
            for (int dx = -class_3532.method_15386(radius); dx <= class_3532.method_15386(radius); dx += step) {
                if (dx * dx + dz * dz > radius * radius) {
                    continue;
                }

                if (!centerBiome.equals(level.method_23753(new class_2338(centerX + dx, baseY, centerZ + dz)))) {
                    return false;
                }
            }
        }

        // 24 evenly spaced samples along the outer rim
        for (int index = 0; index < 24; index++) {
            float angle = 0.2617994f * index;
            int sampleX = centerX + Math.round(class_3532.method_15362(angle) * radius);
            int sampleZ = centerZ + Math.round(class_3532.method_15374(angle) * radius);
            if (!centerBiome.equals(level.method_23753(new class_2338(sampleX, baseY, sampleZ)))) {
                return false;
            }
        }

        return true;
    }

    /**
     * A candidate is suppressed when another cell's shape lies too close and ranks ahead of it, so
     * each chunk reaches the same verdict without shared state. Rivals are judged on shape alone:
     * a higher-ranked neighbour suppresses this one even if that neighbour later fails its own
     * height or biome checks. With both limits at zero or below, nothing is suppressed.
     */
    private boolean isCandidateSuppressed(CandidateShape candidate, CraterFeatureConfig config, long worldSeed, CraterDimensions maxDimensions) {
        if (config.minimumCraterSeparationRatio() <= 0.0 && config.minimumCraterSeparationBlocks() <= 0) {
            return false;
        }

        // Uses the largest possible pair of radii to bound how far a rival can sit; the +2 covers
        // centers offset within both cells.
        float ratioDistance = maxDimensions.totalRadius() * 2.0f * (float) config.minimumCraterSeparationRatio();
        float minDistance = Math.max(ratioDistance, config.minimumCraterSeparationBlocks());
        int suppressionSearchRadius = class_3532.method_15386(minDistance / config.spacing()) + 2;

        for (int cellX = candidate.cellX() - suppressionSearchRadius; cellX <= candidate.cellX() + suppressionSearchRadius; cellX++) {
            for (int cellZ = candidate.cellZ() - suppressionSearchRadius; cellZ <= candidate.cellZ() + suppressionSearchRadius; cellZ++) {
                if (cellX == candidate.cellX() && cellZ == candidate.cellZ()) {
                    continue;
                }

                CandidateShape other = createCandidateShape(config, worldSeed, cellX, cellZ);
                if (areCandidatesTooClose(candidate, other, config.minimumCraterSeparationRatio(), config.minimumCraterSeparationBlocks())
                        && candidatePriorityComparator().compare(other, candidate) < 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Two shapes clash when their centers are closer than the larger of two values: the ratio
     * times their summed total radii, or the fixed block limit. Radii 20 and 30 with ratio 0.8
     * give 40, so centers 39 apart clash. Squared distances avoid a square root.
     */
    private boolean areCandidatesTooClose(CandidateShape first, CandidateShape second, double separationRatio, int minimumSeparationBlocks) {
        float dx = first.centerX() - second.centerX();
        float dz = first.centerZ() - second.centerZ();
        float ratioDistance = (first.dimensions().totalRadius() + second.dimensions().totalRadius()) * (float) separationRatio;
        float minDistance = Math.max(ratioDistance, minimumSeparationBlocks);
        return dx * dx + dz * dz < minDistance * minDistance;
    }

    /**
     * Ranks larger total radius first, then lower seed, then lower center X and Z, so ties break
     * the same way on every evaluation; compare(other, candidate) < 0 means other wins.
     */
    private java.util.Comparator<CandidateShape> candidatePriorityComparator() {
        return java.util.Comparator.comparingDouble((CandidateShape shape) -> shape.dimensions().totalRadius())
                .reversed()
                .thenComparingLong(CandidateShape::seed)
                .thenComparingInt(CandidateShape::centerX)
                .thenComparingInt(CandidateShape::centerZ);
    }

    /**
     * Builds one plan per column of this chunk inside the crater's distorted reach. Each plan
     * pairs the column's current top block and a target height with a region label. Columns whose
     * surface or target fall outside the safe build range are left out, so the later passes never
     * touch them.
     */
    private List<ColumnPlan> planColumns(
            class_5281 level,
            int chunkMinX,
            int chunkMinZ,
            int centerX,
            int centerZ,
            int centerSurfaceY,
            CraterDimensions dimensions,
            CraterFeatureConfig config,
            long craterSeed
    ) {
        List<ColumnPlan> plans = new ArrayList<>();
        int chunkMaxX = chunkMinX + 15;
        int chunkMaxZ = chunkMinZ + 15;

        for (int worldX = chunkMinX; worldX <= chunkMaxX; worldX++) {
            for (int worldZ = chunkMinZ; worldZ <= chunkMaxZ; worldZ++) {
                int dx = worldX - centerX;
                int dz = worldZ - centerZ;
                float distance = class_3532.method_15355(dx * dx + dz * dz);
                DistortedDistance distorted = distortDistance(distance, dimensions, config, craterSeed, worldX, worldZ);
                if (distorted.totalDistance() > dimensions.totalRadius()) {
                    continue;
                }

                ColumnRegion region = classifyRegion(distorted, dimensions);

                // The heightmap gives the first free height, so subtracting one yields the topmost
                // block, whose state becomes the fill and cap material.
                int surfaceY = level.method_8624(class_2902.class_2903.field_13194, worldX, worldZ) - 1;
                if (level.method_31601(surfaceY) || surfaceY <= level.method_31607() + 2) {
                    continue;
                }

                class_2338 surfacePos = new class_2338(worldX, surfaceY, worldZ);
                class_2680 surfaceState = level.method_8320(surfacePos);
                int targetY = computeTargetY(distorted, dimensions, centerSurfaceY, surfaceY, config, craterSeed, worldX, worldZ);
                if (level.method_31601(targetY) || targetY <= level.method_31607() + 1 || targetY >= level.method_31600() - 2) {
                    continue;
                }

                plans.add(new ColumnPlan(worldX, worldZ, surfaceY, targetY, surfaceState, region));
            }
        }

        return plans;
    }

    /**
     * Checks from the center outward, so a column inside the peak is labelled PEAK even though it
     * also lies inside the bowl; beyond the structure radius only the blend ring remains.
     */
    private ColumnRegion classifyRegion(DistortedDistance distance, CraterDimensions dimensions) {
        if (distance.peakDistance() <= dimensions.peakRadius()) {
            return ColumnRegion.PEAK;
        }
        if (distance.bowlDistance() <= dimensions.bowlRadius()) {
            return ColumnRegion.BOWL;
        }
        if (distance.terraceDistance() <= dimensions.structureRadius()) {
            return ColumnRegion.TERRACE;
        }
        return ColumnRegion.BLEND;
    }

    /**
     * Inside the structure the height is the crater base plus the profile offset. In the blend
     * ring it eases from the base toward the column's own surface: structure radius 30, blend
     * width 8 and distance 34 give progress 0.5 and smoothstep 0.5, so base 70 and local 80 yield
     * 75.
     */
    private int computeTargetY(
            DistortedDistance distance,
            CraterDimensions dimensions,
            int centerSurfaceY,
            int localSurfaceY,
            CraterFeatureConfig config,
            long craterSeed,
            int x,
            int z
    ) {
        float profile = computeProfile(distance, dimensions, config, craterSeed, x, z);
        if (distance.terraceDistance() <= dimensions.structureRadius() || dimensions.blendWidth() <= 0.0f) {
            return centerSurfaceY + Math.round(profile);
        }

        float blendProgress = (distance.totalDistance() - dimensions.structureRadius()) / Math.max(1.0f, dimensions.blendWidth());
        float smooth = smoothStep(class_3532.method_15363(blendProgress, 0.0f, 1.0f));
        float craterEdgeY = centerSurfaceY;
        return Math.round(class_3532.method_16439(smooth, craterEdgeY, localSurfaceY));
    }

    private float computeProfile(
            DistortedDistance distance,
            CraterDimensions dimensions,
            CraterFeatureConfig config,
            long craterSeed,
            int x,
            int z
    ) {
        float localTerraceHeight = sampleLocalTerraceHeight(dimensions, config, craterSeed, x, z);
        if (distance.bowlDistance() <= dimensions.bowlRadius()) {
            float bowlProgress = distance.bowlDistance() / Math.max(1.0f, dimensions.bowlRadius());
            // The bowl floor rises with squared progress, from minus the depth at the center to
            // the local terrace height at the rim: depth 9, terrace 3 and progress 0.5 give -9 +
            // 0.25 × 12 = -6.
            float profile = class_3532.method_16439(bowlProgress * bowlProgress, -dimensions.bowlDepth(), localTerraceHeight);
            // The mask falls to zero at the rim, so bowl noise never breaks the join with the
            // terrace.
            float bowlMask = 1.0f - smoothStep(class_3532.method_15363(bowlProgress, 0.0f, 1.0f));
            float bowlVariation = (float) sampleNoise(craterSeed ^ 0x5eedb00fL, x, z, Math.max(8.0f, dimensions.bowlRadius() * 0.45f));
            profile += bowlVariation * (float) config.bowlNoise() * (dimensions.bowlDepth() * 0.35f) * bowlMask;

            if (distance.peakDistance() <= dimensions.peakRadius()) {
                float peakProgress = distance.peakDistance() / Math.max(1.0f, dimensions.peakRadius());
                // The peak is a parabola added on top of the bowl profile, at full height in the
                // center and zero at its edge; its noise also fades linearly toward the edge.
                float peakProfile = dimensions.peakHeight() * (1.0f - (peakProgress * peakProgress));
                float peakVariation = (float) sampleNoise(craterSeed ^ 0x5eedaa11L, x, z, Math.max(4.0f, dimensions.peakRadius() * 1.6f));
                peakProfile += peakVariation * (float) config.peakNoise() * (dimensions.peakHeight() * 0.45f) * (1.0f - peakProgress);
                profile += peakProfile;
            }

            return profile;
        }

        // Outside the bowl, the terrace falls quadratically from the local terrace height at the
        // bowl rim to zero one terrace width beyond it; halfway across it stands at a quarter of
        // that height.
        float terraceProgress = (distance.terraceDistance() - dimensions.bowlRadius()) / Math.max(1.0f, dimensions.terraceWidth());
        float rimShape = 1.0f - class_3532.method_15363(terraceProgress, 0.0f, 1.0f);
        return localTerraceHeight * rimShape * rimShape;
    }

    /**
     * Wobbles the circular outline with noise so the rims are irregular. The shift ramps from zero
     * at 0.65 of the bowl radius to full strength at the structure radius, leaving the center
     * undisturbed. Bowl and terrace distances share the shift, and the peak distance moves by 15
     * percent of it the other way. With terrace noise off, all three are the raw distance.
     */
    private DistortedDistance distortDistance(
            float distance,
            CraterDimensions dimensions,
            CraterFeatureConfig config,
            long craterSeed,
            int x,
            int z
    ) {
        if (config.terraceNoise() <= 0.0) {
            return new DistortedDistance(distance, distance, distance);
        }

        float terraceSample = (float) sampleNoise(craterSeed ^ 0x5eed7007L, x, z, Math.max(10.0f, dimensions.structureRadius() * 0.55f));
        float rimMask = class_3532.method_15363((distance - (dimensions.bowlRadius() * 0.65f))
                / Math.max(1.0f, dimensions.structureRadius() - (dimensions.bowlRadius() * 0.65f)), 0.0f, 1.0f);
        float radiusOffset = terraceSample * (float) config.terraceNoise() * dimensions.terraceWidth() * rimMask;
        float bowlDistance = Math.max(0.0f, distance + radiusOffset);
        float terraceDistance = Math.max(0.0f, distance + (radiusOffset));
        float peakDistance = Math.max(0.0f, distance - radiusOffset * 0.15f);
        return new DistortedDistance(terraceDistance, bowlDistance, peakDistance);
    }

    /**
     * Varies terrace height by 18 percent of the noise strength per unit of noise, clamped to
     * between 0.45 and 1.75 times the base; strength 1 and a sample of 0.5 give 1.09 times.
     */
    private float sampleLocalTerraceHeight(CraterDimensions dimensions, CraterFeatureConfig config, long craterSeed, int x, int z) {
        if (config.terraceHeightNoise() <= 0.0) {
            return dimensions.terraceHeight();
        }

        float heightSample = (float) sampleNoise(craterSeed ^ 0x5eed4e17L, x, z, Math.max(8.0f, dimensions.structureRadius() * 0.45f));
        float variation = 1.0f + heightSample * (float) config.terraceHeightNoise() * 0.18f;
        return dimensions.terraceHeight() * class_3532.method_15363(variation, 0.45f, 1.75f);
    }

    /**
     * Value noise: the point is divided by the scale, the four surrounding lattice corners are
     * hashed, and the values are blended with smoothstep weights in X then Z. The result varies
     * smoothly and stays within the corner values' range. A larger scale gives broader features,
     * and scales below 1 are raised to 1.
     */
    private double sampleNoise(long seed, int x, int z, float scale) {
        float sampleScale = Math.max(1.0f, scale);
        double sampleX = x / sampleScale;
        double sampleZ = z / sampleScale;
        int cellX = class_3532.method_15357(sampleX);
        int cellZ = class_3532.method_15357(sampleZ);
        double fracX = sampleX - cellX;
        double fracZ = sampleZ - cellZ;

        double smoothX = smoothStep((float) fracX);
        double smoothZ = smoothStep((float) fracZ);

        double v00 = latticeNoise(seed, cellX, cellZ);
        double v10 = latticeNoise(seed, cellX + 1, cellZ);
        double v01 = latticeNoise(seed, cellX, cellZ + 1);
        double v11 = latticeNoise(seed, cellX + 1, cellZ + 1);

        double ix0 = class_3532.method_16436(smoothX, v00, v10);
        double ix1 = class_3532.method_16436(smoothX, v01, v11);
        return class_3532.method_16436(smoothZ, ix0, ix1);
    }

    /**
     * On a server chunk manager, asks the chunk generator for the surface its terrain noise
     * produces rather than reading placed blocks; otherwise it falls back to the level's
     * heightmap. Both paths subtract one to give the top block.
     */
    private int sampleGeneratorSurfaceY(class_5281 level, int x, int z) {
        if (level.method_8398() instanceof class_3215 chunkCache) {
            return chunkCache.method_12129().method_16397(
                    x,
                    z,
                    class_2902.class_2903.field_13194,
                    level,
                    chunkCache.method_41248()
            ) - 1;
        }

        return level.method_8624(class_2902.class_2903.field_13194, x, z) - 1;
    }

    // Hashes a lattice point to a value in [-1, 1)
    private double latticeNoise(long seed, int x, int z) {
        long mixed = mixSeed(seed, x, 0, z);
        mixed ^= (mixed >>> 33);
        mixed *= 0xff51afd7ed558ccdL;
        mixed ^= (mixed >>> 33);
        mixed *= 0xc4ceb9fe1a85ec53L;
        mixed ^= (mixed >>> 33);
        // Keeping the top 53 bits fills a double's mantissa exactly, so dividing by 2^53 gives [0,
        // 1) before the value is stretched to [-1, 1).
        long bits = mixed >>> 11 & ((1L << 53) - 1);
        return (bits / (double) (1L << 53)) * 2.0D - 1.0D;
    }

    /**
     * Cubic ease 3t² - 2t³ maps 0 to 0, 0.5 to 0.5 and 1 to 1 with flat ends; callers keep the
     * input within [0, 1].
     */
    private float smoothStep(float value) {
        return value * value * (3.0f - 2.0f * value);
    }

    /**
     * A lowered column is cleared to air from its old top down to just above the target, and a
     * raised one is filled with the old top block. Either way, the target block is then set to
     * that top block, so the crater keeps its original surface material. Surface 70 and target 64
     * clear 70 down to 65 and cap 64.
     */
    private void shapeTerrain(class_5281 level, List<ColumnPlan> plans) {
        class_2338.class_2339 pos = new class_2338.class_2339();

        for (ColumnPlan plan : plans) {
            if (plan.targetY() < plan.surfaceY()) {
                for (int y = plan.surfaceY(); y > plan.targetY(); y--) {
                    this.method_13153(level, pos.method_10103(plan.x(), y, plan.z()), class_2246.field_10124.method_9564());
                }
            } else if (plan.targetY() > plan.surfaceY()) {
                for (int y = plan.surfaceY() + 1; y <= plan.targetY(); y++) {
                    this.method_13153(level, pos.method_10103(plan.x(), y, plan.z()), plan.surfaceState());
                }
            }

            this.method_13153(level, pos.method_10103(plan.x(), plan.targetY(), plan.z()), plan.surfaceState());
        }
    }

    /**
     * Repaints exposed bowl blocks: only bowl columns, from the lowest bowl target among this
     * chunk's plans up to each column's target, and only solid blocks touching air. Returns at
     * once when this chunk has no bowl columns.
     */
    private void applyBowlPalette(class_5281 level, List<ColumnPlan> plans, List<CraterFeatureConfig.PaletteEntry> palette, long seed) {
        int lowestBowlY = Integer.MAX_VALUE;
        for (ColumnPlan plan : plans) {
            if (plan.region() == ColumnRegion.BOWL) {
                lowestBowlY = Math.min(lowestBowlY, plan.targetY());
            }
        }

        if (lowestBowlY == Integer.MAX_VALUE) {
            return;
        }

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (ColumnPlan plan : plans) {
            if (plan.region() != ColumnRegion.BOWL) {
                continue;
            }

            // Starting at the lowest bowl target rather than each column's own also reaches side
            // faces exposed where neighbouring columns drop lower.
            for (int y = lowestBowlY; y <= plan.targetY(); y++) {
                pos.method_10103(plan.x(), y, plan.z());
                class_2680 state = level.method_8320(pos);
                if (state.method_26215() || !hasAirContact(level, pos)) {
                    continue;
                }

                this.method_13153(level, pos, pickPaletteState(palette, seed, plan.x(), y, plan.z()));
            }
        }
    }

    /**
     * Fills a sphere inside the peak. Peak radius 4, height 5, depth 9 and base 70 give a core
     * radius of min(3, 4.25) = 3, centred at 61 + 2.25 = 63.25, scanning Y 60 to 67. Only solid
     * blocks with no air neighbour are replaced, so the core stays buried.
     */
    private void applyPeakInnerPalette(
            class_5281 level,
            List<ColumnPlan> plans,
            List<CraterFeatureConfig.PaletteEntry> basePalette,
            CraterFeatureConfig.MeteoriteVariant meteoriteVariant,
            CandidateCrater candidate
    ) {
        if (basePalette.isEmpty() && meteoriteVariant == null) {
            return;
        }

        float coreRadius = Math.max(1.5f, Math.min(candidate.dimensions().peakRadius() * 0.75f, candidate.dimensions().peakHeight() * 0.85f));
        float coreCenterY = candidate.baseY() - candidate.dimensions().bowlDepth() + candidate.dimensions().peakHeight() * 0.45f;
        int minY = class_3532.method_15375(coreCenterY - coreRadius);
        int maxY = class_3532.method_15386(coreCenterY + coreRadius);

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (ColumnPlan plan : plans) {
            if (plan.region() != ColumnRegion.PEAK) {
                continue;
            }

            // Stops at each column's own target, so nothing above the reshaped surface is filled;
            // the scan also never goes below one block above the world bottom.
            int localMaxY = Math.min(plan.targetY(), maxY);
            for (int y = Math.max(minY, level.method_31607() + 1); y <= localMaxY; y++) {
                float dx = plan.x() - candidate.centerX();
                float dy = y - coreCenterY;
                float dz = plan.z() - candidate.centerZ();
                if (dx * dx + dy * dy + dz * dz > coreRadius * coreRadius) {
                    continue;
                }

                pos.method_10103(plan.x(), y, plan.z());
                class_2680 state = level.method_8320(pos);
                if (state.method_26215() || hasAirContact(level, pos)) {
                    continue;
                }

                this.method_13153(level, pos, pickPeakInnerState(basePalette, meteoriteVariant, candidate.seed(), plan.x(), y, plan.z()));
            }
        }
    }

    /**
     * Checks the six face neighbours, not diagonals.
     */
    private boolean hasAirContact(class_5281 level, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (level.method_8320(pos.method_10093(direction)).method_26215()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Weighted draw, reseeded per block position, so a block's pick never depends on visit order.
     * Weights 3 and 1 total 4: draws 0 to 2 pick the first entry and 3 picks the second. A total
     * of zero draws 0 and falls through to the last entry.
     */
    private class_2680 pickPaletteState(List<CraterFeatureConfig.PaletteEntry> palette, long seed, int x, int y, int z) {
        class_5819 random = class_5819.method_43049(mixSeed(seed, x, y, z));
        int totalWeight = 0;
        for (CraterFeatureConfig.PaletteEntry entry : palette) {
            totalWeight += entry.weight();
        }

        int choice = random.method_43048(Math.max(1, totalWeight));
        int cumulative = 0;
        for (CraterFeatureConfig.PaletteEntry entry : palette) {
            cumulative += entry.weight();
            if (choice < cumulative) {
                return entry.state();
            }
        }

        return palette.get(palette.size() - 1).state();
    }

    /**
     * The same weighted draw, made once per crater and seeded by the crater seed with a fixed
     * mask; returns null when no variants are configured.
     */
    private CraterFeatureConfig.MeteoriteVariant pickMeteoriteVariant(List<CraterFeatureConfig.MeteoriteVariant> variants, long seed) {
        if (variants.isEmpty()) {
            return null;
        }

        class_5819 random = class_5819.method_43049(seed ^ 0x5eed7a12L);
        int totalWeight = 0;
        for (CraterFeatureConfig.MeteoriteVariant variant : variants) {
            totalWeight += variant.weight();
        }

        int choice = random.method_43048(Math.max(1, totalWeight));
        int cumulative = 0;
        for (CraterFeatureConfig.MeteoriteVariant variant : variants) {
            cumulative += variant.weight();
            if (choice < cumulative) {
                return variant;
            }
        }

        return variants.get(variants.size() - 1);
    }

    /**
     * If both palettes are empty, the result is air; if only one is non-empty, that one is used.
     * If both are non-empty, a per-position float picks the variant palette with
     * METEORITE_VARIANT_SHARE probability. Each palette keeps its own seed mask, so a position's
     * pick within a palette is the same whichever path reaches it.
     */
    private class_2680 pickPeakInnerState(
            List<CraterFeatureConfig.PaletteEntry> basePalette,
            CraterFeatureConfig.MeteoriteVariant meteoriteVariant,
            long seed,
            int x,
            int y,
            int z
    ) {
        List<CraterFeatureConfig.PaletteEntry> variantPalette = meteoriteVariant == null ? List.of() : meteoriteVariant.palette();
        boolean hasBase = !basePalette.isEmpty();
        boolean hasVariant = !variantPalette.isEmpty();

        if (!hasBase && !hasVariant) {
            return class_2246.field_10124.method_9564();
        }

        if (!hasBase) {
            return pickPaletteState(variantPalette, seed ^ 0x5eed7411L, x, y, z);
        }

        if (!hasVariant) {
            return pickPaletteState(basePalette, seed ^ 0x5eed8451L, x, y, z);
        }

        class_5819 blendRandom = class_5819.method_43049(mixSeed(seed ^ 0x5eed5a4eL, x, y, z));
        if (blendRandom.method_43057() < METEORITE_VARIANT_SHARE) {
            return pickPaletteState(variantPalette, seed ^ 0x5eed7411L, x, y, z);
        }

        return pickPaletteState(basePalette, seed ^ 0x5eed8451L, x, y, z);
    }

    /**
     * Folds coordinates into the seed by XOR with fixed long multipliers; the products are
     * computed as long, so large coordinates do not overflow int. Cells pass zero for y.
     */
    private long mixSeed(long seed, int x, int y, int z) {
        long mixed = seed;
        mixed ^= x * 341873128712L;
        mixed ^= y * 132897987541L;
        mixed ^= z * 42317861L;
        return mixed;
    }

    /**
     * Which part of the crater a column falls in: BOWL drives the bowl palette and PEAK the core
     * fill, while TERRACE and BLEND only shape terrain.
     */
    private enum ColumnRegion {
        BOWL,
        TERRACE,
        PEAK,
        BLEND
    }

    /**
     * Derived sizes in blocks: structureRadius ends the terrace, and totalRadius adds the blend
     * ring.
     */
    private record CraterDimensions(
            float bowlRadius,
            int bowlDepth,
            int terraceHeight,
            float terraceWidth,
            float blendWidth,
            float peakRadius,
            int peakHeight,
            float structureRadius,
            float totalRadius
    ) {
    }

    /**
     * Noise-shifted distances for one column; the terrace distance also serves as the overall
     * reach test.
     */
    private record DistortedDistance(float terraceDistance, float bowlDistance, float peakDistance) {
        private float totalDistance() {
            return this.terraceDistance;
        }
    }

    /**
     * A cell's crater before any world height is read, enough for the chunk-overlap and
     * suppression tests.
     */
    private record CandidateShape(int cellX, int cellZ, int centerX, int centerZ, CraterDimensions dimensions, long seed) {
    }

    /**
     * A shape that passed the height checks, together with its base height.
     */
    private record CandidateCrater(int centerX, int centerZ, int baseY, CraterDimensions dimensions, long seed) {
    }

    /**
     * One column to rewrite: its old top height and block, its target height, and its region.
     */
    private record ColumnPlan(int x, int z, int surfaceY, int targetY, class_2680 surfaceState, ColumnRegion region) {
    }
}
