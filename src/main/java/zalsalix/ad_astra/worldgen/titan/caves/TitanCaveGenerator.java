/*
 * Carves Titan's chemical cave network into a chunk. Each carve call builds a cave graph for the
 * origin chunk, seeds a fresh random for shapes, and then lets the upper cave, transition channel
 * and deep cave carvers cut their parts in that order. Each part carver calls back into this
 * class's ellipsoid and volume helpers. Ordinary block removal goes through a per-block check that
 * limits Y to -63..84 and replaces only states the shape builder accepts. Surface access uses its
 * own check that reaches up to the chunk top. The three part carvers are held as fields and reused
 * across calls.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2939;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_5873;
import net.minecraft.class_6108;
import net.minecraft.class_6350;
import net.minecraft.class_6643;
import net.minecraft.class_6880;

import org.apache.commons.lang3.mutable.MutableBoolean;

public class TitanCaveGenerator extends class_2939<class_6108> {
    /**
     * Inclusive Y limits for ordinary carving in method_16581; carveSurfaceAccessBlock keeps the
     * lower limit but uses the chunk's top instead of the upper one.
     */
    private static final int MIN_CARVE_Y = -63;
    private static final int MAX_CARVE_Y = 84;
    private final TitanUpperChemicalCaves upperChemicalCaves = new TitanUpperChemicalCaves();
    private final TitanTransitionChemicalChannels transitionChemicalChannels = new TitanTransitionChemicalChannels();
    private final TitanDeepChemicalCaves deepChemicalCaves = new TitanDeepChemicalCaves();

    public TitanCaveGenerator(Codec<class_6108> codec) {
        super(codec);
    }

    public int method_12710() {
        return 10;
    }

    @Override
    public boolean method_12705(class_6108 configuration, class_5819 random) {
        // Carves when the random float is at or below the configured probability; for example,
        // 0.25 passes for draws from 0.0 up to and including 0.25.
        return random.method_43057() <= configuration.field_13738;
    }

    @Override
    public boolean method_12702(class_5873 carvingContext, class_6108 configuration, class_2791 chunk,
                         Function<class_2338, class_6880<class_1959>> biomeGetter, class_5819 random, class_6350 aquifer,
                         class_1923 originChunk, class_6643 mask) {
        TitanCaveCarverContext context = new TitanCaveCarverContext(
            carvingContext,
            configuration,
            chunk,
            biomeGetter,
            aquifer,
            originChunk,
            mask
        );
        // The graph is laid out from the mega cluster resolved for originChunk and from seeds
        // derived from that cluster's seed, not from the random passed in here.
        TitanCaveNetworkGraph graph = TitanCaveNetworkGraph.generate(originChunk, random);
        // One long drawn from random seeds a new generator that the three carvers share in turn,
        // so changing the order of the calls below changes the shapes each one gets.
        class_5819 shapeRandom = class_5819.method_43049(random.method_43055());
        // Uses |= rather than a short-circuit or, so every carver still runs after an earlier one
        // has carved.
        boolean carved = false;
        carved |= this.upperChemicalCaves.carve(this, context, shapeRandom, graph);
        carved |= this.transitionChemicalChannels.carve(this, context, shapeRandom, graph);
        carved |= this.deepChemicalCaves.carve(this, context, shapeRandom, graph);
        return carved;
    }

    @Override
    protected boolean method_16581(class_5873 carvingContext, class_6108 configuration, class_2791 chunk,
                                   Function<class_2338, class_6880<class_1959>> biomeGetter, class_6643 mask,
                                   class_2338.class_2339 pos, class_2338.class_2339 belowPos, class_6350 aquifer,
                                   MutableBoolean hitSurface) {
        // Carves a single block: it returns false below MIN_CARVE_Y, above MAX_CARVE_Y, or when
        // canCarveState rejects the current state. Otherwise it sets the block to field_13294 and
        // returns true.
        int blockY = pos.method_10264();
        if (blockY < MIN_CARVE_Y || blockY > MAX_CARVE_Y) {
            return false;
        }

        class_2680 state = chunk.method_8320(pos);
        if (!TitanCaveShapeBuilder.canCarveState(state)) {
            return false;
        }

        chunk.method_12010(pos, field_13294, false);
        return true;
    }

    /**
     * Delegates to the base carver's ellipsoid routine with the node's centre, radiusX as the
     * horizontal radius and radiusY as the vertical one; radiusZ is not passed. Each block's skip
     * decision goes to the shape builder together with the node and profile.
     */
    boolean carveEllipsoid(TitanCaveCarverContext context, TitanCaveNetworkGraph.Node node,
                                   TitanCaveShapeBuilder.ShapeProfile profile) {
        return super.method_33978(
            context.carvingContext(),
            context.configuration(),
            context.chunk(),
            context.biomeGetter(),
            context.aquifer(),
            node.x(),
            node.y(),
            node.z(),
            node.radiusX(),
            node.radiusY(),
            context.mask(),
            (carvingContext, xScale, yScale, zScale, blockY) ->
                TitanCaveShapeBuilder.shouldSkip(node, profile, xScale, yScale, zScale, blockY)
        );
    }

    /**
     * Walks every block of the volume's bounding box within this chunk and passes each block the
     * skipChecker accepts to method_16581. It returns false at once when any radius is zero or
     * negative, which also keeps the divisions below from dividing by zero.
     */
    boolean carveVolume(TitanCaveCarverContext context, double centerX, double centerY, double centerZ,
                                double radiusX, double radiusY, double radiusZ, VolumeSkipChecker skipChecker) {
        if (radiusX <= 0.0D || radiusY <= 0.0D || radiusZ <= 0.0D) {
            return false;
        }

        class_1923 chunkPos = context.chunk().method_12004();
        // The box reaches one block past the radius on each side and is then clamped to the
        // chunk's bounds; Y also stays one block inside the chunk's minimum and maximum. For
        // example, centerX 10.2 with radiusX 3 gives floor(7.2)-1 = 6 to floor(13.2)+1 = 14 before
        // clamping.
        int minX = Math.max(class_3532.method_15357(centerX - radiusX) - 1, chunkPos.method_8326());
        int maxX = Math.min(class_3532.method_15357(centerX + radiusX) + 1, chunkPos.method_8327());
        int minY = Math.max(class_3532.method_15357(centerY - radiusY) - 1, context.chunk().method_31607() + 1);
        int maxY = Math.min(class_3532.method_15357(centerY + radiusY) + 1, context.chunk().method_31600() - 1);
        int minZ = Math.max(class_3532.method_15357(centerZ - radiusZ) - 1, chunkPos.method_8328());
        int maxZ = Math.min(class_3532.method_15357(centerZ + radiusZ) + 1, chunkPos.method_8329());

        class_2338.class_2339 pos = new class_2338.class_2339();
        class_2338.class_2339 belowPos = new class_2338.class_2339();
        boolean carved = false;

        for (int blockX = minX; blockX <= maxX; blockX++) {
            // Offsets are measured from each block's centre (+0.5) and divided by the radius, so a
            // value of ±1 lies on the ellipsoid's surface along that axis.
            double xScale = (blockX + 0.5D - centerX) / radiusX;
            double xSquare = xScale * xScale;
            // Drops a whole X slice once xScale² reaches 1.35; for example, xScale 1.2 gives 1.44
            // and is skipped. Both cutoffs are above 1, so the skipChecker also sees blocks a
            // little outside the unit ellipsoid.
            if (xSquare >= 1.35D) {
                continue;
            }

            for (int blockZ = minZ; blockZ <= maxZ; blockZ++) {
                double zScale = (blockZ + 0.5D - centerZ) / radiusZ;
                double radialSquare = xSquare + zScale * zScale;
                // Only a horizontal cutoff at xScale² + zScale² < 1.5; yScale is never tested
                // here, so the vertical extent depends only on the Y clamp and the skipChecker.
                if (radialSquare >= 1.5D) {
                    continue;
                }

                // A new flag for each column, passed to the per-block method as the base carver's
                // signature requires.
                MutableBoolean hitSurface = new MutableBoolean(false);
                for (int blockY = maxY; blockY >= minY; blockY--) {
                    double yScale = (blockY + 0.5D - centerY) / radiusY;
                    if (skipChecker.shouldSkip(blockX, blockY, blockZ, xScale, yScale, zScale)) {
                        continue;
                    }

                    pos.method_10103(blockX, blockY, blockZ);
                    // belowPos is clamped so that it never goes below the chunk's minimum height.
                    belowPos.method_10103(blockX, Math.max(blockY - 1, context.chunk().method_31607()), blockZ);
                    carved |= this.method_16581(
                        context.carvingContext(),
                        context.configuration(),
                        context.chunk(),
                        context.biomeGetter(),
                        context.mask(),
                        pos,
                        belowPos,
                        context.aquifer(),
                        hitSurface
                    );
                }
            }
        }

        return carved;
    }

    /**
     * Uses the same bounding box and the same 1.35 and 1.5 cutoffs as carveVolume, but sends each
     * accepted block to carveSurfaceAccessBlock. That check accepts a different set of states and
     * lets carving reach the chunk top instead of stopping at MAX_CARVE_Y.
     */
    boolean carveSurfaceAccessVolume(TitanCaveCarverContext context, double centerX, double centerY,
                                     double centerZ, double radiusX, double radiusY, double radiusZ,
                                     VolumeSkipChecker skipChecker) {
        if (radiusX <= 0.0D || radiusY <= 0.0D || radiusZ <= 0.0D) {
            return false;
        }

        class_1923 chunkPos = context.chunk().method_12004();
        int minX = Math.max(class_3532.method_15357(centerX - radiusX) - 1, chunkPos.method_8326());
        int maxX = Math.min(class_3532.method_15357(centerX + radiusX) + 1, chunkPos.method_8327());
        int minY = Math.max(class_3532.method_15357(centerY - radiusY) - 1, context.chunk().method_31607() + 1);
        int maxY = Math.min(class_3532.method_15357(centerY + radiusY) + 1, context.chunk().method_31600() - 1);
        int minZ = Math.max(class_3532.method_15357(centerZ - radiusZ) - 1, chunkPos.method_8328());
        int maxZ = Math.min(class_3532.method_15357(centerZ + radiusZ) + 1, chunkPos.method_8329());

        class_2338.class_2339 pos = new class_2338.class_2339();
        boolean carved = false;

        for (int blockX = minX; blockX <= maxX; blockX++) {
            double xScale = (blockX + 0.5D - centerX) / radiusX;
            double xSquare = xScale * xScale;
            if (xSquare >= 1.35D) {
                continue;
            }

            for (int blockZ = minZ; blockZ <= maxZ; blockZ++) {
                double zScale = (blockZ + 0.5D - centerZ) / radiusZ;
                double radialSquare = xSquare + zScale * zScale;
                if (radialSquare >= 1.5D) {
                    continue;
                }

                for (int blockY = maxY; blockY >= minY; blockY--) {
                    double yScale = (blockY + 0.5D - centerY) / radiusY;
                    if (skipChecker.shouldSkip(blockX, blockY, blockZ, xScale, yScale, zScale)) {
                        continue;
                    }

                    pos.method_10103(blockX, blockY, blockZ);
                    carved |= this.carveSurfaceAccessBlock(context, pos);
                }
            }
        }

        return carved;
    }

    /**
     * Returns true only when a block was actually replaced, so the caller's |= reports real
     * changes. The ceiling is one below the chunk's maximum height.
     */
    private boolean carveSurfaceAccessBlock(TitanCaveCarverContext context, class_2338.class_2339 pos) {
        int blockY = pos.method_10264();
        if (blockY < MIN_CARVE_Y || blockY > context.chunk().method_31600() - 1) {
            return false;
        }

        class_2680 state = context.chunk().method_8320(pos);
        if (!TitanCaveShapeBuilder.canOpenSurfaceAccessState(state)) {
            return false;
        }

        context.chunk().method_12010(pos, field_13294, false);
        return true;
    }

    protected static double clamp(double value, double min, double max) {
        return class_3532.method_15350(value, min, max);
    }

    /**
     * Returns true to leave a block uncarved. It receives world block coordinates plus the block
     * centre's per-axis offsets from the volume centre, each divided by that axis's radius.
     */
    @FunctionalInterface
    interface VolumeSkipChecker {
        boolean shouldSkip(int blockX, int blockY, int blockZ, double xScale, double yScale, double zScale);
    }
}
