/*
 * Places a rough ellipsoid boulder at the surface of the origin column, partly buried. The
 * generate method finds the top block, requires air above it and no fluid in it, samples the three
 * sizes and the burial depth from the config, and plans the block set. It writes blocks only after
 * canPlace accepts every planned position, so a boulder is placed whole or not at all.
 */
package zalsalix.ad_astra.worldgen.feature.boulder;

import com.mojang.serialization.Codec;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class BoulderFeature extends class_3031<BoulderFeatureConfig> {
    public BoulderFeature(Codec<BoulderFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<BoulderFeatureConfig> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        BoulderFeatureConfig config = context.method_33656();
        class_2338 origin = context.method_33655();

        // surfaceY sits one below the heightmap value; columns at or below the minimum Y are
        // rejected.
        int surfaceY = level.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260()) - 1;
        if (level.method_31601(surfaceY) || surfaceY <= level.method_31607()) {
            return false;
        }

        class_2338 surfacePos = new class_2338(origin.method_10263(), surfaceY, origin.method_10260());
        class_2338 aboveSurface = surfacePos.method_10084();
        class_2680 surfaceState = level.method_8320(surfacePos);
        if (!level.method_8320(aboveSurface).method_26215()) {
            return false;
        }
        if (!surfaceState.method_26227().method_15769()) {
            return false;
        }

        int sizeX = config.sizeX().sample(random);
        int sizeY = config.sizeY().sample(random);
        int sizeZ = config.sizeZ().sample(random);
        int buryDepth = config.buryDepth().sample(random);
        // Example: surfaceY 70 and buryDepth 2 give baseY 69, so the bottom layers at 69 and 70
        // sit in the ground; buryDepth 0 gives 71, which rests on top.
        int baseY = surfaceY - buryDepth + 1;
        class_2338 baseCenter = new class_2338(origin.method_10263(), baseY, origin.method_10260());

        Set<class_2338> plannedBlocks = buildBoulder(baseCenter, sizeX, sizeY, sizeZ, random);
        if (plannedBlocks.isEmpty() || !canPlace(level, plannedBlocks, surfaceY, config, random)) {
            return false;
        }

        for (class_2338 pos : plannedBlocks) {
            method_13153(level, pos, config.block());
        }

        return true;
    }

    private Set<class_2338> buildBoulder(class_2338 baseCenter, int sizeX, int sizeY, int sizeZ, class_5819 random) {
        Set<class_2338> blocks = new LinkedHashSet<>();
        // Example: sizeX 4 gives centreX 1.5 and radiusX 2.0, so local cells 0 and 3 lie 0.75 of
        // the radius from the centre.
        double centerX = (sizeX - 1) / 2.0;
        double centerY = (sizeY - 1) / 2.0;
        double centerZ = (sizeZ - 1) / 2.0;
        double radiusX = Math.max(0.75, sizeX / 2.0);
        double radiusY = Math.max(0.75, sizeY / 2.0);
        double radiusZ = Math.max(0.75, sizeZ / 2.0);

        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                for (int z = 0; z < sizeZ; z++) {
                    double dx = (x - centerX) / radiusX;
                    double dy = (y - centerY) / radiusY;
                    double dz = (z - centerZ) / radiusZ;
                    double distance = dx * dx + dy * dy + dz * dz;
                    if (distance > 1.0) {
                        continue;
                    }

                    // Cells in the outer shell, past 0.82 normalised distance, are dropped when
                    // the random float falls below 0.2, which roughens the surface.
                    if (distance > 0.82 && random.method_43057() < 0.2F) {
                        continue;
                    }

                    // Offsets centre the boulder on the origin column: sizeX 5 gives -2 to 2, and
                    // sizeX 4 gives -2 to 1 through integer division; a size of 0 yields an empty
                    // plan.
                    blocks.add(baseCenter.method_10069(x - sizeX / 2, y, z - sizeZ / 2).method_10062());
                }
            }
        }

        return blocks;
    }

    /**
     * Fails on the first position that is outside the height range, unwritable or holding fluid;
     * above surfaceY only air passes, while at or below it air or anything the replaceable test
     * accepts passes.
     */
    private boolean canPlace(class_5281 level, Set<class_2338> plannedBlocks, int surfaceY, BoulderFeatureConfig config, class_5819 random) {
        for (class_2338 pos : plannedBlocks) {
            if (level.method_31601(pos.method_10264()) || !level.method_37368(pos)) {
                return false;
            }

            class_2680 state = level.method_8320(pos);
            if (!state.method_26227().method_15769()) {
                return false;
            }

            if (pos.method_10264() > surfaceY) {
                if (!state.method_26215()) {
                    return false;
                }
            } else if (!state.method_26215()
                    && !config.replaceable().method_16768(state, random)) {
                return false;
            }
        }

        return true;
    }
}
