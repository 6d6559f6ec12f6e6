/*
 * Checks the crusher's recipes with a crusher that the level ticks. One crusher crushes sulfur and
 * then raw icy saltpeter, and the test counts the outputs and the energy drawn. A second crusher
 * gets an input that has no recipe and must stay idle.
 */
package zalsalix.ad_astra.machine.crusher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

/** A placed crusher, ticked by the level, crushes each input by its recipe from data/zalsalix/recipes. */
class CrusherTest {
    /**
     * Fetched anew for each test instance; both tests use the shared machine test level at
     * different x positions (0 and 4).
     */
    private final class_3218 level = MachineLevel.level();

    @Test
    void crushesEachInputByItsRecipe() {
        CrusherBlockEntity crusher = MachineLevel.place(level, new class_2338(0, 64, 0), AddonBlock.CRUSHER);
        crusher.getEnergyStorage().setEnergy(100_000);
        crusher.method_5447(1, new class_1799(AddonItem.SULFUR));
        // 101 ticks are enough for one crush; the input slot 1 must be used up and slot 2 hold 4
        // sulfur powder.
        MachineLevel.tick(level, 101);
        assertTrue(crusher.method_5438(1).method_7960());
        assertEquals(4, crusher.method_5438(2).method_7947());
        assertTrue(crusher.method_5438(2).method_31574(AddonItem.SULFUR_POWDER));

        // Output slot 2 is set to field_8037 before the second input, so the next count covers
        // only the saltpeter.
        crusher.method_5447(2, class_1799.field_8037);
        crusher.method_5447(1, new class_1799(AddonItem.RAW_ICY_SALTPETER));
        MachineLevel.tick(level, 101);
        assertEquals(2, crusher.method_5438(2).method_7947());
        assertTrue(crusher.method_5438(2).method_31574(AddonItem.SALTPETER));
        // Two crushes drew 4000 energy in all: 200 working ticks at 20 each, out of 202 ticked.
        assertEquals(100_000 - 200 * 20, crusher.getEnergyStorage().getStoredEnergy());
    }

    @Test
    void inputNoRecipeTakesLeavesCrusherIdle() {
        CrusherBlockEntity crusher = MachineLevel.place(level, new class_2338(4, 64, 0), AddonBlock.CRUSHER);
        crusher.getEnergyStorage().setEnergy(10_000);
        crusher.method_5447(1, new class_1799(AddonItem.TEST_TUBE));
        MachineLevel.tick(level, 150);
        // After 150 ticks, the test tube is still in slot 1, slot 2 is empty and all 10,000 energy
        // remains.
        assertEquals(1, crusher.method_5438(1).method_7947());
        assertTrue(crusher.method_5438(2).method_7960());
        assertEquals(10_000, crusher.getEnergyStorage().getStoredEnergy());
    }
}
