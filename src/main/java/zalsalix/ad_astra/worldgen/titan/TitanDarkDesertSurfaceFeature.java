/*
 * Repaints the top of each 16x16 chunk in the dark desert biome as dark sand patches over tholin
 * blocks, with dark sandstone under deep sand. buildSurfaceMask first samples the chunk plus a
 * 4-block border: per column it records whether the biome is the dark desert and whether warped
 * fractal value noise marks it as sand, then smooths that sand map with a 5x5 majority filter.
 * Blurred hash noise then dithers columns near patch edges and lets sand spill up to 3 blocks into
 * bordering biomes. method_13151 reads the finished mask and paintColumn rewrites up to 7 blocks
 * per column.
 */
package zalsalix.ad_astra.worldgen.titan;

import com.mojang.serialization.Codec;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5821;
import net.minecraft.class_6880;

public class TitanDarkDesertSurfaceFeature extends class_3031<class_3111> {
    private static final int CHUNK_SIZE = 16;
    /**
     * The border lets the radius-2 majority filter and the radius-3 edge searches see real columns
     * past the chunk edge, so chunk seams line up.
     */
    private static final int MASK_PADDING = 4;
    private static final int SURFACE_DEPTH = 7;
    private static final int PATCH_EDGE_RADIUS = 3;
    private static final int BIOME_EDGE_RADIUS = 3;
    /**
     * Per-axis weights that sum to 1.0; gaussianBlockNoise multiplies two of them to weight each
     * cell of a 5x5 window.
     */
    private static final double[] GAUSSIAN_KERNEL = {0.06136, 0.24477, 0.38774, 0.24477, 0.06136};

    public TitanDarkDesertSurfaceFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        // Shifting right then left by 4 clears the low four bits, rounding down to a multiple of
        // 16 even for negatives, e.g. -5 becomes -16.
        int chunkMinX = (origin.method_10263() >> 4) << 4;
        int chunkMinZ = (origin.method_10260() >> 4) << 4;
        SurfaceMask surfaceMask = buildSurfaceMask(level, chunkMinX, chunkMinZ);
        boolean changed = false;

        for (int localX = 0; localX < CHUNK_SIZE; localX++) {
            for (int localZ = 0; localZ < CHUNK_SIZE; localZ++) {
                int worldX = chunkMinX + localX;
                int worldZ = chunkMinZ + localZ;
                int surfaceY = level.method_8624(class_2902.class_2903.field_13194, worldX, worldZ) - 1;

                if (surfaceY <= level.method_31607() || level.method_31601(surfaceY)) {
                    continue;
                }

                class_2338 surfacePos = new class_2338(worldX, surfaceY, worldZ);
                class_6880<class_1959> biome = level.method_23753(surfacePos);

                // Outside the desert only spill columns are painted, because transition is set
                // true only where sand was chosen. Other non-desert columns are never touched,
                // even though their mask entry is tholin.
                if (biome.method_40225(TitanBiomeKeys.DARK_DESERT) || surfaceMask.isTransition(localX, localZ)) {
                    class_2680 targetState = surfaceMask.blockState(localX, localZ);
                    // The biome flag keeps spilled sand outside the desert from getting sandstone
                    // beneath it.
                    changed |= paintColumn(level, surfacePos, targetState, biome.method_40225(TitanBiomeKeys.DARK_DESERT));
                }
            }
        }

        return changed;
    }

    private boolean paintColumn(class_5281 level, class_2338 surfacePos, class_2680 targetState, boolean inDarkDesert) {
        boolean changed = false;

        for (int depth = 0; depth < SURFACE_DEPTH; depth++) {
            class_2338 currentPos = surfacePos.method_10087(depth);
            class_2680 currentState = level.method_8320(currentPos);

            // Painting stops at the first block that is not tholin, dark sand or dark sandstone.
            // So a column whose top is some other block is left as is, and the layers never cut
            // into other stone below.
            if (!isTitanDesertSurface(currentState)) {
                break;
            }

            // Deeper sand layers inside the desert harden into sandstone
            class_2680 desiredState = targetState;
            // With 7 layers this hardens the bottom three (depths 4, 5 and 6) and leaves four
            // layers of sand on top; tholin columns stay tholin all the way down.
            if (inDarkDesert && targetState.method_27852(AddonBlock.DARK_SAND) && depth >= 4 && depth <= 6) {
                desiredState = AddonBlock.DARK_SANDSTONE.method_9564();
            }

            // Writing only on a difference keeps the returned flag true only when a block really
            // changed.
            if (!currentState.equals(desiredState)) {
                method_13153(level, currentPos, desiredState);
                changed = true;
            }
        }

        return changed;
    }

    private static boolean isTitanDesertSurface(class_2680 state) {
        return state.method_27852(AddonBlock.THOLIN_BLOCK)
                || state.method_27852(AddonBlock.DARK_SAND)
                || state.method_27852(AddonBlock.DARK_SANDSTONE);
    }

    private SurfaceMask buildSurfaceMask(class_5281 level, int chunkMinX, int chunkMinZ) {
        // 16 + 2*4 = 24 cells per side; a world offset d maps to array index d + 4.
        int size = CHUNK_SIZE + MASK_PADDING * 2;
        boolean[][] desertBiome = new boolean[size][size];
        boolean[][] sand = new boolean[size][size];
        boolean[][] smoothed = new boolean[size][size];

        for (int dx = -MASK_PADDING; dx < CHUNK_SIZE + MASK_PADDING; dx++) {
            for (int dz = -MASK_PADDING; dz < CHUNK_SIZE + MASK_PADDING; dz++) {
                int indexX = dx + MASK_PADDING;
                int indexZ = dz + MASK_PADDING;
                int worldX = chunkMinX + dx;
                int worldZ = chunkMinZ + dz;
                int surfaceY = level.method_8624(class_2902.class_2903.field_13194, worldX, worldZ) - 1;

                // Skipped columns stay false in both arrays, so later passes treat them as neither
                // desert nor sand.
                if (surfaceY <= level.method_31607() || level.method_31601(surfaceY)) {
                    continue;
                }

                class_6880<class_1959> biome = level.method_23753(new class_2338(worldX, surfaceY, worldZ));
                desertBiome[indexX][indexZ] = biome.method_40225(TitanBiomeKeys.DARK_DESERT);
                sand[indexX][indexZ] = desertBiome[indexX][indexZ] && computeBaseSandMask(level.method_8412(), worldX, worldZ);
            }
        }

        // Majority filter over a 5x5 window removes isolated sand specks
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                if (!desertBiome[x][z]) {
                    smoothed[x][z] = false;
                    continue;
                }

                // 13 of a full 25-cell window is a strict majority. At the array corners the
                // window is clipped to 9 cells, so those cells can never pass, but the padding
                // gives every chunk cell (index 4 to 19) a full window.
                smoothed[x][z] = majoritySample(sand, x, z, 2) >= 13;
            }
        }

        class_2680[][] blocks = new class_2680[CHUNK_SIZE][CHUNK_SIZE];
        boolean[][] transition = new boolean[CHUNK_SIZE][CHUNK_SIZE];

        for (int localX = 0; localX < CHUNK_SIZE; localX++) {
            for (int localZ = 0; localZ < CHUNK_SIZE; localZ++) {
                int arrayX = localX + MASK_PADDING;
                int arrayZ = localZ + MASK_PADDING;
                int worldX = chunkMinX + localX;
                int worldZ = chunkMinZ + localZ;
                boolean inDesert = desertBiome[arrayX][arrayZ];
                boolean sandCore = smoothed[arrayX][arrayZ];
                // Blurred noise mixed with a little per-block noise for soft but grainy edges
                double dither = gaussianBlockNoise(level.method_8412() ^ 0xd1b54a32d192ed03L, worldX, worldZ) * 0.82
                        + hash01(level.method_8412() ^ 0x94d049bb133111ebL, worldX, worldZ) * 0.18;
                // dither lies in [0, 1], because it mixes two values in [0, 1] with weights 0.82
                // and 0.18 that sum to 1.
                boolean useSand;

                if (inDesert) {
                    // Returns 1 to 3 when a desert cell of the opposite kind is that close, or 4
                    // when none is, which skips the dither.
                    int patchEdgeDistance = distanceToOpposite(smoothed, desertBiome, arrayX, arrayZ, PATCH_EDGE_RADIUS);

                    if (patchEdgeDistance <= PATCH_EDGE_RADIUS) {
                        // Distance 1 gives 0.44, 2 gives 0.30 and 3 gives 0.16, so flips grow
                        // rarer away from a patch edge.
                        double flipChance = patchFlipChance(patchEdgeDistance);
                        useSand = applyBoundaryDither(sandCore, dither, flipChance);
                    } else {
                        useSand = sandCore;
                    }
                } else {
                    // Desert cells in the padding count too, so sand can spill across a chunk
                    // border.
                    int desertDistance = distanceToDesert(desertBiome, arrayX, arrayZ, BIOME_EDGE_RADIUS);
                    boolean nearDesertSand = hasSandWithin(smoothed, desertBiome, arrayX, arrayZ, BIOME_EDGE_RADIUS);

                    if (desertDistance <= BIOME_EDGE_RADIUS && nearDesertSand) {
                        // Distance 1 gives 0.24, 2 gives 0.14 and 3 gives 0.04, so spill thins out
                        // quickly outside the biome.
                        double spillChance = biomeSpillChance(desertDistance);
                        useSand = dither < spillChance;
                        transition[localX][localZ] = useSand;
                    } else {
                        useSand = false;
                    }
                }

                // Every chunk cell gets a state, so blockState never returns null.
                blocks[localX][localZ] = useSand ? AddonBlock.DARK_SAND.method_9564() : AddonBlock.THOLIN_BLOCK.method_9564();
            }
        }

        return new SurfaceMask(blocks, transition);
    }

    /**
     * Each warp field moves the sample point by up to ±31 blocks, because fractalNoise stays
     * within [-1, 1]. The coarse noise (scale 104, 3 octaves) is read at the warped point, and the
     * finer noise (scale 43) at a cross-mixed warp scaled by 0.35. Their 0.76/0.24 blend must
     * exceed 0.18 to count as sand.
     */
    private boolean computeBaseSandMask(long seed, int x, int z) {
        double warpX = fractalNoise(seed ^ 0x243f6a8885a308d3L, x, z, 68.0, 2, 0.55) * 31.0;
        double warpZ = fractalNoise(seed ^ 0x13198a2e03707344L, x, z, 68.0, 2, 0.55) * 31.0;
        double majorNoise = fractalNoise(seed ^ 0x6a09e667f3bcc909L, x + warpX, z + warpZ, 104.0, 3, 0.50);
        double supportNoise = fractalNoise(seed ^ 0xbb67ae8584caa73bL, x - warpZ * 0.35, z + warpX * 0.35, 43.0, 2, 0.55);
        double shape = majorNoise * 0.76 + supportNoise * 0.24;
        return shape > 0.18;
    }

    /**
     * Counts the true cells, centre included, in a square of side 2*radius+1 clipped to the array
     * bounds.
     */
    private int majoritySample(boolean[][] mask, int x, int z, int radius) {
        int count = 0;
        int minX = Math.max(0, x - radius);
        int maxX = Math.min(mask.length - 1, x + radius);
        int minZ = Math.max(0, z - radius);
        int maxZ = Math.min(mask[0].length - 1, z + radius);

        for (int sampleX = minX; sampleX <= maxX; sampleX++) {
            for (int sampleZ = minZ; sampleZ <= maxZ; sampleZ++) {
                if (mask[sampleX][sampleZ]) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Grows a square around the cell one ring at a time and returns the first radius that holds a
     * desert cell whose sand value differs from the centre. Non-desert cells are ignored, so the
     * biome border alone is not a patch edge. Each radius rescans the whole square, which is cheap
     * at a radius of 3.
     */
    private int distanceToOpposite(boolean[][] sand, boolean[][] desertBiome, int x, int z, int maxRadius) {
        boolean center = sand[x][z];
        for (int radius = 1; radius <= maxRadius; radius++) {
            int minX = Math.max(0, x - radius);
            int maxX = Math.min(sand.length - 1, x + radius);
            int minZ = Math.max(0, z - radius);
            int maxZ = Math.min(sand[0].length - 1, z + radius);

            for (int sampleX = minX; sampleX <= maxX; sampleX++) {
                for (int sampleZ = minZ; sampleZ <= maxZ; sampleZ++) {
                    if (desertBiome[sampleX][sampleZ] && sand[sampleX][sampleZ] != center) {
                        return radius;
                    }
                }
            }
        }
        return maxRadius + 1;
    }

    /**
     * Same growing-square search, but for any desert cell. The centre is not checked, because this
     * is only called for non-desert cells.
     */
    private int distanceToDesert(boolean[][] desertBiome, int x, int z, int maxRadius) {
        for (int radius = 1; radius <= maxRadius; radius++) {
            int minX = Math.max(0, x - radius);
            int maxX = Math.min(desertBiome.length - 1, x + radius);
            int minZ = Math.max(0, z - radius);
            int maxZ = Math.min(desertBiome[0].length - 1, z + radius);

            for (int sampleX = minX; sampleX <= maxX; sampleX++) {
                for (int sampleZ = minZ; sampleZ <= maxZ; sampleZ++) {
                    if (desertBiome[sampleX][sampleZ]) {
                        return radius;
                    }
                }
            }
        }
        return maxRadius + 1;
    }

    /**
     * True if any desert sand cell lies in the clipped square; smoothed sand is always inside the
     * desert, so the desert check only repeats that rule.
     */
    private boolean hasSandWithin(boolean[][] sand, boolean[][] desertBiome, int x, int z, int radius) {
        int minX = Math.max(0, x - radius);
        int maxX = Math.min(sand.length - 1, x + radius);
        int minZ = Math.max(0, z - radius);
        int maxZ = Math.min(sand[0].length - 1, z + radius);

        for (int sampleX = minX; sampleX <= maxX; sampleX++) {
            for (int sampleZ = minZ; sampleZ <= maxZ; sampleZ++) {
                if (desertBiome[sampleX][sampleZ] && sand[sampleX][sampleZ]) {
                    return true;
                }
            }
        }
        return false;
    }

    private double patchFlipChance(int distance) {
        return class_3532.method_15350(0.58 - distance * 0.14, 0.0, 1.0);
    }

    private double biomeSpillChance(int distance) {
        return class_3532.method_15350(0.34 - distance * 0.10, 0.0, 1.0);
    }

    /**
     * Near an edge a sand cell turns to tholin when dither falls below flipChance, and a tholin
     * cell turns to sand under the same test.
     */
    private boolean applyBoundaryDither(boolean centerSand, double dither, double flipChance) {
        if (centerSand) {
            return dither >= flipChance;
        }
        return dither < flipChance;
    }

    /**
     * A weighted average of hash01 over the 5x5 neighbourhood, so it stays in [0, 1] but changes
     * smoothly between adjacent blocks. weightSum is 1.0 here, and dividing by it still keeps the
     * result normalised.
     */
    private double gaussianBlockNoise(long seed, int x, int z) {
        double total = 0.0;
        double weightSum = 0.0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                double weight = GAUSSIAN_KERNEL[dx + 2] * GAUSSIAN_KERNEL[dz + 2];
                total += hash01(seed, x + dx, z + dz) * weight;
                weightSum += weight;
            }
        }
        return weightSum == 0.0 ? 0.0 : total / weightSum;
    }

    /**
     * Maps lattice's [-1, 1] range onto [0, 1].
     */
    private double hash01(long seed, int x, int z) {
        return (lattice(seed, x, z) + 1.0) * 0.5;
    }

    /**
     * Each octave doubles frequency and scales amplitude by persistence, and a distinct seed
     * offset makes the layers independent. Dividing by the amplitude sum keeps the result in [-1,
     * 1]; e.g. 2 octaves at 0.55 weigh the layers 1 and 0.55 over a sum of 1.55.
     */
    private double fractalNoise(long seed, double x, double z, double scale, int octaves, double persistence) {
        double value = 0.0;
        double amplitude = 1.0;
        double frequency = 1.0 / scale;
        double amplitudeSum = 0.0;

        for (int octave = 0; octave < octaves; octave++) {
            value += valueNoise(seed + octave * 341873128712L, x * frequency, z * frequency) * amplitude;
            amplitudeSum += amplitude;
            amplitude *= persistence;
            frequency *= 2.0;
        }

        return amplitudeSum == 0.0 ? 0.0 : value / amplitudeSum;
    }

    /**
     * Blends the lattice values at the four corners of the integer cell holding (x, z): first
     * along x, then the two results along z, with smoothstep-eased fractions.
     */
    private double valueNoise(long seed, double x, double z) {
        int x0 = class_3532.method_15357(x);
        int z0 = class_3532.method_15357(z);
        int x1 = x0 + 1;
        int z1 = z0 + 1;
        double tx = x - x0;
        double tz = z - z0;
        double sx = smoothstep(tx);
        double sz = smoothstep(tz);

        double v00 = lattice(seed, x0, z0);
        double v10 = lattice(seed, x1, z0);
        double v01 = lattice(seed, x0, z1);
        double v11 = lattice(seed, x1, z1);

        double ix0 = class_3532.method_16436(sx, v00, v10);
        double ix1 = class_3532.method_16436(sx, v01, v11);
        return class_3532.method_16436(sz, ix0, ix1);
    }

    // Hashes a lattice point to a value in [-1, 1]
    private static double lattice(long seed, int x, int z) {
        // Mixes each coordinate in with a large odd multiplier, then runs xor-shift and multiply
        // rounds so neighbouring points get unrelated bits.
        long mixed = seed;
        mixed ^= x * 0x632be59bd9b4e019L;
        mixed ^= z * 0x9E3779B97F4A7C15L;
        mixed ^= mixed >>> 33;
        mixed *= 0xff51afd7ed558ccdL;
        mixed ^= mixed >>> 33;
        mixed *= 0xc4ceb9fe1a85ec53L;
        mixed ^= mixed >>> 33;
        // Keeps the low 21 bits (0 to 2097151), scales them to [0, 1], then to [-1, 1].
        return (mixed & 0x1fffffL) / 2097151.0 * 2.0 - 1.0;
    }

    /**
     * Computes 3t² - 2t³, which has zero slope at 0 and 1, so interpolated noise has no creases at
     * cell borders; t = 0.5 gives 0.5.
     */
    private static double smoothstep(double value) {
        return value * value * (3.0 - 2.0 * value);
    }

    /**
     * Holds 16x16 chunk-local results without padding, indexed 0 to 15 by local x and z.
     */
    private record SurfaceMask(class_2680[][] blocks, boolean[][] transition) {
        private class_2680 blockState(int x, int z) {
            return blocks[x][z];
        }

        private boolean isTransition(int x, int z) {
            return transition[x][z];
        }
    }
}
