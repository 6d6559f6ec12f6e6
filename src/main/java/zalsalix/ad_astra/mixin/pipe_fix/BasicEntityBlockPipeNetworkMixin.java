/*
 * Marks the pipe network dirty at a position just before a pipe block there is removed, by hooking
 * the start of onRemove on Ad Astra's base entity block and passing that position to
 * AdAstraPipeNetworkManager.
 */
package zalsalix.ad_astra.mixin.pipe_fix;

import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;
import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;

import zalsalix.ad_astra.util.config.ZalsaLixConfig;
import zalsalix.ad_astra.util.pipe_fix.AdAstraPipeNetworkManager;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BasicEntityBlock.class)
public abstract class BasicEntityBlockPipeNetworkMixin {
    @Inject(method = "onRemove", at = @At("HEAD"))
    private void zalsalix$markPipeNetworkDirtyBeforeRemove(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved, CallbackInfo ci) {
        // A new state of the same block is only a property change, not a removal, so the network
        // is left alone.
        if (state.method_26204() == newState.method_26204()) {
            return;
        }
        if (!(state.method_26204() instanceof PipeBlock)) {
            return;
        }
        if (!ZalsaLixConfig.isAdAstraPipeNetworkFixEnabled()) {
            return;
        }
        AdAstraPipeNetworkManager.markDirty(level, pos);
    }
}
