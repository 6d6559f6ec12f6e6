/*
 * Runs two mob checks. One is a spawn trial in the Venus sulfur cave biome. The other sets a
 * dimension to −100 and puts one glacian ram in powder snow and one on bare stone beside it.
 * Twenty ticks later it compares their health.
 */
package zalsalix.ad_astra.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.adastra.api.systems.TemperatureApi;
import earth.terrarium.adastra.common.entities.mob.GlacianRam;
import earth.terrarium.adastra.common.entities.mob.SulfurCreeper;
import earth.terrarium.adastra.common.registry.ModEntityTypes;
import earth.terrarium.adastra.common.systems.EnvironmentEffects;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.worldgen.biome.venus.VenusBiomeKeys;

/** Sulfur creeper spawns; the glacian ram does not freeze in powder snow. */
class AdAstraMobsTest {
    @Test
    void sulfurCreepersSpawnInVenusSulfurCaves() {
        // The floor lies at y −40 around x 7000, and at least one sulfur creeper must turn up.
        assertFalse(Levels.spawnedAround(StandInServer.level("ad_astra:venus"), SulfurCreeper.class, 7000, -40,
                VenusBiomeKeys.VENUS_SULFUR_CAVES).isEmpty());
    }

    @Test
    void glacianRamInPowderSnowDoesNotFreeze() {
        // The temperature is set before the level is fetched.
        TemperatureApi.API.setTemperature("minecraft:e9_cold", (short) -100);
        class_3218 cold = StandInServer.level("minecraft:e9_cold");
        Levels.stoneFloor(cold, 0, 20, 0, 6);
        // The powder snow sits on the stone floor at y 20, at the spot where the first ram stands.
        cold.method_8652(new class_2338(0, 21, 0), class_2246.field_27879.method_9564(), 2 | 16);
        GlacianRam inSnow = Levels.spawn(cold, ModEntityTypes.GLACIAN_RAM.get(), 0.5, 21, 0.5);
        // At x 5.5 the second ram stands on stone, still within the radius-6 floor, but away from
        // the snow.
        GlacianRam outside = Levels.spawn(cold, ModEntityTypes.GLACIAN_RAM.get(), 5.5, 21, 0.5);
        assertFalse(EnvironmentEffects.isCold(cold, inSnow));
        assertTrue(EnvironmentEffects.isCold(cold, outside));
        // In snow the ram cannot freeze, while the one outside can.
        assertFalse(inSnow.method_32316());
        assertTrue(outside.method_32316());

        // After 20 ticks the ram in snow is still at full health and the one outside has taken
        // damage.
        StandInServer.tick(20);
        assertEquals(inSnow.method_6063(), inSnow.method_6032());
        assertTrue(outside.method_6032() < outside.method_6063());
        inSnow.method_31472();
        outside.method_31472();
    }
}
