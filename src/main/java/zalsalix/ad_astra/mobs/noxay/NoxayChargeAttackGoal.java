/*
 * Dashes the noxay at its target's eye position at speed 4.5 and sets the entity's charging flag
 * for the duration. It starts only when the target is alive and more than 2 blocks away (squared
 * distance over 4), no critical methane search is on, method_6241 on the move control is false,
 * and a random roll hits zero. It continues while charging is set and method_6241 is true. Each
 * tick, a hit inside the box grown by 1 attacks and clears charging, which ends the goal at the
 * next check. Within 3 blocks, the aim is refreshed.
 */
package zalsalix.ad_astra.mobs.noxay;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_3417;

public class NoxayChargeAttackGoal extends class_1352 {
    private static final double CHARGE_SPEED = 4.5;
    private static final double CHARGE_DAMAGE_RADIUS = 1.0;

    private final NoxayEntity noxay;

    public NoxayChargeAttackGoal(NoxayEntity noxay) {
        this.noxay = noxay;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = this.noxay.method_5968();
        return target != null
                && target.method_5805()
                && !this.noxay.isCriticalMethaneSearch()
                && !this.noxay.method_5962().method_6241()
                && this.noxay.method_6051().method_43048(this.method_38848(7)) == 0
                && this.noxay.method_5858(target) > 4.0;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.noxay.method_5968();
        return target != null && target.method_5805() && !this.noxay.isCriticalMethaneSearch() && this.noxay.isCharging() && this.noxay.method_5962().method_6241();
    }

    @Override
    public void method_6269() {
        class_1309 target = this.noxay.method_5968();
        if (target != null) {
            class_243 targetEye = target.method_33571();
            this.noxay.method_5962().method_6239(targetEye.field_1352, targetEye.field_1351, targetEye.field_1350, CHARGE_SPEED);
        }
        this.noxay.setCharging(true);
        this.noxay.method_5783(class_3417.field_14898, 1.0f, 1.0f);
    }

    @Override
    public void method_6270() {
        this.noxay.setCharging(false);
    }

    @Override
    public boolean method_38846() {
        // Returning true makes the tick run every game tick, so the hit check cannot skip a frame
        // while moving at charge speed.
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = this.noxay.method_5968();
        if (target == null) {
            return;
        }

        // The noxay's box is grown by 1 on each side before the overlap test, so contact counts
        // from up to a block away.
        if (this.noxay.method_5829().method_1014(CHARGE_DAMAGE_RADIUS).method_994(target.method_5829())) {
            this.noxay.method_6121(target);
            this.noxay.setCharging(false);
            return;
        }

        // Squared distance under 9 means within 3 blocks; only then is the aim moved to the
        // target's current eyes, and farther off the original heading is kept.
        if (this.noxay.method_5858(target) < 9.0) {
            class_243 targetEye = target.method_33571();
            this.noxay.method_5962().method_6239(targetEye.field_1352, targetEye.field_1351, targetEye.field_1350, CHARGE_SPEED);
        }
    }
}
