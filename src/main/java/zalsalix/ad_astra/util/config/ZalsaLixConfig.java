/*
 * Loads config/zalsalix.toml into volatile static flags and numbers read through getters, and
 * writes machine values straight into static fields of ZalsalixMachineApi. load() writes a default
 * file when none exists, otherwise appends any missing keys to the file, hands all lines to
 * GalileoPlanetConfigLoader for planet blocks, and then applies the global keys it recognises.
 * Until load() has run, the getters return the field initializers.
 */
package zalsalix.ad_astra.util.config;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.util.zalsalix_machine_api.ZalsalixMachineApi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Loader for the settings in {@code config/zalsalix.toml}. */
public final class ZalsaLixConfig {
    /**
     * A relative path, so it resolves against the process working directory.
     */
    private static final Path CONFIG_PATH = Path.of("config", "zalsalix.toml");
    private static final String HOPPER_FIX_KEY = "enable_ad_astra_hopper_fix";
    private static final String PIPE_NETWORK_FIX_KEY = "enable_ad_astra_pipe_network_fix";
    private static final String RADIATION_SPREAD_KEY = "radiation_spread";
    private static final String PLAYER_RADIATION_OUTPUT_KEY = "player_radiation_output";
    private static final String PLAYER_ANTIRAD_OUTPUT_KEY = "player_antirad_output";
    /**
     * Key strings are matched exactly and case-sensitively; saveDefault and ensureDefaults write
     * these same spellings, so they must stay in step with this list.
     */
    private static final String CALOTITE_TIER_MAX_ENERGY_IN_OUT_KEY = "calotiteTierMaxEnergyInOut";
    private static final String CALORITE_TIER_ENERGY_CAPACITY_KEY = "caloriteTierEnergyCapacity";
    private static final String LIQXENE_TIER_FLUID_CAPACITY_KEY = "liqxeneTierFluidCapacity";
    private static final String LIQXENE_PUMP_ENERGY_PER_TICK_KEY = "liqxenePumpEnergyPerTick";

    /**
     * volatile so a thread calling a getter sees the latest value assigned by load() on another
     * thread; a load still in progress may have updated some fields and not others.
     */
    private static volatile boolean adAstraHopperFixEnabled = true;
    private static volatile boolean adAstraPipeNetworkFixEnabled = true;
    private static volatile boolean radiationSpreadEnabled = true;
    private static volatile double playerRadiationOutput = 0.02778;
    private static volatile double playerAntiradOutput = 0.02778;
    /**
     * Replaced as a whole immutable list at the end of a successful load, never changed in place.
     */
    private static volatile List<ConfiguredPlanet> customPlanets = List.of();

    private ZalsaLixConfig() {
    }

    /**
     * Only ZalsalixMachineApi is reset. A field here whose key is absent keeps the value from any
     * earlier load.
     */
    public static void load() {
        try {
            // Created first so the later writes cannot fail on a missing config folder; if this
            // throws, reset() is not reached.
            Files.createDirectories(CONFIG_PATH.getParent());
            ZalsalixMachineApi.reset();
            // On first run the defaults are written and nothing is parsed; the fields keep their
            // current values and the machine values stay as reset() left them.
            if (Files.notExists(CONFIG_PATH)) {
                saveDefault();
                return;
            }

            // Missing keys are appended and saved before parsing, and the returned list already
            // holds them, so they are applied in this same pass.
            List<String> lines = ensureDefaults(Files.readAllLines(CONFIG_PATH, StandardCharsets.UTF_8));
            List<ConfiguredPlanet> parsedCustomPlanets = GalileoPlanetConfigLoader.parse(lines);
            List<ConfiguredPlanet> loadedCustomPlanets = new ArrayList<>(parsedCustomPlanets);
            // This loop scans every line, including lines inside [[custom_planets]] blocks, so a
            // global key written under a planet header still takes effect; planet keys match none
            // of the branches below and are ignored.
            for (String rawLine : lines) {
                String line = rawLine.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }

                int separator = line.indexOf('=');
                if (separator < 0) {
                    continue;
                }

                String key = line.substring(0, separator).trim();
                String value = line.substring(separator + 1).trim();
                // Planet-specific [[custom_planets]] entries are handled by
                // GalileoPlanetConfigLoader; this loader only applies global flags.
                if (HOPPER_FIX_KEY.equals(key)) {
                    // Any value other than "true" in any case turns the flag off.
                    adAstraHopperFixEnabled = Boolean.parseBoolean(value);
                } else if (PIPE_NETWORK_FIX_KEY.equals(key)) {
                    adAstraPipeNetworkFixEnabled = Boolean.parseBoolean(value);
                } else if (RADIATION_SPREAD_KEY.equals(key)) {
                    radiationSpreadEnabled = Boolean.parseBoolean(value);
                } else if (PLAYER_RADIATION_OUTPUT_KEY.equals(key)) {
                    // The fallback used for negative or non-numeric text equals the field
                    // initializer.
                    playerRadiationOutput = parseDoubleConfig(key, value, 0.02778);
                } else if (PLAYER_ANTIRAD_OUTPUT_KEY.equals(key)) {
                    playerAntiradOutput = parseDoubleConfig(key, value, 0.02778);
                } else if (CALOTITE_TIER_MAX_ENERGY_IN_OUT_KEY.equals(key)) {
                    // Long.parseLong rejects TOML-style underscores, so "1_000" logs a warning and
                    // falls back to 1000.
                    ZalsalixMachineApi.calotiteTierMaxEnergyInOut = parseLongConfig(key, value, 1_000L);
                } else if (CALORITE_TIER_ENERGY_CAPACITY_KEY.equals(key)) {
                    ZalsalixMachineApi.caloriteTierEnergyCapacity = parseLongConfig(key, value, 200_000L);
                } else if (LIQXENE_TIER_FLUID_CAPACITY_KEY.equals(key)) {
                    ZalsalixMachineApi.liqxeneTierFluidCapacity = parseLongConfig(key, value, 50_000L);
                } else if (LIQXENE_PUMP_ENERGY_PER_TICK_KEY.equals(key)) {
                    ZalsalixMachineApi.liqxenePumpEnergyPerTick = parseLongConfig(key, value, 100L);
                }
            }
            // Assigned only after the loop completes, so readers see either the old list or the
            // full new one.
            customPlanets = List.copyOf(loadedCustomPlanets);
        } catch (IOException exception) {
            // An IOException from reading or from the rewrite in ensureDefaults lands here before
            // any field is set, so all values from the earlier load stay, while the machine values
            // have already been reset.
            ZalsaLix.LOGGER.error("ZalsaLix: не удалось загрузить config/zalsalix.toml", exception);
        }
    }

    public static boolean isAdAstraHopperFixEnabled() {
        return adAstraHopperFixEnabled;
    }

    public static boolean isAdAstraPipeNetworkFixEnabled() {
        return adAstraPipeNetworkFixEnabled;
    }

    public static boolean isRadiationSpreadEnabled() {
        return radiationSpreadEnabled;
    }

    public static double getPlayerRadiationOutput() {
        return playerRadiationOutput;
    }

    public static double getPlayerAntiradOutput() {
        return playerAntiradOutput;
    }

    public static List<ConfiguredPlanet> getCustomPlanets() {
        return customPlanets;
    }

    /**
     * The written values match the field initializers and the parser fallbacks; the example
     * planets are commented out, so a fresh file defines no custom planets.
     */
    private static void saveDefault() throws IOException {
        Files.write(
                CONFIG_PATH,
                List.of(
                        "# ZalsaLix configuration",
                        "# Enables hopper slot fixes for all Ad Astra machines.",
                        "enable_ad_astra_hopper_fix = true",
                        "# Enables ZalsaLix server-side cable and fluid pipe network fix for Ad Astra.",
                        "enable_ad_astra_pipe_network_fix = true",
                        "# Enables ZalsaLix radiation mechanics.",
                        "radiation_spread = true",
                        "# Natural player radiation output in Rem/s while standing in radiation level 0.",
                        "player_radiation_output = 0.02778",
                        "# Natural player antirad accumulation output in Rem/s.",
                        "player_antirad_output = 0.02778",
                        "",
                        "# Machine values used by ZalsaLix mechanisms.",
                        "calotiteTierMaxEnergyInOut = 1000",
                        "caloriteTierEnergyCapacity = 200000",
                        "liqxeneTierFluidCapacity = 50000",
                        "liqxenePumpEnergyPerTick = 100",
                        "",
                        "# Additional planets from other mods or datapacks. Example:",
                        "# [[custom_planets]]",
                        "# dimension = \"mydrono_mod:io\"",
                        "# has_atmosphere = false",
                        "# star_distance = 7.0",
                        "# radiation_level = 3",
                        "# radiation_spread_level = 3",
                        "# solar_system = \"mydrono_mod:example_system\"",
                        "# magnetic_field = false",
                        "# star_activity = 2.5",
                        "",
                        "# [[custom_planets]]",
                        "# dimension = \"mydrono_mod:io_orbit\"",
                        "# has_atmosphere = false",
                        "# star_distance = 7.0",
                        "# radiation_level = 4",
                        "# radiation_spread_level = 4",
                        "# solar_system = \"mydrono_mod:example_system\"",
                        "# star_activity = 2.5"
                ),
                StandardCharsets.UTF_8
        );
    }

    /**
     * Returns the fallback for negative or non-numeric input; 0 is accepted, e.g. "-5" for
     * caloriteTierEnergyCapacity yields 200000.
     */
    private static long parseLongConfig(String key, String value, long fallback) {
        try {
            long parsed = Long.parseLong(value);
            if (parsed < 0L) {
                ZalsaLix.LOGGER.warn("ZalsaLix: значение {} не может быть отрицательным, используется {}", key, fallback);
                return fallback;
            }
            return parsed;
        } catch (NumberFormatException exception) {
            ZalsaLix.LOGGER.warn("ZalsaLix: значение {}='{}' не является числом, используется {}", key, value, fallback);
            return fallback;
        }
    }

    /**
     * Same rules as parseLongConfig for doubles: "-0.1" or "abc" return the fallback, "0" is kept.
     */
    private static double parseDoubleConfig(String key, String value, double fallback) {
        try {
            double parsed = Double.parseDouble(value);
            if (parsed < 0.0) {
                ZalsaLix.LOGGER.warn("ZalsaLix: значение {} не может быть отрицательным, используется {}", key, fallback);
                return fallback;
            }
            return parsed;
        } catch (NumberFormatException exception) {
            ZalsaLix.LOGGER.warn("ZalsaLix: значение {}='{}' не является числом, используется {}", key, value, fallback);
            return fallback;
        }
    }

    /**
     * Presence is checked against the original lines, while additions go to the copy; keys are
     * appended at the end of the file, which may place them after a [[custom_planets]] block,
     * where the planet parser ignores them and load() still reads them.
     */
    private static List<String> ensureDefaults(List<String> lines) throws IOException {
        List<String> updatedLines = new ArrayList<>(lines);
        boolean changed = false;

        if (!containsConfigKey(lines, RADIATION_SPREAD_KEY)) {
            // A blank separator line is added only when the file so far ends in a non-blank line,
            // which keeps groups apart without doubling blank lines.
            if (!updatedLines.isEmpty() && !updatedLines.get(updatedLines.size() - 1).isBlank()) {
                updatedLines.add("");
            }
            updatedLines.add("# Enables ZalsaLix radiation mechanics.");
            updatedLines.add(RADIATION_SPREAD_KEY + " = true");
            changed = true;
        }

        // The shared comment is written once if either player key is missing; the two checks below
        // then add only the keys that are absent.
        if (!containsConfigKey(lines, PLAYER_RADIATION_OUTPUT_KEY) || !containsConfigKey(lines, PLAYER_ANTIRAD_OUTPUT_KEY)) {
            if (!updatedLines.isEmpty() && !updatedLines.get(updatedLines.size() - 1).isBlank()) {
                updatedLines.add("");
            }
            updatedLines.add("# Natural player radiation and antirad output in Rem/s.");
        }
        if (!containsConfigKey(lines, PLAYER_RADIATION_OUTPUT_KEY)) {
            updatedLines.add(PLAYER_RADIATION_OUTPUT_KEY + " = 0.02778");
            changed = true;
        }
        if (!containsConfigKey(lines, PLAYER_ANTIRAD_OUTPUT_KEY)) {
            updatedLines.add(PLAYER_ANTIRAD_OUTPUT_KEY + " = 0.02778");
            changed = true;
        }

        // Same pattern for the four machine keys: one heading if any is missing, then one line per
        // missing key.
        if (!containsConfigKey(lines, CALOTITE_TIER_MAX_ENERGY_IN_OUT_KEY)
                || !containsConfigKey(lines, CALORITE_TIER_ENERGY_CAPACITY_KEY)
                || !containsConfigKey(lines, LIQXENE_TIER_FLUID_CAPACITY_KEY)
                || !containsConfigKey(lines, LIQXENE_PUMP_ENERGY_PER_TICK_KEY)) {
            if (!updatedLines.isEmpty() && !updatedLines.get(updatedLines.size() - 1).isBlank()) {
                updatedLines.add("");
            }
            updatedLines.add("# Machine values used by ZalsaLix mechanisms.");
        }
        if (!containsConfigKey(lines, CALOTITE_TIER_MAX_ENERGY_IN_OUT_KEY)) {
            updatedLines.add(CALOTITE_TIER_MAX_ENERGY_IN_OUT_KEY + " = 1000");
            changed = true;
        }
        if (!containsConfigKey(lines, CALORITE_TIER_ENERGY_CAPACITY_KEY)) {
            updatedLines.add(CALORITE_TIER_ENERGY_CAPACITY_KEY + " = 200000");
            changed = true;
        }
        if (!containsConfigKey(lines, LIQXENE_TIER_FLUID_CAPACITY_KEY)) {
            updatedLines.add(LIQXENE_TIER_FLUID_CAPACITY_KEY + " = 50000");
            changed = true;
        }
        if (!containsConfigKey(lines, LIQXENE_PUMP_ENERGY_PER_TICK_KEY)) {
            updatedLines.add(LIQXENE_PUMP_ENERGY_PER_TICK_KEY + " = 100");
            changed = true;
        }

        // The file is rewritten only when a key was added, so an up-to-date file is not touched.
        if (changed) {
            Files.write(CONFIG_PATH, updatedLines, StandardCharsets.UTF_8);
        }
        return changed ? updatedLines : lines;
    }

    /**
     * Uses the same trimming, comment skip and first-'=' split as load(), so a commented-out line
     * such as "# radiation_spread = false" does not count and the key is appended again.
     */
    private static boolean containsConfigKey(List<String> lines, String key) {
        for (String rawLine : lines) {
            String line = rawLine.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }

            int separator = line.indexOf('=');
            if (separator < 0) {
                continue;
            }

            // A match anywhere counts, including inside a [[custom_planets]] block.
            if (key.equals(line.substring(0, separator).trim())) {
                return true;
            }
        }
        return false;
    }
}
