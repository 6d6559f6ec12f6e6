/*
 * Checks three things about the ammonia spider. Ring spawning around a player in Titan's chemical
 * caves happens at the floor height, and none spawn in the overworld. A hit blinds its target. A
 * spider beside a wall with a target above clings to the wall and climbs.
 */
package zalsalix.ad_astra.mobs.ammonia_spider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.mobs.Levels;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.worldgen.titan.caves.TitanCaveBiomes;

/** The ammonia spider and its spawns; surface crawling. */
class AmmoniaSpiderTest {
    private static List<AmmoniaSpiderEntity> spidersAround(String dimension, int x) {
        // The floor is at y 20, so spawned spiders stand at y 21.
        return Levels.spawnedAround(StandInServer.level(dimension), AmmoniaSpiderEntity.class, x, 20, TitanCaveBiomes.CHEMICAL_CAVES);
    }

    @Test
    void spawnsInTitanChemicalCavesNearAPlayerAndNotInTheOverworld() {
        List<AmmoniaSpiderEntity> spiders = spidersAround("zalsalix:titan", 3000);
        assertFalse(spiders.isEmpty());
        for (AmmoniaSpiderEntity spider : spiders) {
            double distance = Math.hypot(spider.method_23317() - 3000.5, spider.method_23321() - 0.5);
            // The horizontal distance from the player at (3000.5, 0.5) must lie between 31 and 65.
            assertTrue(distance >= 31 && distance <= 65, "ring " + distance);
            assertEquals(21, spider.method_24515().method_10264());
        }
        // The same floor and biome in the overworld must yield no spiders.
        assertTrue(spidersAround("minecraft:overworld", 3000).isEmpty());
    }

    @Test
    void hitBlindsItsTarget() {
        class_3218 level = StandInServer.level("zalsalix:titan");
        AmmoniaSpiderEntity spider = AddonEntity.AMMONIA_SPIDER.method_5883(level);
        class_3222 player = Levels.player(level, 3200, 21, 0);
        // The spider is never added to the level, yet its attack still succeeds.
        assertTrue(spider.method_6121(player));
        assertTrue(player.method_6059(class_1294.field_5919));
        player.method_31472();
    }

    @Test
    void crawlsUpAWallTowardsATargetAbove() {
        class_3218 level = StandInServer.level("zalsalix:titan");
        Levels.stoneFloor(level, 3300, 20, 0, 4);
        // The wall is five blocks of stone, y 21 to 25, at x 3301.
        for (int y = 21; y < 26; y++) {
            level.method_8652(new class_2338(3301, y, 0), class_2246.field_10340.method_9564(), 2 | 16);
        }
        AmmoniaSpiderEntity spider = AddonEntity.AMMONIA_SPIDER.method_5883(level);
        // At x 3300.67 the spider stands right against the wall's west face.
        spider.method_5814(3300.67, 21, 0.5);
        level.method_8649(spider);
        // The player stands at y 26, above the wall's top and east of it.
        class_3222 player = Levels.player(level, 3303.5, 26, 0.5);
        spider.method_5980(player);
        StandInServer.tick(1);
        // The spider grips the wall on its east side.
        assertEquals(class_2350.field_11034, spider.getSurfaceDirection());
        assertTrue(spider.method_6101());
        // While it climbs, the spider is free of gravity.
        assertTrue(spider.method_5740());
        player.method_31472();
        spider.method_31472();
    }
}
