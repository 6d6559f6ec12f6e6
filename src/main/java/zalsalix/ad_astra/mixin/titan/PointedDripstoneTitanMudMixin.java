/*
 * Adds a chance, on each random tick of a class_5689 block, to turn AddonBlock.THOLIN_MUD into
 * AddonBlock.WHITE_CLAY. The tick must land on the top block of a field_28048 column whose
 * field_28050 is field_11033, the mud must be found above it, and zalsalix$findDrippingTip must
 * return a tip; only then is the block swapped and the level notified. The injection does not
 * cancel, so the block's own randomTick still runs afterwards.
 */
package zalsalix.ad_astra.mixin.titan;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_5689;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5689.class)
public abstract class PointedDripstoneTitanMudMixin {

    private static final float THOLIN_MUD_DRY_CHANCE = 0.17578125F;
    private static final int MAX_DRIPSTONE_SEARCH_LENGTH = 11;

    @Inject(method = "randomTick", at = @At("HEAD"))
    private void zalsalix$dryTholinMud(class_2680 state, class_3218 level, class_2338 pos, class_5819 random, CallbackInfo ci) {
        // Exits unless the random draw is below THOLIN_MUD_DRY_CHANCE, and also when
        // method_8597().comp_644() is true for the level; these cheap checks run before any block
        // lookups.
        if (random.method_43057() >= THOLIN_MUD_DRY_CHANCE || level.method_8597().comp_644()) {
            return;
        }

        if (!zalsalix$isStalactiteStartPos(state, level, pos)) {
            return;
        }

        // Tholin mud sits two blocks above the top of the stalactite
        class_2338 mudPos = pos.method_10086(2);
        class_2680 mudState = level.method_8320(mudPos);
        if (!mudState.method_27852(AddonBlock.THOLIN_MUD)) {
            return;
        }

        // A column whose last block fails method_32783, or that runs past
        // MAX_DRIPSTONE_SEARCH_LENGTH, leaves the mud untouched.
        class_2338 tipPos = zalsalix$findDrippingTip(level, pos);
        if (tipPos == null) {
            return;
        }

        class_2680 clayState = AddonBlock.WHITE_CLAY.method_9564();
        // The clay is placed first; then method_9582 gets the old mud and new clay states, and a
        // field_28733 game event is raised at the mud. Finally method_20290 is called with 1504 at
        // tipPos rather than at the mud.
        level.method_8501(mudPos, clayState);
        class_2248.method_9582(mudState, clayState, level, mudPos);
        level.method_43276(class_5712.field_28733, mudPos, class_5712.class_7397.method_43287(clayState));
        level.method_20290(1504, tipPos, 0);
    }

    /**
     * True only for the topmost block: the state is field_28048 with field_28050 equal to
     * field_11033, and the block at method_10084 is not field_28048. Without the last check, every
     * block of the column would count as a start.
     */
    private static boolean zalsalix$isStalactiteStartPos(class_2680 state, class_4538 level, class_2338 pos) {
        return state.method_27852(class_2246.field_28048)
                && state.method_11654(class_5689.field_28050) == class_2350.field_11033
                && !level.method_8320(pos.method_10084()).method_27852(class_2246.field_28048);
    }

    @Nullable
    private static class_2338 zalsalix$findDrippingTip(class_4538 level, class_2338 startPos) {
        // Steps from startPos by method_10098(field_11033) while each state stays field_28048 with
        // field_28050 equal to field_11033. At the last such block it returns that position if
        // method_32783 accepts the state, and null otherwise. Example: a column of 11 blocks ends
        // at i = 10 and returns a tip, while 12 blocks exhaust the loop and return null.
        class_2338.class_2339 cursor = startPos.method_25503();
        class_2680 currentState = level.method_8320(cursor);

        for (int i = 0; i < MAX_DRIPSTONE_SEARCH_LENGTH; i++) {
            // Only the first iteration can fail here, because each later state was already checked
            // as belowState.
            if (!currentState.method_27852(class_2246.field_28048)
                    || currentState.method_11654(class_5689.field_28050) != class_2350.field_11033) {
                return null;
            }

            class_2338 belowPos = cursor.method_10074();
            class_2680 belowState = level.method_8320(belowPos);
            if (!belowState.method_27852(class_2246.field_28048)
                    || belowState.method_11654(class_5689.field_28050) != class_2350.field_11033) {
                return class_5689.method_32783(currentState) ? cursor.method_10062() : null;
            }

            cursor.method_10098(class_2350.field_11033);
            currentState = belowState;
        }

        return null;
    }
}
