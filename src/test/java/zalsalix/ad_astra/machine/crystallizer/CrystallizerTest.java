package zalsalix.ad_astra.machine.crystallizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.fluid.chemical.ChemicalSolutionFluids;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

/** C2: solution tubes fill the tank, a normal recipe crystallizes, the mode packet switches to reverse and it dissolves back. */
class CrystallizerTest {
    @Test
    void crystallizesThenModePacketRunsReverseRecipe() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_3218 level = (class_3218) player.method_37908();
        class_2338 pos = new class_2338(3, 64, 0);
        try {
            CrystallizerBlockEntity crystallizer = MachineLevel.place(level, pos, AddonBlock.CRYSTALLIZER);
            crystallizer.getEnergyStorage().setEnergy(100_000);
            crystallizer.method_5447(CrystallizerBlockEntity.BUCKET_INPUT_SLOT, new class_1799(AddonItem.COAL_SOLUTION, 10));
            MachineLevel.tick(level, 10);
            assertEquals(10, crystallizer.method_5438(CrystallizerBlockEntity.BUCKET_OUTPUT_SLOT).method_7947());
            MachineLevel.tick(level, 200);
            assertTrue(crystallizer.method_5438(CrystallizerBlockEntity.ITEM_SLOT).method_31574(AddonItem.COAL_CRYSTAL));
            assertEquals(0, crystallizer.getStoredFluidAmount());

            player.method_5814(pos.method_10263() + 2.5, pos.method_10264(), pos.method_10260() + 0.5);
            MachineLevel.send(player, CrystallizerNetworking.SET_MODE_PACKET_ID, pos, CrystallizerMode.REVERSE.ordinal());
            assertTrue(level.method_8320(pos).method_11654(CrystallizerBlock.REVERSED));

            MachineLevel.tick(level, 201);
            assertTrue(crystallizer.method_5438(CrystallizerBlockEntity.ITEM_SLOT).method_7960());
            FluidHolder stored = crystallizer.getFluidContainer().getFirstFluid();
            assertTrue(stored.is(ChemicalSolutionFluids.COAL_SOLUTION));
            assertEquals(100, stored.getFluidAmount());
            assertEquals(100_000 - 8000, crystallizer.getEnergyStorage().getStoredEnergy());
        } finally {
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
