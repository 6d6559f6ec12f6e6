/*
 * Tests item use through the player's interaction path, on a block via useOn and toward where the
 * player looks via use, and checks the resulting blocks, hand stack or dropped item. Each test
 * works at its own x coordinate (800 to 880) so that its blocks do not overlap another test's.
 * Each test sets its blocks back to field_10124 at the end. The player and level are fields, so
 * JUnit fetches them again for each test instance, and reset() restores the hand and position
 * afterward.
 */
package zalsalix.ad_astra.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_1268;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

/** Items used by the player on blocks and on air, through the host's interaction path. */
class ItemUseTest {
    /**
     * Started in the overworld for every test instance; level is read from this same player, so
     * both refer to one world.
     */
    private final class_3222 player = StandInServer.start("minecraft:overworld");
    private final class_3218 level = player.method_51469();

    /**
     * Runs after each test: puts field_8037 back in the main hand and returns the player to 0.5,
     * 64, 0.5 with zero angles, so a stack or pose set by one test does not carry into the next.
     */
    @AfterEach
    void reset() {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        player.method_5808(0.5, 64, 0.5, 0.0F, 0.0F);
    }

    /**
     * Uses stack on the block at pos and returns what the main hand holds afterward. A use may
     * swap the held stack, so the result is read back from the hand, not from the argument: the
     * methane bottle test expects field_8469 there.
     */
    private class_1799 useOn(class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        // The hit point is method_24953 of pos raised by 0.5 on y, reported on face field_11036 of
        // pos, with the last flag false.
        class_3965 hit = new class_3965(class_243.method_24953(pos).method_1031(0, 0.5, 0), class_2350.field_11036, pos, false);
        player.field_13974.method_14262(player, level, stack, class_1268.field_5808, hit);
        return player.method_5998(class_1268.field_5808);
    }

    /** Uses the stack in the main hand on air (the player looks where the test put it); returns what the hand holds after. */
    private class_1799 use(class_3218 in, class_1799 stack) {
        // Unlike useOn, the level is a parameter so a test can act in another dimension (the titan
        // test passes its own level).
        player.method_6122(class_1268.field_5808, stack);
        player.field_13974.method_14256(player, in, stack, class_1268.field_5808);
        return player.method_5998(class_1268.field_5808);
    }

    @Test
    void methaneBottleOnTholinGivesTholinMudAndAGlassBottle() {
        // Tholin at 800, 70, 600; a methane bottle used on it must turn it into THOLIN_MUD and
        // leave field_8469 in the hand.
        class_2338 pos = new class_2338(800, 70, 600);
        level.method_8652(pos, AddonBlock.THOLIN_BLOCK.method_9564(), 3);
        class_1799 held = useOn(new class_1799(AddonItem.METHANE_BOTTLE), pos);
        assertSame(AddonBlock.THOLIN_MUD, level.method_8320(pos).method_26204());
        assertSame(class_1802.field_8469, held.method_7909());
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    @Test
    void axeOnVenusStoneSlagGivesVenusStoneAndSulfurSlag() {
        class_2338 pos = new class_2338(810, 70, 600);
        level.method_8652(pos, AddonBlock.VENUS_STONE_SLAG.method_9564(), 3);
        // The axe is built here from class_1743 with fresh class_1792.class_1793 settings, not
        // taken from a registry.
        useOn(new class_1799(new class_1743(new class_1792.class_1793())), pos);
        class_1799 dropped = droppedNear(pos);
        // Ids are compared through the registries rather than by instance, because venus_stone
        // lives in the ad_astra namespace and sulfur_slag in zalsalix.
        assertEquals(new class_2960("ad_astra", "venus_stone"), class_7923.field_41175.method_10221(level.method_8320(pos).method_26204()));
        assertEquals(new class_2960("zalsalix", "sulfur_slag"), class_7923.field_41178.method_10221(dropped.method_7909()));
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /**
     * Returns the stack of the first class_1542 found within 1.5 of pos by method_19771, and
     * removes that entity so it cannot be found again by a later test. If none is near, it returns
     * field_8037 and the test's id check fails on that stack.
     */
    private class_1799 droppedNear(class_2338 pos) {
        for (net.minecraft.class_1297 e : level.standinEntities()) {
            if (e instanceof net.minecraft.class_1542 item && item.method_24515().method_19771(pos, 1.5)) {
                item.method_31472();
                return item.method_6983();
            }
        }
        return class_1799.field_8037;
    }

    @Test
    void testTubeUsedOnWaterFills() {
        class_2338 water = new class_2338(820, 70, 600);
        // A block is set at water.method_10074() before the water, and the two are reset in
        // reverse order at the end.
        level.method_8652(water.method_10074(), class_2246.field_10340.method_9564(), 3);
        level.method_8652(water, class_2246.field_10382.method_9564(), 3);
        // Stands the player over the centre of the water column at y 71, one above the water at y
        // 70, with pitch 90 so the use reaches it.
        player.method_5808(820.5, 71, 600.5, 0.0F, 90.0F);
        assertSame(AddonItem.WATER_TEST_TUBE, use(level, new class_1799(AddonItem.TEST_TUBE)).method_7909());
        level.method_8652(water, class_2246.field_10124.method_9564(), 3);
        level.method_8652(water.method_10074(), class_2246.field_10124.method_9564(), 3);
    }

    @Test
    void glacianSaplingGrowsOnlyOnPermafrostAndOnlyFromATemplate() {
        class_2338 stone = new class_2338(830, 70, 600);
        level.method_8652(stone, class_2246.field_10340.method_9564(), 3);
        // Stone at 830 must refuse the sapling: the position method_10084 above it stays
        // field_10124.
        useOn(new class_1799(AddonItem.GLACIO_SAPLING), stone);
        assertSame(class_2246.field_10124, level.method_8320(stone.method_10084()).method_26204());

        // Permafrost is looked up by its ad_astra id and placed 20 blocks from the stone, so the
        // two checks do not share positions.
        class_2338 permafrost = new class_2338(850, 70, 600);
        level.method_8652(permafrost, class_7923.field_41175.method_10223(new class_2960("ad_astra", "permafrost")).method_9564(), 3);
        useOn(new class_1799(AddonItem.GLACIO_SAPLING), permafrost);
        class_2338 sapling = permafrost.method_10084();
        assertSame(AddonBlock.GLACIO_SAPLING, level.method_8320(sapling).method_26204());
        // No tree templates are loaded: growing leaves the sapling in place.
        ((net.minecraft.class_2473) AddonBlock.GLACIO_SAPLING).method_10507(level, sapling, level.method_8320(sapling), level.field_9229);
        assertSame(AddonBlock.GLACIO_SAPLING, level.method_8320(sapling).method_26204());
        level.method_8652(sapling, class_2246.field_10124.method_9564(), 3);
        level.method_8652(permafrost, class_2246.field_10124.method_9564(), 3);
        level.method_8652(stone, class_2246.field_10124.method_9564(), 3);
    }

    @Test
    void glassBottleUsedOnAMethaneSourceFillsAMethaneBottle() {
        // The methane source is placed in the zalsalix:titan level, not in the overworld field, so
        // use is given titan explicitly.
        class_3218 titan = StandInServer.level("zalsalix:titan");
        class_2338 methane = new class_2338(860, 70, 600);
        titan.method_8652(methane.method_10074(), class_2246.field_10340.method_9564(), 3);
        titan.method_8652(methane, AddonBlock.METHANE.method_9564(), 3);
        player.method_5808(860.5, 71, 600.5, 0.0F, 90.0F);
        // The player stands over 860.5, 600.5 at y 71 with pitch 90, the same set-up as the test
        // tube check.
        assertSame(AddonItem.METHANE_BOTTLE, use(titan, new class_1799(class_1802.field_8469)).method_7909());
        titan.method_8652(methane, class_2246.field_10124.method_9564(), 3);
        titan.method_8652(methane.method_10074(), class_2246.field_10124.method_9564(), 3);
    }

    @Test
    void liqxeneBucketPoursOneUnitAndAnEmptyBucketTakesItBack() {
        class_2338 floor = new class_2338(880, 70, 600);
        // Lays a 13 by 13 floor, from -6 to +6 on x and z around 880, 70, 600, under the pour
        // point.
        for (class_2338 p : class_2338.method_10097(floor.method_10069(-6, 0, -6), floor.method_10069(6, 0, 6))) {
            level.method_8652(p.method_10062(), class_2246.field_10340.method_9564(), 3);
        }
        class_2338 above = floor.method_10084();
        player.method_5808(880.5, 72, 600.5, 0.0F, 90.0F);
        // Pouring must store exactly one unit at above, y 71, and leave field_8550 in the hand;
        // that same stack is then used again to take the unit back.
        class_1799 empty = use(level, new class_1799(AddonItem.LIQXENE_BUCKET));
        assertEquals(1, zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper.getStoredAmount(level, above));
        assertSame(class_1802.field_8550, empty.method_7909());
        class_1799 refilled = use(level, empty);
        assertEquals(0, zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper.getStoredAmount(level, above));
        assertSame(AddonItem.LIQXENE_BUCKET, refilled.method_7909());
        // The cleanup box reaches one block higher than the floor, so it clears the floor layer at
        // y 70 and whatever is left in the fluid layer at y 71.
        for (class_2338 p : class_2338.method_10097(floor.method_10069(-6, 0, -6), floor.method_10069(6, 1, 6))) {
            level.method_8652(p.method_10062(), class_2246.field_10124.method_9564(), 3);
        }
    }
}
