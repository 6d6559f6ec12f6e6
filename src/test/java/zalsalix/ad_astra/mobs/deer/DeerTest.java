/*
 * Drives the shared test server to check the deer end to end: herds appearing as a player crosses
 * fresh Glacio snowy-barrens chunks, taming by repeated riding, taking two items and reloading
 * them from a saved tag, moving one item of a stack into its inventory through DeerMenu, and its
 * sounds and animation counters. Each test builds its own entities and discards the players and
 * deer it made at the end, because the server and its levels are shared across tests. The herd
 * test works in a region starting at chunk 500, far from the spots near the origin that the other
 * tests use.
 */
package zalsalix.ad_astra.mobs.deer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.botarium.common.menu.MenuHooks;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1268;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.mobs.Levels;
import zalsalix.ad_astra.mobs.deer.navigation.DeerGroundPathNavigation;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.register.AddonSound;
import zalsalix.ad_astra.worldgen.biome.glacio.GlacioBiomeKeys;

/** Deer herds in new Glacio snowy-barrens chunks; the deer's saddle, carpet, menu, sounds and animations. */
class DeerTest {
    @Test
    void herdsSpawnIntoNewSnowyBarrensChunks() {
        class_3218 glacio = StandInServer.level("ad_astra:glacio");
        // 500 chunks of 16 blocks puts x0 at block 8000, on a chunk edge, so the 240-block box
        // below covers exactly 15 whole chunks along x.
        int x0 = 500 * 16;
        // The floor and the biome fill cover the same box, x0..x0+240 and z 0..240; x0 + 120 and
        // 120 are that box's midpoints.
        Levels.floor(glacio, class_2246.field_10491, x0 + 120, 64, 120, 120);
        glacio.standin$fillBiome(new class_2338(x0, 0, 0), new class_2338(x0 + 240, 100, 240), GlacioBiomeKeys.GLACIO_SNOWY_BARRENS);
        // The player starts at the origin, outside the prepared region, so the chunks it reaches
        // later are ones it has not been near.
        class_3222 player = Levels.player(glacio, 0, 65, 0);
        // 15 x 15 fresh chunks: each has an 8% chance of a herd.
        for (int cx = 2; cx < 15; cx += 5) {
            // cx and cz take 2, 7 and 12, so the player visits 9 chunk centres (the +8) spread
            // over the 15 x 15 grid, with two ticks at each stop.
            for (int cz = 2; cz < 15; cz += 5) {
                player.method_5814(x0 + cx * 16 + 8, 65, cz * 16 + 8);
                StandInServer.tick(2);
            }
        }
        player.method_31472();
        List<DeerEntity> deer = Levels.entities(glacio, DeerEntity.class, new class_238(x0, 0, 0, x0 + 240, 100, 240));
        // The count goes into the failure message, so a shortfall shows how many deer did arrive.
        assertTrue(deer.size() >= 3, "deer " + deer.size());
        for (DeerEntity one : deer) {
            // Every deer must stand at y 65, one block above the floor laid at 64.
            assertEquals(65, one.method_24515().method_10264());
        }
        assertTrue(deer.stream().anyMatch(DeerEntity::method_6109));
    }

    @Test
    void deerTamedByRidingTakesSaddleAndCarpetAndOpensItsMenu() {
        // Where it breathes: on Glacio the cold may kill it before it is tame.
        class_3218 level = StandInServer.level("minecraft:overworld");
        DeerEntity deer = AddonEntity.DEER.method_5883(level);
        level.method_8649(deer);
        // Checked right after the deer is added and before any tick, so the navigation is set when
        // the entity is created or added.
        assertInstanceOf(DeerGroundPathNavigation.class, deer.method_5942());
        class_3222 player = Levels.player(level, 0, 65, 1);
        // Ridden, re-mounted whenever thrown, until tame: temper reaches the max within 21 throws.
        for (int tick = 0; tick < 4000 && !deer.method_6727(); tick++) {
            // The player remounts only once it is no longer riding, so each throw costs at most
            // one tick before the next try.
            if (!deer.method_5782()) deer.method_5688(player, class_1268.field_5808);
            StandInServer.tick();
        }
        player.method_5848();
        class_1792 carpet = Levels.carpet();

        // Each item goes into the main hand and is used on the deer in turn; the empty hand
        // afterwards shows that both were taken.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8175));
        deer.method_5688(player, class_1268.field_5808);
        player.method_6122(class_1268.field_5808, new class_1799(carpet));
        deer.method_5688(player, class_1268.field_5808);
        assertTrue(player.method_6047().method_7960());
        assertTrue(deer.method_6725() && deer.hasCarpet());

        // A fresh deer loads the first one's saved tag, so tame, saddle and carpet must each be
        // written and read back.
        DeerEntity loaded = AddonEntity.DEER.method_5883(level);
        loaded.method_5651(deer.method_5647(new class_2487()));
        assertTrue(loaded.method_6727() && loaded.method_6725() && loaded.hasCarpet());

        // Set before the next interaction so that it opens the deer's menu instead of equipping;
        // MenuHooks.openMenu must then report a DeerMenu.
        player.method_5660(true);
        deer.method_5688(player, class_1268.field_5808);
        assertInstanceOf(DeerMenu.class, MenuHooks.openMenu(player));
        class_310.method_1551().method_1507(null);
        player.method_31472();
        deer.method_31472();
    }

    @Test
    void shiftClickPutsOneCarpetOfAStackOnTheDeer() {
        class_3218 level = StandInServer.level("ad_astra:glacio");
        DeerEntity deer = AddonEntity.DEER.method_5883(level);
        deer.method_6766(true);
        class_3222 player = Levels.player(level, 0, 65, 1);
        // Five carpets in hotbar slot 0, so the quick move can show that only one leaves the
        // stack.
        player.method_31548().method_5447(0, new class_1799(Levels.carpet(), 5));
        // Hotbar slot 0 is menu slot 29, after the deer's 2 and the main inventory's 27.
        new DeerMenu(0, player.method_31548(), deer).method_7593(29, 0, class_1713.field_7794, player);
        // Deer slot 1 receives exactly one carpet and the player keeps 5 - 1 = 4.
        assertEquals(1, deer.deerInventory().method_5438(1).method_7947());
        assertEquals(4, player.method_31548().method_5438(0).method_7947());
        player.method_31472();
    }

    @Test
    void playsDeerSoundsAndCountsItsAnimationsDown() {
        class_3218 level = StandInServer.level("ad_astra:glacio");
        DeerEntity deer = AddonEntity.DEER.method_5883(level);
        level.method_8649(deer);
        class_3222 player = Levels.player(level, 0, 65, 1);
        // The hurt sound is picked from two, so the check accepts either of them.
        assertTrue(Set.of(AddonSound.DEER_DAMAGE_1, AddonSound.DEER_DAMAGE_2).contains(deer.method_6011(null)));
        assertEquals(AddonSound.DEER_DEAD, deer.method_6002());

        deer.method_6121(player);
        deer.method_6043();
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8861));
        deer.method_5688(player, class_1268.field_5808);
        // The counters are read five ticks after their triggers, so 10, 15 and 45 are what remains
        // after five steps down; changing a start value or the step changes these expected
        // numbers.
        StandInServer.tick(5);
        assertEquals(10, deer.getAttackAnimationTicks());
        assertEquals(15, deer.getJumpAnimationTicks());
        assertEquals(45, deer.getEatingAnimationTicks());
        player.method_31472();
        deer.method_31472();
    }
}
