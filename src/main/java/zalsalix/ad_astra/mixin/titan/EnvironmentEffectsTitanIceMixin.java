/*
 * Swaps the block placed by Ad Astra's cold environment tick on Titan. Every defaultBlockState
 * call inside tickCold is redirected. When the block is field_10295 in a Titan level, the handler
 * returns TITAN_ICE's default state instead. Other blocks and other levels get the block's own
 * default state, so the redirect changes nothing there.
 */
package zalsalix.ad_astra.mixin.titan;

import earth.terrarium.adastra.common.systems.EnvironmentEffects;

import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.util.low_light.LowLightRegistry;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EnvironmentEffects.class)
public abstract class EnvironmentEffectsTitanIceMixin {
    /**
     * Lets a level match by location alone, so a dimension named zalsalix:titan matches even when
     * its key is not LowLightRegistry.TITAN.
     */
    private static final class_2960 ZALSALIX_TITAN_ID = new class_2960("zalsalix", "titan");

    /**
     * The handler receives the invoked block first, then the level and position captured from
     * tickCold's own parameters.
     */
    @Redirect(
            method = "tickCold",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/Block;defaultBlockState()Lnet/minecraft/world/level/block/state/BlockState;")
    )
    private static class_2680 zalsalix$replaceEnvironmentIce(class_2248 block, class_3218 level, class_2338 pos) {
        if (block == class_2246.field_10295 && zalsalix$isTitan(level)) {
            return AddonBlock.TITAN_ICE.method_9564();
        }

        return block.method_9564();
    }

    private static boolean zalsalix$isTitan(class_3218 level) {
        // Titan matches either by the LowLightRegistry.TITAN key or by the location
        // zalsalix:titan.
        return level.method_27983().equals(LowLightRegistry.TITAN)
                || level.method_27983().method_29177().equals(ZALSALIX_TITAN_ID);
    }
}
