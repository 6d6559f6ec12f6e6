/*
 * Places a Titan platform at a fixed height over deep liquid. A chunk qualifies only if the biome
 * at sea level in its centre column passes the context's biome predicate. A downward scan of that
 * same column must also find fluid above a floor no higher than MAX_SEA_FLOOR_Y. The platform pool
 * is then assembled from an absolute start Y with no heightmap projection. The reported position
 * is moved to sea level while the piece generator is kept, and each rejection returns an empty
 * Optional.
 */
package zalsalix.ad_astra.worldgen.titan.structures;

import com.mojang.serialization.Codec;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.register.AddonStructure;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3778;
import net.minecraft.class_3785;
import net.minecraft.class_4966;
import net.minecraft.class_5321;
import net.minecraft.class_5742;
import net.minecraft.class_6880;
import net.minecraft.class_7151;
import net.minecraft.class_7924;

public class TitanPlatformStructure extends class_3195 {
    public static final Codec<TitanPlatformStructure> CODEC = method_42699(TitanPlatformStructure::new);

    private static final class_5321<class_3785> START_POOL =
            class_5321.method_29179(class_7924.field_41249, new class_2960("zalsalix", "titan/titan_platform/platform"));

    private static final int PLATFORM_TOP_Y = 105;
    /**
     * Together with PLATFORM_TOP_Y this fixes the start Y: 105 + 1 - 13 = 93, so 13 layers fill Y
     * 93 through 105.
     */
    private static final int PLATFORM_HEIGHT = 13;
    private static final int TITAN_SEA_LEVEL = 90;
    // The sea floor must be at or below this Y
    private static final int MAX_SEA_FLOOR_Y = 65;

    private static final int MAX_DEPTH = 8;

    private static final int MAX_DISTANCE_FROM_CENTER = 80;

    public TitanPlatformStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();

        if (!isValidBiomeAt(context, centerX, centerZ)) {
            return Optional.empty();
        }

        OptionalInt seaFloorY = findSeaFloorY(context, centerX, centerZ);
        // An empty scan result or a floor at 66 or above rejects the chunk. A floor at 65 leaves
        // 24 blocks, Y 66 to 89, between the floor and sea level.
        if (seaFloorY.isEmpty() || seaFloorY.getAsInt() > MAX_SEA_FLOOR_Y) {
            return Optional.empty();
        }

        class_2378<class_3785> templatePools = context.comp_561().method_30530(class_7924.field_41249);
        Optional<class_6880.class_6883<class_3785>> startPool = templatePools.method_40264(START_POOL);
        if (startPool.isEmpty()) {
            ZalsaLix.LOGGER.warn("ZalsaLix: titan_platform structure pool is missing.");
            return Optional.empty();
        }

        // Fixed Y without heightmap projection, so the platform bottom sits 3 blocks above sea level
        int platformBottomY = PLATFORM_TOP_Y + 1 - PLATFORM_HEIGHT;
        class_2338 startPos = new class_2338(chunkPos.method_8326(), platformBottomY, chunkPos.method_8328());

        // An empty result from the assembler passes through the map below untouched. Only a
        // present result has its Y replaced, and the pieces themselves still start at Y 93.
        Optional<class_3195.class_7150> pieces = class_3778.method_30419(
                context,
                startPool.get(),
                Optional.empty(),
                MAX_DEPTH,
                startPos,
                false,
                Optional.empty(),
                MAX_DISTANCE_FROM_CENTER
        );

        // Report the stub position at sea level
        return pieces.map(stub -> new class_3195.class_7150(
                new class_2338(stub.comp_571().method_10263(), TITAN_SEA_LEVEL, stub.comp_571().method_10260()),
                stub.comp_572()
        ));
    }

    @Override
    public class_7151<?> method_41618() {
        return AddonStructure.TITAN_PLATFORM;
    }

    private boolean isValidBiomeAt(class_3195.class_7149 context, int x, int z) {
        // The biome is sampled at sea level
        class_6880<class_1959> biome = context.comp_563().method_38109(
                class_5742.method_33100(x),
                class_5742.method_33100(TITAN_SEA_LEVEL),
                class_5742.method_33100(z),
                context.comp_564().method_42371()
        );
        // The predicate comes from the context. The centre X and Z and Y 90 each pass through
        // class_5742.method_33100 before the lookup.
        return context.comp_570().test(biome);
    }

    /**
     * Scans down from just below sea level and returns the Y of the first solid block
     * if fluid was found above it, otherwise empty.
     */
    private OptionalInt findSeaFloorY(class_3195.class_7149 context, int x, int z) {
        class_4966 column = context.comp_562().method_26261(x, z, context.comp_569(), context.comp_564());
        // minY is the bottom of the height accessor, so the scan covers every Y from 89 down to
        // it.
        int minY = context.comp_569().method_31607();
        boolean hasFluidAboveFloor = false;
        for (int y = TITAN_SEA_LEVEL - 1; y >= minY; y--) {
            class_2680 state = column.method_32892(y);
            // A non-empty fluid state sets the flag, while air neither sets nor clears it, so an
            // air gap between liquid and floor still counts. Example: liquid from 89 to 60 over a
            // block at 59 returns 59. A non-air, non-fluid block directly at 89 returns empty.
            if (!state.method_26227().method_15769()) {
                hasFluidAboveFloor = true;
            } else if (!state.method_26215()) {
                return hasFluidAboveFloor ? OptionalInt.of(y) : OptionalInt.empty();
            }
        }
        // Reached when no floor is found down to minY, as in a column that is liquid or air all
        // the way.
        return OptionalInt.empty();
    }
}
