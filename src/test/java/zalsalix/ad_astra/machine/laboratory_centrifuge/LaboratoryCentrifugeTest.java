/*
 * Drives a laboratory centrifuge through two runs in one level: tube solutions spin into a
 * concentrate, and a run that finishes without a catalyst keeps its result through a save and a
 * reload. The second run writes the block entity to a tag, replaces the block, and reads the tag
 * into the new entity. It then supplies the catalyst and checks that the result comes out.
 */
package zalsalix.ad_astra.machine.laboratory_centrifuge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

/** The centrifuge spins its tubes into the recipe's result, and a result waiting on a catalyst survives a reload. */
class LaboratoryCentrifugeTest {
    /**
     * Both tests use this one level, so each places its centrifuge at its own position, (0,64,8)
     * and (4,64,8).
     */
    private final class_3218 level = MachineLevel.level();

    @Test
    void spinsTubesIntoResult() {
        LaboratoryCentrifugeBlockEntity centrifuge = MachineLevel.place(level, new class_2338(0, 64, 8), AddonBlock.LABORATORY_CENTRIFUGE);
        // 100,000 covers a full run. The final check expects exactly 4000 of it to be spent.
        centrifuge.getEnergyStorage().setEnergy(100_000);
        centrifuge.method_5447(1, new class_1799(AddonItem.MINERAL_SOLUTION));
        // Tubes go in slots 1 and 3 and slot 2 stays empty, so the run works with gaps between
        // tubes.
        centrifuge.method_5447(3, new class_1799(AddonItem.MINERAL_SOLUTION));
        MachineLevel.tick(level, 200);
        assertTrue(centrifuge.method_5438(LaboratoryCentrifugeBlockEntity.OUTPUT_SLOT).method_31574(AddonItem.MINERAL_CONCENTRATE));
        // Slot 1 now holds the empty test tube the solution came in, and slot 2 is still
        // untouched.
        assertTrue(centrifuge.method_5438(1).method_31574(AddonItem.TEST_TUBE));
        assertTrue(centrifuge.method_5438(2).method_7960());
        // A whole run costs 4000 energy in total.
        assertEquals(100_000 - 4000, centrifuge.getEnergyStorage().getStoredEnergy());
    }

    @Test
    void resultPendingCatalystFinishesAfterReload() {
        class_2338 pos = new class_2338(4, 64, 8);
        LaboratoryCentrifugeBlockEntity centrifuge = MachineLevel.place(level, pos, AddonBlock.LABORATORY_CENTRIFUGE);
        centrifuge.getEnergyStorage().setEnergy(100_000);
        for (int slot : LaboratoryCentrifugeBlockEntity.TUBE_SLOTS) centrifuge.method_5447(slot, new class_1799(AddonItem.COAL_SOLUTION));
        // 205 ticks is past the 200 the first test needed. The output still stays empty, because
        // no catalyst is present.
        MachineLevel.tick(level, 205);
        assertTrue(centrifuge.method_5438(LaboratoryCentrifugeBlockEntity.OUTPUT_SLOT).method_7960());

        // The tag is taken before the block is removed, so it holds the finished but pending
        // result.
        class_2487 saved = centrifuge.method_38244();
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        LaboratoryCentrifugeBlockEntity reloaded = MachineLevel.place(level, pos, AddonBlock.LABORATORY_CENTRIFUGE);
        reloaded.method_11014(saved);
        // Two activated carbon are given, and the check below expects exactly one to be used.
        reloaded.method_5447(LaboratoryCentrifugeBlockEntity.CATALYST_SLOT, new class_1799(AddonItem.ACTIVATED_CARBON, 2));
        // Five ticks are enough because the spin itself was already completed before the save.
        MachineLevel.tick(level, 5);
        assertTrue(reloaded.method_5438(LaboratoryCentrifugeBlockEntity.OUTPUT_SLOT).method_31574(AddonItem.COAL_CONCENTRATE));
        assertEquals(1, reloaded.method_5438(LaboratoryCentrifugeBlockEntity.CATALYST_SLOT).method_7947());
    }
}
