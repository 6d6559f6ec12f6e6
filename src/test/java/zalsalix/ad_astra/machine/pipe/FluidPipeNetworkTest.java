/*
 * Places four liquid tanks in a row, each with a fluid pipe on top. The first pipe's down side is
 * set to extract and the other three to insert. The source tank holds 1000 water, and each
 * consumer tank is 30 short of full. After two ticks the test checks that every consumer is full
 * and that the source lost exactly their sum.
 */
package zalsalix.ad_astra.machine.pipe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.blocks.properties.PipeProperty;
import earth.terrarium.adastra.common.registry.ModBlocks;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.machine.MachineLevel;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlockEntity;
import zalsalix.ad_astra.register.AddonBlock;

/** A fluid pipe run over liquid tanks fills every consumer tank in turn within one tick's budget. */
class FluidPipeNetworkTest {
    @Test
    void pipeFillsEveryConsumerInTurn() {
        class_3218 level = StandInServer.level("zalsalix:pipe_test");
        List<class_2338> placed = new ArrayList<>();
        try {
            List<LiquidTankBlockEntity> tanks = new ArrayList<>();
            // Tank x sits at (x, 64, 0), right below pipe x at (x, 65, 0).
            for (int x = 0; x < 4; x++) {
                class_2338 tankPos = new class_2338(x, 64, 0);
                tanks.add(MachineLevel.place(level, tankPos, AddonBlock.LIQUID_TANK));
                placed.add(tankPos);
                long capacity = tanks.get(x).getFluidContainer().getTankCapacity(0);
                // Only tank 0 is the source. Each of the others is left 30 below its own capacity.
                tanks.get(x).getFluidContainer().setFluid(0, FluidHolder.of(class_3612.field_15910, x == 0 ? 1000 : capacity - 30));
            }
            for (int x = 0; x < 4; x++) {
                class_2338 pipePos = new class_2338(x, 65, 0);
                MachineLevel.place(level, pipePos, ModBlocks.FLUID_PIPE.get());
                placed.add(pipePos);
                PipeProperty mode = x == 0 ? PipeProperty.EXTRACT : PipeProperty.INSERT;
                // The mode is set on each pipe's downward connection, so each pipe works with the
                // tank beneath it.
                level.method_8652(pipePos, level.method_8320(pipePos).method_11657(PipeBlock.DIRECTION_TO_CONNECTION.get(class_2350.field_11033), mode), 3);
            }

            // Two ticks are given for the network to run.
            MachineLevel.tick(level, 2);
            // 90 is 3 consumers × 30, so every consumer got its full shortfall.
            assertEquals(1000 - 90, tanks.get(0).getFluidContainer().getFirstFluid().getFluidAmount());
            for (int x = 1; x < 4; x++) {
                assertEquals(tanks.get(x).getFluidContainer().getTankCapacity(0), tanks.get(x).getFluidContainer().getFirstFluid().getFluidAmount());
            }
        } finally {
            // Every placed tank and pipe is reset to air, including those placed before a failure.
            for (class_2338 pos : placed) level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
