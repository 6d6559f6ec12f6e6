/*
 * Spawns sulfur creepers underground around players in the dimension the shared rule names, one
 * controller per rule. register() wraps SulfurCreeperSpawnRule's rule and hands it to
 * MobSpawnManager as a WorldMobSpawner. tick filters cheaply first: dimension, the game rule read
 * from the level, the tick interval and the dimension-wide cap. Only then does it walk the
 * players. For each player, trySpawnAroundPlayer samples positions through MobSpawnPositionFinder
 * and passes them through MobSpawnValidator's biome, distance and local-cap checks before it
 * creates, initializes, tracks and adds the mob.
 */
package zalsalix.ad_astra.mobs.sulfur_creeper;

import earth.terrarium.adastra.common.entities.mob.SulfurCreeper;

import zalsalix.ad_astra.mobs.BiomeMobSpawnRule;
import zalsalix.ad_astra.mobs.MobSpawnManager;
import zalsalix.ad_astra.mobs.MobSpawnPositionFinder;
import zalsalix.ad_astra.mobs.MobSpawnTracker;
import zalsalix.ad_astra.mobs.MobSpawnValidator;
import zalsalix.ad_astra.mobs.WorldMobSpawner;

import java.util.Optional;

import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

public final class SulfurCreeperSpawnController implements WorldMobSpawner {
    /**
     * Shared spawn settings; every check and sample in this class reads its limits from here.
     */
    private final BiomeMobSpawnRule<SulfurCreeper> rule;

    private SulfurCreeperSpawnController(BiomeMobSpawnRule<SulfurCreeper> rule) {
        this.rule = rule;
    }

    public static void register() {
        MobSpawnManager.registerSpawner(new SulfurCreeperSpawnController(SulfurCreeperSpawnRule.rule()));
    }

    @Override
    public void tick(class_3218 level) {
        if (!rule.matchesDimension(level)) {
            return;
        }
        if (!level.method_8450().method_8355(class_1928.field_19390)) {
            return;
        }
        // Runs only on game times that are a multiple of tickInterval. With an interval of 20,
        // times 0, 20 and 40 pass and 21 does not. A zero interval would throw
        // ArithmeticException.
        if (level.method_8510() % rule.tickInterval() != 0L) {
            return;
        }
        // Checked before the loop so that a full dimension skips all the per-player work.
        if (!MobSpawnValidator.hasDimensionCapacity(level, rule)) {
            return;
        }

        for (class_3222 player : level.method_18456()) {
            // Dead players and spectators never get spawns around them.
            if (!player.method_5805() || player.method_7325()) {
                continue;
            }
            // Rechecked for each player because the spawn made for the previous player may have
            // used up the last free slot.
            if (!MobSpawnValidator.hasDimensionCapacity(level, rule)) {
                return;
            }
            trySpawnAroundPlayer(level, player);
        }
    }

    private void trySpawnAroundPlayer(class_3218 level, class_3222 player) {
        // Each attempt samples a new position, up to attemptsPerPlayer times. The method returns
        // after the first successful spawn, so each player gets at most one creeper per run.
        for (int attempt = 0; attempt < rule.attemptsPerPlayer(); attempt++) {
            if (!MobSpawnValidator.hasDimensionCapacity(level, rule)) {
                return;
            }
            // An empty result only uses up this attempt; the loop carries on with the next sample.
            Optional<class_2338> maybeSpawnPos = MobSpawnPositionFinder.findUndergroundPosition(level, player, rule);
            if (maybeSpawnPos.isEmpty()) {
                continue;
            }

            class_2338 spawnPos = maybeSpawnPos.get();
            if (!rule.matchesBiome(level, spawnPos)) {
                continue;
            }
            // Positions that fail the check against innerRadius are skipped, which keeps spawns
            // from appearing right beside a player.
            if (!MobSpawnValidator.isOutsidePlayerExclusionZone(level, spawnPos, rule.innerRadius())) {
                continue;
            }
            if (!MobSpawnValidator.hasNearbyCapacity(level, spawnPos, rule)) {
                continue;
            }

            // The candidate is only built after every cheaper position check has passed; a failed
            // build just moves on to the next attempt.
            MobSpawnValidator.SpawnAttemptResult<SulfurCreeper> spawnAttempt =
                    MobSpawnValidator.createSpawnCandidate(level, spawnPos, rule);
            if (!spawnAttempt.succeeded()) {
                continue;
            }

            SulfurCreeper sulfurCreeper = spawnAttempt.mob();
            // Initializes the mob with the local difficulty at its spawn block and the natural
            // spawn reason, passing no extra spawn data.
            sulfurCreeper.method_5943(level, level.method_8404(spawnPos), class_3730.field_16459, null, null);
            // The natural-spawn mark is set before the level adds the entity, and trackNow runs
            // only after it is in the world; keep this order.
            MobSpawnTracker.markTrackedNaturalSpawn(sulfurCreeper);
            level.method_8649(sulfurCreeper);
            MobSpawnTracker.trackNow(level, sulfurCreeper);
            return;
        }
    }
}
