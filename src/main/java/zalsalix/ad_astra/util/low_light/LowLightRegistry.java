/*
 * Keeps a static map from dimension key to low-light settings, which LowLightHelper reads through
 * get, with Titan capped at sky light 7 by default.
 */
package zalsalix.ad_astra.util.low_light;

import zalsalix.ad_astra.util.planet.GalileoPlanet;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

public final class LowLightRegistry {
    private static final Map<class_5321<class_1937>, LowLightSettings> SETTINGS = new HashMap<>();

    public static final class_5321<class_1937> TITAN = GalileoPlanet.key("zalsalix", "titan");

    private LowLightRegistry() {
    }

    public static void registerDefaults() {
        // Clearing first makes repeated calls give the same result, but it also drops any entries
        // added earlier through register.
        SETTINGS.clear();

        register(TITAN, new LowLightSettings(7));
    }

    public static void register(class_5321<class_1937> dimension, LowLightSettings settings) {
        // Registering the same dimension again replaces its earlier settings.
        SETTINGS.put(dimension, settings);
    }

    @Nullable
    public static LowLightSettings get(class_1937 level) {
        // A null level gives null instead of throwing.
        return level == null ? null : get(level.method_27983());
    }

    @Nullable
    public static LowLightSettings get(class_5321<class_1937> dimension) {
        return SETTINGS.get(dimension);
    }
}
