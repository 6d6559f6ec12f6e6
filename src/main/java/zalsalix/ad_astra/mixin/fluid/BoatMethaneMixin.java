/*
 * Lets boats treat methane as water. Inside getStatus and checkInWater, every fluid tag test
 * returns true for the two class_3612 fluids or for methane, and false otherwise. After each tick,
 * a boat in methane has its horizontal velocity scaled to 80 percent.
 */
package zalsalix.ad_astra.mixin.fluid;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;

import net.minecraft.class_1690;
import net.minecraft.class_243;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1690.class)
public abstract class BoatMethaneMixin {
    private static final double METHANE_BOAT_SPEED_MULTIPLIER = 0.8D;

    @Redirect(
        method = {"getStatus", "checkInWater"},
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z"
        )
    )
    private boolean zalsalix$treatMethaneAsWater(class_3610 fluidState, class_6862<class_3611> tag) {
        // The tag argument is never consulted, so at these call sites any tag query passes for
        // these two fluids.
        if (fluidState.method_15772() == class_3612.field_15910 || fluidState.method_15772() == class_3612.field_15909) {
            return true;
        }

        // Every other fluid counts only if the helper reports methane. The fluid state's own tag
        // test is never run here.
        return MethaneFluidHelper.isMethane(fluidState);
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void zalsalix$slowDownMethaneBoatMovement(CallbackInfo ci) {
        class_1690 boat = (class_1690)(Object) this;
        if (!MethaneFluidHelper.isEntityInMethane(boat)) {
            return;
        }

        // Only x and z are scaled and y is kept. Because this runs every tick, the damping
        // compounds. A horizontal speed of 1.0 becomes 0.8, then 0.64, if nothing else adds speed
        // in between.
        class_243 movement = boat.method_18798();
        boat.method_18800(
            movement.field_1352 * METHANE_BOAT_SPEED_MULTIPLIER,
            movement.field_1351,
            movement.field_1350 * METHANE_BOAT_SPEED_MULTIPLIER
        );
    }
}
