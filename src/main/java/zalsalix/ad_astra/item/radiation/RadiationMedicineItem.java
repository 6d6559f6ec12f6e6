/*
 * Radiation medicine item that is either used up directly or, when marked syringe-compatible,
 * refuses direct use and only reaches players through SyringeGunItem, which reads its
 * reductionRem, tier and tint getters. For direct use, method_7836 checks
 * RadiationManager.canApplyMedicine on the server before starting the timed use. When that use
 * ends, method_7861 calls RadiationManager.applyMedicine, and only if it succeeds adds the
 * optional side effect and takes one item.
 */
package zalsalix.ad_astra.item.radiation;

import zalsalix.ad_astra.util.radiation.RadiationManager;
import zalsalix.ad_astra.util.radiation.RadiationUnits;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5328;

import org.jetbrains.annotations.Nullable;

public class RadiationMedicineItem extends class_1792 implements RadiationTintedItem {
    private final double reductionRem;
    private final int tier;
    private final boolean syringeCompatible;
    private final int tintColor;
    /**
     * A null effect means nothing extra is applied; the shorter constructor passes null with zero
     * duration and amplifier.
     */
    @Nullable
    private final class_1291 sideEffect;
    private final int sideEffectDurationTicks;
    private final int sideEffectAmplifier;

    public RadiationMedicineItem(double reductionRem, int tier, boolean syringeCompatible, int tintColor, class_1792.class_1793 properties) {
        this(reductionRem, tier, syringeCompatible, tintColor, null, 0, 0, properties);
    }

    public RadiationMedicineItem(
            double reductionRem,
            int tier,
            boolean syringeCompatible,
            int tintColor,
            @Nullable class_1291 sideEffect,
            int sideEffectDurationTicks,
            int sideEffectAmplifier,
            class_1792.class_1793 properties
    ) {
        super(properties);
        this.reductionRem = reductionRem;
        this.tier = tier;
        this.syringeCompatible = syringeCompatible;
        this.tintColor = tintColor;
        this.sideEffect = sideEffect;
        this.sideEffectDurationTicks = sideEffectDurationTicks;
        this.sideEffectAmplifier = sideEffectAmplifier;
    }

    public double reductionRem() {
        return reductionRem;
    }

    public int tier() {
        return tier;
    }

    public boolean isSyringeCompatible() {
        return syringeCompatible;
    }

    @Override
    public int zalsalix$getTintColor() {
        return tintColor;
    }

    /**
     * The canApply check only runs for class_3222 players, so the client always starts the use
     * while the server may fail it.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Syringe-only medicine cannot be consumed directly
        if (syringeCompatible) {
            return class_1271.method_22430(stack);
        }

        if (player instanceof class_3222 serverPlayer && !canApply(serverPlayer)) {
            return class_1271.method_22431(stack);
        }

        return class_5328.method_29282(level, player, hand);
    }

    /**
     * Runs when the timed use ends. A refused applyMedicine leaves the stack untouched, and
     * creative players keep the item even on success.
     */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        if (syringeCompatible) {
            return stack;
        }

        if (entity instanceof class_3222 player && RadiationManager.applyMedicine(player, reductionRem, tier)) {
            if (sideEffect != null) {
                // The effect instance is built with ambient off, particles hidden and its icon
                // shown.
                player.method_6092(new class_1293(sideEffect, sideEffectDurationTicks, sideEffectAmplifier, false, false, true));
            }
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
        }

        return stack;
    }

    /**
     * Syringe-only medicine reports no use time; directly usable medicine takes 32 ticks before
     * method_7861 runs.
     */
    @Override
    public int method_7881(class_1799 stack) {
        return syringeCompatible ? 0 : 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return syringeCompatible ? class_1839.field_8952 : class_1839.field_8950;
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);
        // Shows the dose removed, formatted through RadiationUnits.
        tooltip.add(class_2561.method_43469("tooltip.zalsalix.radiolore.removes", RadiationUnits.format(reductionRem)).method_27692(class_124.field_1077));
    }

    private boolean canApply(class_3222 player) {
        return RadiationManager.canApplyMedicine(player, reductionRem, tier);
    }
}
