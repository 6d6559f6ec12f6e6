/*
 * Checks what the addon's start-up adds to the host game's tables: the creative tab and its
 * contents, a fuel time, a compost chance, default entity attributes and moon dungeon loot. It
 * also checks dispenser behaviour for bucket loads and which blocks host block-entity types
 * accept. The two dispenser tests work in the overworld at x 900, 40 blocks apart on z. Each
 * builds, powers and then clears its own area, so neither leaves blocks for the other.
 */
package zalsalix.ad_astra.register;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.adastra.common.registry.ModBlockEntityTypes;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2315;
import net.minecraft.class_2591;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3962;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.util.CreativeMenu;

/** What the start adds to the host's tab, fuel, compost, loot, dispenser and block-entity tables. */
class RegistrationJobsTest {
    @Test
    void creativeTabListsEveryItemOncePlusARoverStack() {
        // The tab must be the very object the registry holds under zalsalix:zalsalix_group.
        assertSame(CreativeMenu.ZALSALIX_TAB, class_7923.field_44687.method_10223(new class_2960("zalsalix", "zalsalix_group")));
        Map<class_1792, Integer> counts = new HashMap<>();
        for (class_1799 stack : CreativeMenu.ZALSALIX_TAB.standin$stacks()) {
            // merge with Integer::sum turns a second stack of the same item into a count of 2, so
            // duplicates show up in the map.
            counts.merge(stack.method_7909(), 1, Integer::sum);
        }
        // Every registered item whose id namespace is zalsalix must appear in the tab at least
        // once.
        class_7923.field_41178.method_10220().filter(i -> class_7923.field_41178.method_10221(i).method_12836().equals("zalsalix"))
                .forEach(i -> assertTrue(counts.containsKey(i), i.toString()));
        // The tier 2 rover must appear twice. If it is absent, remove returns null, which also
        // fails. Taking it out lets the next line require exactly one stack of every other item.
        assertEquals(2, counts.remove(AddonItem.TIER_2_ROVER));
        counts.forEach((item, n) -> assertEquals(1, n, item.toString()));
    }

    @Test
    void fuelCompostAndMoonDungeonLootHoldTheModsEntries() {
        // FILTER_CALORITE burns for 300 ticks, GLACIO_SAPLING composts at 0.3 and DEER must have
        // an entry in the default attribute table.
        assertEquals(300, FuelRegistry.INSTANCE.get(AddonItem.FILTER_CALORITE));
        assertEquals(0.3F, class_3962.field_17566.getFloat(AddonItem.GLACIO_SAPLING));
        assertTrue(net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.ATTRIBUTES.containsKey(AddonEntity.DEER));
        for (String table : new String[] {"dungeon_chest", "large_dungeon_chest"}) {
            // Both moon dungeon chest tables are read from the server's loot data by id, and each
            // must offer PLUTEX.
            class_52.class_53 loot = StandInServer.server().method_3857().standinTable(new class_2960("ad_astra", "chests/dungeon/moon/" + table));
            boolean plutex = false;
            for (class_55.class_56 pool : loot.pools) {
                // The |= keeps the flag true once any pool has an item entry builder for PLUTEX,
                // so one matching pool is enough.
                plutex |= pool.entries.stream().anyMatch(e -> e instanceof class_77.Builder b && b.item == AddonItem.PLUTEX);
            }
            assertTrue(plutex, table);
        }
    }

    @Test
    void aPoweredDispenserPoursAndPicksUpTheModsFluids() {
        class_3218 level = StandInServer.start("minecraft:overworld").method_51469();
        class_2338 pos = new class_2338(900, 70, 600);
        class_2338 front = pos.method_10078();
        // A floor wide enough that a single unit finds no drop to run to.
        for (class_2338 p : class_2338.method_10097(front.method_10069(-6, -1, -6), front.method_10069(6, -1, 6))) {
            level.method_8652(p.method_10062(), class_2246.field_10340.method_9564(), 3);
        }
        // The dispenser's facing is set so that it acts on front, the cell the assertions read the
        // stored fluid from.
        level.method_8652(pos, class_2246.field_10200.method_9564().method_11657(class_2315.field_10918, class_2350.field_11034), 3);
        class_2601 dispenser = (class_2601) level.method_8321(pos);
        // Slot 0 holds a single liqxene bucket, so the slot's item shows whether it was used.
        dispenser.standinSlots().set(0, new class_1799(AddonItem.LIQXENE_BUCKET));
        class_2338 power = pos.method_10095();
        // The power block goes on the pos.method_10095 neighbour, and five ticks give the
        // dispenser time to fire.
        level.method_8652(power, class_2246.field_10002.method_9564(), 3);
        StandInServer.tick(5);
        // One stored unit in front and an empty bucket left in slot 0 together show the bucket was
        // poured.
        assertEquals(1, LiqxeneFluidHelper.getStoredAmount(level, front));
        assertSame(class_1802.field_8550, dispenser.standinSlots().get(0).method_7909());
        // Off and on again: the empty bucket takes the unit back.
        level.method_8652(power, class_2246.field_10124.method_9564(), 3);
        // Removing the block and then placing it again gives the dispenser a new change from
        // unpowered to powered, which the test needs to fire it a second time.
        level.method_8652(power, class_2246.field_10002.method_9564(), 3);
        StandInServer.tick(5);
        assertEquals(0, LiqxeneFluidHelper.getStoredAmount(level, front));
        assertSame(AddonItem.LIQXENE_BUCKET, dispenser.standinSlots().get(0).method_7909());
        // Clears the stone floor and the fluid layer above it, 13 by 13 around front, back to air.
        for (class_2338 p : class_2338.method_10097(front.method_10069(-6, -1, -6), front.method_10069(6, 0, 6))) {
            level.method_8652(p.method_10062(), class_2246.field_10124.method_9564(), 3);
        }
    }

    @Test
    void whatTheModsDispenserBehavioursLeaveGoesToTheHosts() {
        class_3218 level = StandInServer.start("minecraft:overworld").method_51469();
        class_2338 pos = new class_2338(900, 70, 640);
        class_2338 front = pos.method_10078();
        level.method_8652(pos, class_2246.field_10200.method_9564().method_11657(class_2315.field_10918, class_2350.field_11034), 3);
        class_2601 dispenser = (class_2601) level.method_8321(pos);
        // loads, targets and results are matched by index: round 0 puts the methane bucket against
        // stone, and rounds 1 and 2 put host items against field_10382.
        class_1792[] loads = {AddonItem.METHANE_BUCKET, class_1802.field_8550, class_1802.field_8469};
        class_2680[] targets = {class_2246.field_10340.method_9564(), class_2246.field_10382.method_9564(), class_2246.field_10382.method_9564()};
        // The methane bucket finds no room in the stone and is dropped; the others are filled by the host's behaviours.
        class_1792[] results = {class_1802.field_8162, class_1802.field_8705, class_1802.field_8574};
        for (int i = 0; i < 3; i++) {
            level.method_8652(front, targets[i], 3);
            dispenser.standinSlots().set(0, new class_1799(loads[i]));
            // Each round powers the dispenser, ticks five times and removes the power again, so
            // the next round starts unpowered and fires on its own edge.
            level.method_8652(pos.method_10095(), class_2246.field_10002.method_9564(), 3);
            StandInServer.tick(5);
            level.method_8652(pos.method_10095(), class_2246.field_10124.method_9564(), 3);
            // The load's name in the message tells which round failed.
            assertSame(results[i], dispenser.standinSlots().get(0).method_7909(), loads[i].toString());
        }
        // Clears a 17 by 17 box from eight blocks below front up to front's level, which takes in
        // any block a round left behind.
        for (class_2338 p : class_2338.method_10097(front.method_10069(-8, -8, -8), front.method_10069(8, 0, 8))) {
            level.method_8652(p.method_10062(), class_2246.field_10124.method_9564(), 3);
        }
    }

    @Test
    void hostBlockEntityTypesAcceptTheModsBlocks() {
        class_2680 globe = AddonBlock.TITAN_GLOBE.method_9564();
        // The host's globe block-entity type must accept the TITAN_GLOBE default state.
        assertTrue(ModBlockEntityTypes.GLOBE.get().method_20526(globe));
        // field_42780 must accept the mod's suspicious tholin block and still accept the host's
        // own field_42728 block.
        assertTrue(class_2591.field_42780.method_20526(AddonBlock.SUSPICIOUS_THOLIN_BLOCK.method_9564()));
        assertTrue(class_2591.field_42780.method_20526(class_2246.field_42728.method_9564()));
    }
}
