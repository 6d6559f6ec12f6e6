/*
 * Grows up to four crystal clusters per chunk on ice support blocks within a fixed height band.
 * decorate scans the chunk from the top down and keeps supports whose position hash passes a
 * sparse test. For each one it looks for a growth face that is the support's only open side, then
 * builds the whole shape as a map from position to axis before changing the chunk. Only when every
 * planned cell lies in this chunk and is empty air is the support replaced by a facing root block
 * and the body written. All randomness comes from megaClusterSeed and the block position, so the
 * same seed and terrain give the same crystals.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import zalsalix.ad_astra.register.AddonBlock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_5819;

final class TitanOrganicCrystalDecorator {
    /**
     * Height band for anchors; decorate clamps it further to the chunk's own vertical limits.
     */
    private static final int MIN_Y = -60;
    private static final int MAX_Y = 8;
    /**
     * Every scan loop checks this cap, so decorate stops as soon as the fourth cluster is written.
     */
    private static final int MAX_CRYSTAL_CLUSTERS_PER_CHUNK = 4;

    private TitanOrganicCrystalDecorator() {
    }

    /**
     * Returns true when at least one cluster was written. False means the chunk is untouched,
     * which includes the case where no support passes the hash test.
     */
    static boolean decorate(TitanCaveCarverContext context, long megaClusterSeed) {
        class_2791 chunk = context.chunk();

        // Keep a one-block ring inside the chunk border.
        int minX = chunk.method_12004().method_8326() + 1;
        int maxX = chunk.method_12004().method_8327() - 1;
        int minZ = chunk.method_12004().method_8328() + 1;
        int maxZ = chunk.method_12004().method_8329() - 1;

        // These clamps keep anchors clear of the chunk's vertical limits. Together with the inset
        // ring above, they keep every neighbour that the root checks inside the chunk.
        int minY = Math.max(MIN_Y, chunk.method_31607() + 2);
        int maxY = Math.min(MAX_Y, chunk.method_31600() - 3);

        int placed = 0;
        boolean changed = false;

        class_2338.class_2339 pos = new class_2338.class_2339();

        // Scan downward so higher anchors are found before lower ones
        // consume the per-chunk cap.
        for (int blockY = maxY; blockY >= minY && placed < MAX_CRYSTAL_CLUSTERS_PER_CHUNK; blockY--) {
            for (int blockX = minX; blockX <= maxX && placed < MAX_CRYSTAL_CLUSTERS_PER_CHUNK; blockX++) {
                for (int blockZ = minZ; blockZ <= maxZ && placed < MAX_CRYSTAL_CLUSTERS_PER_CHUNK; blockZ++) {
                    pos.method_10103(blockX, blockY, blockZ);

                    var supportState = chunk.method_8320(pos);
                    if (!isCrystalSupport(supportState)) continue;
                    // The block test runs before the hash test, so only ice cells pay for the
                    // hash.
                    if (!shouldTryCrystalAnchor(megaClusterSeed, blockX, blockY, blockZ)) continue;

                    var growthDirection = findGrowthDirection(chunk, pos);
                    if (growthDirection == null) continue;

                    // The random is seeded with the same hash that passed shouldTryCrystalAnchor,
                    // so a given seed and anchor always give the same length, radius, diagonals
                    // and materials.
                    var random = class_5819.method_43049(mixSeed(megaClusterSeed, blockX, blockY, blockZ));

                    int length = 4 + random.method_43048(6);            // 4..9
                    int radius = 1 + random.method_43048(3);            // 1..3

                    // The shape starts at the neighbour on the growth side, so the support stays
                    // out of the map and becomes the root. Passing length - 1 (3 to 8) makes root
                    // plus body span the rolled length. 0.35 is the chance for each optional
                    // diagonal in thin layers.
                    var plannedBlocks = buildCrystalShape(
                            pos.method_10062().method_10093(growthDirection),
                            growthDirection,
                            Math.max(0, length - 1),
                            radius,
                            0.35F,
                            random
                    );

                    // A rejected shape writes nothing and does not count toward the cap, so
                    // scanning simply moves to the next cell.
                    if (!canPlaceCrystal(chunk, plannedBlocks)) continue;

                    // Commit the root and body only once the whole shape fits.
                    chunk.method_12010(pos, orientRootState(growthDirection), false);

                    // The map's insertion order fixes the order of the body's random material
                    // draws.
                    for (var entry : plannedBlocks.entrySet()) {
                        chunk.method_12010(entry.getKey(), orientBodyState(entry.getValue(), random, entry.getKey()), false);
                    }

                    changed = true;
                    placed++;
                }
            }
        }

        return changed;
    }

    /**
     * Computes the same hash that seeds the cluster. floorMod keeps the remainder non-negative for
     * negative hashes, so the test behaves the same for every coordinate sign.
     */
    private static boolean shouldTryCrystalAnchor(long megaClusterSeed, int blockX, int blockY, int blockZ) {
        long hash = mixSeed(megaClusterSeed, blockX, blockY, blockZ);
        // Deterministic sparse sampling: on average one anchor per ~127
        // eligible support blocks, then up to 4 crystals survive per chunk.
        return Math.floorMod(hash, 127L) == 0L;
    }

    /**
     * Tries directions in enum order and returns the first one whose neighbour is empty air and
     * which is the root's only exposed face. A support with air on exactly one side and solid,
     * fluid-free blocks on the other five returns that side. Two open sides return null, because
     * each one fails the other's exposure check.
     */
    private static class_2350 findGrowthDirection(class_2791 chunk, class_2338.class_2339 root) {
        for (class_2350 direction : class_2350.values()) {
            var neighbor = root.method_10093(direction);
            if (!isReplaceableAir(chunk, neighbor)) continue;
            if (hasOnlyGrowthAirExposure(chunk, root, direction)) {
                return direction;
            }
        }
        return null;
    }

    /**
     * All-or-nothing check: any planned cell outside this chunk's columns, or any cell that is not
     * empty air, rejects the whole crystal. An empty map passes.
     */
    private static boolean canPlaceCrystal(
            class_2791 chunk,
            Map<class_2338, class_2350.class_2351> plannedBlocks
    ) {
        var chunkPos = chunk.method_12004();
        for (class_2338 pos : plannedBlocks.keySet()) {
            // Positions outside this chunk's columns cannot be placed here.
            if (pos.method_10263() < chunkPos.method_8326() || pos.method_10263() > chunkPos.method_8327()
                    || pos.method_10260() < chunkPos.method_8328() || pos.method_10260() > chunkPos.method_8329()) {
                return false;
            }
            // A radius-3 layer can reach three cells sideways, past the one-cell inset, so
            // in-chunk cells need this air check as well as the column check.
            if (!isReplaceableAir(chunk, pos)) {
                return false;
            }
        }
        return true;
    }

    /**
     * findGrowthDirection has already confirmed that the growth face itself is empty air; this
     * method only inspects the other five faces.
     */
    private static boolean hasOnlyGrowthAirExposure(
            class_2791 chunk,
            class_2338 root,
            class_2350 growthDirection
    ) {
        for (class_2350 direction : class_2350.values()) {
            // Reject roots whose other faces touch air or fluid, so only the
            // growth face is exposed.
            var neighbor = root.method_10093(direction);
            if (direction == growthDirection) {
                continue;
            }

            var state = chunk.method_8320(neighbor);
            if (state.method_26215() || !state.method_26227().method_15769()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Cells at or beyond either vertical limit of the chunk never count as air, so shapes that run
     * off the top or bottom fail canPlaceCrystal. Any other cell must be air with an empty fluid
     * state.
     */
    private static boolean isReplaceableAir(class_2791 chunk, class_2338 pos) {
        if (pos.method_10264() <= chunk.method_31607() || pos.method_10264() >= chunk.method_31600()) {
            return false;
        }

        var state = chunk.method_8320(pos);
        return state.method_26215() && state.method_26227().method_15769();
    }

    private static boolean isCrystalSupport(class_2680 state) {
        return state.method_27852(AddonBlock.TITAN_DEEPICE)
            || state.method_27852(AddonBlock.TITAN_ICE);
    }

    /**
     * Returns an insertion-ordered map from each planned cell to the growth axis. putIfAbsent
     * keeps the first entry for a cell, so overlapping layers never add it twice. A length of zero
     * or less gives an empty map.
     */
    private static Map<class_2338, class_2350.class_2351> buildCrystalShape(
            class_2338 root,
            class_2350 direction,
            int length,
            int radius,
            float sideGrowthChance,
            class_5819 random
    ) {
        var blocks = new LinkedHashMap<class_2338, class_2350.class_2351>();
        if (length <= 0) {
            return blocks;
        }

        class_2350[] plane = getPlaneDirections(direction);
        // Drawn once per cluster, so every thin layer of one crystal shares the same guaranteed
        // diagonal and candidate order; only the per-diagonal chance rolls differ between layers.
        var thinLayerDiagonalOrder = getThinLayerDiagonalOrder(random);

        for (int step = 0; step < length; step++) {
            class_2338 center = root.method_10079(direction, step);
            // With length 5 and radius 3, steps 0 to 4 get radii 3, 2, 1, 1 and 0. That gives
            // diamond layers of 25 and 13 cells, then two thin layers, then a single tip cell.
            int layerRadius = getLayerRadius(step, length, radius);

            if (layerRadius == 0) {
                // Thin straight-growth strand. This is what lets clusters taper
                // down to a clean tip instead of always ending as one full block.
                blocks.putIfAbsent(center.method_10062(), direction.method_10166());
                continue;
            }

            if (layerRadius == 1) {
                // Intermediate layer:
                // guaranteed core + optional diagonal expansion. This keeps a
                // minimal 6-block layer while only sometimes opening up extra lanes.
                addThinBodyLayer(blocks, center, plane, direction.method_10166(), sideGrowthChance, random, thinLayerDiagonalOrder);
                continue;
            }

            // Larger middle section:
            // diamond growth.
            addDiamondLayer(blocks, center, plane, direction.method_10166(), layerRadius);

        }

        return blocks;
    }

    /**
     * The last step, and any shape of length one or less, gets radius 0, which is a single cell.
     * Length 2 is handled before the formula because progress would otherwise divide by zero. For
     * longer shapes, radius falls linearly from full at step 0 to zero at step length - 2, then is
     * rounded and floored at 1, so the layer before the tip is always a thin layer.
     */
    private static int getLayerRadius(int step, int length, int radius) {
        if (length <= 1 || step == length - 1) {
            return 0;
        }

        if (length == 2) {
            return Math.max(1, radius);
        }

        float progress = step / (float) (length - 2);
        return Math.max(1, Math.round(radius * (1.0F - progress)));
    }

    private static void addDiamondLayer(
            Map<class_2338, class_2350.class_2351> blocks,
            class_2338 center,
            class_2350[] plane,
            class_2350.class_2351 axis,
            int radius
    ) {
        // Keeps cells whose absolute u and v offsets sum to at most radius, giving a diamond of
        // 2r² + 2r + 1 cells; radius 2 gives 13.
        for (int u = -radius; u <= radius; u++) {
            for (int v = -radius; v <= radius; v++) {
                if (Math.abs(u) + Math.abs(v) > radius) continue;
                addLayerBlock(blocks, center, plane, axis, u, v);
            }
        }
    }

    private static void addThinBodyLayer(
            Map<class_2338, class_2350.class_2351> blocks,
            class_2338 center,
            class_2350[] plane,
            class_2350.class_2351 axis,
            float sideGrowthChance,
            class_5819 random,
            List<int[]> diagonalOrder
    ) {
        // Core cross is always present so minimal clusters still feel intentional.
        addLayerBlock(blocks, center, plane, axis, 0, 0);
        addLayerBlock(blocks, center, plane, axis, 1, 0);
        addLayerBlock(blocks, center, plane, axis, -1, 0);
        addLayerBlock(blocks, center, plane, axis, 0, 1);
        addLayerBlock(blocks, center, plane, axis, 0, -1);

        // Preserve at least one diagonal growth lane to avoid overly repetitive
        // pure plus-shape columns.
        var fallback = diagonalOrder.get(0);
        addLayerBlock(blocks, center, plane, axis, fallback[0], fallback[1]);

        // Index 0 was placed above. Each remaining diagonal is added when the draw does not exceed
        // sideGrowthChance, so at 0.35 a layer has 6 to 9 cells, about 7 on average.
        for (int i = 1; i < diagonalOrder.size(); i++) {
            if (random.method_43057() > sideGrowthChance) {
                continue;
            }

            var diagonal = diagonalOrder.get(i);
            addLayerBlock(blocks, center, plane, axis, diagonal[0], diagonal[1]);
        }
    }

    private static void addLayerBlock(
            Map<class_2338, class_2350.class_2351> blocks,
            class_2338 center,
            class_2350[] plane,
            class_2350.class_2351 axis,
            int u,
            int v
    ) {
        // Shifts the center u steps along the first plane direction and v steps along the second.
        // putIfAbsent leaves any existing entry for that cell unchanged.
        var pos = center.method_10079(plane[0], u).method_10079(plane[1], v).method_10062();
        blocks.putIfAbsent(pos, axis);
    }

    private static List<int[]> getThinLayerDiagonalOrder(class_5819 random) {
        // List.of is immutable, so the four offsets are copied into an ArrayList before the
        // in-place Fisher-Yates shuffle.
        var diagonals = List.of(
                new int[] { 1, 1 },
                new int[] { 1, -1 },
                new int[] { -1, 1 },
                new int[] { -1, -1 }
        );

        // The first entry is always placed; shuffling picks which diagonal
        // that is and the order of the optional ones.
        var shuffled = new ArrayList<>(diagonals);
        for (int i = shuffled.size() - 1; i > 0; i--) {
            // Each swap picks from indices 0 to i inclusive, which gives all 24 orders the same
            // chance.
            int swapIndex = random.method_43048(i + 1);
            var temp = shuffled.get(i);
            shuffled.set(i, shuffled.get(swapIndex));
            shuffled.set(swapIndex, temp);
        }

        return shuffled;
    }

    /**
     * Maps the growth axis to the two directions used as the u and v offsets of each layer. All
     * three axis values are covered, so the switch needs no default.
     */
    private static class_2350[] getPlaneDirections(class_2350 direction) {
        return switch (direction.method_10166()) {
            case field_11048 -> new class_2350[] { class_2350.field_11036, class_2350.field_11043 };
            case field_11052 -> new class_2350[] { class_2350.field_11034, class_2350.field_11043 };
            case field_11051 -> new class_2350[] { class_2350.field_11034, class_2350.field_11036 };
        };
    }

    /**
     * Sets the root block's facing to the growth direction when its default state has that
     * property; otherwise the default state is used unchanged.
     */
    private static class_2680 orientRootState(class_2350 direction) {
        var state = AddonBlock.BUDDING_ORGANIC_CRYSTAL.method_9564();
        if (state.method_28498(class_2318.field_10927)) {
            state = state.method_11657(class_2318.field_10927, direction);
        }
        return state;
    }

    /**
     * Each call consumes one float from the cluster random; roughly seven in ten body cells get
     * the transparent variant.
     */
    private static class_2680 orientBodyState(
            class_2350.class_2351 axis,
            class_5819 random,
            class_2338 pos
    ) {
        // Randomize which crystal body block appears inside the fixed oriented
        // shape. This keeps the structure consistent while adding material noise.
        var state = random.method_43057() < 0.7F
                ? AddonBlock.TRANSPARENT_ORGANIC_CRYSTAL_BLOCK.method_9564()
                : AddonBlock.ORGANIC_CRYSTAL_BLOCK.method_9564();
        // Aligns the body block's axis with the growth axis only when the chosen block has that
        // property.
        if (state.method_28498(class_2465.field_11459)) {
            state = state.method_11657(class_2465.field_11459, axis);
        }
        return state;
    }

    /**
     * Folds each coordinate into the seed by XOR with a multiplied value, rotating between steps
     * so every coordinate spreads across the bits. The result can be negative.
     */
    private static long mixSeed(long seed, int x, int y, int z) {
        long mixed = seed;
        mixed ^= x * 0x9E3779B97F4A7C15L;
        mixed = Long.rotateLeft(mixed, 15);
        mixed ^= y * 0xC2B2AE3D27D4EB4FL;
        mixed = Long.rotateLeft(mixed, 11);
        mixed ^= z * 0x165667B19E3779F9L;
        return mixed;
    }
}
