/*
 * Halves the fall-damage multiplier for a player riding a Tier2RoverEntity by rewriting that
 * argument at the head of causeFallDamage, so a multiplier of 1.0 becomes 0.5 before the method
 * uses it. Non-players and players on any other vehicle keep the original value.
 */
package zalsalix.ad_astra.mixin.rover;

import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class Tier2RoverFallDamageMixin {
    /**
     * ordinal = 1 picks the second float parameter of the target, and argsOnly limits matching to
     * the method's parameters rather than its locals.
     */
    @ModifyVariable(
            method = "causeFallDamage",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 1
    )
    private float zalsalix$reduceTier2RoverFallDamage(float multiplier) {
        class_1309 self = (class_1309) (Object) this;
        if (self instanceof class_1657 player && player.method_5854() instanceof Tier2RoverEntity) {
            return multiplier * 0.5f;
        }

        return multiplier;
    }
}
