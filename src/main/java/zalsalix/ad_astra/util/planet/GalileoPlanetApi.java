/*
 * Static registry that maps class_5321 keys to GalileoPlanet records and answers per-level queries
 * from it. reload rebuilds the shared PLANETS map from a fixed built-in list and then from
 * ZalsaLixConfig.getCustomPlanets(). The getters trigger reload lazily whenever the map is empty,
 * so no setup call is needed before the first lookup. Each class_1937 overload resolves the key
 * through method_27983 and delegates to the key overload. Radiation getters add
 * SolarFlareManager's current flare level to the stored base values, while getBaseRadiationLevel
 * reports the stored value alone.
 */
package zalsalix.ad_astra.util.planet;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.util.config.ConfiguredPlanet;
import zalsalix.ad_astra.util.config.ZalsaLixConfig;
import zalsalix.ad_astra.util.radiation.RadiationConstants;
import zalsalix.ad_astra.util.radiation.SolarFlareManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public final class GalileoPlanetApi {
    public static final double DEFAULT_INTERSTELLAR_DISTANCE = 100.0;
    public static final double UNKNOWN_STAR_DISTANCE = -1.0;
    public static final class_2960 PROXIMA_CENTAURI = new class_2960("ad_astra", "proxima_centauri");

    /**
     * Filled only by reload, through register or the config loop, and read by every getter.
     */
    private static final Map<class_5321<class_1937>, GalileoPlanet> PLANETS = new HashMap<>();

    private GalileoPlanetApi() {
    }

    public static void reload() {
        // Clearing first means a rerun drops entries that are no longer configured instead of
        // keeping stale ones.
        PLANETS.clear();

        register("minecraft", "overworld", true, 1.0, 0, 0, true, 2.5);
        register("ad_astra", "earth_orbit", false, 1.0, 1, 1, true, 2.5);
        register("ad_astra", "moon", false, 1.1, 5, 5, false, 2.5);
        register("ad_astra", "moon_orbit", false, 1.1, 5, 5, false, 2.5);
        register("ad_astra", "mars", true, 2.0, 4, 4, false, 2.5);
        register("ad_astra", "mars_orbit", false, 2.0, 5, 5, false, 2.5);
        register("ad_astra", "venus", true, 0.7, 2, 2, false, 2.5);
        register("ad_astra", "venus_orbit", false, 0.7, 6, 6, false, 2.5);
        register("ad_astra", "mercury", false, 0.3, 6, 6, false, 2.5);
        register("ad_astra", "mercury_orbit", false, 0.3, 6, 6, false, 2.5);
        // Glacio and its orbit use PROXIMA_CENTAURI with star activity 5.0, so
        // getStarActivitiesBySystem reports 5.0 for that system and 2.5 for the default one.
        register("ad_astra", "glacio", true, 1.0, 0, 0, PROXIMA_CENTAURI, true, 5.0);
        register("ad_astra", "glacio_orbit", false, 1.0, 2, 2, PROXIMA_CENTAURI, true, 5.0);
        register("zalsalix", "titan", true, 14.8, 1, 1, false, 2.5);
        register("zalsalix", "titan_orbit", false, 14.8, 5, 5, false, 2.5);

        // Register the custom planets defined in the config.
        for (ConfiguredPlanet cfg : ZalsaLixConfig.getCustomPlanets()) {
            // A config entry whose dimension string makes method_12829 return null is logged and
            // skipped, and the rest of the list still loads.
            class_2960 dimensionId = class_2960.method_12829(cfg.dimension());
            if (dimensionId == null) {
                ZalsaLix.LOGGER.warn("ZalsaLix: skipping custom planet with invalid dimension '{}'", cfg.dimension());
                continue;
            }
            // Config entries are put after the built-ins, so an entry for an existing key such as
            // ad_astra:moon replaces the built-in record.
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, dimensionId);
            class_2960 solarSystem = class_2960.method_12829(cfg.solarSystem());
            // An invalid solar_system only falls back to DEFAULT_SOLAR_SYSTEM; the planet is still
            // registered.
            if (solarSystem == null) {
                ZalsaLix.LOGGER.warn("ZalsaLix: custom planet '{}' has invalid solar_system '{}', using {}", cfg.dimension(), cfg.solarSystem(), GalileoPlanet.DEFAULT_SOLAR_SYSTEM);
                solarSystem = GalileoPlanet.DEFAULT_SOLAR_SYSTEM;
            }
            // Going through GalileoPlanet.create gives config values the same clamping as
            // built-ins, e.g. a configured radiationLevel of 20 is stored as 10.
            PLANETS.put(key, GalileoPlanet.create(
                    key,
                    cfg.hasAtmosphere(),
                    cfg.starDistance(),
                    cfg.radiationLevel(),
                    cfg.radiationSpreadLevel(),
                    solarSystem,
                    cfg.magneticField(),
                    cfg.starActivity()
            ));
        }
    }

    @Nullable
    public static GalileoPlanet get(class_1937 level) {
        // A null level yields null before method_27983 is reached.
        return level == null ? null : get(level.method_27983());
    }

    @Nullable
    public static GalileoPlanet get(class_5321<class_1937> dimension) {
        // The first lookup fills the map; reload always adds the built-ins, so afterwards the map
        // is non-empty and this branch is not taken again.
        if (PLANETS.isEmpty()) {
            reload();
        }
        // Returns null for any dimension that is neither built in nor configured.
        return PLANETS.get(dimension);
    }

    public static boolean hasAtmosphere(class_1937 level) {
        return level != null && hasAtmosphere(level.method_27983());
    }

    public static boolean hasAtmosphere(class_5321<class_1937> dimension) {
        GalileoPlanet planet = get(dimension);
        // Unregistered dimensions count as having no atmosphere.
        return planet != null && planet.hasAtmosphere();
    }

    public static double getStarDistance(class_1937 level) {
        return level == null ? UNKNOWN_STAR_DISTANCE : getStarDistance(level.method_27983());
    }

    public static double getStarDistance(class_5321<class_1937> dimension) {
        GalileoPlanet planet = get(dimension);
        // UNKNOWN_STAR_DISTANCE (-1.0) marks unregistered dimensions, which sets them apart from
        // the built-in distances, all of which are positive.
        return planet == null ? UNKNOWN_STAR_DISTANCE : planet.starDistance();
    }

    public static int getRadiationLevel(class_1937 level) {
        return level == null ? 0 : getRadiationLevel(level.method_27983());
    }

    public static int getRadiationLevel(class_5321<class_1937> dimension) {
        GalileoPlanet planet = get(dimension);
        if (planet == null) {
            return 0;
        }
        // Base level plus the active flare level, clamped again because the sum can exceed 10:
        // moon base 5 with flare 3 gives 8, while base 9 with flare 3 gives 10.
        return RadiationConstants.clampApiLevel(planet.radiationLevel() + SolarFlareManager.getEffectiveFlareLevel(planet));
    }

    public static int getBaseRadiationLevel(class_1937 level) {
        return level == null ? 0 : getBaseRadiationLevel(level.method_27983());
    }

    public static int getBaseRadiationLevel(class_5321<class_1937> dimension) {
        GalileoPlanet planet = get(dimension);
        // Ignores flares, unlike getRadiationLevel.
        return planet == null ? 0 : planet.radiationLevel();
    }

    public static int getRadiationSpreadLevel(class_1937 level) {
        return level == null ? 0 : getRadiationSpreadLevel(level.method_27983());
    }

    public static int getRadiationSpreadLevel(class_5321<class_1937> dimension) {
        GalileoPlanet planet = get(dimension);
        if (planet == null) {
            return 0;
        }

        int flareLevel = SolarFlareManager.getEffectiveFlareLevel(planet);
        int spreadLevel = planet.radiationSpreadLevel();
        // While a flare is active, the spread level is raised to at least 1, so the overworld's
        // stored spread of 0 is reported as 1 for the flare's duration; without a flare the
        // clamped stored value is returned.
        if (flareLevel > 0 && planet.radiationLevel() + flareLevel > 0) {
            return Math.max(1, RadiationConstants.clampApiLevel(spreadLevel));
        }

        return RadiationConstants.clampApiLevel(spreadLevel);
    }

    public static int getSolarFlareLevel(class_1937 level) {
        // get already handles a null level, so this returns 0 for null or unregistered levels.
        GalileoPlanet planet = get(level);
        return planet == null ? 0 : SolarFlareManager.getEffectiveFlareLevel(planet);
    }

    public static class_2960 getSolarSystem(class_1937 level) {
        GalileoPlanet planet = get(level);
        // Unregistered levels fall back to DEFAULT_SOLAR_SYSTEM, so a flare started from such a
        // level targets the default system.
        return planet == null ? GalileoPlanet.DEFAULT_SOLAR_SYSTEM : planet.solarSystem();
    }

    /**
     * Builds a new map of the highest positive starActivity per solar system. Planets at 0.0 or
     * below are left out, so a system whose planets all have 0.0 gets no entry. With only the
     * built-ins, the result is 2.5 for DEFAULT_SOLAR_SYSTEM and 5.0 for PROXIMA_CENTAURI.
     */
    public static Map<class_2960, Double> getStarActivitiesBySystem() {
        if (PLANETS.isEmpty()) {
            reload();
        }

        Map<class_2960, Double> activities = new HashMap<>();
        for (GalileoPlanet planet : PLANETS.values()) {
            if (planet.starActivity() <= 0.0) {
                continue;
            }
            // merge keeps the larger of the existing and new value for each system.
            activities.merge(planet.solarSystem(), planet.starActivity(), Math::max);
        }
        return activities;
    }

    private static void register(
            String namespace,
            String path,
            boolean hasAtmosphere,
            double starDistance,
            int radiationLevel,
            int radiationSpreadLevel,
            boolean magneticField,
            double starActivity
    ) {
        // Shorthand for built-ins that places the body in DEFAULT_SOLAR_SYSTEM.
        register(namespace, path, hasAtmosphere, starDistance, radiationLevel, radiationSpreadLevel, GalileoPlanet.DEFAULT_SOLAR_SYSTEM, magneticField, starActivity);
    }

    private static void register(
            String namespace,
            String path,
            boolean hasAtmosphere,
            double starDistance,
            int radiationLevel,
            int radiationSpreadLevel,
            class_2960 solarSystem,
            boolean magneticField,
            double starActivity
    ) {
        class_5321<class_1937> key = GalileoPlanet.key(namespace, path);
        // put overwrites any earlier entry with the same key.
        PLANETS.put(key, GalileoPlanet.create(key, hasAtmosphere, starDistance, radiationLevel, radiationSpreadLevel, solarSystem, magneticField, starActivity));
    }
}
