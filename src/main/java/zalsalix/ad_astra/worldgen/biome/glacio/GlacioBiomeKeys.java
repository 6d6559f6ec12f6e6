package zalsalix.ad_astra.worldgen.biome.glacio;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7924;

/**
 * Keys for Glacio and its biomes. GLACIO_DEEP_CAVES alone uses the zalsalix namespace, while the
 * rest keep ad_astra ids. Changing either namespace changes which registry entry the key names.
 */
public final class GlacioBiomeKeys {
    public static final class_5321<class_5363> GLACIO = class_5321.method_29179(
            class_7924.field_41224,
            new class_2960("ad_astra", "glacio")
    );

    public static final class_5321<class_1959> GLACIO_ICE_PEAKS = class_5321.method_29179(
            class_7924.field_41236,
            new class_2960("ad_astra", "glacio_ice_peaks")
    );

    public static final class_5321<class_1959> GLACIO_SNOWY_BARRENS = class_5321.method_29179(
            class_7924.field_41236,
            new class_2960("ad_astra", "glacio_snowy_barrens")
    );

    public static final class_5321<class_1959> GLACIO_DEEP_CAVES = class_5321.method_29179(
            class_7924.field_41236,
            new class_2960("zalsalix", "glacio_deep_caves")
    );

    private GlacioBiomeKeys() {
    }
}
