/*
 * A machine block for a liquid tank, built from the settings of the block found under
 * FUEL_REFINERY_ID, with a full-cube shape and a BATTERY property from 0 to 5 that defaults to 0.
 * A right-click with an item that LiquidTankBlockEntity.isUsableItem accepts is passed to the
 * block entity's handleUse. Sneak-clicking the face that matches FACING instead goes to
 * LiquidTankManager.tryWearFromBlock. When the block is placed or replaced by a different block,
 * every neighbouring PipeBlock is updated through the PipeBlockInvoker mixin, and the pipe network
 * at this position is marked dirty.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;
import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;

import zalsalix.ad_astra.mixin.pipe_fix.PipeBlockInvoker;
import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.util.pipe_fix.AdAstraPipeNetworkManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class LiquidTankBlock extends MachineBlock {
    private static final class_2960 FUEL_REFINERY_ID = new class_2960("ad_astra", "fuel_refinery");
    /**
     * This integer property is named battery and runs from 0 to 5 inclusive. The constructor sets
     * 0 as the default state.
     */
    public static final class_2758 BATTERY = class_2758.method_11867("battery", 0, 5);
    /**
     * The box spans 0 to 16 on every axis, a full block, and serves both shape methods.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 16, 16);

    public LiquidTankBlock() {
        // The registry lookup runs when the constructor does, so the block named by
        // FUEL_REFINERY_ID is read at that point.
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223(FUEL_REFINERY_ID)).method_22488());
        this.method_9590(this.method_9564().method_11657(BATTERY, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Calling super keeps the properties MachineBlock adds, FACING among them, and BATTERY is
        // appended after them.
        super.method_9515(builder);
        builder.method_11667(BATTERY);
    }

    public class_2591<?> entity(class_2680 state) {
        return AddonBlockEntity.LIQUID_TANK.get();
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        return super.method_9605(context);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Item handling runs unless the player is sneaking and hits the FACING face.
        // Sneak-clicking any other face still reaches handleUse.
        if (!player.method_5715() || hit.method_17780() != state.method_11654(FACING)) {
            class_1799 stack = player.method_5998(hand);
            // Items that fail isUsableItem return field_5811 before the block entity is looked up.
            if (!LiquidTankBlockEntity.isUsableItem(stack)) {
                return class_1269.field_5811;
            }
            if (level.method_8321(pos) instanceof LiquidTankBlockEntity tank) {
                // On the method_8608 side the call returns field_5812 without calling handleUse,
                // so handleUse runs only on the other side.
                if (level.method_8608()) {
                    return class_1269.field_5812;
                }
                // The boolean from handleUse picks field_21466 for true and field_5811 for false.
                return tank.handleUse(player, hand) ? class_1269.field_21466 : class_1269.field_5811;
            }
            return class_1269.field_5811;
        }
        // Sneak-clicking the front face puts the tank on the player's back.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }
        return LiquidTankManager.tryWearFromBlock(state, level, pos, player, hit) ? class_1269.field_21466 : class_1269.field_5811;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        super.method_9615(state, level, pos, oldState, isMoving);
        // method_27852 compares blocks, not states. A state change within this block, such as
        // BATTERY going from 2 to 3, does not refresh the pipes. Only placement over a different
        // block does.
        if (!state.method_27852(oldState.method_26204())) {
            this.refreshAdjacentPipes(level, pos);
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        super.method_9536(state, level, pos, newState, isMoving);
        // This mirrors the placement check, so pipes are refreshed only when a different block
        // replaces this one.
        if (!state.method_27852(newState.method_26204())) {
            this.refreshAdjacentPipes(level, pos);
        }
    }

    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    public class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        // This returns the empty shape from class_259.method_1073, unlike the full SHAPE used by
        // the two methods above.
        return class_259.method_1073();
    }

    public boolean method_9526(class_2680 state) {
        return false;
    }

    public class_1799 method_9574(class_1922 level, class_2338 pos, class_2680 state) {
        // The stack is built from this block alone, and no tag is added to it here.
        return new class_1799(this);
    }

    private void refreshAdjacentPipes(class_1937 level, class_2338 pos) {
        if (level.method_8608()) {
            return;
        }
        // All six directions are checked, and only neighbours whose block is a PipeBlock are
        // updated. The cast depends on the PipeBlockInvoker mixin being applied to PipeBlock.
        for (class_2350 direction : class_2350.values()) {
            class_2338 pipePos = pos.method_10093(direction);
            class_2680 pipeState = level.method_8320(pipePos);
            if (pipeState.method_26204() instanceof PipeBlock pipeBlock) {
                ((PipeBlockInvoker) pipeBlock).zalsalix$update(level, pipePos);
            }
        }
        // The network at this position is marked dirty even when no neighbour is a pipe.
        AdAstraPipeNetworkManager.markDirty(level, pos);
    }
}
