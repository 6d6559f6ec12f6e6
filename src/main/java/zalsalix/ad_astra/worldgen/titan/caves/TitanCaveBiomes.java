/*
 * Builds the registry keys for the chemical cave and deep chemical cave biomes and gathers them in
 * one list, which TitanCaveRegistry streams over to look the biomes up.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Keys for the two cave biomes under the "zalsalix" namespace.
 */
public final class TitanCaveBiomes {
    public static final class_5321<class_1959> CHEMICAL_CAVES = class_5321.method_29179(class_7924.field_41236,
        new class_2960("zalsalix", "chemical_caves"));
    public static final class_5321<class_1959> DEEP_CHEMICAL_CAVES = class_5321.method_29179(class_7924.field_41236,
        new class_2960("zalsalix", "deep_chemical_caves"));

    /**
     * List.of makes this list immutable and rejects null entries, so a key declared above is
     * looked up only if it is also listed here.
     */
    public static final List<class_5321<class_1959>> ALL = List.of(
        CHEMICAL_CAVES,
        DEEP_CHEMICAL_CAVES
    );

    private TitanCaveBiomes() {
    }
}
