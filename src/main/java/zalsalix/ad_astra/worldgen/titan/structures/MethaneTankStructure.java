/*
 * Decides whether a methane tank starts in a chunk and, if so, builds its pieces. The surface
 * height of the chunk's centre column must lie within MIN_SURFACE_Y to MAX_SURFACE_Y. If it does,
 * the zalsalix:methane_tank pool is looked up in the registry. That pool, the start position and
 * the depth and distance limits go to class_3778.method_30419, whose result is returned unchanged.
 * Any failed check yields an empty Optional, so nothing is placed in that chunk.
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

public class MethaneTankStructure extends class_3195 {
    /**
     * Rebuilds instances from the structure settings through the constructor.
     */
    public static final Codec<MethaneTankStructure> CODEC = method_42699(MethaneTankStructure::new);

    private static final class_5321<class_3785> START_POOL =
            class_5321.method_29179(class_7924.field_41249, new class_2960("zalsalix", "methane_tank"));

    private static final int MIN_SURFACE_Y = 91;
    /**
     * Both bounds are inclusive: a surface at 91 or 100 passes, while 90 or 101 is rejected.
     */
    private static final int MAX_SURFACE_Y = 100;

    // The start piece is placed this many blocks below the surface heightmap.
    private static final int BURY_DEPTH = 3;
    /**
     * Depth limit handed to class_3778.method_30419; the bunker uses 7 and the platform 8.
     */
    private static final int MAX_DEPTH = 1;
    private static final int MAX_DISTANCE_FROM_CENTER = 80;

    public MethaneTankStructure(class_3195.class_7302 settings) {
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

        if (surfaceY < MIN_SURFACE_Y || surfaceY > MAX_SURFACE_Y) {
            return Optional.empty();
        }

        class_2378<class_3785> templatePools = context.comp_561().method_30530(class_7924.field_41249);
        Optional<class_6880.class_6883<class_3785>> startPool = templatePools.method_40264(START_POOL);
        if (startPool.isEmpty()) {
            // The warning repeats for every chunk that gets this far while the pool is absent from
            // the registry.
            ZalsaLix.LOGGER.warn("ZalsaLix: methane_tank structure pool is missing.");
            return Optional.empty();
        }

        // The negative Y only has meaning together with the heightmap passed as the projection
        // argument below; with no projection the piece would stay at absolute Y -3.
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
        return AddonStructure.METHANE_TANK;
    }
}
