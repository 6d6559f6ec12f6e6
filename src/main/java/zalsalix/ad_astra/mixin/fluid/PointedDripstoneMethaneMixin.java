/*
 * Makes pointed dripstone drip methane. A methane drip fluid is returned as is. A methane drip, or
 * a downward stalactite hanging under THOLIN_MUD or WHITE_CLAY, spawns
 * MethaneFluidHelper.dripParticle in place of the vanilla particle. The tint test walks up from
 * the tip with zalsalix$findStalactiteStart to find the top segment, then reads the block two
 * above it.
 */
package zalsalix.ad_astra.mixin.fluid;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3611;
import net.minecraft.class_5689;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5689.class)
public abstract class PointedDripstoneMethaneMixin {

    /**
     * This caps the iterations in zalsalix$findStalactiteStart, so at most the tip and ten
     * segments above it are examined. A taller downward column yields null and gets no tint.
     */
    private static final int MAX_DRIPSTONE_SEARCH_LENGTH = 11;

    @Inject(
            method = "getDripFluid(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/level/material/Fluid;)Lnet/minecraft/world/level/material/Fluid;",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void zalsalix$keepMethaneDripFluid(
            class_1937 level,
            class_3611 fluid,
            CallbackInfoReturnable<class_3611> cir
    ) {
        // Returning the methane fluid unchanged skips the original mapping; any other fluid falls
        // through to vanilla.
        if (MethaneFluidHelper.isMethane(fluid)) {
            cir.setReturnValue(fluid);
        }
    }

    @Inject(
            method = "spawnDripParticle(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/material/Fluid;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void zalsalix$spawnMethaneDripParticle(
            class_1937 level,
            class_2338 pos,
            class_2680 dripState,
            class_3611 dripFluid,
            CallbackInfo ci
            ) {
        // Either condition is enough. When neither holds, the vanilla particle is spawned.
        if (!MethaneFluidHelper.isMethane(dripFluid) && !zalsalix$usesMethaneTint(level, pos, dripState)) {
            return;
        }

        // The block's per-position offset is added on x and z so the particle lines up with the
        // placed tip, while y sits a fixed 0.25 above the block's base. For pos (10, 64, -3) and
        // offset (0.1, 0, -0.05) this gives (10.6, 64.25, -2.55).
        class_243 offset = dripState.method_26226(level, pos);
        double x = pos.method_10263() + 0.5D + offset.field_1352;
        double y = pos.method_10264() + 0.25D;
        double z = pos.method_10260() + 0.5D + offset.field_1350;

        // The particle has zero velocity. Cancelling keeps vanilla from spawning a second
        // particle.
        level.method_8406(MethaneFluidHelper.dripParticle(), x, y, z, 0.0D, 0.0D, 0.0D);
        ci.cancel();
    }

    private static boolean zalsalix$usesMethaneTint(class_1937 level, class_2338 pos, class_2680 state) {
        // Only downward-pointing dripstone (field_11033) can be tinted.
        if (!state.method_27852(class_2246.field_28048) || state.method_11654(class_5689.field_28050) != class_2350.field_11033) {
            return false;
        }

        class_2338 stalactiteStartPos = zalsalix$findStalactiteStart(level, pos);
        if (stalactiteStartPos == null) {
            return false;
        }

        // Reading two above the top segment skips the block directly over it. With the top segment
        // at y 62, the check reads y 64.
        class_2680 sourceState = level.method_8320(stalactiteStartPos.method_10086(2));
        return sourceState.method_27852(AddonBlock.THOLIN_MUD) || sourceState.method_27852(AddonBlock.WHITE_CLAY);
    }

    // Walks up from the tip to the topmost downward-pointing dripstone segment.
    @Nullable
    private static class_2338 zalsalix$findStalactiteStart(class_1937 level, class_2338 tipPos) {
        // The cursor is mutable and moved in place, so the found position is copied with
        // method_10062 before it is returned, rather than handing out the cursor.
        class_2338.class_2339 cursor = tipPos.method_25503();

        for (int i = 0; i < MAX_DRIPSTONE_SEARCH_LENGTH; i++) {
            class_2680 currentState = level.method_8320(cursor);
            // On the first pass this also checks the tip itself, so a position that is not
            // downward dripstone returns null at once.
            if (!currentState.method_27852(class_2246.field_28048)
                    || currentState.method_11654(class_5689.field_28050) != class_2350.field_11033) {
                return null;
            }

            class_2338 abovePos = cursor.method_10084();
            class_2680 aboveState = level.method_8320(abovePos);
            if (!aboveState.method_27852(class_2246.field_28048)
                    || aboveState.method_11654(class_5689.field_28050) != class_2350.field_11033) {
                // The top is the first segment whose upper neighbor is not downward dripstone. A
                // tip at y 60 with segments at 60, 61 and 62 returns y 62 on the third pass.
                return cursor.method_10062();
            }

            cursor.method_10098(class_2350.field_11036);
        }

        return null;
    }
}
