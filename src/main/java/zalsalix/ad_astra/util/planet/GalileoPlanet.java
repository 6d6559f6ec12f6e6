/*
 * Immutable planet description, looked up by a class_5321 key, carrying atmosphere, star distance,
 * radiation, spread, solar system, magnetic field and star activity. The create overloads chain
 * from the shortest to the full one, filling in defaults. Only the full overload clamps
 * radiationLevel and radiationSpreadLevel to 0..10 and starActivity to 0.0..10.0, so calling the
 * canonical constructor directly skips that clamping. key builds the lookup keys that
 * GalileoPlanetApi stores planets under.
 */
package zalsalix.ad_astra.util.planet;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public record GalileoPlanet(
        class_5321<class_1937> dimension,
        boolean hasAtmosphere,
        double starDistance,
        int radiationLevel,
        int radiationSpreadLevel,
        class_2960 solarSystem,
        boolean magneticField,
        double starActivity
) {
    public static final class_2960 DEFAULT_SOLAR_SYSTEM = new class_2960("ad_astra", "solar_system");

    public static GalileoPlanet create(class_5321<class_1937> dimension, boolean hasAtmosphere, double starDistance) {
        // Both radiation values default to 0.
        return create(dimension, hasAtmosphere, starDistance, 0, 0);
    }

    public static GalileoPlanet create(
            class_5321<class_1937> dimension,
            boolean hasAtmosphere,
            double starDistance,
            int radiationLevel,
            int radiationSpreadLevel
    ) {
        // Defaults to DEFAULT_SOLAR_SYSTEM, no magnetic field and star activity 0.0;
        // GalileoPlanetApi.getStarActivitiesBySystem skips planets with that activity.
        return create(dimension, hasAtmosphere, starDistance, radiationLevel, radiationSpreadLevel, DEFAULT_SOLAR_SYSTEM, false, 0.0);
    }

    public static GalileoPlanet create(
            class_5321<class_1937> dimension,
            boolean hasAtmosphere,
            double starDistance,
            int radiationLevel,
            int radiationSpreadLevel,
            class_2960 solarSystem,
            boolean magneticField,
            double starActivity
    ) {
        // starDistance passes through unclamped, while for example radiationLevel 14 becomes 10
        // and starActivity -2.0 becomes 0.0.
        return new GalileoPlanet(
                dimension,
                hasAtmosphere,
                starDistance,
                clampRadiationApiLevel(radiationLevel),
                clampRadiationApiLevel(radiationSpreadLevel),
                solarSystem,
                magneticField,
                clampStarActivity(starActivity)
        );
    }

    public static class_5321<class_1937> key(String namespace, String path) {
        // Combines class_7924.field_41223 with the namespace:path id, so key("ad_astra", "moon")
        // yields the same key that GalileoPlanetApi.reload registers for that body.
        return class_5321.method_29179(class_7924.field_41223, new class_2960(namespace, path));
    }

    private static int clampRadiationApiLevel(int level) {
        return Math.max(0, Math.min(10, level));
    }

    private static double clampStarActivity(double starActivity) {
        return Math.max(0.0, Math.min(10.0, starActivity));
    }
}
