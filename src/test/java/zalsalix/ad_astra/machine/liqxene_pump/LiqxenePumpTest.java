/*
 * Puts a powered liqxene pump with liqxene on its north side and a fluid pipe on its east side.
 * The pipe's east side is wrenched into an outlet. After one tick the test checks the liqxene left
 * at the source, the amount at the outlet and the pump's own buffer.
 */
package zalsalix.ad_astra.machine.liqxene_pump;

import static org.junit.jupiter.api.Assertions.assertEquals;

import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.registry.ModBlocks;
import java.util.List;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.register.AddonBlock;

/** A powered pump drains a unit of the liqxene beside it and pushes it out of the wrenched outlet of its pipe. */
class LiqxenePumpTest {
    @Test
    void drainsLiqxeneAndPushesItThroughPipeOutlet() {
        // A separate dimension keeps these positions clear of other tests' blocks.
        class_3218 level = StandInServer.level("zalsalix:pump_test");
        class_2338 pump = new class_2338(0, 64, 0);
        // The source is north of the pump, the pipe is east of it, and the outlet is east again of
        // the pipe.
        class_2338 source = pump.method_10095();
        class_2338 pipe = pump.method_10078();
        class_2338 outlet = pipe.method_10078();
        try {
            LiqxenePumpBlockEntity entity = MachineLevel.place(level, pump, AddonBlock.LIQXENE_PUMP);
            entity.getEnergyStorage().setEnergy(10_000);
            level.method_8652(source, AddonBlock.LIQXENE.method_9564(), 3);
            MachineLevel.place(level, pipe, ModBlocks.FLUID_PIPE.get());
            PipeBlock pipeBlock = (PipeBlock) ModBlocks.FLUID_PIPE.get();
            // The wrench hit is 0.4 east of the pipe's centre, on its east side. The player only
            // serves as the one who uses the wrench.
            pipeBlock.onWrench(level, pipe, level.method_8320(pipe), class_2350.field_11034, StandInServer.start("minecraft:overworld"),
                    class_243.method_24953(pipe).method_1031(0.4, 0, 0));

            MachineLevel.tick(level, 1);
            // 7 left at the source and 1 at the outlet add up to 8, so one unit moved within a
            // single tick.
            assertEquals(7, LiqxeneFluidHelper.getStoredAmount(level, source));
            assertEquals(1, LiqxeneFluidHelper.getStoredAmount(level, outlet));
            // The pump's buffer is empty, so the unit went straight on through the pipe.
            assertEquals(0, entity.getFluidContainer().getFirstFluid().getFluidAmount());
        } finally {
            // All four positions return to air whether or not the checks passed.
            for (class_2338 pos : List.of(pump, source, pipe, outlet)) level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
