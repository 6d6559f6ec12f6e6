/*
 * Turns the lines of the zalsalix.toml file into a list of custom planet records, one for each
 * [[custom_planets]] block. parse walks the lines once, collecting key values into per-block
 * variables, and flushes them through addPlanet when the next header or the end of input is
 * reached. addPlanet drops blocks without a usable dimension or star_distance and fills in
 * defaults for the other fields. Lines before the first header are skipped, and unknown keys
 * inside a block are ignored.
 */
package zalsalix.ad_astra.util.config;

import zalsalix.ad_astra.ZalsaLix;

import java.util.ArrayList;
import java.util.List;

/** Interpreter for planet-specific {@code [[custom_planets]]} TOML entries. */
public final class GalileoPlanetConfigLoader {
    /**
     * The trimmed line must equal this text exactly, so a variant such as "[[ custom_planets ]]"
     * is treated as an ordinary line without '=' and skipped.
     */
    private static final String CUSTOM_PLANETS_HEADER = "[[custom_planets]]";
    private static final String DIMENSION_KEY = "dimension";
    private static final String HAS_ATMOSPHERE_KEY = "has_atmosphere";
    private static final String STAR_DISTANCE_KEY = "star_distance";
    private static final String RADIATION_LEVEL_KEY = "radiation_level";
    private static final String RADIATION_SPREAD_LEVEL_KEY = "radiation_spread_level";
    private static final String SOLAR_SYSTEM_KEY = "solar_system";
    private static final String MAGNETIC_FIELD_KEY = "magnetic_field";
    private static final String STAR_ACTIVITY_KEY = "star_activity";

    private GalileoPlanetConfigLoader() {
    }

    /**
     * Returns an immutable list in file order; an empty or header-free input yields an empty list,
     * and a repeated key inside one block keeps its last value.
     */
    public static List<ConfiguredPlanet> parse(List<String> lines) {
        List<ConfiguredPlanet> planets = new ArrayList<>();

        // Boxed types let null mean "not seen in the current block", which addPlanet uses to tell
        // a missing required key from a real value and to apply defaults.
        String dimension = null;
        Boolean hasAtmosphere = null;
        Double starDistance = null;
        Integer radiationLevel = null;
        Integer radiationSpreadLevel = null;
        String solarSystem = null;
        Boolean magneticField = null;
        Double starActivity = null;
        boolean inCustomPlanet = false;

        for (String rawLine : lines) {
            String line = rawLine.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }

            if (CUSTOM_PLANETS_HEADER.equals(line)) {
                // A header closes the previous block, but only if one was open; the first header
                // has nothing to flush.
                if (inCustomPlanet) {
                    addPlanet(
                            planets,
                            dimension,
                            hasAtmosphere,
                            starDistance,
                            radiationLevel,
                            radiationSpreadLevel,
                            solarSystem,
                            magneticField,
                            starActivity
                    );
                }
                // Clearing every field is required so a key set in one block does not carry over
                // into the next block that omits it.
                dimension = null;
                hasAtmosphere = null;
                starDistance = null;
                radiationLevel = null;
                radiationSpreadLevel = null;
                solarSystem = null;
                magneticField = null;
                starActivity = null;
                inCustomPlanet = true;
                continue;
            }
            // Keys before the first header are global settings and are left to ZalsaLixConfig.
            if (!inCustomPlanet) {
                continue;
            }

            // The split is on the first '=' only, so "solar_system = a=b" gives the key
            // solar_system and the value "a=b".
            int separator = line.indexOf('=');
            if (separator < 0) {
                continue;
            }

            String key = line.substring(0, separator).trim();
            String value = line.substring(separator + 1).trim();
            if (DIMENSION_KEY.equals(key)) {
                dimension = unquote(value);
            } else if (HAS_ATMOSPHERE_KEY.equals(key)) {
                // Boolean.parseBoolean returns true only for "true" in any letter case; "yes", "1"
                // or a quoted "\"true\"" all become false.
                hasAtmosphere = Boolean.parseBoolean(value);
            } else if (STAR_DISTANCE_KEY.equals(key)) {
                try {
                    // On a parse failure starDistance keeps its earlier value from this block, or
                    // stays null so addPlanet skips the planet.
                    starDistance = Double.parseDouble(value);
                } catch (NumberFormatException exception) {
                    ZalsaLix.LOGGER.warn("ZalsaLix: invalid star_distance '{}' in [[custom_planets]]", value);
                }
            } else if (RADIATION_LEVEL_KEY.equals(key)) {
                radiationLevel = parseRadiationLevel(value, RADIATION_LEVEL_KEY);
            } else if (RADIATION_SPREAD_LEVEL_KEY.equals(key)) {
                radiationSpreadLevel = parseRadiationLevel(value, RADIATION_SPREAD_LEVEL_KEY);
            } else if (SOLAR_SYSTEM_KEY.equals(key)) {
                solarSystem = unquote(value);
            } else if (MAGNETIC_FIELD_KEY.equals(key)) {
                magneticField = Boolean.parseBoolean(value);
            } else if (STAR_ACTIVITY_KEY.equals(key)) {
                starActivity = parseStarActivity(value);
            }
        }

        // The last block has no following header, so it is flushed here once input ends.
        if (inCustomPlanet) {
            addPlanet(
                    planets,
                    dimension,
                    hasAtmosphere,
                    starDistance,
                    radiationLevel,
                    radiationSpreadLevel,
                    solarSystem,
                    magneticField,
                    starActivity
            );
        }
        return List.copyOf(planets);
    }

    private static void addPlanet(
            List<ConfiguredPlanet> planets,
            String dimension,
            Boolean hasAtmosphere,
            Double starDistance,
            Integer radiationLevel,
            Integer radiationSpreadLevel,
            String solarSystem,
            Boolean magneticField,
            Double starActivity
    ) {
        // Blank or missing dimension and missing or negative star_distance each drop the whole
        // block with a warning; a star_distance of 0.0 is accepted.
        if (dimension == null || dimension.isBlank()) {
            ZalsaLix.LOGGER.warn("ZalsaLix: skipping [[custom_planets]] entry without dimension");
            return;
        }
        if (starDistance == null) {
            ZalsaLix.LOGGER.warn("ZalsaLix: skipping custom planet '{}' without star_distance", dimension);
            return;
        }
        if (starDistance < 0.0) {
            ZalsaLix.LOGGER.warn("ZalsaLix: skipping custom planet '{}' with negative star_distance {}", dimension, starDistance);
            return;
        }

        // Optional keys fall back to false, 0, 0.0 or "ad_astra:solar_system"; a blank
        // solar_system value also falls back.
        planets.add(new ConfiguredPlanet(
                dimension,
                hasAtmosphere != null && hasAtmosphere,
                starDistance,
                radiationLevel == null ? 0 : radiationLevel,
                radiationSpreadLevel == null ? 0 : radiationSpreadLevel,
                solarSystem == null || solarSystem.isBlank() ? "ad_astra:solar_system" : solarSystem,
                magneticField == null ? false : magneticField,
                starActivity == null ? 0.0 : starActivity
        ));
    }

    /**
     * Strips one pair of surrounding double quotes, so "\"mod:io\"" becomes "mod:io"; a lone '"'
     * or an unquoted value is returned as is.
     */
    private static String unquote(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * Accepts integers from 0 to 10 inclusive; out-of-range or non-numeric text logs a warning and
     * yields 0, e.g. "11" or "3.5" both become 0.
     */
    private static int parseRadiationLevel(String value, String key) {
        try {
            int radiation = Integer.parseInt(value);
            if (radiation < 0 || radiation > 10) {
                ZalsaLix.LOGGER.warn("ZalsaLix: invalid {} '{}' in [[custom_planets]], expected 0-10", key, value);
                return 0;
            }
            return radiation;
        } catch (NumberFormatException exception) {
            ZalsaLix.LOGGER.warn("ZalsaLix: invalid {} '{}' in [[custom_planets]]", key, value);
            return 0;
        }
    }

    /**
     * Accepts values from 0.0 to 10.0 inclusive; anything else logs a warning and yields 0.0, the
     * same value an absent key gets.
     */
    private static double parseStarActivity(String value) {
        try {
            double starActivity = Double.parseDouble(value);
            if (starActivity < 0.0 || starActivity > 10.0) {
                ZalsaLix.LOGGER.warn("ZalsaLix: invalid star_activity '{}' in [[custom_planets]], expected 0.0-10.0", value);
                return 0.0;
            }
            return starActivity;
        } catch (NumberFormatException exception) {
            ZalsaLix.LOGGER.warn("ZalsaLix: invalid star_activity '{}' in [[custom_planets]]", value);
            return 0.0;
        }
    }
}
