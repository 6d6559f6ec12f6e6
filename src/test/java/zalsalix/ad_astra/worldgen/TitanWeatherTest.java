/*
 * Drives Titan weather through the zalsalix planetweather command. One test checks the weather
 * mode on the server and in TitanWeatherSync's client state. The other repeatedly ticks a single
 * chunk until tholin dust settles under snow and is later cleared by methane rain. Both reset the
 * weather on Titan and on the host's method_30002 level in finally, and the second also clears the
 * blocks it placed.
 */
package zalsalix.ad_astra.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherMode;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherSync;

/** Titan weather set by the command reaches the client; chunk ticks settle tholin dust and methane rain clears it. */
class TitanWeatherTest {
    /**
     * Runs the command text through the server's brigadier dispatcher as the given source. Parse
     * errors surface as CommandSyntaxException.
     */
    private static void run(String command, class_2168 source) throws CommandSyntaxException {
        StandInServer.server().method_3734().method_9235().execute(command, source);
    }

    /**
     * Zeroes the weather values on Titan and on the method_30002 level, so a later test does not
     * inherit rain or thunder.
     */
    private static void resetWeather(MinecraftServer server, class_3218 titan) {
        for (class_3218 level : new class_3218[]{titan, server.method_30002()}) {
            level.method_27910(0, 0, false, false);
            level.method_8519(0.0F);
            level.method_8496(0.0F);
        }
    }

    @Test
    void thunderOnTitanBecomesMethaneRainOnServerAndClient() throws CommandSyntaxException {
        MinecraftServer server = StandInServer.server();
        class_3218 titan = StandInServer.level("zalsalix:titan");
        class_3222 player = new class_3222(server, titan);
        titan.method_8649(player);
        try {
            // thunder for 600 must read as METHANE_RAIN both in TitanWeatherHelper and in the
            // client copy, with the client thunder level at 1.0.
            run("zalsalix planetweather thunder 600", player.method_5671());
            assertEquals(TitanWeatherMode.METHANE_RAIN, TitanWeatherHelper.getWeatherMode(titan));
            assertEquals(TitanWeatherMode.METHANE_RAIN, TitanWeatherSync.getClientWeatherMode());
            assertEquals(1.0F, TitanWeatherSync.getClientThunderLevel());
            // A following rain command must switch the client copy to THOLIN_SNOW.
            run("zalsalix planetweather rain", player.method_5671());
            assertEquals(TitanWeatherMode.THOLIN_SNOW, TitanWeatherSync.getClientWeatherMode());
        } finally {
            titan.standinRemove(player);
            resetWeather(server, titan);
            // The client weather copy is cleared so later client-side checks start from nothing.
            TitanWeatherSync.clearClientWeatherState();
        }
    }

    @Test
    void chunkTicksSettleTholinDustAndMethaneRainClearsIt() throws CommandSyntaxException {
        MinecraftServer server = StandInServer.server();
        class_3218 titan = StandInServer.level("zalsalix:titan");
        // A source with no player, placed in the Titan level with permission level 4 and named
        // "test".
        class_2168 source = new class_2168(null, class_243.field_1353, titan, 4, "test");
        // Chunk 900, 900 is far from the other tests' areas. Its 16 by 16 floor is laid at y 70,
        // so dust is looked for on y 71.
        int chunkX = 900, chunkZ = 900, floorY = 70;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                titan.method_8501(new class_2338(chunkX * 16 + x, floorY, chunkZ * 16 + z), AddonBlock.TITAN_STONE.method_9564());
            }
        }
        try {
            run("zalsalix planetweather rain", source);
            int ticks = 0;
            // With ticks++ < 5000 there are at most 5000 chunk ticks, and the loop stops as soon
            // as any dust appears.
            while (dustIn(titan, chunkX, chunkZ, floorY + 1) == 0 && ticks++ < 5000) {
                titan.method_18203(titan.method_8497(chunkX, chunkZ), 0);
            }
            assertTrue(dustIn(titan, chunkX, chunkZ, floorY + 1) > 0, "no tholin dust settled in snow");

            run("zalsalix planetweather thunder", source);
            ticks = 0;
            // Under thunder, up to 20000 ticks are allowed for every dust block to go.
            while (dustIn(titan, chunkX, chunkZ, floorY + 1) > 0 && ticks++ < 20000) {
                titan.method_18203(titan.method_8497(chunkX, chunkZ), 0);
            }
            assertEquals(0, dustIn(titan, chunkX, chunkZ, floorY + 1), "methane rain left tholin dust");
        } finally {
            resetWeather(server, titan);
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    // Both the dust layer and the stone floor are set back to air.
                    titan.method_8650(new class_2338(chunkX * 16 + x, floorY + 1, chunkZ * 16 + z), false);
                    titan.method_8650(new class_2338(chunkX * 16 + x, floorY, chunkZ * 16 + z), false);
                }
            }
        }
    }

    /**
     * Counts the tholin dust blocks on layer y across the 16 by 16 columns of the given chunk.
     */
    private static int dustIn(class_3218 level, int chunkX, int chunkZ, int y) {
        int count = 0;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                if (TitanWeatherHelper.isTholinDust(level.method_8320(new class_2338(chunkX * 16 + x, y, chunkZ * 16 + z)))) {
                    count++;
                }
            }
        }
        return count;
    }
}
