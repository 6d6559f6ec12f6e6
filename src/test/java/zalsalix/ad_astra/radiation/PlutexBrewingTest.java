/*
 * First checks, through a brewing menu over a plain 5-slot container, that Plutex, the ingredient
 * and a water test tube are each accepted in their slots. It then places a stand, fills its slots
 * directly through standinSlots and runs 402 ticks to see the tubes turn into mineral solution.
 * The remaining fuel is stored under ZalsaLixPlutexFuel, which one test reads from a saved tag and
 * the other writes in before brewing. Each stand is removed in a finally block so the shared
 * overworld keeps no stand between tests.
 */
package zalsalix.ad_astra.radiation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1277;
import net.minecraft.class_1708;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2589;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.register.AddonItem;

/** Plutex fuels a brewing stand that turns water tubes into mineral solution. */
class PlutexBrewingTest {
    @Test
    void plutexBrewsTubesInAPlacedBrewingStand() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        // A plain 5-slot container, so only the menu's own slot rules decide what is accepted.
        class_1708 menu = new class_1708(0, player.method_31548(), new class_1277(5));
        assertTrue(menu.method_7611(4).method_7680(new class_1799(AddonItem.PLUTEX)));
        assertTrue(menu.method_7611(3).method_7680(new class_1799(class_1802.field_8324)));
        assertTrue(menu.method_7611(0).method_7680(new class_1799(AddonItem.WATER_TEST_TUBE)));

        class_3218 level = StandInServer.server().method_30002();
        class_2338 pos = new class_2338(-4000, 70, -4000);
        level.method_8501(pos, class_2246.field_10333.method_9564());
        try {
            class_2589 stand = (class_2589) level.method_8321(pos);
            // Slot 4 of the stand itself must also accept Plutex, separately from the menu.
            assertTrue(stand.method_5437(4, new class_1799(AddonItem.PLUTEX)));
            // The slot list is filled directly, so the starting contents are exact.
            class_2371<class_1799> slots = stand.standinSlots();
            // Tubes in slots 0 and 2 with slot 1 left empty: both filled slots must be converted.
            slots.set(0, new class_1799(AddonItem.WATER_TEST_TUBE));
            slots.set(2, new class_1799(AddonItem.WATER_TEST_TUBE));
            slots.set(3, new class_1799(class_1802.field_8324, 2));
            slots.set(4, new class_1799(AddonItem.PLUTEX, 1));
            // 402 ticks are enough for one brew; slot 3 dropping from 2 to 1 shows exactly one
            // brew ran, and slot 4 empties because its single Plutex was taken in.
            StandInServer.tick(402);
            assertTrue(slots.get(0).method_31574(AddonItem.MINERAL_SOLUTION));
            assertTrue(slots.get(2).method_31574(AddonItem.MINERAL_SOLUTION));
            assertEquals(1, slots.get(3).method_7947());
            assertTrue(slots.get(4).method_7960());

            // The Plutex fuel left (19 brews) survives a save and load.
            class_2487 saved = stand.method_38244();
            // A new stand loads the saved tag and is saved again, so the count passes through both
            // writing and reading.
            class_2589 loaded = new class_2589(pos, class_2246.field_10333.method_9564());
            loaded.method_11014(saved);
            assertEquals(19, loaded.method_38244().method_10571("ZalsaLixPlutexFuel"));
        } finally {
            level.method_8650(pos, false);
        }
    }

    @Test
    void brewStartedWithTheLastPlutexUnitFinishes() {
        StandInServer.start("minecraft:overworld");
        class_3218 level = StandInServer.server().method_30002();
        class_2338 pos = new class_2338(-4004, 70, -4000);
        level.method_8501(pos, class_2246.field_10333.method_9564());
        try {
            class_2589 stand = (class_2589) level.method_8321(pos);
            // The stand starts with 1 stored unit and no Plutex in slot 4, so the brew can run
            // only on that last unit.
            class_2487 lastUnit = new class_2487();
            lastUnit.method_10567("ZalsaLixPlutexFuel", (byte) 1);
            stand.method_11014(lastUnit);
            class_2371<class_1799> slots = stand.standinSlots();
            slots.set(0, new class_1799(AddonItem.WATER_TEST_TUBE));
            slots.set(3, new class_1799(class_1802.field_8324));
            StandInServer.tick(402);
            assertTrue(slots.get(0).method_31574(AddonItem.MINERAL_SOLUTION));
        } finally {
            level.method_8650(pos, false);
        }
    }
}
