package zalsalix.ad_astra.worldgen.biome.venus;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7924;

/**
 * Keys for Venus and its biomes. VENUS_SULFUR_CAVES uses the zalsalix namespace, while the rest
 * keep ad_astra ids. Changing a namespace changes which entry the key names.
 */
public final class VenusBiomeKeys {
    public static final class_5321<class_5363> VENUS = class_5321.method_29179(
            class_7924.field_41224,
            new class_2960("ad_astra", "venus")
    );

    public static final class_5321<class_1959> VENUS_WASTELANDS = class_5321.method_29179(
            class_7924.field_41236,
            new class_2960("ad_astra", "venus_wastelands")
    );

    public static final class_5321<class_1959> VENUS_SULFUR_CAVES = class_5321.method_29179(
            class_7924.field_41236,
            new class_2960("zalsalix", "venus_sulfur_caves")
    );

    private VenusBiomeKeys() {
    }
}
