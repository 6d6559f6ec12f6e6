/*
 * Finds a chunk where the zalsalix:titan_chemical_cave_network carver both passes its first check
 * and carves, in a flat Titan stone level with its surface at y 95. It then scans that chunk for
 * air to confirm blocks were carved and that none lie below y -63. Each chunk is treated as its
 * own origin and gets its own seeded random, so the chunk found is the same every run.
 */
package zalsalix.ad_astra.worldgen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2818;
import net.minecraft.class_2922;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_5873;
import net.minecraft.class_6350;
import net.minecraft.class_6643;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;
import standin.worldgen.StandInWorldGenLevel;

/** The configured Titan carver builds its cave graph and carves it into the chunks of a world-gen level. */
class CaveCarverTest {
    @Test
    void chemicalCaveNetworkCarvesTitanStoneWithinItsBand() {
        class_2378<class_2922<?>> carvers = class_5455.standinShared().method_30530(class_7924.field_41238);
        class_2922<?> carver = carvers.method_10223(new class_2960("zalsalix", "titan_chemical_cave_network"));
        StandInWorldGenLevel level = TitanStoneLevel.flat("caves", 95);
        class_5873 context = new class_5873(level.method_31607(), level.method_31605());
        // An aquifer with no methods overridden.
        class_6350 aquifer = new class_6350() { };

        // Only the chunk holding a cave cluster's anchor reports it: look for one, carving each chunk as its own origin.
        class_1923 carvedChunk = null;
        // Walks up to 128 by 128 chunks, from -64 to 63 on each axis, and stops at the first one
        // where both carver calls return true. Because of &&, the carve call runs only after the
        // first call passes, and both draw from the same random.
        for (int cx = -64; cx < 64 && carvedChunk == null; cx++) {
            for (int cz = -64; cz < 64 && carvedChunk == null; cz++) {
                class_1923 pos = new class_1923(cx, cz);
                class_2818 chunk = level.method_8497(cx, cz);
                // The seed comes from the chunk's coordinates with fixed multipliers, so each
                // chunk's random sequence repeats from run to run.
                class_5819 random = class_5819.method_43049(cx * 341873128712L + cz * 132897987541L);
                if (carver.method_12669(random) && carver.method_12668(context, chunk, level::method_23753, random, aquifer, pos,
                        new class_6643(level.method_31605(), level.method_31607()))) {
                    carvedChunk = pos;
                }
            }
        }
        assertTrue(carvedChunk != null, "no chunk carved");

        int air = 0;
        // Walks the found chunk's 16 by 16 columns from the level's minimum y up to the surface at
        // 95, where any air must have been carved.
        for (int x = carvedChunk.method_8326(); x <= carvedChunk.method_8327(); x++) {
            for (int z = carvedChunk.method_8328(); z <= carvedChunk.method_8329(); z++) {
                for (int y = level.method_31607(); y <= 95; y++) {
                    if (level.method_8320(new class_2338(x, y, z)).method_26215()) {
                        // Air below y -63 fails the test.
                        assertTrue(y >= -63, "carved below the carver's floor at y " + y);
                        air++;
                    }
                }
            }
        }
        assertTrue(air > 0, "no block carved");
    }
}
