/*
 * Adds stripping of Ad Astra's glacian log to the axe's getStripped lookup. For that block only,
 * it fetches the stripped glacian log from the block registry and returns its state with the
 * original state's properties copied. Any other block falls through to vanilla, as does a lookup
 * that does not give back the stripped log's id.
 */
package zalsalix.ad_astra.mixin;

import java.util.Optional;

import net.minecraft.class_1743;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1743.class)
public class StrippedGlacianMixin {

    private static final class_2960 GLACIAN_LOG_ID =
            new class_2960("ad_astra", "glacian_log");
    private static final class_2960 STRIPPED_GLACIAN_LOG_ID =
            new class_2960("ad_astra", "stripped_glacian_log");

    @Inject(method = "getStripped", at = @At("HEAD"), cancellable = true)
    private void zalsalix$addGlacianStripping(class_2680 state, CallbackInfoReturnable<Optional<class_2680>> cir) {
        class_2960 blockId = state.method_26204().method_40142().method_40237().method_29177();

        // Ids are compared as namespace and path values, so a block whose id merely looks similar
        // does not match.
        if (!GLACIAN_LOG_ID.equals(blockId)) {
            return;
        }

        // The registry falls back to a default block when the id is missing, so confirm the lookup
        class_2248 strippedBlock = class_7923.field_41175.method_10223(STRIPPED_GLACIAN_LOG_ID);
        class_2960 strippedId = strippedBlock.method_40142().method_40237().method_29177();

        if (!STRIPPED_GLACIAN_LOG_ID.equals(strippedId)) {
            return;
        }

        // Copying the state's properties keeps values such as the log's axis, so a sideways log
        // strips to a sideways stripped log.
        cir.setReturnValue(Optional.of(strippedBlock.method_34725(state)));
    }
}
