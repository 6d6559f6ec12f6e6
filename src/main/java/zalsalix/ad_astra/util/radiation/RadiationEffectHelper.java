/*
 * Derives virtual status effects from an entity's RADIATION effect instead of storing them. The
 * RADIATION stage is one above radiation.method_5578(). getVirtualAmplifier picks an amplifier per
 * effect and stage, or -1 for none, and getVirtualDuration sets how long the built effect lasts.
 * Some effects only pulse: isInBurst checks whether entity.field_6012 falls in the opening part of
 * each 600-tick window.
 */
package zalsalix.ad_astra.util.radiation;

import zalsalix.ad_astra.register.AddonEffect;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

public final class RadiationEffectHelper {
    private static final int SECOND_TICKS = 20;
    /**
     * 30 seconds at 20 ticks per second gives 600 ticks.
     */
    private static final int BURST_INTERVAL_TICKS = 30 * SECOND_TICKS;

    private RadiationEffectHelper() {
    }

    public static class_1293 getVirtualEffect(class_1309 entity, class_1291 effect) {
        // RADIATION itself never gets a virtual copy, which also keeps the lookup from referring
        // back to itself.
        if (effect == AddonEffect.RADIATION || !entity.method_6059(AddonEffect.RADIATION)) {
            return null;
        }

        class_1293 radiation = entity.method_6112(AddonEffect.RADIATION);
        if (radiation == null) {
            return null;
        }

        // Stages start at 1, so method_5578() of 0 is stage 1.
        int stage = radiation.method_5578() + 1;
        int amplifier = getVirtualAmplifier(entity, effect, stage);
        if (amplifier < 0) {
            return null;
        }

        return new class_1293(effect, getVirtualDuration(entity, effect, stage), amplifier, false, false, false);
    }

    public static int getVirtualAmplifier(class_1309 entity, class_1291 effect, int stage) {
        // field_5911 and field_5901 appear only in bursts at stage 1, then steadily at amplifier 0
        // at stage 2, 1 at stages 3 and 4, and 2 from stage 5.
        if (effect == class_1294.field_5911 || effect == class_1294.field_5901) {
            if (stage == 1) {
                return isInBurst(entity, 5 * SECOND_TICKS) ? 0 : -1;
            }
            if (stage == 2) {
                return 0;
            }
            if (stage == 3 || stage == 4) {
                return 1;
            }
            if (stage >= 5) {
                return 2;
            }
        }

        // field_5916 starts one stage later: bursts at stage 2, then amplifiers 0, 1 and 2 from
        // stage 3.
        if (effect == class_1294.field_5916) {
            if (stage == 2) {
                return isInBurst(entity, 5 * SECOND_TICKS) ? 0 : -1;
            }
            if (stage == 3) {
                return 0;
            }
            if (stage == 4) {
                return 1;
            }
            if (stage >= 5) {
                return 2;
            }
        }

        // field_5919 is only ever a burst at amplifier 0, lasting 40, 100 and 200 ticks of each
        // 600 at stage 3, stage 4, and stage 5 and up.
        if (effect == class_1294.field_5919) {
            if (stage == 3) {
                return isInBurst(entity, 2 * SECOND_TICKS) ? 0 : -1;
            }
            if (stage == 4) {
                return isInBurst(entity, 5 * SECOND_TICKS) ? 0 : -1;
            }
            if (stage >= 5) {
                return isInBurst(entity, 10 * SECOND_TICKS) ? 0 : -1;
            }
        }

        // Other effects, and stages below the first matching one, get -1, which getVirtualEffect
        // turns into null.
        return -1;
    }

    private static int getVirtualDuration(class_1309 entity, class_1291 effect, int stage) {
        // Burst-style cases last until the current 600-tick window ends: field_6012 of 1210 gives
        // 1210 % 600 = 10 and a duration of 590. Steady effects get 220 ticks.
        if (stage == 1 || (stage == 2 && effect == class_1294.field_5916) || effect == class_1294.field_5919) {
            return Math.max(1, BURST_INTERVAL_TICKS - entity.field_6012 % BURST_INTERVAL_TICKS);
        }

        return SECOND_TICKS * 11;
    }

    private static boolean isInBurst(class_1309 entity, int durationTicks) {
        // True during the first durationTicks of each window; with 100 ticks, field_6012 of 1210
        // is inside and 1310 is not.
        return entity.field_6012 % BURST_INTERVAL_TICKS < durationTicks;
    }
}
