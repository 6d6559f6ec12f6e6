/*
 * Checks the atmospheric condenser in the ad_astra:venus level with weather set to rain. The test
 * places a condenser, gives it 100,000 energy and a filter in slot 1, and runs 2000 ticks. It then
 * checks the filter wear, the energy drawn and the sulfur powder in output slots 2 and 3. The
 * finally block restores the weather and the block, because the venus level is shared by the
 * server's tests.
 */
package zalsalix.ad_astra.machine.atmospheric_condenser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

/** Under Venus rain a condenser wearing a tagged filter condenses sulfur powder and wears the filter once a cycle. */
class AtmosphericCondenserTest {
    @Test
    void condensesSulfurFromVenusRainWearingItsFilter() {
        class_3218 venus = StandInServer.level("ad_astra:venus");
        class_2338 pos = new class_2338(0, 64, 0);
        // Weather is set through method_27910 and method_8519 before placing, so the condenser
        // sees rain from its first tick.
        venus.method_27910(0, 100_000, true, false);
        venus.method_8519(1.0F);
        try {
            AtmosphericCondenserBlockEntity condenser = MachineLevel.place(venus, pos, AddonBlock.ATMOSPHERIC_CONDENSER);
            condenser.getEnergyStorage().setEnergy(100_000);
            class_1799 filter = new class_1799(AddonItem.FILTER);
            // Slot 1 must accept the filter through method_5437 before method_5447 puts it there.
            assertTrue(condenser.method_5437(1, filter));
            condenser.method_5447(1, filter);
            MachineLevel.tick(venus, 2000);
            // Ten points of wear over 2000 ticks means one cycle each 200 ticks, at one wear per
            // cycle.
            assertEquals(10, FilterItem.getFilterDamage(condenser.method_5438(1)));
            // The machine draws 40 energy every tick: 2000 * 40 = 80,000, leaving 20,000.
            assertEquals(100_000 - 2000 * 40, condenser.getEnergyStorage().getStoredEnergy());
            int powder = condenser.method_5438(2).method_7947() + condenser.method_5438(3).method_7947();
            // At most one powder per cycle gives the upper bound of 10; it may be split over slots
            // 2 and 3.
            assertTrue(powder > 0 && powder <= 10, "powder " + powder);
            assertTrue(condenser.method_5438(2).method_7960() || condenser.method_5438(2).method_31574(AddonItem.SULFUR_POWDER));
        } finally {
            // The first two numbers are swapped and the flag is cleared, restoring the weather
            // even when an assertion fails.
            venus.method_27910(100_000, 0, false, false);
            venus.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
