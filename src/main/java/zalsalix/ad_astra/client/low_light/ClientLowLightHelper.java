/*
 * Thin client wrappers over the shared low-light helper that tolerate a null client world. They
 * return neutral values in that case: no settings, the unchanged light level, or a scale of 1.
 */
package zalsalix.ad_astra.client.low_light;

import zalsalix.ad_astra.util.low_light.LowLightHelper;
import zalsalix.ad_astra.util.low_light.LowLightSettings;

import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

public final class ClientLowLightHelper {
    private ClientLowLightHelper() {
    }

    @Nullable
    public static LowLightSettings getSettings(class_638 level) {
        // Accepts null even though the parameter is not annotated, because getSkyLightScale passes
        // its nullable argument straight through.
        return level == null ? null : LowLightHelper.getSettings(level);
    }

    public static int clampSkyLightLevel(@Nullable class_638 level, int originalSkyLightLevel) {
        return level == null ? originalSkyLightLevel
                : LowLightHelper.clampSkyLight(level, originalSkyLightLevel);
    }

    public static float getSkyLightScale(@Nullable class_638 level) {
        LowLightSettings settings = getSettings(level);
        // Converts the sky-light cap to a 0 to 1 factor against the full level of 15, so a cap of
        // 6 gives 0.4. Without settings the factor is 1.0, which leaves the light unchanged.
        return settings == null ? 1.0F : settings.maxSkyLight() / 15.0F;
    }
}
