/*
 * Bundles the seven per-call carving arguments into one immutable value, so the generator's part
 * carvers can hand a single object back to the generator's helpers.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import java.util.function.Function;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_5873;
import net.minecraft.class_6108;
import net.minecraft.class_6350;
import net.minecraft.class_6643;
import net.minecraft.class_6880;

/**
 * Package-private; TitanCaveGenerator builds one per carve call and passes it on unchanged.
 */
record TitanCaveCarverContext(
    class_5873 carvingContext,
    class_6108 configuration,
    class_2791 chunk,
    Function<class_2338, class_6880<class_1959>> biomeGetter,
    class_6350 aquifer,
    class_1923 originChunk,
    class_6643 mask
) {
}
