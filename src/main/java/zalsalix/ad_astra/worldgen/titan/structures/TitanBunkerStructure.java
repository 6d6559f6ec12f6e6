/*
 * Decides whether a buried Titan bunker starts in a chunk. It reads the surface height at the
 * chunk's centre column and rejects only surfaces below MIN_SURFACE_Y. It then looks up the
 * titan/titan_bunker/collector pool and hands it to class_3778.method_30419 with a start position
 * under the surface heightmap. That result is returned unchanged, and a missing pool or a low
 * surface gives an empty Optional.
 */
package zalsalix.ad_astra.worldgen.titan.structures;

import com.mojang.serialization.Codec;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.register.AddonStructure;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3778;
import net.minecraft.class_3785;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7151;
import net.minecraft.class_7924;

public class TitanBunkerStructure extends class_3195 {
    public static final Codec<TitanBunkerStructure> CODEC = method_42699(TitanBunkerStructure::new);

    private static final class_5321<class_3785> START_POOL =
            class_5321.method_29179(class_7924.field_41249, new class_2960("zalsalix", "titan/titan_bunker/collector"));

    /**
     * Only a lower bound is kept, unlike the methane tank's range: a surface at 95 is rejected,
     * while 96 or any greater height passes.
     */
    private static final int MIN_SURFACE_Y = 96;

    // The start piece is placed this many blocks below the surface heightmap.
    private static final int BURY_DEPTH = 14;
    /**
     * Depth limit for class_3778.method_30419, well above the methane tank's 1, and paired here
     * with a 160-block spread from the centre.
     */
    private static final int MAX_DEPTH = 7;

    private static final int MAX_DISTANCE_FROM_CENTER = 160;

    public TitanBunkerStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();

        int surfaceY = context.comp_562().method_20402(
                centerX,
                centerZ,
                class_2902.class_2903.field_13194,
                context.comp_569(),
                context.comp_564()
        );

        if (surfaceY < MIN_SURFACE_Y) {
            return Optional.empty();
        }

        class_2378<class_3785> templatePools = context.comp_561().method_30530(class_7924.field_41249);
        Optional<class_6880.class_6883<class_3785>> startPool = templatePools.method_40264(START_POOL);
        if (startPool.isEmpty()) {
            ZalsaLix.LOGGER.warn("ZalsaLix: titan_bunker structure pool is missing.");
            return Optional.empty();
        }

        // Worked case: where the surface at the start column is 96, the start piece begins at 96 -
        // 14 = 82.
        class_2338 startPos = new class_2338(chunkPos.method_8326(), -BURY_DEPTH, chunkPos.method_8328());

        return class_3778.method_30419(
                context,
                startPool.get(),
                Optional.empty(),
                MAX_DEPTH,
                startPos,
                false,
                Optional.of(class_2902.class_2903.field_13194),
                MAX_DISTANCE_FROM_CENTER
        );
    }

    @Override
    public class_7151<?> method_41618() {
        return AddonStructure.TITAN_BUNKER;
    }
}
