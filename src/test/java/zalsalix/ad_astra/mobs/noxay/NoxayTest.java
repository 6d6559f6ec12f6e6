/*
 * Places Noxay entities on the Titan level and checks its methane air counter, that Ad Astra's
 * EnvironmentEffects treat it as breathing and warm while a Glacian ram beside it is not, and that
 * it spawns on Titan's methane sea. The tests use separate x ranges (-3000, -3100, -9000) on the
 * shared level, so their blocks and entities do not meet.
 */
package zalsalix.ad_astra.mobs.noxay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.adastra.common.entities.mob.GlacianRam;
import earth.terrarium.adastra.common.registry.ModEntityTypes;
import earth.terrarium.adastra.common.systems.EnvironmentEffects;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.mobs.Levels;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.worldgen.titan.TitanBiomeKeys;

/** The Noxay's methane air, Ad Astra's oxygen and cold sparing it, and its spawns. */
class NoxayTest {
    @Test
    void methaneRefillsItsAirAndItDrainsOutside() {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        class_2338 pos = new class_2338(-3000, 30, 0);
        // Two methane blocks stacked, so the body starting at y 30.1 is fully inside methane.
        titan.method_8652(pos, AddonBlock.METHANE.method_9564(), 2 | 16);
        titan.method_8652(pos.method_10084(), AddonBlock.METHANE.method_9564(), 2 | 16);
        NoxayEntity noxay = Levels.spawn(titan, AddonEntity.NOXAY, -2999.5, 30.1, 0.5);
        // The counter is lowered by editing the saved tag and loading it back, which needs no
        // setter on the entity.
        class_2487 tag = noxay.method_5647(new class_2487());
        tag.method_10569("MethaneAirTicks", 1000);
        noxay.method_5651(tag);

        // A single tick in methane brings 1000 up to 1200, so the refill is immediate rather than
        // gradual.
        StandInServer.tick(1);
        assertEquals(1200, noxay.getMethaneAirTicks());
        // With both methane blocks replaced, the next tick has to count down from 1200.
        titan.method_8652(pos, class_2246.field_10124.method_9564(), 2 | 16);
        titan.method_8652(pos.method_10084(), class_2246.field_10124.method_9564(), 2 | 16);
        StandInServer.tick(1);
        assertTrue(noxay.getMethaneAirTicks() < 1200);
        noxay.method_31472();
    }

    @Test
    void breathesAndStaysWarmWhereOtherMobsSuffocateAndFreeze() {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        NoxayEntity noxay = Levels.spawn(titan, AddonEntity.NOXAY, -3100, 30, 0);
        // The ram stands 10 blocks away on the same level, so both face the same Titan conditions.
        GlacianRam ram = Levels.spawn(titan, ModEntityTypes.GLACIAN_RAM.get(), -3110, 30, 0);
        assertTrue(EnvironmentEffects.hasOxygen(noxay));
        assertFalse(EnvironmentEffects.isCold(titan, noxay));
        assertFalse(EnvironmentEffects.hasOxygen(ram));

        // After 20 ticks the Noxay must still be at full health while the ram has lost some, which
        // shows the checks above take effect over time.
        StandInServer.tick(20);
        assertEquals(noxay.method_6063(), noxay.method_6032());
        assertTrue(ram.method_6032() < ram.method_6063());
        noxay.method_31472();
        ram.method_31472();
    }

    @Test
    void spawnsOnTitansMethaneSeaNearAPlayer() {
        assertFalse(Levels.spawnedAround(StandInServer.level("zalsalix:titan"), NoxayEntity.class, -9000, 60, TitanBiomeKeys.TITANIUM_SEA).isEmpty());
    }
}
