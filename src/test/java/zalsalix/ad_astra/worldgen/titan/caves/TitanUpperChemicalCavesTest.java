/*
 * Carves upper chemical caves for one chunk of a flat Titan stone level and records every position
 * handed to that chunk's method_12039. It shows that a tunnel whose two end nodes both lie outside
 * the chunk still reaches the dark sand in the columns it crosses.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_5819;
import net.minecraft.class_5873;
import net.minecraft.class_6108;
import net.minecraft.class_6350;
import net.minecraft.class_6643;
import org.junit.jupiter.api.Test;
import standin.worldgen.StandInWorldGenLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.worldgen.TitanStoneLevel;

class TitanUpperChemicalCavesTest {
    /** A chunk crossed only by the middle of an upper tunnel still gets its lowest dark sand refreshed. */
    @Test
    void tunnelBetweenFarNodesRefreshesDarkSandOfColumnsItCrosses() {
        StandInWorldGenLevel level = TitanStoneLevel.flat("upper_tunnel", 95);
        // x 24, z 8 lies on the line between the two nodes at z 8, in a column the tunnel passes
        // under at y 60.
        class_2338 sand = new class_2338(24, 90, 8);
        level.method_8652(sand, AddonBlock.DARK_SAND.method_9564(), 2);
        TitanCaveNetworkGraph graph = new TitanCaveNetworkGraph();
        // The nodes sit at x 8 and x 48, in chunks 0 and 3.
        int from = graph.addNode(new TitanCaveNetworkGraph.Node(8, 60, 8, 2, 2, 2, TitanCaveNetworkGraph.Region.UPPER, 0, 0));
        int to = graph.addNode(new TitanCaveNetworkGraph.Node(48, 60, 8, 2, 2, 2, TitanCaveNetworkGraph.Region.UPPER, 0, 0));
        graph.connect(from, to, TitanCaveNetworkGraph.Region.UPPER, 8, 0, 0, 0);

        // Chunk 1,0 spans x 16..31: the tunnel's middle crosses it, neither node reaches it.
        List<class_2338> marked = new ArrayList<>();
        // Records the positions instead of letting the chunk act on them.
        class_2818 chunk = new class_2818(level, new class_1923(1, 0)) {
            @Override
            public void method_12039(class_2338 pos) {
                marked.add(pos.method_10062());
            }
        };
        TitanCaveCarverContext context = new TitanCaveCarverContext(new class_5873(level.method_31607(), level.method_31605()),
                new class_6108(1.0F), chunk, level::method_23753, new class_6350() { }, new class_1923(0, 0),
                new class_6643(level.method_31605(), level.method_31607()));
        new TitanUpperChemicalCaves().carve(new TitanCaveGenerator(class_6108.field_31491), context, class_5819.method_43049(1L), graph);
        // Only membership is checked, so other marked positions are allowed, and the message
        // prints them all on failure.
        assertTrue(marked.contains(sand), "marked " + marked);
    }
}
