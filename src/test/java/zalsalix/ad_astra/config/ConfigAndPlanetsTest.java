/*
 * Exercises config/zalsalix.toml on disk together with the planet data built from it, reloading
 * both after every change. The first test saves the file's bytes, then deletes the file to check
 * that defaults are written. It then writes a partial file with two custom planet entries,
 * checking that missing keys are appended without duplicating keys already set and that planet
 * values are parsed. Finally it restores the original bytes in a finally block. The second test
 * reads built-in planet values without touching the file.
 */
package zalsalix.ad_astra.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;
import zalsalix.ad_astra.util.config.ZalsaLixConfig;
import zalsalix.ad_astra.util.planet.GalileoPlanet;
import zalsalix.ad_astra.util.planet.GalileoPlanetApi;

/** Config/zalsalix.toml as the start reads it, and the planet data built from it. */
class ConfigAndPlanetsTest {
    private static final Path CONFIG = Path.of("config", "zalsalix.toml");

    private static void reload() {
        // The config is loaded before GalileoPlanetApi.reload, so the planet values read
        // afterwards reflect the file just loaded.
        ZalsaLixConfig.load();
        GalileoPlanetApi.reload();
    }

    @Test
    void firstStartWritesDefaultsThenMissingKeysAreAppendedAndCustomPlanetsRead() throws IOException {
        // The original bytes are kept so the finally block can put the file back exactly as it
        // was.
        byte[] original = Files.readAllBytes(CONFIG);
        try {
            // With the file deleted, reloading writes a fresh file of defaults, which is checked
            // by two sample keys.
            Files.delete(CONFIG);
            reload();
            String written = Files.readString(CONFIG);
            assertTrue(written.contains("radiation_spread = true"), written);
            assertTrue(written.contains("liqxenePumpEnergyPerTick = 100"), written);

            // The partial file sets player_radiation_output to 0.5 and leaves other keys out. It
            // adds two custom_planets entries, the second holding only a dimension.
            Files.write(CONFIG, List.of(
                    "radiation_spread = true",
                    "player_radiation_output = 0.5",
                    "",
                    "[[custom_planets]]",
                    "dimension = \"testmod:io\"",
                    "has_atmosphere = true",
                    "star_distance = 7.0",
                    "radiation_level = 3",
                    "radiation_spread_level = 2",
                    "solar_system = \"testmod:jupiter_system\"",
                    "magnetic_field = true",
                    "star_activity = 4.5",
                    "",
                    "[[custom_planets]]",
                    "dimension = \"testmod:no_distance\""), StandardCharsets.UTF_8);
            reload();
            List<String> lines = Files.readAllLines(CONFIG);
            assertTrue(lines.contains("player_antirad_output = 0.02778"), lines.toString());
            assertTrue(lines.contains("calotiteTierMaxEnergyInOut = 1000"), lines.toString());
            // Exactly one player_radiation_output line must remain, so appending missing keys must
            // not add a second copy of a key already present.
            assertEquals(1, lines.stream().filter(l -> l.startsWith("player_radiation_output")).count());
            assertEquals(0.5, ZalsaLixConfig.getPlayerRadiationOutput());
            // Two entries are written but one custom planet is reported. The dimension-only entry
            // is not counted, and its star distance query below returns -1.0.
            assertEquals(1, ZalsaLixConfig.getCustomPlanets().size());

            var io = GalileoPlanet.key("testmod", "io");
            assertTrue(GalileoPlanetApi.hasAtmosphere(io));
            assertEquals(7.0, GalileoPlanetApi.getStarDistance(io));
            assertEquals(3, GalileoPlanetApi.getRadiationLevel(io));
            assertEquals(2, GalileoPlanetApi.getRadiationSpreadLevel(io));
            assertEquals(new class_2960("testmod", "jupiter_system"), GalileoPlanetApi.get(io).solarSystem());
            assertTrue(GalileoPlanetApi.get(io).magneticField());
            // The star_activity of 4.5 is looked up by the planet's solar_system id,
            // testmod:jupiter_system, and not by the planet key.
            assertEquals(4.5, GalileoPlanetApi.getStarActivitiesBySystem().get(new class_2960("testmod", "jupiter_system")));
            assertEquals(-1.0, GalileoPlanetApi.getStarDistance(GalileoPlanet.key("testmod", "no_distance")));
        } finally {
            Files.write(CONFIG, original);
            reload();
        }
        // Once the original file is restored and reloaded, the getter reads 0.02778 again instead
        // of the test's 0.5.
        assertEquals(0.02778, ZalsaLixConfig.getPlayerRadiationOutput());
    }

    @Test
    void builtInPlanets() {
        var moon = GalileoPlanet.key("ad_astra", "moon");
        assertFalse(GalileoPlanetApi.hasAtmosphere(moon));
        // The moon is checked through getBaseRadiationLevel, while io above used
        // getRadiationLevel.
        assertEquals(5, GalileoPlanetApi.getBaseRadiationLevel(moon));
        assertEquals(1.1, GalileoPlanetApi.getStarDistance(moon));
        assertEquals(GalileoPlanetApi.PROXIMA_CENTAURI, GalileoPlanetApi.get(GalileoPlanet.key("ad_astra", "glacio")).solarSystem());
        assertEquals(5.0, GalileoPlanetApi.getStarActivitiesBySystem().get(GalileoPlanetApi.PROXIMA_CENTAURI));
        assertEquals(0, GalileoPlanetApi.getRadiationLevel(GalileoPlanet.key("minecraft", "the_nether")));
    }
}
