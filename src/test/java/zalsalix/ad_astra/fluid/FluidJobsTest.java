/*
 * Checks the mod's fluids as registered and in server-ticked levels. It covers ids, blocks and
 * tags, and liqxene units flowing off a ledge, exploding into a nugget beside water or an
 * explosion, and moving aside when a block overwrites them. It also covers methane evaporating
 * outside Titan, turning lava to field_10540, pointing its flow toward a drop, counting as water
 * for items and boats, filling a gap between two sources, and turning cryo fuel into Titan ice.
 * Each world test uses its own x range so the tests do not overlap, ticks the server a fixed
 * number of times where needed, and fills its area with air at the end.
 */
package zalsalix.ad_astra.fluid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.fluid.chemical.ChemicalSolutionFluids;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.fluid.methane.MethaneFluid;
import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.fluid.titan.TitanFluidHelper;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

/** The mod's fluids as the start registers them, placed in levels the server ticks. */
class FluidJobsTest {
    static void fill(class_3218 level, class_2338 from, class_2338 to, class_2680 state) {
        for (class_2338 p : class_2338.method_10097(from, to)) {
            // Every position method_10097 yields between the two corners gets the state with flag
            // 3, the flag used for most placements in this class.
            level.method_8652(p.method_10062(), state, 3);
        }
    }

    static class_2680 liqxene(int units) {
        // Units map onto the level property in reverse: 8 or more units give 0, and anything less
        // gives 8 minus units. For example, 6 units give 2 and 3 units give 5.
        return AddonBlock.LIQXENE.method_9564().method_11657(class_2404.field_11278, units >= 8 ? 0 : 8 - units);
    }

    /** Liqxene nugget item entities within 2 blocks of the position, discarded as they are counted. */
    static int takeNuggetsNear(class_3218 level, class_2338 pos) {
        int nuggets = 0;
        for (class_1297 e : level.standinEntities()) {
            // An entity counts only if it is a class_1542 whose stack matches LIQXENE_NUGGET and
            // whose position passes method_19771 against pos with 2. Discarding counted nuggets
            // stops a later call near the same spot from counting them again.
            if (e instanceof class_1542 item && item.method_6983().method_31574(AddonItem.LIQXENE_NUGGET) && item.method_24515().method_19771(pos, 2)) {
                nuggets++;
                item.method_31472();
            }
        }
        return nuggets;
    }

    @Test
    void fluidsAreRegisteredWithTheirBlocksBucketsAndTags() {
        // Source, flowing and chemical solution fluids are looked up by id in
        // class_7923.field_41173, and each must be the very same instance as the mod's field.
        assertSame(LiqxeneFluid.SOURCE, class_7923.field_41173.method_10223(new class_2960("zalsalix", "liqxene")));
        assertSame(MethaneFluid.FLOWING, class_7923.field_41173.method_10223(new class_2960("zalsalix", "flowing_methane")));
        assertSame(ChemicalSolutionFluids.COAL_SOLUTION, class_7923.field_41173.method_10223(new class_2960("zalsalix", "coal_solution")));
        assertSame(AddonBlock.LIQXENE, LiqxeneFluid.DATA.getBlock());
        assertSame(LiqxeneFluid.SOURCE, AddonBlock.LIQXENE.method_9564().method_26227().method_15772());
        assertSame(AddonBlock.METHANE, MethaneFluid.SOURCE.method_15785().method_15759().method_26204());
        // The tags data makes both forms count, read through the helpers.
        assertTrue(MethaneFluid.FLOWING.method_15785().method_15767(zalsalix.ad_astra.fluid.methane.MethaneFluidTags.METHANE));
        assertTrue(LiqxeneFluid.FLOWING.method_15785().method_15767(zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidTags.LIQXENE));
        assertTrue(MethaneFluidHelper.isMethane(AddonBlock.METHANE.method_9564().method_26227()));
        assertFalse(MethaneFluidHelper.isMethane(class_2246.field_10382.method_9564().method_26227()));
        // A chemical solution counts as Titan water-like, but methane does not.
        assertTrue(TitanFluidHelper.isTitanWaterLikeFluid(ChemicalSolutionFluids.COAL_SOLUTION.method_15785()));
        assertFalse(TitanFluidHelper.isTitanWaterLikeFluid(AddonBlock.METHANE.method_9564().method_26227()));
    }

    @Test
    void liqxeneOnALedgeFlowsDownAndSpreadsItsUnits() {
        class_3218 level = StandInServer.level("minecraft:overworld");
        class_2338 floor = new class_2338(600, 70, 600);
        // A 25 by 25 stone floor centred on floor catches the fluid. The ledge stone sits three
        // blocks above it, with 8 units placed on top.
        fill(level, floor.method_10069(-12, 0, -12), floor.method_10069(12, 0, 12), class_2246.field_10340.method_9564());
        class_2338 ledge = floor.method_10069(0, 3, 0);
        level.method_8652(ledge, class_2246.field_10340.method_9564(), 3);
        class_2338 top = ledge.method_10084();
        level.method_8652(top, liqxene(8), 3);
        // 400 ticks give the liqxene time to fall and spread. Afterwards the ledge must be empty,
        // and all 8 units must sit in the layer just above the floor, spread over more than one
        // cell.
        StandInServer.tick(400);
        int onFloor = 0;
        int cells = 0;
        for (class_2338 p : class_2338.method_10097(floor.method_10069(-12, 1, -12), floor.method_10069(12, 1, 12))) {
            int units = LiqxeneFluidHelper.getStoredAmount(level, p);
            onFloor += units;
            cells += units > 0 ? 1 : 0;
        }
        assertEquals(0, LiqxeneFluidHelper.getStoredAmount(level, top));
        assertEquals(8, onFloor);
        assertTrue(cells > 1, "units spread over more than one cell");
        // Cleanup clears five layers, from the floor up past the ledge and the cell on top of it.
        fill(level, floor.method_10069(-12, 0, -12), floor.method_10069(12, 4, 12), class_2246.field_10124.method_9564());
    }

    @Test
    void liqxeneNextToWaterExplodesAndDropsANugget() {
        class_3218 level = StandInServer.level("minecraft:overworld");
        class_2338 pos = new class_2338(640, 70, 600);
        level.method_8652(pos.method_10074(), class_2246.field_10340.method_9564(), 3);
        // Four units sit on stone with a water source to the east. After 10 ticks the cell must
        // hold 0, and exactly one nugget must lie within 2 blocks.
        level.method_8652(pos, liqxene(4), 3);
        level.method_8652(pos.method_10078(), class_2246.field_10382.method_9564(), 3);
        StandInServer.tick(10);
        assertEquals(0, LiqxeneFluidHelper.getStoredAmount(level, pos));
        assertEquals(1, takeNuggetsNear(level, pos));
        // Cleanup clears the 3 by 3 by 3 box around pos, which takes in the stone, the water and
        // anything the blast left.
        fill(level, pos.method_10069(-1, -1, -1), pos.method_10069(1, 1, 1), class_2246.field_10124.method_9564());
    }

    @Test
    void aBlockWrittenOverLiqxeneMovesItsUnitsAside() {
        class_3218 level = StandInServer.level("minecraft:overworld");
        class_2338 pos = new class_2338(680, 70, 600);
        fill(level, pos.method_10069(-2, -1, -2), pos.method_10069(2, -1, 2), class_2246.field_10340.method_9564());
        level.method_8652(pos, liqxene(6), 3);
        // Stone is written straight over the 6-unit cell. The units must then be found in the 3 by
        // 2 by 3 box of the same layer and the one above, so the 18 cells there still total 6.
        level.method_8652(pos, class_2246.field_10340.method_9564(), 3);
        int around = 0;
        for (class_2338 p : class_2338.method_10097(pos.method_10069(-1, 0, -1), pos.method_10069(1, 1, 1))) {
            around += LiqxeneFluidHelper.getStoredAmount(level, p);
        }
        assertEquals(6, around);
        fill(level, pos.method_10069(-2, -1, -2), pos.method_10069(2, 1, 2), class_2246.field_10124.method_9564());
    }

    @Test
    void methaneEvaporatesWhereItIsWarmAndStaysOnTitan() {
        class_2338 pos = new class_2338(700, 70, 600);
        class_3218 overworld = StandInServer.level("minecraft:overworld");
        overworld.method_8652(pos, AddonBlock.METHANE.method_9564(), 3);
        // In the overworld, methane placed with no tick at all leaves air at once.
        assertTrue(overworld.method_8320(pos).method_26215());
        class_3218 titan = StandInServer.level("zalsalix:titan");
        titan.method_8652(pos.method_10074(), class_2246.field_10340.method_9564(), 3);
        titan.method_8652(pos, AddonBlock.METHANE.method_9564(), 3);
        StandInServer.tick(5);
        // On Titan the same block is still methane after 5 ticks.
        assertSame(AddonBlock.METHANE, titan.method_8320(pos).method_26204());
        fill(titan, pos.method_10069(-3, -1, -3), pos.method_10069(3, 0, 3), class_2246.field_10124.method_9564());
    }

    @Test
    void methaneNextToALavaSourceTurnsTheLavaToObsidian() {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        class_2338 lava = new class_2338(720, 70, 600);
        fill(titan, lava.method_10069(-2, -1, -2), lava.method_10069(2, -1, 2), class_2246.field_10340.method_9564());
        titan.method_8652(lava, class_2246.field_10164.method_9564(), 3);
        titan.method_8652(lava.method_10078(), AddonBlock.METHANE.method_9564(), 3);
        StandInServer.tick(5);
        // Five ticks after methane is placed east of the lava block, the lava's own cell must hold
        // field_10540.
        assertSame(class_2246.field_10540, titan.method_8320(lava).method_26204());
        fill(titan, lava.method_10069(-3, -1, -3), lava.method_10069(3, 1, 3), class_2246.field_10124.method_9564());
    }

    @Test
    void methaneCurrentPointsTowardADrop() {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        class_2338 pos = new class_2338(740, 70, 600);
        fill(titan, pos.method_10069(-2, -2, -2), pos.method_10069(2, -2, 2), class_2246.field_10340.method_9564());
        fill(titan, pos.method_10069(-2, -1, -2), pos.method_10069(2, -1, 2), class_2246.field_10340.method_9564());
        // The east cell below is first cleared to air and then filled with methane, giving the
        // level-2 cell a lower neighbour. A positive field_1352 of the flow means it points east.
        titan.method_8652(pos.method_10069(1, -1, 0), class_2246.field_10124.method_9564(), 3);
        // Methane level 2 (flowing) beside an open cell over a methane source: the drop pulls east.
        titan.method_8652(pos.method_10069(1, -1, 0), AddonBlock.METHANE.method_9564(), 18);
        titan.method_8652(pos, AddonBlock.METHANE.method_9564().method_11657(class_2404.field_11278, 2), 18);
        // The flow is read without ticking, so it depends only on the states just written.
        class_243 flow = MethaneFluidHelper.getHorizontalFlow(titan, pos, titan.method_8316(pos));
        assertTrue(flow.field_1352 > 0, "flow " + flow);
        fill(titan, pos.method_10069(-2, -2, -2), pos.method_10069(2, 0, 2), class_2246.field_10124.method_9564());
    }

    @Test
    void anEntityInMethaneIsInWaterAndOutOfItIsNot() throws Exception {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        class_2338 pos = new class_2338(760, 70, 600);
        titan.method_8652(pos.method_10074(), class_2246.field_10340.method_9564(), 3);
        titan.method_8652(pos, AddonBlock.METHANE.method_9564(), 3);
        class_1542 inMethane = new class_1542(titan, 760.5, 70.1, 600.5, new net.minecraft.class_1799(AddonItem.TEST_TUBE));
        // One item sits over the methane cell and the other two blocks east over open air, at the
        // same height, so only the fluid under them differs.
        class_1542 onStone = new class_1542(titan, 762.5, 70.1, 600.5, new net.minecraft.class_1799(AddonItem.TEST_TUBE));
        assertTrue(inMethane.method_5799());
        assertFalse(onStone.method_5799());
        // A boat's status (private to the host) is in water on methane, through BoatMethaneMixin.
        net.minecraft.class_1690 boat = new net.minecraft.class_1690(null, titan);
        java.lang.reflect.Method status = net.minecraft.class_1690.class.getDeclaredMethod("method_7552");
        status.setAccessible(true);
        boat.method_5814(760.5, 70.1, 600.5);
        // The status result is compared by its toString: field_7718 over the methane cell, and
        // anything else two blocks east.
        assertEquals("field_7718", status.invoke(boat).toString());
        boat.method_5814(762.5, 70.1, 600.5);
        assertFalse(status.invoke(boat).toString().equals("field_7718"));
        fill(titan, pos.method_10069(-3, -1, -3), pos.method_10069(3, 0, 3), class_2246.field_10124.method_9564());
    }

    @Test
    void onTitanTheGapBetweenTwoMethaneSourcesBecomesASource() {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        class_2338 gap = new class_2338(780, 70, 600);
        fill(titan, gap.method_10069(-3, -1, -3), gap.method_10069(3, -1, 3), class_2246.field_10340.method_9564());
        // Methane sources sit one cell west and one cell east of gap on a stone floor. After 40
        // ticks, gap must hold methane that reports method_15771.
        titan.method_8652(gap.method_10067(), AddonBlock.METHANE.method_9564(), 3);
        titan.method_8652(gap.method_10078(), AddonBlock.METHANE.method_9564(), 3);
        StandInServer.tick(40);
        assertTrue(MethaneFluidHelper.isMethane(titan.method_8316(gap)) && titan.method_8316(gap).method_15771());
        fill(titan, gap.method_10069(-6, -1, -6), gap.method_10069(6, 1, 6), class_2246.field_10124.method_9564());
    }

    @Test
    void cryoFuelBesideMethaneFreezesToTitanIce() {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        class_2338 pos = new class_2338(800, 70, 600);
        fill(titan, pos.method_10069(-2, -1, -2), pos.method_10069(2, -1, 2), class_2246.field_10340.method_9564());
        titan.method_8652(pos.method_10078(), AddonBlock.METHANE.method_9564(), 3);
        titan.method_8652(pos, earth.terrarium.adastra.common.registry.ModBlocks.CRYO_FUEL.get().method_9564(), 3);
        // The check runs right after placement, with no tick, so the cryo fuel must already be
        // TITAN_ICE when placed beside methane.
        assertSame(AddonBlock.TITAN_ICE, titan.method_8320(pos).method_26204());
        fill(titan, pos.method_10069(-4, -1, -4), pos.method_10069(4, 1, 4), class_2246.field_10124.method_9564());
    }

    @Test
    void anExplosionBesideLiqxeneSetsItOff() {
        class_3218 level = StandInServer.level("minecraft:overworld");
        class_2338 pos = new class_2338(820, 70, 620);
        fill(level, pos.method_10069(-6, -1, -6), pos.method_10069(6, -1, 6), class_2246.field_10340.method_9564());
        level.method_8652(pos, liqxene(3), 3);
        level.method_8652(pos.method_10078(), class_2246.field_9979.method_9564(), 3);
        // The explosion of power 1.0 is centred on the field_9979 block east of the 3-unit cell.
        // With no tick in between, the cell must already hold 0 and have dropped exactly one
        // nugget.
        level.method_8437(null, pos.method_10263() + 1.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 1.0F, class_1937.class_7867.field_40888);
        assertEquals(0, LiqxeneFluidHelper.getStoredAmount(level, pos));
        assertEquals(1, takeNuggetsNear(level, pos));
        // Cleanup covers the whole 13 by 13 floor and two layers above it, matching the area the
        // floor was laid on.
        fill(level, pos.method_10069(-6, -1, -6), pos.method_10069(6, 1, 6), class_2246.field_10124.method_9564());
    }
}
