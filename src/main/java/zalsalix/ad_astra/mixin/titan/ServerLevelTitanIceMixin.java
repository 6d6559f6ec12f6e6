/*
 * Changes chunk ticking on class_3218 so Titan can freeze water. The shouldFreeze redirect keeps
 * the biome's answer when it is true and otherwise, on Titan, asks zalsalix$shouldFreezeOnTitan.
 * On Titan, the ordinal 0 setBlockAndUpdate call in tickChunk places AddonBlock.TITAN_ICE wherever
 * it would place field_10295, and after each tickChunk the chunk is passed to
 * TitanWeatherHelper.tickTitanPrecipitation. Titan is detected by zalsalix$isTitan, and other
 * levels keep the unmodified results.
 */
package zalsalix.ad_astra.mixin.titan;

import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.util.low_light.LowLightRegistry;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;

import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_4538;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerLevelTitanIceMixin {

    @Redirect(
            method = "tickChunk",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/biome/Biome;shouldFreeze(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)Z"))
    private boolean zalsalix$allowTitanFreeze(class_1959 biome, class_4538 level, class_2338 pos) {
        // The biome's own check runs first, so anything it freezes on any level still freezes.
        if (biome.method_8705(level, pos)) {
            return true;
        }

        // The redirected call passes a LevelReader, so it must be a class_3218 before
        // zalsalix$isTitan can take it.
        if (level instanceof class_3218 serverLevel && zalsalix$isTitan(serverLevel)) {
            return zalsalix$shouldFreezeOnTitan(level, pos);
        }

        // Non-Titan levels fall through to false, which matches what the biome check already
        // returned.
        return false;
    }

    @Redirect(
            method = "tickChunk",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerLevel;setBlockAndUpdate(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)Z",
                    ordinal = 0))
    private boolean zalsalix$replaceFrozenWaterWithTitanIce(class_3218 level, class_2338 pos, class_2680 state) {
        // Only field_10295 states are swapped, and only on Titan; any other state from this call,
        // or any state off Titan, is placed unchanged, and the boolean from method_8501 is
        // returned as the target expects.
        if (state.method_27852(class_2246.field_10295) && zalsalix$isTitan(level)) {
            return level.method_8501(pos, AddonBlock.TITAN_ICE.method_9564());
        }

        return level.method_8501(pos, state);
    }

    // Tholin dust settles and methane rain clears it on the chunks the server ticks.
    @Inject(method = "tickChunk", at = @At("TAIL"))
    private void zalsalix$tickTitanPrecipitation(class_2818 chunk, int randomTickSpeed, CallbackInfo ci) {
        // TAIL runs this after the rest of tickChunk has finished for the same chunk, and only on
        // Titan.
        if (zalsalix$isTitan((class_3218) (Object) this)) {
            TitanWeatherHelper.tickTitanPrecipitation((class_3218) (Object) this, chunk);
        }
    }

    // Freezing check that ignores biome temperature
    private static boolean zalsalix$shouldFreezeOnTitan(class_4538 level, class_2338 pos) {
        // Positions outside method_31607 (inclusive) to method_31600 (exclusive) are rejected
        // before any block lookup.
        if (pos.method_10264() < level.method_31607() || pos.method_10264() >= level.method_31600()) {
            return false;
        }

        // A value of 10 or more from method_8314 for field_9282 blocks freezing; 9 still allows
        // it.
        if (level.method_8314(class_1944.field_9282, pos) >= 10) {
            return false;
        }

        class_2680 blockState = level.method_8320(pos);
        class_3610 fluidState = level.method_8316(pos);
        // The fluid must be field_15910 and the block a class_2404, so a block holding that fluid
        // without being a class_2404 is rejected.
        if (fluidState.method_15772() != class_3612.field_15910 || !(blockState.method_26204() instanceof class_2404)) {
            return false;
        }

        // Freezes only at an edge: if method_22351 holds at all four of method_10067,
        // method_10078, method_10095 and method_10072, the block stays as it is, and a single
        // failing neighbour is enough to freeze it.
        boolean fullySurroundedByWater = level.method_22351(pos.method_10067())
                && level.method_22351(pos.method_10078())
                && level.method_22351(pos.method_10095())
                && level.method_22351(pos.method_10072());

        return !fullySurroundedByWater;
    }

    private static boolean zalsalix$isTitan(class_3218 level) {
        // Matches LowLightRegistry.TITAN, or any key whose id parts are "zalsalix" and "titan".
        return level.method_27983().equals(LowLightRegistry.TITAN)
                || (level.method_27983().method_29177().method_12836().equals("zalsalix")
                && level.method_27983().method_29177().method_12832().equals("titan"));
    }
}
