/*
 * Turns each deep pool-chamber node of a cave graph into a liqxene pool inside the chunk being
 * carved. For each such chamber, carvePoolFunnel hashes the chamber position into a seed and
 * derives the pool sizes from it. It finds the floor height and writes a funnel that is deepest at
 * the center, with liqxene at or below a liquid surface and field_10543 above it. It then clears a
 * contour ring above the liquid, floods a wider shallow basin around the funnel, and rewrites the
 * center column when that column lies in this chunk. Every write is clipped to the chunk's block
 * bounds, and the sizes depend only on the chamber, so neighbouring chunks carve matching pieces
 * of one pool.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_3532;

// Carves liqxene-filled funnels with a surrounding basin pool into deep pool chambers.
final class TitanLiqxenePoolDecorator {

    /**
     * Liqxene default state with class_2404.field_11278 set to 0, written for every block at or
     * below the liquid surface in the funnel, basin and center column.
     */
    private static final class_2680 LIQXENE_SOURCE = AddonBlock.LIQXENE.method_9564()
            .method_11657(class_2404.field_11278, 0);
    /**
     * Absolute lowest Y a funnel floor may reach; minBottomY takes the higher of this and the
     * chunk bottom plus 3.
     */
    private static final int MIN_SAFE_FUNNEL_BOTTOM_Y = -61;

    private TitanLiqxenePoolDecorator() {
    }

    /**
     * Visits every node but carves only DEEP-region POOL_CHAMBER nodes; the change flags are ORed,
     * so one changed chamber makes the result true.
     */
    static boolean decorate(TitanCaveCarverContext context, TitanCaveNetworkGraph graph) {
        boolean changed = false;
        for (TitanCaveNetworkGraph.Node node : graph.nodes()) {
            if (node.region() != TitanCaveNetworkGraph.Region.DEEP
                    || node.role() != TitanCaveNetworkGraph.NodeRole.POOL_CHAMBER) {
                continue;
            }
            changed |= carvePoolFunnel(context, node);
        }
        return changed;
    }

    private static boolean carvePoolFunnel(TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber) {
        class_2791 chunk = context.chunk();
        double centerX = chamber.x();
        double centerZ = chamber.z();
        // The seed comes from the chamber center at half-block resolution (coordinates doubled,
        // then floored), so every chunk carving the same chamber gets the same radius, depths and
        // noise. Each draw below XORs a different constant into this seed to get an independent
        // value.
        long seed = mixSeed(7811899790562583888L,
                class_3532.method_15357(chamber.x() * 2.0D),
                class_3532.method_15357(chamber.y() * 2.0D),
                class_3532.method_15357(chamber.z() * 2.0D));
        // Funnel radius lies in [2.5, 5.0): for example, a unit draw of 0.4 gives 2.5 + 1.0 = 3.5
        // blocks.
        double radius = 2.5D + unitFromSeed(seed ^ 0xA17L) * 2.5D;
        // desiredDepth is 3..6, contourHeight is 3..9 and fillOffset is 1..2, each drawn by
        // positiveMod from a differently salted seed.
        int desiredDepth = 3 + positiveMod(seed ^ 0xBEEFL, 4);
        int contourHeight = 3 + positiveMod(seed ^ 0xD114L, 7);
        int fillOffset = 1 + positiveMod(seed ^ 0xCAFE1L, 2);

        // Estimated floor height: chamber center Y minus a fraction of its vertical radius, where
        // the fraction grows with floorReach. For example, y=20, radiusY=10 and floorReach=5 give
        // floor(20 - 10*0.9) = 11. This estimate is also the fallback when no floor block is
        // found.
        int theoreticalTopY = class_3532.method_15357(chamber.y() - chamber.radiusY() * (0.6D + chamber.floorReach() * 0.06D));
        int minBottomY = Math.max(chunk.method_31607() + 3, MIN_SAFE_FUNNEL_BOTTOM_Y);
        // The downward floor search starts 8 blocks above the estimate, capped 2 below the chunk
        // top. searchBottomY always equals minBottomY, because minBottomY already includes the
        // chunk bottom plus 3.
        int searchTopY = Math.min(chunk.method_31600() - 2, theoreticalTopY + 8);
        int searchBottomY = Math.max(chunk.method_31607() + 3, minBottomY);
        // The floor is read in the center column, clamped into this chunk, because a column
        // outside it cannot be read. The chamber floor is flat near the center, so every chunk
        // finds the same topY.
        int topY = resolveFunnelTopY(chunk,
                class_3532.method_15340(class_3532.method_15357(centerX), chunk.method_12004().method_8326(), chunk.method_12004().method_8327()),
                class_3532.method_15340(class_3532.method_15357(centerZ), chunk.method_12004().method_8328(), chunk.method_12004().method_8329()),
                searchTopY,
                searchBottomY,
                theoreticalTopY);
        // Room between the found floor and the lowest allowed bottom, at least 2. When it is
        // smaller than desiredDepth, topY is raised to minBottomY + desiredDepth so the full depth
        // fits above the floor limit.
        int maxSafeDepth = Math.max(2, topY - minBottomY);
        if (maxSafeDepth < desiredDepth) {
            topY = minBottomY + desiredDepth;
            maxSafeDepth = desiredDepth;
        }
        // After the adjustment above, maxSafeDepth >= desiredDepth >= 3, so depth always equals
        // desiredDepth.
        int depth = Math.max(3, Math.min(desiredDepth, maxSafeDepth));
        // The liquid surface sits fillOffset - 1 blocks (0 or 1) below topY, kept at least one
        // above minBottomY and never above topY; for example, topY=11 and fillOffset=2 give 10.
        int liquidSurfaceY = Math.min(topY, Math.max(minBottomY + 1, topY - fillOffset + 1));

        // The column box is the radius plus 2 blocks each way, clipped to this chunk; when the
        // chamber lies far outside the chunk the box is empty and the loops do nothing.
        int minX = Math.max(chunk.method_12004().method_8326(), class_3532.method_15357(centerX - radius - 2.0D));
        int maxX = Math.min(chunk.method_12004().method_8327(), class_3532.method_15357(centerX + radius + 2.0D));
        int minZ = Math.max(chunk.method_12004().method_8328(), class_3532.method_15357(centerZ - radius - 2.0D));
        int maxZ = Math.min(chunk.method_12004().method_8329(), class_3532.method_15357(centerZ + radius + 2.0D));

        class_2338.class_2339 pos = new class_2338.class_2339();
        boolean changed = false;
        // Deepest funnel floor at the center, which the basin and center-column steps reuse; for
        // example, topY=11 and depth=4 give 7.
        int centerFloorY = Math.max(minBottomY, topY - depth);
        for (int blockX = minX; blockX <= maxX; blockX++) {
            for (int blockZ = minZ; blockZ <= maxZ; blockZ++) {
                double dx = (blockX + 0.5D - centerX) / Math.max(radius, 1.0D);
                double dz = (blockZ + 0.5D - centerZ) / Math.max(radius, 1.0D);
                double radial = Math.sqrt(dx * dx + dz * dz);
                // dx and dz are divided by the radius, so radial is 1 at the funnel rim; columns
                // out to 1.08 are kept so noise can roughen the edge.
                if (radial >= 1.08D) {
                    continue;
                }

                double noise = sampleNoise(seed, blockX, topY, blockZ, 3.6D, 6.2D);
                // Depth falls off as 1 - radial², but never below 0.16 of the full depth. Noise
                // lies in [-1, 1), so it shifts the depth by up to about 1.15 blocks. For example,
                // depth 4, radial 0.5 and noise 0 give floor(3.0) = 3.
                double depthShape = Math.max(0.16D, 1.0D - (radial * radial));
                int localDepth = class_3532.method_15357(depth * depthShape + noise * 1.15D);
                // Each column finds its own floor, falling back to topY, so the funnel follows an
                // uneven floor; at least one block is carved even when localDepth is zero or
                // negative.
                int columnTopY = resolveFunnelTopY(chunk, blockX, blockZ, searchTopY, searchBottomY, topY);
                int columnBottomY = Math.max(minBottomY, columnTopY - Math.max(1, localDepth));

                for (int blockY = columnTopY; blockY >= columnBottomY; blockY--) {
                    pos.method_10103(blockX, blockY, blockZ);
                    class_2680 state = chunk.method_8320(pos);
                    // Only empty, liqxene or carvable blocks are replaced, so any other block
                    // inside the funnel stays standing.
                    if (!(state.method_26215()
                            || state.method_27852(AddonBlock.LIQXENE)
                            || TitanCaveShapeBuilder.canCarveState(state))) {
                        continue;
                    }

                    // Blocks at or below the liquid surface become liqxene and those above become
                    // field_10543; an identical state is not rewritten, so the flag reports real
                    // edits only.
                    class_2680 replacement = blockY <= liquidSurfaceY ? LIQXENE_SOURCE : class_2246.field_10543.method_9564();
                    if (!state.equals(replacement)) {
                        chunk.method_12010(pos, replacement, false);
                        chunk.method_12039(pos);
                        changed = true;
                    }
                }
            }
        }

        // The contour starts one block above the liquid surface, so it never cuts into the pool
        // itself.
        changed |= carveFunnelContour(chunk, pos, seed, centerX, centerZ, radius, liquidSurfaceY + 1, contourHeight);
        changed |= fillBasinPool(chunk, chamber, pos, radius, liquidSurfaceY, centerFloorY);
        // Only the chunk that contains the center column rewrites it, and doing so always counts
        // as a change.
        if (contains(chunk, class_3532.method_15357(centerX), class_3532.method_15357(centerZ))) {
            forceCenterColumn(chunk, pos, class_3532.method_15357(centerX), class_3532.method_15357(centerZ), topY, liquidSurfaceY, centerFloorY);
            changed = true;
        }
        return changed;
    }

    /**
     * Clears a ring of carvable blocks above the liquid, one layer per Y. Going up, the outer edge
     * shrinks from funnelRadius + 2.0 to funnelRadius + 0.85, and the inner edge shrinks from
     * funnelRadius - 0.35 to funnelRadius - 1.1 (never below 0.8). For example, radius 3.5 with
     * contourHeight 3 gives, on the middle layer, progress 0.5, an outer edge of 4.925 and an
     * inner edge of 2.775.
     */
    private static boolean carveFunnelContour(class_2791 chunk,
                                              class_2338.class_2339 pos,
                                              long seed,
                                              double centerX,
                                              double centerZ,
                                              double funnelRadius,
                                              int startY,
                                              int contourHeight) {
        // endY is capped 2 below the chunk top, so fewer layers than contourHeight may be cleared;
        // when startY exceeds endY nothing happens.
        int endY = Math.min(chunk.method_31600() - 2, startY + contourHeight - 1);
        int minX = Math.max(chunk.method_12004().method_8326(), class_3532.method_15357(centerX - funnelRadius - 2.5D));
        int maxX = Math.min(chunk.method_12004().method_8327(), class_3532.method_15357(centerX + funnelRadius + 2.5D));
        int minZ = Math.max(chunk.method_12004().method_8328(), class_3532.method_15357(centerZ - funnelRadius - 2.5D));
        int maxZ = Math.min(chunk.method_12004().method_8329(), class_3532.method_15357(centerZ + funnelRadius + 2.5D));
        boolean changed = false;

        for (int blockY = startY; blockY <= endY; blockY++) {
            // progress runs from 0 at startY to 1 at the last intended layer; the guard for
            // heights of 1 or less avoids a zero divisor.
            double progress = contourHeight <= 1
                    ? 0.0D
                    : (blockY - startY) / (double) (contourHeight - 1);
            double outerRadius = funnelRadius + 0.85D + (1.0D - progress) * 1.15D;
            double innerRadius = Math.max(0.8D, funnelRadius - 0.35D - progress * 0.75D);
            double outerSq = outerRadius * outerRadius;
            double innerSq = innerRadius * innerRadius;
            for (int blockX = minX; blockX <= maxX; blockX++) {
                for (int blockZ = minZ; blockZ <= maxZ; blockZ++) {
                    double dx = blockX + 0.5D - centerX;
                    double dz = blockZ + 0.5D - centerZ;
                    double distanceSq = dx * dx + dz * dz;
                    if (distanceSq < innerSq || distanceSq > outerSq) {
                        continue;
                    }

                    double noise = sampleNoise(seed ^ 0xC0170F11L, blockX, blockY, blockZ, 2.8D, 5.4D);
                    // Cells reaching here already satisfy distanceSq <= outerSq, so positive noise
                    // never widens the ring. Negative noise rejects cells near the outer edge,
                    // which makes that edge ragged.
                    if (distanceSq > outerSq + noise * outerRadius * 0.45D) {
                        continue;
                    }

                    pos.method_10103(blockX, blockY, blockZ);
                    class_2680 state = chunk.method_8320(pos);
                    // Unlike the funnel pass, this skips empty and liqxene blocks and clears only
                    // carvable ones, so existing liquid is never replaced.
                    if (state.method_26215()
                            || state.method_27852(AddonBlock.LIQXENE)
                            || !TitanCaveShapeBuilder.canCarveState(state)) {
                        continue;
                    }

                    chunk.method_12010(pos, class_2246.field_10543.method_9564(), false);
                    chunk.method_12039(pos);
                    changed = true;
                }
            }
        }

        return changed;
    }

    /**
     * Scans down from searchTopY and returns the first Y whose block is not empty, liqxene or
     * field_9987; when the whole range holds only those, it returns fallbackTopY.
     */
    private static int resolveFunnelTopY(class_2791 chunk, int centerBlockX, int centerBlockZ, int searchTopY, int searchBottomY, int fallbackTopY) {
        class_2338.class_2339 pos = new class_2338.class_2339(centerBlockX, searchTopY, centerBlockZ);
        for (int blockY = searchTopY; blockY >= searchBottomY; blockY--) {
            pos.method_33098(blockY);
            class_2680 state = chunk.method_8320(pos);
            if (state.method_26215()
                    || state.method_27852(AddonBlock.LIQXENE)
                    || state.method_27852(class_2246.field_9987)) {
                continue;
            }
            return blockY;
        }
        return fallbackTopY;
    }

    /**
     * Floods a shallow elliptical ring around the funnel. The ring's radii are 12% of the
     * chamber's horizontal radii, capped at 5.5 but never below funnelRadius + 0.6. Columns within
     * funnelRadius + 0.55 of the center are skipped, because the funnel already fills them. For
     * example, radiusX 30 gives min(5.5, 3.6) = 3.6, which is raised to 4.1 for a 3.5 funnel.
     */
    private static boolean fillBasinPool(class_2791 chunk,
                                         TitanCaveNetworkGraph.Node chamber,
                                         class_2338.class_2339 pos,
                                         double funnelRadius,
                                         int liquidSurfaceY,
                                         int funnelFloorY) {
        double basinRadiusX = Math.max(funnelRadius + 0.6D, Math.min(5.5D, chamber.radiusX() * 0.12D));
        double basinRadiusZ = Math.max(funnelRadius + 0.6D, Math.min(5.5D, chamber.radiusZ() * 0.12D));
        double exclusionRadius = funnelRadius + 0.55D;
        double exclusionRadiusSq = exclusionRadius * exclusionRadius;
        // The basin floor sits 2 above the funnel's center floor, so the basin is shallower than
        // the funnel.
        int basinFloorY = Math.max(chunk.method_31607() + 3, funnelFloorY + 2);
        int minX = Math.max(chunk.method_12004().method_8326(), class_3532.method_15357(chamber.x() - basinRadiusX - 1.0D));
        int maxX = Math.min(chunk.method_12004().method_8327(), class_3532.method_15357(chamber.x() + basinRadiusX + 1.0D));
        int minZ = Math.max(chunk.method_12004().method_8328(), class_3532.method_15357(chamber.z() - basinRadiusZ - 1.0D));
        int maxZ = Math.min(chunk.method_12004().method_8329(), class_3532.method_15357(chamber.z() + basinRadiusZ + 1.0D));
        boolean changed = false;
        for (int blockX = minX; blockX <= maxX; blockX++) {
            for (int blockZ = minZ; blockZ <= maxZ; blockZ++) {
                double dx = (blockX + 0.5D - chamber.x()) / basinRadiusX;
                double dz = (blockZ + 0.5D - chamber.z()) / basinRadiusZ;
                double radial = dx * dx + dz * dz;
                if (radial >= 1.0D) {
                    continue;
                }

                double worldDx = blockX + 0.5D - chamber.x();
                double worldDz = blockZ + 0.5D - chamber.z();
                if (worldDx * worldDx + worldDz * worldDz <= exclusionRadiusSq) {
                    continue;
                }

                int localFloorY = Math.max(chunk.method_31607() + 3, basinFloorY - class_3532.method_15357((1.0D - radial) * 1.0D));
                // Every block except field_9987 between the liquid surface and the basin floor is
                // overwritten whatever it was, so the basin can cut into surrounding rock.
                for (int blockY = liquidSurfaceY; blockY >= localFloorY; blockY--) {
                    pos.method_10103(blockX, blockY, blockZ);
                    if (chunk.method_8320(pos).method_27852(class_2246.field_9987)) {
                        continue;
                    }

                    class_2680 replacement = blockY <= liquidSurfaceY ? LIQXENE_SOURCE : class_2246.field_10543.method_9564();
                    chunk.method_12010(pos, replacement, false);
                    chunk.method_12039(pos);
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * Overwrites the column top to bottom, skipping only field_9987. This gives the chunk holding
     * the center an unbroken liquid column up to fillTopY, even where the funnel pass kept an
     * uncarvable block.
     */
    private static void forceCenterColumn(class_2791 chunk, class_2338.class_2339 pos, int blockX, int blockZ, int topY, int fillTopY, int bottomY) {
        for (int blockY = topY; blockY >= bottomY; blockY--) {
            pos.method_10103(blockX, blockY, blockZ);
            if (chunk.method_8320(pos).method_27852(class_2246.field_9987)) {
                continue;
            }
            class_2680 replacement = blockY <= fillTopY ? LIQXENE_SOURCE : class_2246.field_10543.method_9564();
            chunk.method_12010(pos, replacement, false);
            chunk.method_12039(pos);
        }
    }

    /**
     * Inclusive test against this chunk's block X and Z bounds.
     */
    private static boolean contains(class_2791 chunk, int blockX, int blockZ) {
        return blockX >= chunk.method_12004().method_8326()
                && blockX <= chunk.method_12004().method_8327()
                && blockZ >= chunk.method_12004().method_8328()
                && blockZ <= chunk.method_12004().method_8329();
    }

    /**
     * Blends two value-noise layers, 65% coarse and 35% fine, each with a differently salted seed;
     * both lie in [-1, 1), so the blend does too.
     */
    private static double sampleNoise(long seed, int x, int y, int z, double coarseScale, double fineScale) {
        double coarse = sampleValueNoise(seed ^ 0x41C64E6DL, x, y, z, coarseScale);
        double fine = sampleValueNoise(seed ^ 0x9E3779B97F4A7C15L, x, y, z, fineScale);
        return coarse * 0.65D + fine * 0.35D;
    }

    /**
     * Trilinear value noise. The point is divided by the scale (at least 1), and the eight corners
     * of its lattice cell get hashed values. These are blended along X, then Y, then Z with
     * smoothstep weights, so the output stays continuous across cell borders.
     */
    private static double sampleValueNoise(long seed, int x, int y, int z, double scale) {
        double sampleScale = Math.max(1.0D, scale);
        double sampleX = x / sampleScale;
        double sampleY = y / sampleScale;
        double sampleZ = z / sampleScale;

        int cellX = class_3532.method_15357(sampleX);
        int cellY = class_3532.method_15357(sampleY);
        int cellZ = class_3532.method_15357(sampleZ);

        double fracX = sampleX - cellX;
        double fracY = sampleY - cellY;
        double fracZ = sampleZ - cellZ;

        double smoothX = smoothstep(fracX);
        double smoothY = smoothstep(fracY);
        double smoothZ = smoothstep(fracZ);

        double v000 = latticeNoise(seed, cellX, cellY, cellZ);
        double v100 = latticeNoise(seed, cellX + 1, cellY, cellZ);
        double v010 = latticeNoise(seed, cellX, cellY + 1, cellZ);
        double v110 = latticeNoise(seed, cellX + 1, cellY + 1, cellZ);
        double v001 = latticeNoise(seed, cellX, cellY, cellZ + 1);
        double v101 = latticeNoise(seed, cellX + 1, cellY, cellZ + 1);
        double v011 = latticeNoise(seed, cellX, cellY + 1, cellZ + 1);
        double v111 = latticeNoise(seed, cellX + 1, cellY + 1, cellZ + 1);

        double ix00 = class_3532.method_16436(smoothX, v000, v100);
        double ix10 = class_3532.method_16436(smoothX, v010, v110);
        double ix01 = class_3532.method_16436(smoothX, v001, v101);
        double ix11 = class_3532.method_16436(smoothX, v011, v111);
        double iy0 = class_3532.method_16436(smoothY, ix00, ix10);
        double iy1 = class_3532.method_16436(smoothY, ix01, ix11);
        return class_3532.method_16436(smoothZ, iy0, iy1);
    }

    private static double latticeNoise(long seed, int x, int y, int z) {
        long mixed = mixSeed(seed, x, y, z);
        // The top 53 bits of the hash become a double in [0, 1), which is then mapped to [-1, 1).
        long bits = (mixed >>> 11) & ((1L << 53) - 1L);
        return (bits / (double) (1L << 53)) * 2.0D - 1.0D;
    }

    /**
     * Folds each coordinate into the seed by multiplying it with a large constant and XORing. It
     * then scrambles the result with shift-xor-multiply rounds, so neighbouring inputs give
     * unrelated outputs.
     */
    private static long mixSeed(long seed, int x, int y, int z) {
        long mixed = seed;
        mixed ^= x * -7046029288634856825L;
        mixed ^= y * -4417276706812531889L;
        mixed ^= z * 1609587929392839161L;
        mixed ^= (mixed >>> 33);
        mixed *= -49064778989728563L;
        mixed ^= (mixed >>> 33);
        mixed *= -4265267296055464877L;
        mixed ^= (mixed >>> 33);
        return mixed;
    }

    private static int positiveMod(long value, int modulus) {
        // The high 32 bits are folded into the low ones before floorMod, so the result is in [0,
        // modulus) even for negative hashes.
        return Math.floorMod((int) (value ^ (value >>> 32)), modulus);
    }

    /**
     * Uniform value in [0, 1) from the top 53 bits of the hashed seed.
     */
    private static double unitFromSeed(long seed) {
        long mixed = mixSeed(seed, 0, 0, 0);
        long bits = (mixed >>> 11) & ((1L << 53) - 1L);
        return bits / (double) (1L << 53);
    }

    /**
     * Cubic ease 3t² - 2t³: it is 0 at 0 and 1 at 1 with zero slope at both ends, which hides
     * seams between lattice cells.
     */
    private static double smoothstep(double value) {
        return value * value * (3.0D - 2.0D * value);
    }
}
