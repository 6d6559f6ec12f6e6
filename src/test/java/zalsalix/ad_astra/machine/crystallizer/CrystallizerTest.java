/*
 * Tests the crystallizer in both directions and its fluid output. In the first test the block gets
 * ten coal solution tubes and crystallizes their fluid into a coal crystal. A client mode packet
 * then sets REVERSE, which must show at once on the block state, and the crystal dissolves back
 * into 100 units of solution. In the second test a liqxene bucket fills the tank, and reverse mode
 * set directly pushes the fluid through a wrenched pipe into the block beyond it. That pipe's
 * block entity is saved, loaded and updated before the tick.
 */
package zalsalix.ad_astra.machine.crystallizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.adastra.common.blockentities.pipes.PipeBlockEntity;
import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.registry.ModBlocks;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.fluid.chemical.ChemicalSolutionFluids;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;

/** Solution tubes fill the tank, a normal recipe crystallizes, the mode packet switches to reverse and it dissolves back; a liqxene bucket fills the tank and reverse mode ejects it through a pipe outlet that survives a reload. */
class CrystallizerTest {
    @Test
    void crystallizesThenModePacketRunsReverseRecipe() {
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_3218 level = (class_3218) player.method_37908();
        class_2338 pos = new class_2338(3, 64, 0);
        try {
            CrystallizerBlockEntity crystallizer = MachineLevel.place(level, pos, AddonBlock.CRYSTALLIZER);
            crystallizer.getEnergyStorage().setEnergy(100_000);
            // Ten coal solution tubes go into BUCKET_INPUT_SLOT; within 10 ticks all ten must have
            // moved to BUCKET_OUTPUT_SLOT.
            crystallizer.method_5447(CrystallizerBlockEntity.BUCKET_INPUT_SLOT, new class_1799(AddonItem.COAL_SOLUTION, 10));
            MachineLevel.tick(level, 10);
            assertEquals(10, crystallizer.method_5438(CrystallizerBlockEntity.BUCKET_OUTPUT_SLOT).method_7947());
            MachineLevel.tick(level, 200);
            assertTrue(crystallizer.method_5438(CrystallizerBlockEntity.ITEM_SLOT).method_31574(AddonItem.COAL_CRYSTAL));
            // The crystal recipe used all the solution, so the tank is empty before reversing.
            assertEquals(0, crystallizer.getStoredFluidAmount());

            player.method_5814(pos.method_10263() + 2.5, pos.method_10264(), pos.method_10260() + 0.5);
            MachineLevel.send(player, CrystallizerNetworking.SET_MODE_PACKET_ID, pos, CrystallizerMode.REVERSE.ordinal());
            // Checked with no tick between: the packet handler must already have set REVERSED on
            // the block state.
            assertTrue(level.method_8320(pos).method_11654(CrystallizerBlock.REVERSED));

            MachineLevel.tick(level, 201);
            assertTrue(crystallizer.method_5438(CrystallizerBlockEntity.ITEM_SLOT).method_7960());
            FluidHolder stored = crystallizer.getFluidContainer().getFirstFluid();
            assertTrue(stored.is(ChemicalSolutionFluids.COAL_SOLUTION));
            // Reversing returns 100 units of coal solution, the amount the ten tubes put in.
            assertEquals(100, stored.getFluidAmount());
            // Both recipes drew 8000 energy together, from 100,000.
            assertEquals(100_000 - 8000, crystallizer.getEnergyStorage().getStoredEnergy());
        } finally {
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    @Test
    void takesLiqxeneBucketThenReverseEjectsItThroughPipeOutlet() {
        class_3218 level = MachineLevel.level();
        class_2338 pos = new class_2338(3, 64, 8);
        // The pipe and the outlet lie in a line: pipe is pos.method_10078() and outlet is
        // pipe.method_10078().
        class_2338 pipe = pos.method_10078();
        class_2338 outlet = pipe.method_10078();
        try {
            CrystallizerBlockEntity crystallizer = MachineLevel.place(level, pos, AddonBlock.CRYSTALLIZER);
            crystallizer.method_5447(CrystallizerBlockEntity.BUCKET_INPUT_SLOT, new class_1799(AddonItem.LIQXENE_BUCKET));
            MachineLevel.tick(level, 1);
            assertTrue(crystallizer.getFluidContainer().getFirstFluid().is(LiqxeneFluid.SOURCE));

            // Mode is set directly here, without a packet or player, unlike the first test.
            crystallizer.setMode(CrystallizerMode.REVERSE);
            MachineLevel.place(level, pipe, ModBlocks.FLUID_PIPE.get());
            PipeBlock pipeBlock = (PipeBlock) ModBlocks.FLUID_PIPE.get();
            class_3222 player = StandInServer.start("minecraft:overworld");
            // The pipe is wrenched on its two x faces, with the hit point 0.4 either side of its
            // centre, once toward field_11039 and once toward field_11034.
            pipeBlock.onWrench(level, pipe, level.method_8320(pipe), class_2350.field_11039, player, class_243.method_24953(pipe).method_1031(-0.4, 0, 0));
            pipeBlock.onWrench(level, pipe, level.method_8320(pipe), class_2350.field_11034, player, class_243.method_24953(pipe).method_1031(0.4, 0, 0));
            // The pipe is saved and loaded again, then updated as on a neighbour change: the outlet stays.
            PipeBlockEntity reloaded = new PipeBlockEntity(pipe, level.method_8320(pipe));
            reloaded.method_11014(level.method_8321(pipe).method_38244());
            level.method_8438(reloaded);
            pipeBlock.update(level, pipe);
            MachineLevel.tick(level, 1);
            // One tick after the update, the outlet holds one unit of liqxene and the
            // crystallizer's tank is empty.
            assertEquals(1, LiqxeneFluidHelper.getStoredAmount(level, outlet));
            assertEquals(0, crystallizer.getStoredFluidAmount());
        } finally {
            for (class_2338 at : List.of(pos, pipe, outlet)) level.method_8652(at, class_2246.field_10124.method_9564(), 3);
        }
    }
}
