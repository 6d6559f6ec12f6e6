// Stand-in for Ad Astra's PipeBlockEntity: ticks like a machine; moves energy/fluid from EXTRACT sides to the other ends of its pipe run.
package earth.terrarium.adastra.common.blockentities.pipes;

import earth.terrarium.adastra.common.blockentities.base.TickableBlockEntity;
import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;
import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.blocks.pipes.TransferablePipe;
import earth.terrarium.adastra.common.blocks.properties.PipeProperty;
import earth.terrarium.botarium.common.energy.EnergyApi;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.fluid.FluidApi;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class PipeBlockEntity extends class_2586 implements TickableBlockEntity {
    private boolean initialized;

    public PipeBlockEntity(class_2338 pos, class_2680 state) {
        this(BasicEntityBlock.typeOf(state), pos, state);
    }

    public PipeBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public void firstTick(class_1937 level, class_2338 pos, class_2680 state) {
    }

    public void pipeChanged(class_1937 level, class_2338 pos) {
    }

    @Override
    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        if (!(state.method_26204() instanceof PipeBlock pipe)) return;
        for (class_2350 side : class_2350.values()) {
            if (state.method_11654(PipeBlock.DIRECTION_TO_CONNECTION.get(side)) != PipeProperty.EXTRACT) continue;
            class_2586 source = level.method_8321(pos.method_10093(side));
            for (class_2338[] end : ends(level, pos, pipe.type())) {
                if (end[0].equals(pos) && end[1].equals(pos.method_10093(side))) continue;
                class_2350 into = direction(end[1], end[0]);
                class_2586 target = level.method_8321(end[1]);
                if (pipe.type() == TransferablePipe.Type.ENERGY) {
                    EnergyApi.moveEnergy(EnergyContainer.of(source, side.method_10153()), EnergyContainer.of(target, into), pipe.transferRate(), false);
                } else {
                    FluidContainer from = FluidContainer.of(source, side.method_10153());
                    if (from != null && !from.getFirstFluid().isEmpty()) {
                        FluidApi.moveFluid(from, FluidContainer.of(target, into), from.getFirstFluid().copyWithAmount(pipe.transferRate()), false);
                    }
                }
            }
        }
    }

    // Each end of the pipe run: {pipe pos, neighbour pos} for NORMAL/INSERT sides.
    private static List<class_2338[]> ends(class_1937 level, class_2338 start, TransferablePipe.Type type) {
        List<class_2338[]> ends = new ArrayList<>();
        Set<class_2338> seen = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>(List.of(start));
        while (!queue.isEmpty() && seen.size() < 4096) {
            class_2338 pos = queue.poll();
            if (!seen.add(pos)) continue;
            class_2680 state = level.method_8320(pos);
            if (!(state.method_26204() instanceof PipeBlock)) continue;
            for (class_2350 side : PipeBlock.getConnectedDirections(state)) {
                class_2338 next = pos.method_10093(side);
                class_2680 nextState = level.method_8320(next);
                PipeProperty property = state.method_11654(PipeBlock.DIRECTION_TO_CONNECTION.get(side));
                if (nextState.method_26204() instanceof TransferablePipe other && other.type() == type) queue.add(next);
                else if (property.isNormal() || property.isInsert()) ends.add(new class_2338[]{pos, next});
            }
        }
        return ends;
    }

    private static class_2350 direction(class_2338 from, class_2338 to) {
        for (class_2350 side : class_2350.values()) {
            if (from.method_10093(side).equals(to)) return side;
        }
        return class_2350.field_11036;
    }
}
