/*
 * Gives every player two radiation amounts, measured in rem, for RadiationHolder. Both setters
 * clamp their input through RadiationConstants. Both values are written into a nested compound on
 * save and read back clamped on load, and a save without that compound resets both to zero.
 */
package zalsalix.ad_astra.mixin.radiation;

import zalsalix.ad_astra.util.radiation.RadiationConstants;
import zalsalix.ad_astra.util.radiation.RadiationHolder;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerRadiationMixin implements RadiationHolder {
    @Unique private static final String ZALSALIX_TAG = "ZalsaLix";
    @Unique private static final String RADIATION_TAG = "RadiationRem";
    @Unique private static final String MEDICINE_TAG = "RadiationMedicineRem";

    /**
     * Held only in memory on the player, so it persists only through the save and load hooks
     * below.
     */
    @Unique private double zalsalix$radiationRem;
    @Unique private double zalsalix$medicineRem;

    @Override
    public double zalsalix$getRadiationRem() {
        return this.zalsalix$radiationRem;
    }

    @Override
    public void zalsalix$setRadiationRem(double radiationRem) {
        // Every write through the setter is clamped, so callers can pass out-of-range values
        // without breaking the player's stored range.
        this.zalsalix$radiationRem = RadiationConstants.clampPlayerRadiation(radiationRem);
    }

    @Override
    public double zalsalix$getMedicineRem() {
        return this.zalsalix$medicineRem;
    }

    @Override
    public void zalsalix$setMedicineRem(double medicineRem) {
        this.zalsalix$medicineRem = RadiationConstants.clampMedicine(medicineRem);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void zalsalix$saveRadiationData(class_2487 tag, CallbackInfo ci) {
        // Reads any existing nested compound, so other keys already stored under ZALSALIX_TAG are
        // carried over when it is written back.
        class_2487 zalsalixTag = tag.method_10562(ZALSALIX_TAG);
        zalsalixTag.method_10549(RADIATION_TAG, this.zalsalix$radiationRem);
        zalsalixTag.method_10549(MEDICINE_TAG, this.zalsalix$medicineRem);
        // The nested compound is put back after filling, so both values end up under ZALSALIX_TAG.
        tag.method_10566(ZALSALIX_TAG, zalsalixTag);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void zalsalix$readRadiationData(class_2487 tag, CallbackInfo ci) {
        // Type 10 is a compound tag
        if (!tag.method_10573(ZALSALIX_TAG, 10)) {
            // An older save, or one with a non-compound value under ZALSALIX_TAG, starts the
            // player with no radiation and no medicine rather than keeping the values held in
            // memory.
            this.zalsalix$radiationRem = 0.0D;
            this.zalsalix$medicineRem = 0.0D;
            return;
        }

        class_2487 zalsalixTag = tag.method_10562(ZALSALIX_TAG);
        // Values read from the save are clamped like those from the setters, so edited or
        // out-of-range save data still lands in the allowed range.
        this.zalsalix$radiationRem = RadiationConstants.clampPlayerRadiation(zalsalixTag.method_10574(RADIATION_TAG));
        this.zalsalix$medicineRem = RadiationConstants.clampMedicine(zalsalixTag.method_10574(MEDICINE_TAG));
    }
}
