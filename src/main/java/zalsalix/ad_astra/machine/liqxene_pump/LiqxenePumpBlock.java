/*
 * Defines the Liqxene pump's world block, a water-pump variant that swaps in its own block entity,
 * selection and collision shapes and pipe handling. On placement or removal the block tells each
 * neighbouring pipe to re-check its connections and marks the pipe network around the pump for
 * rebuilding, so pipes react to the pump appearing or disappearing. The outline, collision and
 * occlusion shapes all come from one helper that picks between two fixed box sets by the axis of
 * the block's horizontal facing.
 */
package zalsalix.ad_astra.machine.liqxene_pump;

import earth.terrarium.adastra.common.blocks.machines.WaterPumpBlock;
import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;

import zalsalix.ad_astra.mixin.pipe_fix.PipeBlockInvoker;
import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.util.pipe_fix.AdAstraPipeNetworkManager;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class LiqxenePumpBlock extends WaterPumpBlock {
    private static final class_2960 WATER_PUMP_ID = new class_2960("ad_astra", "water_pump");
    /**
     * A flat base plate, two low side rails along the X edges, small post-and-bar pieces on the
     * north and south faces, and a central upright block 8 units deep spanning the full width; all
     * coordinates are in sixteenths of a block.
     */
    private static final class_265 NORTH_SOUTH_SHAPE = class_259.method_17786(
        class_2248.method_9541(0, 0, 0, 16, 4, 16),
        class_2248.method_9541(0, 4, 12, 16, 7, 16),
        class_2248.method_9541(0, 4, 0, 16, 7, 4),
        class_2248.method_9541(13, 7, 13, 15, 9, 15),
        class_2248.method_9541(1, 7, 13, 3, 9, 15),
        class_2248.method_9541(1, 9, 13, 15, 11, 15),
        class_2248.method_9541(13, 7, 1, 15, 9, 3),
        class_2248.method_9541(1, 7, 1, 3, 9, 3),
        class_2248.method_9541(1, 9, 1, 15, 11, 3),
        class_2248.method_9541(0, 4, 4, 16, 16, 12)
    );
    /**
     * The same pieces turned a quarter turn about the vertical axis, so the central block becomes
     * 4..12 on X and runs the full Z depth.
     */
    private static final class_265 EAST_WEST_SHAPE = class_259.method_17786(
        class_2248.method_9541(0, 0, 0, 16, 4, 16),
        class_2248.method_9541(12, 4, 0, 16, 7, 16),
        class_2248.method_9541(0, 4, 0, 4, 7, 16),
        class_2248.method_9541(13, 7, 13, 15, 9, 15),
        class_2248.method_9541(13, 7, 1, 15, 9, 3),
        class_2248.method_9541(13, 9, 1, 15, 11, 15),
        class_2248.method_9541(1, 7, 13, 3, 9, 15),
        class_2248.method_9541(1, 7, 1, 3, 9, 3),
        class_2248.method_9541(1, 9, 1, 3, 11, 15),
        class_2248.method_9541(4, 4, 0, 12, 16, 16)
    );

    /**
     * Copies the block settings of whatever is registered under WATER_PUMP_ID at construction
     * time, so that block has to be registered before this constructor runs.
     */
    public LiqxenePumpBlock() {
        super(class_4970.class_2251.method_9630(
            class_7923.field_41175.method_10223(WATER_PUMP_ID)
        ));
    }

    @Override
    public class_2591<?> entity(class_2680 state) {
        return AddonBlockEntity.LIQXENE_PUMP.get();
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        super.method_9615(state, level, pos, oldState, isMoving);
        // Only a change of block type triggers the pipe refresh; a state change on the same pump
        // block (for example a new facing or lit value) leaves the pipes alone.
        if (!state.method_27852(oldState.method_26204())) {
            this.refreshAdjacentPipes(level, pos);
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        super.method_9536(state, level, pos, newState, isMoving);
        // Same rule on removal: neighbours are refreshed only when the pump block is actually gone
        // or replaced by another block.
        if (!state.method_27852(newState.method_26204())) {
            this.refreshAdjacentPipes(level, pos);
        }
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Outline, collision and occlusion use the same facing-based shape, so what the player
        // targets is exactly what they bump into.
        return this.getPumpShape(state);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return this.getPumpShape(state);
    }

    @Override
    public class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        return this.getPumpShape(state);
    }

    @Override
    public boolean method_9526(class_2680 state) {
        // Returning true makes light occlusion follow the partial shape instead of a full cube.
        return true;
    }

    private void refreshAdjacentPipes(class_1937 level, class_2338 pos) {
        // Pipe connections and the network live on the server side, so client calls do nothing.
        if (level.method_8608()) {
            return;
        }

        // All six neighbours are checked, including above and below, and only blocks that are
        // PipeBlock instances are updated through the invoker.
        for (class_2350 direction : class_2350.values()) {
            class_2338 pipePos = pos.method_10093(direction);
            class_2680 pipeState = level.method_8320(pipePos);
            if (pipeState.method_26204() instanceof PipeBlock pipeBlock) {
                ((PipeBlockInvoker) pipeBlock).zalsalix$update(level, pipePos);
            }
        }

        // Runs even if no pipe was adjacent, so the network around the pump position is always
        // flagged after a refresh.
        AdAstraPipeNetworkManager.markDirty(level, pos);
    }

    private class_265 getPumpShape(class_2680 state) {
        // A state without the horizontal facing property falls back to north, which selects the
        // north-south shape.
        class_2350 facing = state.method_28498(class_2383.field_11177)
            ? state.method_11654(class_2383.field_11177)
            : class_2350.field_11043;
        // Example: facing east or west has axis X, giving EAST_WEST_SHAPE; north or south gives
        // NORTH_SOUTH_SHAPE.
        return facing.method_10166() == class_2350.class_2351.field_11048 ? EAST_WEST_SHAPE : NORTH_SOUTH_SHAPE;
    }
}
