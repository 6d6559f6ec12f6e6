/*
 * Drives the shared server tick by tick and checks radiation bookkeeping on players: dose rising
 * under an open moon sky and decaying in the overworld, the sickness effect and its damage, death
 * at 400 rem, dose and medicine surviving a saved tag, an alive copy and a respawn, sky radiation
 * blocked by full blocks, virtual symptoms, and flare levels. Most tests join their own visitor
 * with join(), which leave() removes again. tickToNextSecond lines measurements up on whole
 * seconds of the player's age.
 */
package zalsalix.ad_astra.radiation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankCarrier;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankDropEntity;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;
import zalsalix.ad_astra.register.AddonEffect;
import zalsalix.ad_astra.util.planet.GalileoPlanet;
import zalsalix.ad_astra.util.radiation.RadiationConstants;
import zalsalix.ad_astra.util.radiation.RadiationHelper;
import zalsalix.ad_astra.util.radiation.RadiationHolder;
import zalsalix.ad_astra.util.radiation.SolarFlareManager;

/** Dose and sickness on the server tick, respawn copy, sky exposure, symptoms, flares. */
class RadiationTest {
    private class_3222 visitor;

    /** A player of this test's own, joined in the given dimension the way the start joins its player. */
    private class_3222 join(String dimension, int y) {
        class_3218 level = StandInServer.level(dimension);
        visitor = new class_3222(StandInServer.server(), level);
        visitor.method_5814(0.5, y, 0.5);
        level.method_8649(visitor);
        // Also listed among the server's players; leave() takes it out of that list again.
        StandInServer.server().method_3760().method_14571().add(visitor);
        return visitor;
    }

    private static RadiationHolder holder(class_3222 player) {
        return (RadiationHolder) player;
    }

    /** Ticks the server until the player's age reaches the next whole second. */
    static void tickToNextSecond(class_3222 player) {
        // Do-while: at least one tick always runs, so a player already on a whole second moves a
        // full 20 ticks instead of none.
        do {
            StandInServer.tick();
        } while (player.field_6012 % 20 != 0);
    }

    @AfterEach
    void leave() {
        if (visitor != null) {
            StandInServer.server().method_3760().method_14571().remove(visitor);
            visitor.method_31472();
        }
        SolarFlareManager.stopFlare(GalileoPlanet.DEFAULT_SOLAR_SYSTEM);
        // Long tick loops (the flare test) also expose the start's own player.
        holder(StandInServer.start("minecraft:overworld")).zalsalix$setRadiationRem(0);
        holder(StandInServer.start("minecraft:overworld")).zalsalix$setMedicineRem(0);
    }

    @Test
    void doseRisesUnderTheMoonSkyAndDecaysAtHome() {
        class_3222 moon = join("ad_astra:moon", 100);
        // The first call only aligns to a whole second; the difference across the second call is
        // exactly one second of exposure.
        tickToNextSecond(moon);
        double first = holder(moon).zalsalix$getRadiationRem();
        tickToNextSecond(moon);
        // The gain over that second must equal the constant computed for radiation level 20.
        assertEquals(RadiationConstants.remPerSecondForBlockRadiation(20), holder(moon).zalsalix$getRadiationRem() - first, 1e-9);

        class_3222 home = StandInServer.start("minecraft:overworld");
        holder(home).zalsalix$setRadiationRem(10);
        try {
            tickToNextSecond(home);
            // One second at home takes 0.02778 rem off the 10 set above.
            assertEquals(10 - 0.02778, holder(home).zalsalix$getRadiationRem(), 1e-9);
        } finally {
            holder(home).zalsalix$setRadiationRem(0);
        }
    }

    @Test
    void sicknessEffectAndHitsThenOverdoseKills() {
        class_3222 player = join("minecraft:overworld", 100);
        holder(player).zalsalix$setRadiationRem(260);
        // 1199 makes the next single tick land on age 1200, which is a whole second and also a
        // whole minute.
        player.field_6012 = 1199;
        float health = player.method_6032();
        StandInServer.tick();
        class_1293 effect = player.method_6112(AddonEffect.RADIATION);
        // At 260 rem the effect's amplifier is 2, and the same tick costs exactly 2.0 health.
        assertEquals(2, effect.method_5578());
        assertEquals(health - 2.0F, player.method_6032(), 1e-6);

        holder(player).zalsalix$setRadiationRem(400);
        // At 400 rem the player is dead by the next whole second.
        tickToNextSecond(player);
        assertTrue(player.method_29504());
    }

    @Test
    void doseSurvivesSaveLoadAndAliveCopy() {
        class_3222 player = join("minecraft:overworld", 100);
        holder(player).zalsalix$setRadiationRem(350);
        holder(player).zalsalix$setMedicineRem(40);
        class_2487 saved = player.method_5647(new class_2487());

        class_3222 loaded = new class_3222(StandInServer.server(), player.method_51469());
        loaded.method_5651(saved);
        assertEquals(350, holder(loaded).zalsalix$getRadiationRem());
        assertEquals(40, holder(loaded).zalsalix$getMedicineRem());

        // Copied alive (the host does it on leaving the End): the dose is kept whole.
        class_3222 copied = new class_3222(StandInServer.server(), player.method_51469());
        // true is the alive flag, the case in which the whole dose must be kept.
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(player, copied, true);
        assertEquals(350, holder(copied).zalsalix$getRadiationRem());
    }

    @Test
    void overdoseDropsTheWornTankAndRespawnCapsTheDose() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_2487 tank = new class_2487();
        tank.method_10566("LiquidTankFluid", new class_2487());
        // A tag holding an empty LiquidTankFluid compound is enough to put a tank on the player.
        assertTrue(LiquidTankManager.wearFromData(player, tank));
        holder(player).zalsalix$setRadiationRem(400);
        holder(player).zalsalix$setMedicineRem(40);
        tickToNextSecond(player);
        assertFalse(((LiquidTankCarrier) player).zalsalix$hasLiquidTank());
        class_1297 drop = null;
        // The dropped tank is found among the level's entities and discarded so it does not stay
        // for later tests; if there were no drop, the call below would throw and fail the test.
        for (class_1297 e : player.method_51469().standinEntities()) if (e instanceof LiquidTankDropEntity) drop = e;
        drop.method_31472();
        // Asking for the start player again returns the respawned player, a different object from
        // the dead one.
        class_3222 respawned = StandInServer.start("minecraft:overworld");
        assertTrue(player.method_29504() && !respawned.method_29504());
        // 400 rem in and 300 after respawn, so the dose is capped there, while the 40 rem of
        // medicine carries over unchanged.
        assertEquals(300, holder(respawned).zalsalix$getRadiationRem());
        assertEquals(40, holder(respawned).zalsalix$getMedicineRem());
    }

    @Test
    void skyRadiationFallsThroughFullBlocksOnly() {
        // Earth orbit: planet level 1 (source 4), spread 1 (no full block allowed).
        class_3218 orbit = StandInServer.level("ad_astra:earth_orbit");
        class_2338 pos = new class_2338(1000, 64, 1000);
        // The base sky level at this spot with nothing overhead is 4.
        assertEquals(4, RadiationHelper.getBlockRadiationLevel(orbit, pos));
        orbit.method_8501(pos.method_10086(3), class_2246.field_10295.method_9564());
        assertEquals(4, RadiationHelper.getBlockRadiationLevel(orbit, pos), "ice lets it through");
        // Stone 5 blocks above this one column cuts the level only to 3, because the open
        // neighbouring columns still let radiation in.
        orbit.method_8501(pos.method_10086(5), class_2246.field_10340.method_9564());
        assertEquals(3, RadiationHelper.getBlockRadiationLevel(orbit, pos), "the open neighbour column");
        // A 7 x 7 stone roof (dx and dz from -3 to 3, 49 blocks) at that height closes those
        // columns and brings the level to 0.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                orbit.method_8501(pos.method_10069(dx, 5, dz), class_2246.field_10340.method_9564());
            }
        }
        assertEquals(0, RadiationHelper.getBlockRadiationLevel(orbit, pos));
    }

    @Test
    void radiationStageAddsVirtualSymptoms() {
        class_3222 player = join("minecraft:overworld", 100);
        double attack = player.method_26825(class_5134.field_23721);
        // Radiation amplifier 2 for 220 ticks; age 100 then puts the player 5 s into the effect.
        player.method_6092(new class_1293(AddonEffect.RADIATION, 220, 2, false, false, true));
        player.field_6012 = 100;
        assertTrue(player.method_6059(class_1294.field_5911));
        assertEquals(1, player.method_6112(class_1294.field_5911).method_5578());
        // Attack drops by 8, but not below 0.
        assertEquals(Math.max(0, attack - 8), player.method_26825(class_5134.field_23721));
        assertNull(player.method_6112(class_1294.field_5919), "blindness is past its 2 s burst");
        // Removing the radiation effect must also remove the symptom derived from it.
        player.method_6016(AddonEffect.RADIATION);
        assertFalse(player.method_6059(class_1294.field_5911));
    }

    @Test
    void flareRaisesRadiationUntilItEnds() {
        var moon = GalileoPlanet.key("ad_astra", "moon");
        var overworld = GalileoPlanet.key("minecraft", "overworld");
        // Strength 3 for 1 minute.
        SolarFlareManager.startFlare(StandInServer.server(), GalileoPlanet.DEFAULT_SOLAR_SYSTEM, 3, 1);
        assertEquals(6, zalsalix.ad_astra.util.planet.GalileoPlanetApi.getRadiationLevel(moon), "ramps up from 1");
        assertEquals(1, zalsalix.ad_astra.util.planet.GalileoPlanetApi.getRadiationSpreadLevel(overworld), "magnetic field");
        // 1200 ticks for the flare's minute plus 4 × 200 = 800 more, 2000 ticks in all, after
        // which the moon must read 5.
        StandInServer.tick(1200 + 4 * 200);
        assertEquals(5, zalsalix.ad_astra.util.planet.GalileoPlanetApi.getRadiationLevel(moon));
    }
}
