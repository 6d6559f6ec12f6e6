/*
 * Repaints the floor under Titan's methane sea with dark sand in shallower water and tholin mud
 * deeper down. For each column of the chunk, the floor comes from method_8624 with field_13195. A
 * column is skipped if the floor is below y 40, if the biome above it is not the sea, or if any
 * block from just above the floor up to the height given by field_13194 lacks methane. Floors at y
 * 60 or above get dark sand and lower floors get mud. Up to 4 blocks are rewritten downward,
 * stopping at the first block outside the replaceable set.
 */
package zalsalix.ad_astra.worldgen.titan;

import com.mojang.serialization.Codec;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5821;
import net.minecraft.class_6880;

public class TitanSeaFloorFeature extends class_3031<class_3111> {
    private static final int CHUNK_SIZE = 16;
    private static final int TITAN_SEA_LEVEL = 90;
    private static final int TITAN_SEA_SURFACE_Y = TITAN_SEA_LEVEL - 1;
    private static final int DARK_SAND_MIN_Y = 60;
    private static final int THOLIN_MUD_MIN_Y = 40;
    private static final int SEA_FLOOR_DEPTH = 4;

    public TitanSeaFloorFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        int chunkMinX = (origin.method_10263() >> 4) << 4;
        int chunkMinZ = (origin.method_10260() >> 4) << 4;
        boolean changed = false;

        for (int localX = 0; localX < CHUNK_SIZE; localX++) {
            for (int localZ = 0; localZ < CHUNK_SIZE; localZ++) {
                int worldX = chunkMinX + localX;
                int worldZ = chunkMinZ + localZ;
                int surfaceY = level.method_8624(class_2902.class_2903.field_13195, worldX, worldZ) - 1;

                if (surfaceY < THOLIN_MUD_MIN_Y || surfaceY <= level.method_31607() || level.method_31601(surfaceY)) {
                    continue;
                }

                class_2338 surfacePos = new class_2338(worldX, surfaceY, worldZ);
                // The biome is read at sea level or just above the floor, whichever is higher;
                // e.g. a floor at 70 is read at y 90, and a floor at 95 at y 96.
                class_2338 biomePos = new class_2338(worldX, Math.max(surfaceY + 1, TITAN_SEA_LEVEL), worldZ);
                class_6880<class_1959> biome = level.method_23753(biomePos);

                if (!biome.method_40225(TitanBiomeKeys.TITANIUM_SEA) || !hasOpenMethaneSeaAbove(level, surfacePos)) {
                    continue;
                }

                // E.g. a floor at 65 gets dark sand, one at 50 gets tholin mud, and one at 39 was
                // already skipped.
                class_2680 targetState = surfaceY >= DARK_SAND_MIN_Y
                        ? AddonBlock.DARK_SAND.method_9564()
                        : AddonBlock.THOLIN_MUD.method_9564();
                changed |= paintSeaFloorColumn(level, surfacePos, targetState);
            }
        }

        return changed;
    }

    private boolean paintSeaFloorColumn(class_5281 level, class_2338 surfacePos, class_2680 targetState) {
        boolean changed = false;

        for (int depth = 0; depth < SEA_FLOOR_DEPTH; depth++) {
            class_2338 currentPos = surfacePos.method_10087(depth);
            if (level.method_31606(currentPos)) {
                break;
            }

            class_2680 currentState = level.method_8320(currentPos);
            // Stopping at an unlisted block keeps the floor paint from reaching into other blocks
            // below.
            if (!isReplaceableSeaFloorState(currentState)) {
                break;
            }

            if (!currentState.equals(targetState)) {
                method_13153(level, currentPos, targetState);
                changed = true;
            }
        }

        return changed;
    }

    // True only if every block between the floor and the world surface holds methane
    private boolean hasOpenMethaneSeaAbove(class_5281 level, class_2338 surfacePos) {
        int worldSurfaceY = level.method_8624(class_2902.class_2903.field_13194, surfacePos.method_10263(), surfacePos.method_10260()) - 1;
        // If the column's top sits below y 89, no methane reaches the sea surface there, so the
        // floor is not repainted.
        if (worldSurfaceY < TITAN_SEA_SURFACE_Y || level.method_31601(worldSurfaceY)) {
            return false;
        }

        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        // Any non-methane block in the range, such as an overhang or air pocket, rejects the
        // column.
        for (int y = surfacePos.method_10264() + 1; y <= worldSurfaceY; y++) {
            mutablePos.method_10103(surfacePos.method_10263(), y, surfacePos.method_10260());
            if (!MethaneFluidHelper.isMethane(level.method_8316(mutablePos))) {
                return false;
            }
        }
        return true;
    }

    private boolean isReplaceableSeaFloorState(class_2680 state) {
        return state.method_27852(AddonBlock.TITAN_STONE)
                || state.method_27852(AddonBlock.DARK_SAND)
                || state.method_27852(AddonBlock.THOLIN_MUD)
                || state.method_27852(AddonBlock.TITAN_COAL_ORE)
                || state.method_27852(AddonBlock.TITAN_ICE_SHARD_ORE);
    }
}
