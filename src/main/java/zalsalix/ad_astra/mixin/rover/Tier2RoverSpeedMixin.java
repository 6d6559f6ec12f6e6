/*
 * Scales the rover speed constant 0.6944445F wherever it appears in handleVehicleMovementTick. A
 * Tier2RoverEntity gets 80% of it, any other rover holding cryo fuel gets 120%, and the rest keep
 * it. Because the tier-2 test comes first, a cryo-fueled tier-2 rover still gets only the 0.8
 * factor: 0.6944445 × 0.8 ≈ 0.5556, while a cryo-fueled plain rover gets ≈ 0.8333.
 */
package zalsalix.ad_astra.mixin.rover;

import earth.terrarium.adastra.common.entities.vehicles.Rover;
import earth.terrarium.adastra.common.registry.ModFluids;

import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(Rover.class)
public abstract class Tier2RoverSpeedMixin {
    @ModifyConstant(
            method = "handleVehicleMovementTick",
            constant = @Constant(floatValue = 0.6944445F),
            remap = false
    )
    private float zalsalix$modifyRoverSpeed(float original) {
        if ((Object) this instanceof Tier2RoverEntity)
            return original * 0.8f;
        if (isCryoFueled())
            return original * 1.2f;
        return original;
    }

    /**
     * Compares the rover's stored fluid with the registered cryo fuel, and is reached only after
     * the tier-2 test has failed.
     */
    private boolean isCryoFueled() {
        Rover rover = (Rover)(Object)this;
        return rover.fluid().is(ModFluids.CRYO_FUEL.get());
    }
}
