/*
 * Exercises mod blocks inside levels of the running StandInServer: sapling and mushroom growth
 * from structure templates that the test writes itself, axe stripping, sky light in the titan
 * level, and a falling tholin block dropping balls. Each test works in its own x column, 900 to
 * 980, so the tests do not disturb each other, and it sets some of the positions it changed back
 * to air afterwards.
 */
package zalsalix.ad_astra.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_1268;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2473;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.register.AddonBlock;

/** The mod's blocks and block mixins in levels of the running server. */
class BlockJobsTest {
    /**
     * Each test instance takes its player from StandInServer.start with the overworld level id.
     */
    private final class_3222 player = StandInServer.start("minecraft:overworld");

    private static class_2248 adAstra(String name) {
        // Blocks in the ad_astra namespace are looked up by id each time they are needed, not held
        // as constants.
        return class_7923.field_41175.method_10223(new class_2960("ad_astra", name));
    }

    @Test
    void glacianSaplingOnPermafrostGrowsItsTemplate() {
        class_3218 glacio = StandInServer.level("ad_astra:glacio");
        // Templates glacio_tree_3 to glacio_tree_5 each get a single glacian log, so whichever one
        // the sapling picks, the test has a known result to check.
        for (int i = 3; i <= 5; i++) {
            glacio.method_14183().method_15091(new class_2960("zalsalix", "glacian_sapling/glacio_tree_" + i))
                    .standinPut(new class_2338(4, 1, 4), adAstra("glacian_log").method_9564());
        }
        class_2338 pos = new class_2338(900, 70, 700);
        // Permafrost goes below the sapling before it is placed, because the test is about growth
        // on permafrost.
        glacio.method_8652(pos.method_10074(), adAstra("permafrost").method_9564(), 3);
        glacio.method_8652(pos, AddonBlock.GLACIO_SAPLING.method_9564(), 3);
        ((class_2473) AddonBlock.GLACIO_SAPLING).method_10507(glacio, pos, glacio.method_8320(pos), glacio.field_9229);
        // After growing, the sapling's own spot must be air and the template's log must sit one
        // block above it.
        assertSame(class_2246.field_10124, glacio.method_8320(pos).method_26204());
        assertSame(adAstra("glacian_log"), glacio.method_8320(pos.method_10084()).method_26204());
        // Only the log is cleared; the permafrost below is left in place.
        glacio.method_8652(pos.method_10084(), class_2246.field_10124.method_9564(), 3);
    }

    @Test
    void axeStripsAGlacianLog() {
        class_3218 level = player.method_51469();
        class_2338 pos = new class_2338(920, 70, 700);
        level.method_8652(pos, adAstra("glacian_log").method_9564(), 3);
        class_1799 axe = new class_1799(new class_1743(new class_1792.class_1793()));
        // The axe goes into the main hand and is then used through the player's game-mode handler,
        // with a hit on the up face at the block's centre.
        player.method_6122(class_1268.field_5808, axe);
        player.field_13974.method_14262(player, level, axe, class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
        // Emptying the hand before the assertion keeps the axe from carrying over into other tests
        // that use the same player.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertSame(adAstra("stripped_glacian_log"), level.method_8320(pos).method_26204());
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    @Test
    void titanSkyLightIsLow() {
        class_2338 open = new class_2338(940, 200, 700);
        // Height 200 is taken as open sky in both levels, so any difference in the reading comes
        // from the level itself.
        assertEquals(15, player.method_51469().method_8314(class_1944.field_9284, open));
        assertEquals(7, StandInServer.level("zalsalix:titan").method_8314(class_1944.field_9284, open));
    }

    @Test
    void moonMushroomGrowsItsTemplateAndStaysWithoutOne() {
        class_3218 moon = StandInServer.level("ad_astra:moon");
        class_2338 pos = new class_2338(960, 70, 700);
        moon.method_8652(pos.method_10074(), adAstra("moon_stone").method_9564(), 3);
        moon.method_8652(pos, adAstra("strophar_mushroom").method_9564(), 3);
        // With no template loaded yet, growing must leave the mushroom where it is; the test then
        // writes a one-block cap template and grows it again.
        net.minecraft.class_2420 mushroom = (net.minecraft.class_2420) adAstra("strophar_mushroom");
        // No template loaded: the mushroom stays.
        mushroom.method_10349(moon, pos, moon.method_8320(pos), moon.field_9229);
        assertSame(adAstra("strophar_mushroom"), moon.method_8320(pos).method_26204());
        moon.method_14183().method_15091(new class_2960("zalsalix", "moon_mushroom/strophar_mushroom"))
                .standinPut(new class_2338(1, 1, 1), adAstra("strophar_cap").method_9564());
        mushroom.method_10349(moon, pos, moon.method_8320(pos), moon.field_9229);
        // The test expects the template's cap to land one block above the mushroom's spot.
        assertSame(adAstra("strophar_cap"), moon.method_8320(pos.method_10084()).method_26204());
        // Clears the stone, the mushroom spot and the cap position together.
        for (class_2338 p : new class_2338[] {pos.method_10074(), pos, pos.method_10084()}) {
            moon.method_8652(p, class_2246.field_10124.method_9564(), 3);
        }
    }

    @Test
    void aFallingTholinBlockShattersIntoTholinBallsOnLanding() {
        class_3218 level = player.method_51469();
        class_2338 floor = new class_2338(980, 70, 700);
        level.method_8652(floor, class_2246.field_10340.method_9564(), 3);
        // The tholin block starts five blocks above the stone floor, and three server ticks are
        // expected to be enough for it to fall and land.
        level.method_8652(floor.method_10086(5), AddonBlock.THOLIN_BLOCK.method_9564(), 3);
        StandInServer.tick(3);
        // Landing leaves no block on the floor, only dropped items.
        assertSame(class_2246.field_10124, level.method_8320(floor.method_10084()).method_26204());
        int balls = 0;
        for (net.minecraft.class_1297 e : level.standinEntities()) {
            // Only item entities within 2 blocks of the floor count, and every one of them is
            // removed afterwards whatever it holds. Stack sizes are summed, so the 4 balls may
            // arrive in one stack or in several.
            if (e instanceof net.minecraft.class_1542 item && item.method_24515().method_19771(floor, 2)) {
                balls += item.method_6983().method_31574(zalsalix.ad_astra.register.AddonItem.THOLIN_BALL) ? item.method_6983().method_7947() : 0;
                item.method_31472();
            }
        }
        assertEquals(4, balls);
        level.method_8652(floor, class_2246.field_10124.method_9564(), 3);
    }
}
