/*
 * Checks, with one tick, which hopper sides the Ad Astra compressor accepts. The compressor gets
 * saltpeter in slot 2, and three hoppers go on top, at one side and below it. The top and side
 * hoppers each hold one sulfur, while the one below is given field_8037. After the tick only the
 * top hopper's sulfur may reach slot 1, and only the saltpeter in slot 2 may leave through the
 * bottom. Every position set is recorded in placed and reset in finally.
 */
package zalsalix.ad_astra.machine.hopper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.adastra.common.blockentities.machines.CompressorBlockEntity;
import earth.terrarium.adastra.common.registry.ModBlocks;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2377;
import net.minecraft.class_2614;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonItem;

/** With the hopper fix woven, hoppers feed an Ad Astra compressor only from above and take only its output from below. */
class HopperFixTest {
    private final class_3218 level = MachineLevel.level();
    /**
     * Holds every position this instance set, compressor included, so finally can reset all of
     * them even if an assertion fails.
     */
    private final List<class_2338> placed = new ArrayList<>();

    /**
     * Places a hopper at pos with its facing property field_11129 set to facing, records the
     * position, and puts stack in its slot 0.
     */
    private class_2614 hopper(class_2338 pos, class_2350 facing, class_1799 stack) {
        level.method_8652(pos, class_2246.field_10312.method_9564().method_11657(class_2377.field_11129, facing), 3);
        placed.add(pos);
        class_2614 hopper = (class_2614) level.method_8321(pos);
        hopper.method_5447(0, stack);
        return hopper;
    }

    @Test
    void hoppersUseTheCompressorsSides() {
        class_2338 pos = new class_2338(0, 64, 40);
        try {
            CompressorBlockEntity compressor = MachineLevel.place(level, pos, ModBlocks.COMPRESSOR.get());
            placed.add(pos);
            // Slot 2 of the compressor holds the saltpeter that the bottom hopper must take.
            compressor.method_5447(2, new class_1799(AddonItem.SALTPETER));
            hopper(pos.method_10084(), class_2350.field_11033, new class_1799(AddonItem.SULFUR));
            class_2614 side = hopper(pos.method_10095(), class_2350.field_11035, new class_1799(AddonItem.SULFUR));
            class_2614 below = hopper(pos.method_10074(), class_2350.field_11033, class_1799.field_8037);
            MachineLevel.tick(level, 1);

            // Slot 1 holds exactly one sulfur, from the top hopper.
            assertEquals(1, compressor.method_5438(1).method_7947());
            assertTrue(compressor.method_5438(1).method_31574(AddonItem.SULFUR));
            // The side hopper still holds its one sulfur, and slot 0 stays empty, so nothing
            // entered from the side.
            assertEquals(1, side.method_5438(0).method_7947());
            assertTrue(below.method_5438(0).method_31574(AddonItem.SALTPETER));
            assertTrue(compressor.method_5438(0).method_7960());
        } finally {
            for (class_2338 p : placed) level.method_8652(p, class_2246.field_10124.method_9564(), 3);
        }
    }
}
