/*
 * Changes how Ad Astra pipes decide whether to connect to a neighbour, and keeps the manual fluid
 * outlet flags in step with wrench use. The canConnect hook fixes the answer for combustion
 * generators, liquid tanks, manual outlets and liqxene pumps, and otherwise lets the original
 * check run. After a wrench use, the flag for the targeted side is recomputed and stored, the pipe
 * is updated through PipeBlockInvoker, and the network is marked dirty if the fix is enabled.
 */
package zalsalix.ad_astra.mixin.pipe_fix;

import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.blocks.pipes.TransferablePipe;
import earth.terrarium.adastra.common.blocks.properties.PipeProperty;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorBlock;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.util.config.ZalsaLixConfig;
import zalsalix.ad_astra.util.pipe_fix.AdAstraPipeNetworkManager;
import zalsalix.ad_astra.util.pipe_fix.ManualFluidPipeOutletAccess;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2769;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PipeBlock.class)
public abstract class PipeBlockMixin {
    /**
     * Setting a return value on the cancellable callback ends canConnect with that answer;
     * returning without one leaves the decision to Ad Astra's code.
     */
    @Inject(method = "canConnect", at = @At("HEAD"), cancellable = true)
    private void zalsalix$connectFluidPipesToLiqxenePump(class_1937 level, class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        PipeBlock pipeBlock = (PipeBlock) (Object) this;
        TransferablePipe.Type pipeType = ((TransferablePipe) pipeBlock).type();
        class_2680 neighborState = level.method_8320(pos.method_10093(direction));

        // Combustion generator: only the lower half connects, fluid and energy on fixed sides.
        if (neighborState.method_26204() instanceof CombustionGeneratorBlock
                && neighborState.method_28498(CombustionGeneratorBlock.HALF)
                && neighborState.method_28498(CombustionGeneratorBlock.FACING)) {
            if (neighborState.method_11654(CombustionGeneratorBlock.HALF) != class_2756.field_12607) {
                cir.setReturnValue(false);
                return;
            }

            class_2350 machineSide = direction.method_10153();
            class_2350 facing = (class_2350) neighborState.method_11654(CombustionGeneratorBlock.FACING);
            // Fluid pipes connect only when machineSide matches facing.method_10160(), and energy
            // pipes only when it matches facing.method_10170(); other pipe types get no answer
            // here.
            if (pipeType == TransferablePipe.Type.FLUID) {
                cir.setReturnValue(machineSide == facing.method_10160());
            } else if (pipeType == TransferablePipe.Type.ENERGY) {
                cir.setReturnValue(machineSide == facing.method_10170());
            }
            return;
        }

        // Liquid tank: fluid pipes connect only on its top side.
        if (neighborState.method_27852(AddonBlock.LIQUID_TANK)) {
            class_2350 machineSide = direction.method_10153();
            if (pipeType == TransferablePipe.Type.FLUID) {
                cir.setReturnValue(machineSide == class_2350.field_11036);
            } else if (pipeType == TransferablePipe.Type.ENERGY) {
                // Energy pipes never connect to the tank, while other types fall through to the
                // original check.
                cir.setReturnValue(false);
            }
            return;
        }

        // Past this point only fluid pipes can be forced to connect.
        if (pipeType != TransferablePipe.Type.FLUID) {
            return;
        }

        class_2680 pipeState = level.method_8320(pos);
        PipeProperty property = (PipeProperty) pipeState.method_11654((class_2769) PipeBlock.DIRECTION_TO_CONNECTION.get(direction));
        // A side counts as a manual outlet only while its connection property is normal, its
        // stored flag is set and the neighbour is still air or liqxene.
        if (property.isNormal() && zalsalix$isManualFluidOutlet(level, pos, direction)) {
            cir.setReturnValue(true);
            return;
        }

        // A fluid pipe next to a liqxene pump connects; anything else is left to the original
        // check.
        if (neighborState.method_27852(AddonBlock.LIQXENE_PUMP)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "onWrench", at = @At("TAIL"))
    private void zalsalix$markDirtyAfterWrench(class_1937 level, class_2338 pos, class_2680 state, class_2350 side, class_1657 user, class_243 hitPos, CallbackInfo ci) {
        // When hitPos does not resolve to a direction, the wrenched side is used, or the side from
        // side.method_10153() if user.method_18276() is true.
        class_2350 targetSide = (class_2350) PipeBlock.getDirectionByVec(hitPos, pos).orElse(user.method_18276() ? side.method_10153() : side);
        // The flag is stored before update runs, so any canConnect call made during update already
        // sees it.
        zalsalix$syncManualFluidOutlet(level, pos, targetSide);
        ((PipeBlockInvoker) this).zalsalix$update(level, pos);
        if (!ZalsaLixConfig.isAdAstraPipeNetworkFixEnabled()) {
            return;
        }
        AdAstraPipeNetworkManager.markDirty(level, pos);
    }

    private static boolean zalsalix$isManualFluidOutlet(class_1937 level, class_2338 pos, class_2350 direction) {
        // The neighbour is checked again at read time, so a stored flag is ignored, though not
        // cleared, once something other than air or liqxene sits there.
        if (!zalsalix$isOutletCandidate(level.method_8320(pos.method_10093(direction)))) {
            return false;
        }

        class_2586 blockEntity = level.method_8321(pos);
        return blockEntity instanceof ManualFluidPipeOutletAccess access
                && access.zalsalix$isManualFluidOutlet(direction);
    }

    private static void zalsalix$syncManualFluidOutlet(class_1937 level, class_2338 pos, class_2350 direction) {
        class_2586 blockEntity = level.method_8321(pos);
        if (!(blockEntity instanceof ManualFluidPipeOutletAccess access)) {
            return;
        }

        class_2680 pipeState = level.method_8320(pos);
        // A non-fluid pipe at this position has its flag for that side cleared.
        if (!(pipeState.method_26204() instanceof PipeBlock pipeBlock) || pipeBlock.type() != TransferablePipe.Type.FLUID) {
            access.zalsalix$setManualFluidOutlet(direction, false);
            return;
        }

        PipeProperty property = (PipeProperty) pipeState.method_11654((class_2769) PipeBlock.DIRECTION_TO_CONNECTION.get(direction));
        class_2680 neighborState = level.method_8320(pos.method_10093(direction));
        // Example: wrenching a side that faces air and leaves its property normal sets the flag,
        // while the same side facing a machine clears it.
        boolean manual = property.isNormal() && zalsalix$isOutletCandidate(neighborState);
        access.zalsalix$setManualFluidOutlet(direction, manual);
    }

    // An open outlet faces air or liqxene.
    private static boolean zalsalix$isOutletCandidate(class_2680 state) {
        return state.method_26215() || LiqxeneFluidHelper.isLiqxene(state.method_26227());
    }
}
