/*
 * Looks up configured features by id in the shared registry and places them in flat test levels.
 * Each feature gets a fixed seed, and the test checks the blocks it leaves: a crater bowl with a
 * rim, a boulder on the surface, organic crystal, slag on Venus stone and a spike on Glacio stone.
 * Each test makes its own named level, so placements do not overlap.
 */
package zalsalix.ad_astra.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.adastra.common.registry.ModBlocks;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;
import standin.worldgen.StandInWorldGenLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.worldgen.biome.glacio.GlacioBiomeKeys;

/** Configured features decoded from their JSON with the registered codecs place blocks in a world-gen level. */
class FeatureTest {
    /**
     * Returns the configured feature registered as zalsalix:path.
     */
    private static class_2975<?, ?> configured(String path) {
        class_2378<class_2975<?, ?>> registry = class_5455.standinShared().method_30530(class_7924.field_41239);
        return registry.method_10223(new class_2960("zalsalix", path));
    }

    @Test
    void craterFromItsJsonDigsABowlWithARim() {
        StandInWorldGenLevel level = TitanStoneLevel.flat("crater", 64);
        class_2975<?, ?> crater = configured("titan_crater");
        // a crater is spread over the chunks it touches: place it in every chunk of one 96-block cell and around it
        boolean placed = false;
        // Chunks -2 to 7 on each axis cover x and z from -32 to 127. That is the 96-block cell
        // from 0 to 95 plus two chunks on each side, the same range the height scan below walks.
        for (int cx = -2; cx < 8; cx++) {
            for (int cz = -2; cz < 8; cz++) {
                // Each chunk gets the seed cx*31+cz, and placed turns true if any single call
                // reports a placement.
                placed |= crater.method_12862(level, null, class_5819.method_43049(cx * 31L + cz), new class_2338(cx * 16, 0, cz * 16));
            }
        }
        assertTrue(placed, "no crater placed");
        int lowest = 64, highest = 64;
        for (int x = -32; x < 128; x++) {
            for (int z = -32; z < 128; z++) {
                // top is the heightmap value minus one, which is compared against the flat surface
                // at 64.
                int top = level.method_8624(class_2902.class_2903.field_13194, x, z) - 1;
                lowest = Math.min(lowest, top);
                highest = Math.max(highest, top);
            }
        }
        // The bowl floor must reach y 60 or lower, and at least one column must rise above 64 to
        // count as a rim.
        assertTrue(lowest <= 64 - 4, "bowl floor at " + lowest);
        assertTrue(highest > 64, "no rim, highest " + highest);
    }

    @Test
    void boulderFromItsJsonSitsOnTheSurface() {
        StandInWorldGenLevel level = TitanStoneLevel.flat("boulder", 64);
        // The origin is at y 0, yet cobblestone is expected at y 65, directly on top of the
        // surface at 64.
        assertTrue(configured("titan_boulder").method_12862(level, null, class_5819.method_43049(7L), new class_2338(8, 0, 8)));
        assertEquals(AddonBlock.TITAN_COBBLESTONE, level.method_8320(new class_2338(8, 65, 8)).method_26204());
    }

    @Test
    void crystalFromItsJsonGrowsOnTitanStone() {
        StandInWorldGenLevel level = TitanStoneLevel.flat("crystal", 64);
        // The crystal starts at y 66. The scan covers chunk 0's columns from y 60 to 74, so
        // crystal at or just under the surface is counted.
        assertTrue(configured("organic_crystal").method_12862(level, null, class_5819.method_43049(3L), new class_2338(8, 66, 8)));
        int crystals = 0;
        for (int x = 0; x < 16; x++) {
            for (int y = 60; y < 75; y++) {
                for (int z = 0; z < 16; z++) {
                    if (level.method_8320(new class_2338(x, y, z)).method_27852(AddonBlock.ORGANIC_CRYSTAL_BLOCK)) {
                        crystals++;
                    }
                }
            }
        }
        assertTrue(crystals > 0, "no organic crystal grown");
    }

    @Test
    void slagFromItsJsonCoatsExposedVenusStone() {
        StandInWorldGenLevel level = TitanStoneLevel.flat("slag", ModBlocks.VENUS_STONE.get().method_9564(), 64);
        // Slag is counted on the surface layer y 64, over x and z from -8 to 23 around the origin
        // at 8, 8.
        assertTrue(configured("venus_stone_slag").method_12862(level, null, class_5819.method_43049(5L), new class_2338(8, 64, 8)));
        int slag = 0;
        for (int x = -8; x < 24; x++) {
            for (int z = -8; z < 24; z++) {
                slag += level.method_8320(new class_2338(x, 64, z)).method_27852(AddonBlock.VENUS_STONE_SLAG) ? 1 : 0;
            }
        }
        assertTrue(slag > 0, "no slag placed");
    }

    @Test
    void saltpeterSpikeFromItsJsonRisesFromGlacioStone() {
        StandInWorldGenLevel level = TitanStoneLevel.flat("spike", ModBlocks.GLACIO_STONE.get().method_9564(), 64);
        // Fills the biome from -16, 0, -16 to 32, 128, 32 before placement, so the feature sees
        // glacio ice peaks around its origin.
        level.standin$fillBiome(new class_2338(-16, 0, -16), new class_2338(32, 128, 32), GlacioBiomeKeys.GLACIO_ICE_PEAKS);
        assertTrue(configured("saltpeter_spike").method_12862(level, null, class_5819.method_43049(9L), new class_2338(8, 0, 8)));
        // y 68 is four blocks above the ground, so a non-air block there means the spike rose
        // above the surface.
        assertFalse(level.method_8320(new class_2338(8, 68, 8)).method_26215(), "no spike above the ground");
    }
}
