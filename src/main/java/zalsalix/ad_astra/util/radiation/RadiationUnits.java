/*
 * Turns dose amounts and rates into translatable text, choosing whole rem or millirem by size.
 * Each method rounds to whole millirem first. Magnitudes above 999 mrem use the rem key with a
 * rounded whole number, and anything else uses the mrem key.
 */
package zalsalix.ad_astra.util.radiation;

import net.minecraft.class_2561;

public final class RadiationUnits {
    private RadiationUnits() {}

    public static class_2561 format(double rem) {
        long milliRem = Math.round(rem * 1000.0);
        // Example: 0.4 gives 400 mrem, 1.2345 gives 1235 then 1 rem, and -1.5 gives -1500 then
        // Math.round(-1.5) = -1 rem.
        if (Math.abs(milliRem) > 999)
            return class_2561.method_43469("unit.zalsalix.rem", Math.round(milliRem / 1000.0));
        return class_2561.method_43469("unit.zalsalix.mrem", milliRem);
    }

    public static class_2561 formatPerSecond(double remPerSecond) {
        long milliRem = Math.round(remPerSecond * 1000.0);
        if (Math.abs(milliRem) > 999)
            return class_2561.method_43469("unit.zalsalix.rem_per_second", Math.round(milliRem / 1000.0));
        return class_2561.method_43469("unit.zalsalix.mrem_per_second", milliRem);
    }

    public static class_2561 formatPerHour(double remPerHour) {
        long milliRem = Math.round(remPerHour * 1000.0);
        if (Math.abs(milliRem) > 999)
            return class_2561.method_43469("unit.zalsalix.rem_per_hour", Math.round(milliRem / 1000.0));
        return class_2561.method_43469("unit.zalsalix.mrem_per_hour", milliRem);
    }
}
