/*
 * Holds the shared checks for which player the mob notices. Candidates come from a box around the
 * mob expanded by the range. They then pass the field-of-view test, which also enforces the true
 * spherical range and line of sight. The nearest remaining player by squared distance wins, or
 * null is returned when none remain. The flying search also applies the flying-threat test.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok.scream;

import earth.terrarium.adastra.common.items.armor.JetSuitItem;

import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

public final class OrushchiyYabokScreamVision {
    /**
     * This is the minimum dot product between the mob's facing and the direction to the player's
     * eyes. A value of 0.5 admits players within 60 degrees of straight ahead.
     */
    private static final double VIEW_DOT_THRESHOLD = 0.5D;

    private OrushchiyYabokScreamVision() {
    }

    public static class_1657 findNearestVisiblePlayer(OrushchiyYabokEntity entity, double range) {
        List<class_1657> players = entity.method_37908().method_8390(class_1657.class, entity.method_5829().method_1014(range),
                player -> canSeeInFieldOfView(entity, player, range));

        return players.stream()
                .min(Comparator.comparingDouble(entity::method_5858))
                .orElse(null);
    }

    public static class_1657 findNearestVisibleFlyingPlayer(OrushchiyYabokEntity entity, double range) {
        List<class_1657> players = entity.method_37908().method_8390(class_1657.class, entity.method_5829().method_1014(range),
                player -> canSeeInFieldOfView(entity, player, range) && isFlyingThreat(player));

        return players.stream()
                .min(Comparator.comparingDouble(entity::method_5858))
                .orElse(null);
    }

    public static boolean canSeeInFieldOfView(OrushchiyYabokEntity entity, class_1657 player, double range) {
        if (!player.method_5805() || player.method_7325()) {
            return false;
        }
        // The box query is a cube whose corners reach past the range, and this squared check trims
        // them. For example, a range of 64 blocks compares against 4096.
        if (entity.method_5858(player) > range * range) {
            return false;
        }
        if (!entity.method_6057(player)) {
            return false;
        }

        class_243 viewVector = entity.method_5828(1.0F).method_1029();
        class_243 toPlayer = player.method_33571().method_1020(entity.method_33571()).method_1029();
        return viewVector.method_1026(toPlayer) >= VIEW_DOT_THRESHOLD;
    }

    public static boolean isFlyingThreat(class_1657 player) {
        // Elytra gliding counts by itself, with no armor or speed check.
        if (player.method_6128()) {
            return true;
        }

        class_1799 chestStack = player.method_6118(class_1304.field_6174);
        boolean hasJetSuit = chestStack.method_7909() instanceof JetSuitItem;
        boolean airborne = !player.method_24828() || player.method_31549().field_7479;
        boolean movingFast = player.method_18798().method_37268() > 0.08D || player.method_18798().field_1351 > 0.1D;
        // Otherwise all three must hold: a jet suit in the chest slot, being off the ground or in
        // ability flight, and either horizontal speed squared above 0.08 (about 0.28 blocks per
        // tick) or upward speed above 0.1.
        return hasJetSuit && airborne && movingFast;
    }
}
