package zalsalix.ad_astra.worldgen.titan.caves;

import static org.junit.jupiter.api.Assertions.assertEquals;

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

/** Liqxene pools carved chunk by chunk into a world-gen level. */
class TitanLiqxenePoolDecoratorTest {
    /**
     * A pool chamber centred in chunk (1, 0) just past its border with chunk (0, 0), carved in (0, 0)
     * first, has its liqxene surface at the same Y on both sides of the border. Its position draws a
     * fill offset of 2 (top layer left empty), so a wrong funnel top shows as a surface one block off.
     */
    @Test
    void poolSurfaceMatchesAcrossChunkBorder() {
        StandInWorldGenLevel level = TitanStoneLevel.flat("liqxene_pool", 95);
        TitanCaveNetworkGraph graph = new TitanCaveNetworkGraph();
        graph.setMegaCluster(new TitanCaveNetworkGraph.MegaCluster(17.5, 8.0, 1L, TitanCaveNetworkGraph.UpperClusterProfile.A,
                true, TitanCaveNetworkGraph.LowerClusterProfile.A, TitanCaveNetworkGraph.LowerCaveType.LIQXENE));
        graph.addNode(new TitanCaveNetworkGraph.Node(17.5, -40.0, 8.5, 20.0, 11.0, 7.5, TitanCaveNetworkGraph.Region.DEEP,
                0.8, 0.28, TitanCaveNetworkGraph.NodeRole.POOL_CHAMBER, 0.1, 2.2));
        TitanCaveGenerator generator = new TitanCaveGenerator(class_6108.field_31491);
        for (int chunkX = 0; chunkX <= 1; chunkX++) {
            class_2818 chunk = level.method_8497(chunkX, 0);
            TitanCaveCarverContext context = new TitanCaveCarverContext(new class_5873(level.method_31607(), level.method_31605()),
                    new class_6108(1.0F), chunk, level::method_23753, new class_6350() { }, new class_1923(0, 0),
                    new class_6643(level.method_31605(), level.method_31607()));
            new TitanDeepChemicalCaves().carve(generator, context, class_5819.method_43049(0L), graph);
        }
        assertEquals(liquidTop(level, 16, 8), liquidTop(level, 15, 8), "liqxene surface at x 15 (chunk 0) vs x 16 (chunk 1)");
    }

    private static int liquidTop(StandInWorldGenLevel level, int x, int z) {
        for (int y = 0; y >= level.method_31607(); y--) {
            if (level.method_8320(new class_2338(x, y, z)).method_27852(AddonBlock.LIQXENE)) {
                return y;
            }
        }
        return Integer.MIN_VALUE;
    }
}
