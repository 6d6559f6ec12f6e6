/*
 * Lets an empty bottle be filled from a methane source block. At the head of use it ray-traces
 * from the player and stops unless a block is hit and the player may interact at that position. It
 * then requires the fluid there to be a methane source. On success it plays the fill sound, emits
 * a game event, and returns the methane bottle built by the shadowed exchange helper, which
 * cancels the vanilla path. Misses, blocked positions and other fluids fall through to the
 * original method untouched.
 */
package zalsalix.ad_astra.mixin.titan;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.register.AddonItem;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1754;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5712;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1754.class)
public abstract class BottleItemMethaneMixin extends class_1792 {

    protected BottleItemMethaneMixin(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Shadowed from the target so the result stack is built by the item's own exchange logic from
     * the held stack, the player and the new methane bottle.
     */
    @Shadow
    protected abstract class_1799 method_7725(class_1799 stack, class_1657 player, class_1799 filledStack);

    // Fills the bottle from a methane source block, like a water bottle from water.
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void zalsalix$fillWithMethane(class_1937 level, class_1657 player, class_1268 hand,
                                          CallbackInfoReturnable<class_1271<class_1799>> cir) {
        class_1799 bottleStack = player.method_5998(hand);

        class_3965 hitResult = method_7872(level, player, class_3959.class_242.field_1345);
        // A miss or any non-block hit leaves vanilla use to run, including normal water filling.
        if (hitResult.method_17783() != class_239.class_240.field_1332) {
            return;
        }

        class_2338 pos = hitResult.method_17777();

        // Positions the player may not interact with are left to vanilla instead of being filled.
        if (!level.method_8505(player, pos)) {
            return;
        }

        // Both tests are required: methane alone would also accept flowing methane, and the source
        // test alone would accept any fluid's source.
        if (MethaneFluidHelper.isMethane(level.method_8316(pos)) && level.method_8316(pos).method_15771()) {
            level.method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14779, class_3419.field_15254, 1.0f, 1.0f);
            level.method_33596(player, class_5712.field_28167, pos);
            // The return value is set only on success, which is also what cancels the original
            // use; the held stack is passed so the exchange works on what the player actually
            // holds.
            cir.setReturnValue(class_1271.method_29237(method_7725(bottleStack, player, new class_1799(AddonItem.METHANE_BOTTLE)), level.method_8608()));
        }
    }
}
