/*
 * Each test gives a fresh server player a radiation dose through RadiationHolder and uses items on
 * it through use(), which puts a stack in the main hand and runs that stack's own use call. The
 * syringe gun loads from the off hand on one use and acts on the next, so the order of calls
 * matters: load then inject, or, for the biodosimeter, load, sample, unload. The sample is then
 * developed in a placed laboratory centrifuge, and eaten items are finished directly on their
 * stacks. The @AfterEach hook empties both hands so no stack carries over into the next test.
 */
package zalsalix.ad_astra.radiation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeBlockEntity;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.radiation.RadiationHolder;
import zalsalix.ad_astra.util.radiation.biodosimeter.BiodosimeterItem;

/** Syringe gun injections, the biodosimeter from sample to developed tint, eaten medicine. */
class MedicineTest {
    /**
     * Created anew before each test and never added to a level.
     */
    private class_3222 player;

    private RadiationHolder holder() {
        return (RadiationHolder) player;
    }

    private void use(class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
        // The call runs on the caller's own stack object, so the tests can read the gun's charges
        // from the stack they hold.
        stack.method_7913(player.method_51469(), player, class_1268.field_5808);
    }

    @BeforeEach
    void join() {
        player = new class_3222(StandInServer.server(), StandInServer.server().method_30002());
    }

    @AfterEach
    void clear() {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        player.method_6122(class_1268.field_5810, class_1799.field_8037);
    }

    @Test
    void syringeGunLoadsAndInjectsAntirad() {
        // 250 rem: the injection below takes 100 off, leaving 150, and records 100 rem of
        // medicine.
        holder().zalsalix$setRadiationRem(250);
        class_1799 gun = new class_1799(AddonItem.SYRINGE_GUN);
        class_1799 antirad = new class_1799(AddonItem.ANTIRAD_1, 1);
        player.method_6122(class_1268.field_5810, antirad);
        // The first use only loads: the single off-hand antirad is used up into one charge.
        use(gun);
        assertEquals(0, antirad.method_7947());
        assertEquals(1, zalsalix.ad_astra.item.radiation.SyringeGunItem.getCharges(gun));

        use(gun);
        assertEquals(150, holder().zalsalix$getRadiationRem(), 1e-9);
        assertEquals(100, holder().zalsalix$getMedicineRem(), 1e-9);
        assertEquals(0, zalsalix.ad_astra.item.radiation.SyringeGunItem.getCharges(gun));

        // A tier 1 cap of 100 rem is already reached: the dose is refused, the charge kept.
        player.method_6122(class_1268.field_5810, new class_1799(AddonItem.ANTIRAD_1, 1));
        use(gun);
        // The off hand is emptied so that the next use fires the charge instead of loading again.
        player.method_6122(class_1268.field_5810, class_1799.field_8037);
        use(gun);
        assertEquals(1, zalsalix.ad_astra.item.radiation.SyringeGunItem.getCharges(gun));
        // The refusal must be the latest message sent to the player.
        List<String> messages = player.standin$messages();
        assertEquals("The medicine would have no effect", messages.get(messages.size() - 1));
    }

    @Test
    void biodosimeterSampleDevelopsInTheCentrifugeAndTintsByDose() {
        // 200 rem, the dose the developed sample must report later.
        holder().zalsalix$setRadiationRem(200);
        class_1799 gun = new class_1799(AddonItem.SYRINGE_GUN);
        player.method_6122(class_1268.field_5810, new class_1799(AddonItem.EMPTY_BIODOSIMETER));
        use(gun); // load the empty biodosimeter
        use(gun); // take the blood sample
        use(gun); // unload it into the empty other hand
        class_1799 sample = player.method_5998(class_1268.field_5810);
        assertTrue(sample.method_31574(AddonItem.UNDEVELOPED_BIODOSIMETER));

        class_3218 level = StandInServer.server().method_30002();
        class_2338 pos = new class_2338(-3000, 70, -3000);
        level.method_8501(pos, AddonBlock.LABORATORY_CENTRIFUGE.method_9564());
        try {
            LaboratoryCentrifugeBlockEntity centrifuge = (LaboratoryCentrifugeBlockEntity) level.method_8321(pos);
            centrifuge.method_5447(LaboratoryCentrifugeBlockEntity.TUBE_SLOT_1, sample.method_7972());
            // At most 400 ticks, stopping as soon as the output slot fills; 1000 energy is added
            // every tick so that power never limits the run.
            for (int i = 0; i < 400 && centrifuge.method_5438(LaboratoryCentrifugeBlockEntity.OUTPUT_SLOT).method_7960(); i++) {
                centrifuge.getEnergyStorage().internalInsert(1000, false);
                StandInServer.tick();
            }
            class_1799 developed = centrifuge.method_5438(LaboratoryCentrifugeBlockEntity.OUTPUT_SLOT);
            // The stack goes into the failure message, so a wrong or empty output shows what was
            // there.
            assertTrue(developed.method_31574(AddonItem.DEVELOPED_BIODOSIMETER), developed.toString());
            assertEquals(200, BiodosimeterItem.getRadiationRem(developed), 1e-9);
            // For a 200 rem sample, tint layer 0 must be exactly this RGB value.
            assertEquals(0xD0653B, ((BiodosimeterItem) AddonItem.DEVELOPED_BIODOSIMETER).getTintColor(developed, 0));
        } finally {
            // Removing the block in finally keeps the shared level clear even when an assertion
            // fails.
            level.method_8650(pos, false);
        }
    }

    @Test
    void eatenMedicineAndFoodsLowerTheDose() {
        // 50 rem; carbogel removes 5, so 45 remain after one is finished.
        holder().zalsalix$setRadiationRem(50);
        class_1799 carbogel = new class_1799(AddonItem.CARBOGEL, 2);
        use(carbogel);
        // Finishing is called directly after the use, which applies the dose drop and the effect
        // and takes one of the two carbogels.
        carbogel.method_7910(player.method_51469(), player);
        assertEquals(45, holder().zalsalix$getRadiationRem(), 1e-9);
        assertEquals(1, carbogel.method_7947());
        assertTrue(player.method_6059(class_1294.field_5911), "carbogel's weakness");

        // A vanilla food through ItemStack.finishUsingItem: 0.1 rem for a dried kelp.
        class_1799 kelp = new class_1799(class_1802.field_20417);
        kelp.method_7910(player.method_51469(), player);
        assertEquals(44.9, holder().zalsalix$getRadiationRem(), 1e-9);
        // 0.1 rem is shown as 100 mrem, while carbogel's 5 rem below stays in rem; the added line
        // is the last line of each tooltip.
        List<class_2561> kelpLines = kelp.method_7950(player, null);
        assertEquals("Removes 100 mrem of radiation", kelpLines.get(kelpLines.size() - 1).getString());

        List<class_2561> tooltip = new java.util.ArrayList<>();
        AddonItem.CARBOGEL.method_7851(carbogel, player.method_51469(), tooltip, null);
        assertEquals("Removes 5 rem of radiation", tooltip.get(tooltip.size() - 1).getString());
    }
}
