/*
 * Tracks each player's radiation dose on the server. A copy handler carries dose values to the new
 * player object, and an end-of-tick handler runs tickPlayer for every listed player. tickPlayer
 * does its work only when the player's field_6012 is a multiple of 20. On those ticks it adds rem
 * from block radiation at the player's position, or else lets radiation decay. It then decays the
 * medicine total, kills on overdose, and applies the sickness effect and periodic damage by stage.
 * Medicine reduces radiation only until the total absorbed reaches a per-tier cap.
 */
package zalsalix.ad_astra.util.radiation;

import zalsalix.ad_astra.register.AddonEffect;
import zalsalix.ad_astra.util.config.ZalsaLixConfig;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class RadiationManager {
    private static final int SECOND_TICKS = 20;
    private static final int BURST_EFFECT_INTERVAL_TICKS = 30 * SECOND_TICKS;
    private static final class_5321<class_8110> RADIATION_SICKNESS_DAMAGE = class_5321.method_29179(class_7924.field_42534, new class_2960("zalsalix", "radiation_sickness"));
    private static final class_5321<class_8110> RADIATION_OVERDOSE_DAMAGE = class_5321.method_29179(class_7924.field_42534, new class_2960("zalsalix", "radiation_overdose"));

    private RadiationManager() {}

    public static void registerServer() {
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            if (oldPlayer instanceof RadiationHolder oldHolder && newPlayer instanceof RadiationHolder newHolder) {
                // When alive is true, both values carry over unchanged.
                if (alive) {
                    newHolder.zalsalix$setRadiationRem(oldHolder.zalsalix$getRadiationRem());
                    newHolder.zalsalix$setMedicineRem(oldHolder.zalsalix$getMedicineRem());
                    return;
                }
                // On respawn after death, radiation is capped
                double oldRadiation = oldHolder.zalsalix$getRadiationRem();
                // A cap of 300 maps to stage 4, since stage 5 needs more than 300, so a respawned
                // player does not start at the top stage.
                newHolder.zalsalix$setRadiationRem(Math.min(oldRadiation, 300.0));
                newHolder.zalsalix$setMedicineRem(oldHolder.zalsalix$getMedicineRem());
            }
        });
        
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    /**
     * Moves the reduction from the radiation total to the medicine total, so the medicine cap
     * fills up. Returns false when nothing would change.
     */
    public static boolean applyMedicine(class_3222 player, double amountRem, int tier) {
        if (!(player instanceof RadiationHolder holder) || amountRem <= 0)
            return false;

        double reduction = getMedicineReduction(holder, amountRem, tier);
        if (reduction <= 0)
            return false;

        holder.zalsalix$setRadiationRem(holder.zalsalix$getRadiationRem() - reduction);
        holder.zalsalix$setMedicineRem(holder.zalsalix$getMedicineRem() + reduction);
        return true;
    }

    public static boolean canApplyMedicine(class_3222 player, double amountRem, int tier) {
        return player instanceof RadiationHolder holder && getMedicineReduction(holder, amountRem, tier) > 0;
    }

    /**
     * Example: tier cap 50, medicine 30, amount 40, radiation 10 gives min(40, 20) = 20, then
     * min(20, 10) = 10. Radiation is never driven below zero here, and a tier whose cap is 0 or
     * less gives nothing.
     */
    private static double getMedicineReduction(RadiationHolder holder, double amountRem, int tier) {
        if (amountRem <= 0)
            return 0;

        int tierCap = RadiationConstants.medicineTierCap(tier);
        if (tierCap <= 0 || holder.zalsalix$getMedicineRem() >= tierCap)
            return 0;

        double reduction = Math.min(amountRem, tierCap - holder.zalsalix$getMedicineRem());
        return Math.min(reduction, holder.zalsalix$getRadiationRem());
    }

    /**
     * Thresholds are strict: exactly 100 is stage 0 and 100.5 is stage 1. Exactly 300 is stage 4.
     */
    public static int getRadiationSicknessStage(double radiationRem) {
        if (radiationRem > 300)
            return 5;
        if (radiationRem > 275)
            return 4;
        if (radiationRem > 250)
            return 3;
        if (radiationRem > 200)
            return 2;
        if (radiationRem > 100)
            return 1;
        return 0;
    }

    private static void tickPlayer(class_3222 player) {
        // Runs once per 20 ticks of field_6012, so each player's second is offset by their own
        // count.
        if (player.field_6012 % SECOND_TICKS != 0)
            return;
        if (player instanceof RadiationHolder holder) {
            // Checked first so that a player already at the death dose dies even while spreading
            // is disabled.
            if (tryKillFromRadiationOverdose(player, holder))
                return;

            // With spreading off, radiation neither grows nor decays; only the medicine total
            // decays, and the effect is removed.
            if (!ZalsaLixConfig.isRadiationSpreadEnabled()) {
                tickAntiradOutput(holder);
                player.method_6016(AddonEffect.RADIATION);
                return;
            }

            int blockRadiationLevel = RadiationHelper.getBlockRadiationLevel(player.method_37908(), player.method_24515());
            // Dose grows only at a positive level and when neither method_7337 nor method_7325 is
            // true; otherwise stored radiation decays.
            if (blockRadiationLevel > 0 && !player.method_7337() && !player.method_7325()) {
                double addedRem = RadiationConstants.remPerSecondForBlockRadiation(blockRadiationLevel);
                holder.zalsalix$setRadiationRem(holder.zalsalix$getRadiationRem() + addedRem);
            } else {
                tickRadiationOutput(holder);
            }

            tickAntiradOutput(holder);

            // Read after both updates, so the stage reflects this second's change. It is checked
            // for overdose again before any effect is applied.
            double radiationRem = holder.zalsalix$getRadiationRem();
            if (tryKillFromRadiationOverdose(player, holder))
                return;
            applyRadiationEffects(player, getRadiationSicknessStage(radiationRem));
        }
    }

    private static void applyRadiationEffects(class_3222 player, int stage) {
        if (stage <= 0) {
            player.method_6016(AddonEffect.RADIATION);
            return;
        }

        // A duration of 220 ticks outlasts the 20-tick refresh, so the effect stays continuous
        // while the stage holds. The amplifier is stage - 1.
        player.method_6092(new class_1293(AddonEffect.RADIATION, 220, stage - 1, false, false, true));

        // Damage intervals in seconds: stage 2 every 120, stage 3 every 60, stage 4 every 10, and
        // stage 5 and above every second at 4 damage.
        switch (stage) {
            case 1 -> {}
            case 2 -> damageOnInterval(player, 2 * 60, 2.0F);
            case 3 -> damageOnInterval(player, 60, 2.0F);
            case 4 -> damageOnInterval(player, 10, 2.0F);
            default -> damageOnInterval(player, 1, 4.0F);
        }
    }

    /**
     * Reports 0 whenever tickPlayer would be adding dose from blocks instead of decaying it,
     * mirroring that branch.
     */
    public static double getCurrentRadiationOutputRemPerSecond(class_3222 player, int blockRadiationLevel) {
        if (player.method_7337() || player.method_7325() || blockRadiationLevel > 0)
            return 0;
        if (player instanceof RadiationHolder holder && holder.zalsalix$getRadiationRem() > 0)
            return ZalsaLixConfig.getPlayerRadiationOutput();
        return 0;
    }

    public static double getCurrentAntiradOutputRemPerSecond(class_3222 player) {
        if (player instanceof RadiationHolder holder && holder.zalsalix$getMedicineRem() > 0)
            return ZalsaLixConfig.getPlayerAntiradOutput();
        return 0;
    }

    private static void tickRadiationOutput(RadiationHolder holder) {
        double output = ZalsaLixConfig.getPlayerRadiationOutput();
        // Subtracts the configured output each second while radiation is positive.
        if (output > 0 && holder.zalsalix$getRadiationRem() > 0)
            holder.zalsalix$setRadiationRem(holder.zalsalix$getRadiationRem() - output);
    }

    private static void tickAntiradOutput(RadiationHolder holder) {
        double output = ZalsaLixConfig.getPlayerAntiradOutput();
        if (output > 0 && holder.zalsalix$getMedicineRem() > 0)
            holder.zalsalix$setMedicineRem(holder.zalsalix$getMedicineRem() - output);
    }

    private static void damageOnInterval(class_3222 player, int seconds, float amount) {
        // The interval is in ticks, e.g. 60 seconds gives 1200. Because tickPlayer only runs on
        // multiples of 20, these multiples line up with its calls.
        if (isInterval(player, seconds * SECOND_TICKS))
            player.method_5643(createDamageSource(player.field_13995.method_30611(), RADIATION_SICKNESS_DAMAGE), amount);
    }

    private static boolean tryKillFromRadiationOverdose(class_3222 player, RadiationHolder holder) {
        if (holder.zalsalix$getRadiationRem() < RadiationConstants.DEATH_RADIATION_REM)
            return false;

        // Deals 1000 damage of the overdose type.
        player.method_5643(createDamageSource(player.field_13995.method_30611(), RADIATION_OVERDOSE_DAMAGE), 1000.0F);
        return true;
    }

    private static class_1282 createDamageSource(class_5455 registryAccess, class_5321<class_8110> damageTypeKey) {
        return new class_1282(registryAccess.method_30530(class_7924.field_42534).method_40290(damageTypeKey));
    }

    private static boolean isInterval(class_3222 player, int intervalTicks) {
        // A zero or negative interval never fires, which avoids a modulo by zero.
        return intervalTicks > 0 && player.field_6012 % intervalTicks == 0;
    }
}
