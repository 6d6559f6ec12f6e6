/*
 * Looks up a level's low-light settings and caps sky light by them, returning the light unchanged
 * when no settings apply.
 */
package zalsalix.ad_astra.util.low_light;

import net.minecraft.class_1922;
import net.minecraft.class_1937;

import org.jetbrains.annotations.Nullable;

public final class LowLightHelper {
    private LowLightHelper() {
    }

    @Nullable
    public static LowLightSettings getSettings(class_1922 level) {
        // Any other level type has no dimension lookup here, so it gets null.
        if (level instanceof class_1937 world) {
            return LowLightRegistry.get(world);
        }
        return null;
    }

    public static int clampSkyLight(class_1922 level, int originalSkyLight) {
        LowLightSettings settings = getSettings(level);
        if (settings == null) {
            return originalSkyLight;
        }
        // e.g. original 15 with a cap of 7 returns 7, while original 4 stays 4.
        return Math.min(originalSkyLight, settings.maxSkyLight());
    }
}
