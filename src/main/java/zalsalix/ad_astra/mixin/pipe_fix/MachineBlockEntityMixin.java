/*
 * When a machine block entity finishes its first tick, asks AdAstraPipeNetworkManager to refresh
 * the pipes next to its position.
 */
package zalsalix.ad_astra.mixin.pipe_fix;

import earth.terrarium.adastra.common.blockentities.base.MachineBlockEntity;

import zalsalix.ad_astra.util.pipe_fix.AdAstraPipeNetworkManager;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MachineBlockEntity.class)
public abstract class MachineBlockEntityMixin {
    @Inject(method = "firstTick", at = @At(value = "TAIL"))
    private void zalsalix$refreshAdjacentPipes(class_1937 level, class_2338 pos, class_2680 state, CallbackInfo ci) {
        // Unlike the other pipe hooks, this call does not check ZalsaLixConfig, so it runs whether
        // or not the network fix is enabled.
        AdAstraPipeNetworkManager.refreshAdjacentPipes(level, pos);
    }
}
