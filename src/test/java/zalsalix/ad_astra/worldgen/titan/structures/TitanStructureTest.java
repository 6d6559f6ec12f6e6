/*
 * Decodes each zalsalix structure type through the codec registered for it, from JSON that sets
 * only step. It then asks the result for a start on flat Titan stone levels of chosen heights. The
 * start pools are bound empty once before all tests, so pool lookups resolve without templates.
 * The helpers build a fresh start context for each call.
 */
package zalsalix.ad_astra.worldgen.titan.structures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.util.Optional;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3485;
import net.minecraft.class_3785;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7138;
import net.minecraft.class_7151;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.worldgen.StandInWorldGenLevel;
import zalsalix.ad_astra.worldgen.TitanStoneLevel;

/** The three structure types decode through their registered codecs and find their start from the terrain. */
class TitanStructureTest {
    /**
     * Runs once, before any test, because the pools go into the same shared registry that the
     * start context reads.
     */
    @BeforeAll
    static void bindStartPools() {
        // The template pools are scenes (not in this build): bind empty ones under the ids the structures ask for.
        class_2378<class_3785> pools = class_5455.standinShared().method_30530(class_7924.field_41249);
        for (String pool : new String[]{"titan/titan_bunker/collector", "methane_tank", "titan/titan_platform/platform"}) {
            pools.standinRegister(class_5321.method_29179(class_7924.field_41249, new class_2960("zalsalix", pool)), new class_3785());
        }
    }

    /**
     * Every field but step must have a codec default. getOrThrow fails on a decode error, and the
     * assertion checks that the decoded structure reports, through method_41618, the type it came
     * from.
     */
    private static class_3195 decode(String type) {
        class_7151<?> structureType = class_7923.field_41147.method_10223(new class_2960("zalsalix", type));
        class_3195 structure = structureType.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{\"step\":\"surface_structures\"}")).getOrThrow();
        assertEquals(structureType, structure.method_41618());
        return structure;
    }

    /**
     * The context is for chunk (0, 0) and uses the level's own generator. biome -> true accepts
     * every biome, so the terrain alone decides the result.
     */
    private static Optional<class_3195.class_7150> start(class_3195 structure, StandInWorldGenLevel level) {
        var generator = level.method_14178().method_12129();
        class_3195.class_7149 context = new class_3195.class_7149(class_5455.standinShared(), generator, generator.method_12098(), new class_7138(),
                new class_3485(), 0L, new class_1923(0, 0), level, biome -> true);
        if (structure instanceof TitanBunkerStructure bunker) {
            return bunker.method_38676(context);
        }
        // Anything that is none of the three structure classes fails at the cast.
        return structure instanceof MethaneTankStructure tank ? tank.method_38676(context) : ((TitanPlatformStructure) structure).method_38676(context);
    }

    @Test
    void bunkerBuriesItselfOnHighGroundOnly() {
        class_3195 bunker = decode("titan_bunker");
        // A surface at 90 gives no start; at 120 the start lands 14 blocks lower, at (0, 106, 0).
        assertTrue(start(bunker, TitanStoneLevel.flat("bunker_low", 90)).isEmpty());
        assertEquals(new class_2338(0, 120 - 14, 0), start(bunker, TitanStoneLevel.flat("bunker_high", 120)).orElseThrow().comp_571());
    }

    @Test
    void methaneTankAndPlatformStartFromTheirSurfaceRules() {
        assertTrue(start(decode("methane_tank"), TitanStoneLevel.flat("tank", 95)).isPresent());
        assertTrue(start(decode("methane_tank"), TitanStoneLevel.flat("tank_high", 110)).isEmpty());

        StandInWorldGenLevel sea = TitanStoneLevel.flat("platform", 60);
        for (int y = 61; y < 90; y++) {
            sea.method_8652(new class_2338(8, y, 8), class_2246.field_10382.method_9564(), 2); // a sea (methane evaporates in this level, which is not cold)
        }
        // The column fills y 61 to 89, so the platform starts at 90, one above its top.
        assertEquals(90, start(decode("titan_platform"), sea).orElseThrow().comp_571().method_10264());
    }
}
