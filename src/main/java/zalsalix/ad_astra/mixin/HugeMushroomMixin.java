/*
 * Replaces huge-mushroom growth for the aeronos and strophar mushrooms with placement of a
 * structure template from the zalsalix namespace. growMushroom is intercepted at its start, and
 * any other block returns early and grows as in vanilla. For the two mushrooms, the template's
 * size sets the box that isAreaClear and isAllowed check. The mushroom block is then removed and
 * the template is placed centred on its position. The callback's boolean reports whether growth
 * happened.
 */
package zalsalix.ad_astra.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2420;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2420.class)
public class HugeMushroomMixin {
 
    @Inject(method = "growMushroom", at = @At("HEAD"), cancellable = true)
    private void zalsalix$replaceGrow(class_3218 level, class_2338 pos, class_2680 state, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
        // The full registry id string, such as "ad_astra:aeronos_mushroom", picks the template;
        // any other id returns without touching the callback.
        String id = state.method_26204().method_40142().method_40237().method_29177().toString();

        class_2960 structureId;
        if (id.equals("ad_astra:aeronos_mushroom")) {
            structureId = new class_2960("zalsalix", "moon_mushroom/aeronos_mushroom");
        } else if (id.equals("ad_astra:strophar_mushroom")) {
            structureId = new class_2960("zalsalix", "moon_mushroom/strophar_mushroom");
        } else {
            return;
        }

        // If no template is registered under this id, the method returns without a value, and
        // vanilla growth runs instead.
        class_3499 template = level.method_14183().method_15094(structureId).orElse(null);
        if (template == null) return;

        class_2382 size = template.method_15160();
        // Integer division rounds down: a template 7 wide gives radius 3, so the check covers x
        // from -3 to 3. The same X-based radius is also used for Z.
        int radius = size.method_10263() / 2;
        int height = size.method_10264();

        // A blocked area ends growth with false, instead of falling back to vanilla growth.
        if (!isAreaClear(level, pos, radius, height)) {
            cir.setReturnValue(false);
            cir.cancel();
            return;
        }

        // Removes the mushroom block at pos before the template is placed over that spot.
        level.method_8650(pos, false);

        // Center the structure horizontally on the sapling position
        int offsetX = -size.method_10263() / 2;
        // Unary minus applies before division, and Java division truncates toward zero. For a
        // template 7 by 5, offsetX is -7/2 = -3 and offsetZ is -5/2 = -2, which puts pos in the
        // middle column.
        int offsetZ = -size.method_10260() / 2;
        class_2338 placePos = pos.method_10069(offsetX, 0, offsetZ);

        // The corner is passed as both position and pivot, with default placement settings and
        // flag value 3, which notifies neighbours and clients.
        template.method_15172(level, placePos, placePos, new class_3492(), random, 3);
        cir.setReturnValue(true);
        cir.cancel();
    }

    private boolean isAreaClear(class_3218 level, class_2338 center, int radius, int height) {
        // Checks a box from y 0 to height-1 above center and from -radius to radius on X and Z;
        // the first block that isAllowed rejects ends the scan with false.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = 0; y < height; y++) {
                    class_2338 checkPos = center.method_10069(x, y, z);
                    class_2680 state = level.method_8320(checkPos);
                    if (!isAllowed(state)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Air is always allowed. Otherwise only moon terrain and the stem, cap and block of both
     * mushrooms pass, which lets the mushroom itself sit inside the box.
     */
    private boolean isAllowed(class_2680 state) {
        if (state.method_26215()) {
            return true;
        }

        String id = state.method_26204().method_40142().method_40237().method_29177().toString();

        return id.equals("ad_astra:moon_deepslate")
                || id.equals("ad_astra:moon_stone")
                || id.equals("ad_astra:moon_sand")
                || id.equals("ad_astra:aeronos_stem")
                || id.equals("ad_astra:aeronos_cap")
                || id.equals("ad_astra:strophar_stem")
                || id.equals("ad_astra:strophar_cap")
                || id.equals("ad_astra:aeronos_mushroom")
                || id.equals("ad_astra:strophar_mushroom");
    }
}
