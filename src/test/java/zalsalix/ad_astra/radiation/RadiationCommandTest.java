/*
 * Runs the zalsalix commands through the server's dispatcher as a given player and compares the
 * chat lines they send. run() counts the player's messages before the command and returns only the
 * new ones, or Brigadier's syntax error text when the dispatcher rejects the input. Dose, antirad
 * and any flare are reset after each test, because the started player and the default solar system
 * persist between tests.
 */
package zalsalix.ad_astra.radiation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.util.radiation.RadiationHolder;
import zalsalix.ad_astra.util.radiation.SolarFlareManager;
import zalsalix.ad_astra.util.planet.GalileoPlanet;

/** The two commands, typed as the start's operator player. */
class RadiationCommandTest {
    /**
     * JUnit builds one instance per test method, so each test asks for the start's player again.
     */
    private final class_3222 player = StandInServer.start("minecraft:overworld");

    private List<String> run(class_3222 as, String command) {
        int before = as.standin$messages().size();
        try {
            StandInServer.server().method_3734().method_9235().execute(command, as.method_5671());
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            return List.of(e.getMessage());
        }
        // Only the lines added during this command, copied, so later messages cannot change the
        // result.
        return List.copyOf(as.standin$messages().subList(before, as.standin$messages().size()));
    }

    @AfterEach
    void reset() {
        ((RadiationHolder) player).zalsalix$setRadiationRem(0);
        ((RadiationHolder) player).zalsalix$setMedicineRem(0);
        SolarFlareManager.stopFlare(GalileoPlanet.DEFAULT_SOLAR_SYSTEM);
    }

    @Test
    void setThenInfoShowsDoseAndAntirad() {
        assertEquals(List.of("Dose set to 120 rem"), run(player, "zalsalix radiation set 120"));
        assertEquals(List.of("Antirad set to 30 rem"), run(player, "zalsalix radiation antirad_set 30"));
        List<String> info = run(player, "zalsalix radiation info");
        assertTrue(info.contains("Your dose: 120 rem"), info.toString());
        assertTrue(info.contains("Your antirad: 30 rem"), info.toString());
        // 100 rem/h is 100 / 3600 = 0.02778 rem/s, shown rounded as 28 mrem/s.
        assertTrue(info.contains("Radiation output: 28 mrem/s (100 rem/h)"), info.toString());
    }

    @Test
    void outOfRangeAmountIsRefusedByTheDispatcher() {
        String reply = run(player, "zalsalix radiation set 999").get(0);
        // The 400 bound belongs to the argument, so the command body never runs and the dose stays
        // 0.
        assertTrue(reply.startsWith("Integer must not be more than 400, found 999"), reply);
        assertEquals(0.0, ((RadiationHolder) player).zalsalix$getRadiationRem());
    }

    @Test
    void solarFlareStartsAndStops() {
        List<String> started = run(player, "zalsalix solar_flare 2 5");
        assertEquals(List.of("Solar flare of strength 2 for 5 minutes started in ad_astra:solar_system"), started);
        // A strength 2 flare ramps up through level 1 first.
        assertTrue(run(player, "zalsalix radiation info").contains("Solar flare level: 1"));
        // Strength 0 stops the flare.
        assertEquals(List.of("Solar flare stopped in ad_astra:solar_system"), run(player, "zalsalix solar_flare 0 1"));
        assertTrue(run(player, "zalsalix radiation info").contains("Solar flare level: 0"));
    }

    @Test
    void planetWeatherSetsAdAstraWeatherAndRefusesOtherDimensions() {
        class_3218 mars = StandInServer.level("ad_astra:mars");
        // A player made for Mars and added to that level, so the command runs from an Ad Astra
        // planet.
        class_3222 visitor = new class_3222(StandInServer.server(), mars);
        mars.method_8649(visitor);
        try {
            assertEquals(List.of("Погода для ad_astra:mars переключена на thunder на 600 тиков."),
                    run(visitor, "zalsalix planetweather thunder 600"));
            assertTrue(mars.method_8419());
            assertTrue(mars.method_8546());
            run(visitor, "zalsalix planetweather clear");
            assertFalse(mars.method_8419());
        } finally {
            // Cleared again in finally so Mars keeps no weather if an assertion fails; the default
            // level's values are zeroed too.
            run(visitor, "zalsalix planetweather clear");
            StandInServer.server().method_30002().method_27910(0, 0, false, false);
            StandInServer.server().method_30002().method_8519(0.0F);
            StandInServer.server().method_30002().method_8496(0.0F);
        }
        // Run as the overworld player, where the command refuses with its own message.
        assertEquals(List.of("Команда работает только на планетах Ad Astra и ZalsaLix."),
                run(player, "zalsalix planetweather rain 600"));
    }
}
