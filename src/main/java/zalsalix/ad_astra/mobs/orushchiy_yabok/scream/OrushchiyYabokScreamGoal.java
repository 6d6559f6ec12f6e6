/*
 * Walks the mob up to the nearest visible player and starts its scream at close range. It is gated
 * by the scream mechanic. It starts for a player within 64 blocks in view and chases while that
 * player stays within 40 blocks. While the entity is screaming, it stays active without moving.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok.scream;

import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;

public class OrushchiyYabokScreamGoal extends class_1352 {
    private static final double DETECTION_RANGE = 64.0D;
    private static final double CONTINUE_RANGE = 40.0D;
    private static final double SCREAM_DISTANCE = 3.0D;
    private static final double CHASE_SPEED = 1.6D;

    private final OrushchiyYabokEntity entity;
    private class_1657 target;

    public OrushchiyYabokScreamGoal(OrushchiyYabokEntity entity) {
        this.entity = entity;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!entity.canStartScreamMechanic()) {
            return false;
        }
        target = OrushchiyYabokScreamVision.findNearestVisiblePlayer(entity, DETECTION_RANGE);
        return target != null;
    }

    @Override
    public boolean method_6266() {
        if (entity.isScreaming()) {
            // An ongoing scream keeps the goal running even if the target is gone, so the mob is
            // not handed to another goal mid-scream.
            return true;
        }
        if (target == null || !target.method_5805() || target.method_7325()) {
            return false;
        }
        if (!entity.canStartScreamMechanic()) {
            return false;
        }
        return entity.method_5858(target) <= CONTINUE_RANGE * CONTINUE_RANGE;
    }

    @Override
    public void method_6270() {
        target = null;
        entity.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        if (target == null) {
            return;
        }

        entity.method_5988().method_6226(target, 30.0F, 30.0F);
        if (entity.isScreaming()) {
            entity.method_5942().method_6340();
            return;
        }

        if (target.method_5805() && !target.method_7325()) {
            // Within 3 blocks (9 squared), the mob halts and screams. Beyond that, it re-paths at
            // speed 1.6 on every tick.
            if (entity.method_5858(target) <= SCREAM_DISTANCE * SCREAM_DISTANCE) {
                entity.method_5942().method_6340();
                entity.startScream();
            } else {
                entity.method_5942().method_6335(target, CHASE_SPEED);
            }
        } else {
            // A dead or spectating target is cleared here, so the next continue check returns
            // false.
            method_6270();
        }
    }
}
