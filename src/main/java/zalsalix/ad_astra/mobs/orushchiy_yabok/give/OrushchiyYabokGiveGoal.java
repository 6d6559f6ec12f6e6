/*
 * Walks the mob up to the nearest player it can see and starts the entity's give action at close
 * range. It starts only when the entity allows the give mechanic and a living, non-spectating
 * player within 64 blocks is in view. It keeps chasing while that player stays within 40 blocks.
 * Once the entity reports it is giving, the goal holds on and stands still until giving ends.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok.give;

import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokEntity;
import zalsalix.ad_astra.mobs.orushchiy_yabok.scream.OrushchiyYabokScreamVision;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;

public class OrushchiyYabokGiveGoal extends class_1352 {
    private static final double DETECTION_RANGE = 64.0D;
    private static final double CONTINUE_RANGE = 40.0D;
    private static final double GIVE_DISTANCE = 3.0D;
    private static final double CHASE_SPEED = 1.6D;

    private final OrushchiyYabokEntity entity;
    private class_1657 target;

    public OrushchiyYabokGiveGoal(OrushchiyYabokEntity entity) {
        this.entity = entity;
        // Claims the move and look controls, so other goals that need them wait while this runs.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!entity.canStartGiveMechanic()) {
            return false;
        }
        target = OrushchiyYabokScreamVision.findNearestVisiblePlayer(entity, DETECTION_RANGE);
        return target != null;
    }

    @Override
    public boolean method_6266() {
        if (entity.isGiving()) {
            return true;
        }
        if (target == null || !target.method_5805() || target.method_7325()) {
            return false;
        }
        if (!entity.canStartGiveMechanic()) {
            return false;
        }
        // This is a squared comparison: 40 blocks is 1600 squared, so a player 41 blocks away ends
        // the chase.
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
        if (entity.isGiving()) {
            entity.method_5942().method_6340();
            return;
        }

        if (target.method_5805() && !target.method_7325()) {
            // Within 3 blocks (9 squared), the mob stops and starts giving. Farther away, it
            // re-paths to the player at speed 1.6 on every tick.
            if (entity.method_5858(target) <= GIVE_DISTANCE * GIVE_DISTANCE) {
                entity.method_5942().method_6340();
                entity.startGive(target);
            } else {
                entity.method_5942().method_6335(target, CHASE_SPEED);
            }
        } else {
            method_6270();
        }
    }
}
