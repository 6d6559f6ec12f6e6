/*
 * Registers a per-level spawner that tries to place one Orushchiy Yabok near each eligible player,
 * driven by the shared spawn rule. tick runs the cheap gates first: dimension, a boolean level
 * flag, tick count modulo the rule's interval, and dimension capacity. It then walks the players
 * and delegates to trySpawnAroundPlayer, which samples underground positions and spawns at the
 * first one that passes every biome, distance, density and footing check. Capacity is rechecked
 * before each player and each attempt, because every spawn consumes it.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok;

import zalsalix.ad_astra.mobs.BiomeMobSpawnRule;
import zalsalix.ad_astra.mobs.MobSpawnManager;
import zalsalix.ad_astra.mobs.MobSpawnPositionFinder;
import zalsalix.ad_astra.mobs.MobSpawnTracker;
import zalsalix.ad_astra.mobs.MobSpawnValidator;
import zalsalix.ad_astra.mobs.WorldMobSpawner;
import zalsalix.ad_astra.register.AddonEntity;

import java.util.Optional;

import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

public final class OrushchiyYabokSpawnController implements WorldMobSpawner {
    private final BiomeMobSpawnRule<OrushchiyYabokEntity> rule;

    private OrushchiyYabokSpawnController(BiomeMobSpawnRule<OrushchiyYabokEntity> rule) {
        this.rule = rule;
    }

    /**
     * Wraps the shared rule from OrushchiyYabokSpawnRule in a new controller and hands it to
     * MobSpawnManager.
     */
    public static void register() {
        MobSpawnManager.registerSpawner(new OrushchiyYabokSpawnController(OrushchiyYabokSpawnRule.rule()));
    }

    @Override
    public void tick(class_3218 level) {
        if (!this.rule.matchesDimension(level)) {
            return;
        }

        if (!level.method_8450().method_8355(class_1928.field_19390)) {
            return;
        }

        // With an interval of 20, only ticks 0, 20, 40 and so on continue. A zero interval would
        // make this modulo throw.
        if (level.method_8510() % this.rule.tickInterval() != 0L) {
            return;
        }

        if (!MobSpawnValidator.hasDimensionCapacity(level, this.rule)) {
            return;
        }

        for (class_3222 player : level.method_18456()) {
            if (!player.method_5805() || player.method_7325()) {
                continue;
            }

            // Rechecked per player because the previous player's spawn may have filled the
            // dimension; returning here ends the whole tick.
            if (!MobSpawnValidator.hasDimensionCapacity(level, this.rule)) {
                return;
            }

            this.trySpawnAroundPlayer(level, player);
        }
    }

    private void trySpawnAroundPlayer(class_3218 level, class_3222 player) {
        // Each player gets at most one spawn per tick, since the loop returns after the first
        // success. A rejected candidate only uses up one attempt.
        for (int attempt = 0; attempt < this.rule.attemptsPerPlayer(); attempt++) {
            if (!MobSpawnValidator.hasDimensionCapacity(level, this.rule)) {
                return;
            }

            Optional<class_2338> maybeSpawnPos = MobSpawnPositionFinder.findUndergroundPosition(level, player, this.rule);
            if (maybeSpawnPos.isEmpty()) {
                continue;
            }

            class_2338 spawnPos = maybeSpawnPos.get();

            if (!this.rule.matchesBiome(level, spawnPos)) {
                continue;
            }

            // Rejects candidates that lie inside the rule's inner radius around a player.
            if (!MobSpawnValidator.isOutsidePlayerExclusionZone(level, spawnPos, this.rule.innerRadius())) {
                continue;
            }

            if (!MobSpawnValidator.hasNearbyCapacity(level, spawnPos, this.rule)) {
                continue;
            }

            if (!isValidPassiveSpawnPosition(level, spawnPos)) {
                continue;
            }

            // A null from creation counts as a failed attempt rather than an error.
            OrushchiyYabokEntity orushchiyYabok = this.rule.entityType().method_5883(level);
            if (orushchiyYabok == null) {
                continue;
            }

            // Adding 0.5 to x and z centres the mob on the block, and adding 0.01 to y lifts it
            // just above the floor. The angle is a random float scaled by 360.
            orushchiyYabok.method_5808(
                    spawnPos.method_10263() + 0.5D,
                    spawnPos.method_10264() + 0.01D,
                    spawnPos.method_10260() + 0.5D,
                    level.field_9229.method_43057() * 360.0F,
                    0.0F
            );

            orushchiyYabok.method_5943(
                    level,
                    level.method_8404(spawnPos),
                    class_3730.field_16459,
                    null,
                    null
            );

            // The entity is marked before it is added to the level and tracked right after, so it
            // is already flagged as a natural spawn when it enters the level.
            MobSpawnTracker.markTrackedNaturalSpawn(orushchiyYabok);
            level.method_8649(orushchiyYabok);
            MobSpawnTracker.trackNow(level, orushchiyYabok);
            return;
        }
    }

    /**
     * All three conditions must hold: candidate air at pos, room for the entity, and a solid top
     * face below. Any failure returns false early.
     */
    private static boolean isValidPassiveSpawnPosition(class_3218 level, class_2338 pos) {
        if (!MobSpawnValidator.isCandidateAirBlock(level, pos)) {
            return false;
        }

        if (!MobSpawnValidator.hasSpawnSpace(level, pos, AddonEntity.ORUSHCHIY_YABOK)) {
            return false;
        }

        // The block underneath must offer a solid top face to stand on
        class_2338 belowPos = pos.method_10074();
        class_2680 belowState = level.method_8320(belowPos);
        return belowState.method_26206(level, belowPos, class_2350.field_11036);
    }
}
