/*
 * Holds the registry keys for the Titan world, all under the zalsalix namespace. It has two keys
 * for class_5363 entries and four biome keys, which TitanBiomeSource chooses among when it places
 * surface biomes.
 */
package zalsalix.ad_astra.worldgen.titan;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7924;

public final class TitanBiomeKeys {
    /**
     * Keys created with method_29179 from a registry key and an id; the entries themselves are
     * looked up elsewhere by these keys.
     */
    public static final class_5321<class_5363> TITAN =
            class_5321.method_29179(class_7924.field_41224, new class_2960("zalsalix", "titan"));
    public static final class_5321<class_5363> TITAN_ORBIT =
            class_5321.method_29179(class_7924.field_41224, new class_2960("zalsalix", "titan_orbit"));

    /**
     * Surface biome keys; TitanBiomeSource falls back to TITANIAN_PLAIN when no other rule
     * matches.
     */
    public static final class_5321<class_1959> TITANIAN_PLAIN =
            class_5321.method_29179(class_7924.field_41236, new class_2960("zalsalix", "titanian_plain"));
    public static final class_5321<class_1959> DARK_DESERT =
            class_5321.method_29179(class_7924.field_41236, new class_2960("zalsalix", "dark_desert"));
    public static final class_5321<class_1959> TITANIUM_SEA =
            class_5321.method_29179(class_7924.field_41236, new class_2960("zalsalix", "titanium_sea"));
    public static final class_5321<class_1959> TITANIUM_RIVER =
            class_5321.method_29179(class_7924.field_41236, new class_2960("zalsalix", "titanium_river"));

    /**
     * Private so the class is used only for its constants.
     */
    private TitanBiomeKeys() {
    }
}
