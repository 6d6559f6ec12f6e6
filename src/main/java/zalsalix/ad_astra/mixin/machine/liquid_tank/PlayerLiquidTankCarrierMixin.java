/*
 * Adds LiquidTankCarrier to players by keeping one private compound tag. Reads and writes hand out
 * or store copies, so outside code never holds the live tag. Saving writes the tag only when it is
 * non-empty. Loading always replaces the field: with a copy of the saved compound, or with null
 * when the key is missing or not a compound. As a result, no stale data survives a reload.
 */
package zalsalix.ad_astra.mixin.machine.liquid_tank;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankCarrier;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps liquid tank data on the player and persists it under ZALSALIX_LIQUID_TANK_TAG.
 */
@Mixin(class_1657.class)
public abstract class PlayerLiquidTankCarrierMixin implements LiquidTankCarrier {
    @Unique
    private static final String ZALSALIX_LIQUID_TANK_TAG = "ZalsalixLiquidTank";

    /**
     * Null means no tank. An empty compound is also treated as no tank by zalsalix$hasLiquidTank.
     */
    @Unique
    private class_2487 zalsalix$liquidTankData;

    @Override
    public boolean zalsalix$hasLiquidTank() {
        return this.zalsalix$liquidTankData != null && !this.zalsalix$liquidTankData.method_33133();
    }

    @Override
    public class_2487 zalsalix$getLiquidTankData() {
        // Callers never receive null; with no data they get a fresh empty compound that they may
        // mutate freely.
        return this.zalsalix$liquidTankData == null ? new class_2487() : this.zalsalix$liquidTankData.method_10553();
    }

    @Override
    public void zalsalix$setLiquidTankData(class_2487 tag) {
        // The argument is copied, so later edits by the caller do not change the stored data. A
        // null tag throws here rather than clearing the field; use zalsalix$removeLiquidTankData
        // to clear.
        this.zalsalix$liquidTankData = tag.method_10553();
    }

    @Override
    public class_2487 zalsalix$removeLiquidTankData() {
        // The copy is taken before the field is cleared, so the returned data is unaffected. It is
        // empty when nothing was stored.
        class_2487 data = this.zalsalix$getLiquidTankData();
        this.zalsalix$liquidTankData = null;
        return data;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void zalsalix$saveLiquidTank(class_2487 nbt, CallbackInfo info) {
        // Skipping empty data means a player with an empty compound saves as if they had no tank.
        if (this.zalsalix$hasLiquidTank()) {
            nbt.method_10566(ZALSALIX_LIQUID_TANK_TAG, this.zalsalix$liquidTankData.method_10553());
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void zalsalix$loadLiquidTank(class_2487 nbt, CallbackInfo info) {
        // 10 is the compound tag type id
        if (nbt.method_10573(ZALSALIX_LIQUID_TANK_TAG, 10)) {
            this.zalsalix$liquidTankData = nbt.method_10562(ZALSALIX_LIQUID_TANK_TAG).method_10553();
        } else {
            // Without this reset, data from before the load would remain when the save lacks the
            // key.
            this.zalsalix$liquidTankData = null;
        }
    }
}
