/*
 * Runs one spawner per ammonia spider rule: register wraps each rule from AmmoniaSpiderSpawnRule
 * in a controller and registers it with MobSpawnManager. Each tick passes cheap gates (dimension,
 * a boolean game rule, the tick interval, dimension capacity) before visiting players who are
 * alive and not spectators. For each such player it tries up to attemptsPerPlayer underground
 * positions. A position must match the rule's biome, lie outside the exclusion radius and have
 * nearby capacity; only then is a mob created, initialised, marked and added to the level.
 */
package zalsalix.ad_astra.mobs.ammonia_spider;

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

public final class AmmoniaSpiderSpawnController implements WorldMobSpawner {
    /**
     * Each controller holds one rule, so the two Titan cave rules tick and spawn independently.
     */
    private final BiomeMobSpawnRule<AmmoniaSpiderEntity> rule;

    private AmmoniaSpiderSpawnController(BiomeMobSpawnRule<AmmoniaSpiderEntity> rule) {
        this.rule = rule;
    }

    public static void register() {
        for (BiomeMobSpawnRule<AmmoniaSpiderEntity> rule : AmmoniaSpiderSpawnRule.rules()) {
            MobSpawnManager.registerSpawner(new AmmoniaSpiderSpawnController(rule));
        }
    }

    @Override
    public void tick(class_3218 level) {
        if (!this.rule.matchesDimension(level)) {
            return;
        }

        if (!level.method_8450().method_8355(class_1928.field_19390)) {
            return;
        }

        // With a tick interval of 40, spawning is considered only on game times 0, 40, 80 and so
        // on. On every other tick the method returns at once.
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

            // Capacity is checked again for each player, because spawns for earlier players in
            // this loop can fill the dimension.
            if (!MobSpawnValidator.hasDimensionCapacity(level, this.rule)) {
                return;
            }

            this.trySpawnAroundPlayer(level, player);
        }
    }

    private void trySpawnAroundPlayer(class_3218 level, class_3222 player) {
        for (int attempt = 0; attempt < this.rule.attemptsPerPlayer(); attempt++) {
            if (!MobSpawnValidator.hasDimensionCapacity(level, this.rule)) {
                return;
            }

            // An empty result uses up one attempt. With 8 attempts per player, eight empty results
            // end the loop with nothing spawned.
            Optional<class_2338> maybeSpawnPos = MobSpawnPositionFinder.findUndergroundPosition(level, player, this.rule);

            if (maybeSpawnPos.isEmpty()) {
                continue;
            }

            class_2338 spawnPos = maybeSpawnPos.get();

            if (!this.rule.matchesBiome(level, spawnPos)) {
                continue;
            }

            if (!MobSpawnValidator.isOutsidePlayerExclusionZone(level, spawnPos, this.rule.innerRadius())) {
                continue;
            }

            if (!MobSpawnValidator.hasNearbyCapacity(level, spawnPos, this.rule)) {
                continue;
            }

            MobSpawnValidator.SpawnAttemptResult<AmmoniaSpiderEntity> spawnAttempt = MobSpawnValidator.createSpawnCandidate(level, spawnPos, this.rule);

            if (!spawnAttempt.succeeded()) {
                continue;
            }

            AmmoniaSpiderEntity ammoniaSpider = spawnAttempt.mob();

            // Initialisation runs before the spider is added to the level. It is given a spawn
            // reason from class_3730 and null for the last two arguments.
            ammoniaSpider.method_5943(
                    level,
                    level.method_8404(spawnPos),
                    class_3730.field_16459,
                    null,
                    null
            );

            // The spider is marked before it is added and tracked after, so trackNow receives a
            // spider that is already in the level.
            MobSpawnTracker.markTrackedNaturalSpawn(ammoniaSpider);

            level.method_8649(ammoniaSpider);
            MobSpawnTracker.trackNow(level, ammoniaSpider);

            // Returning after the first success limits each player to one new spider per tick,
            // even if attempts remain.
            return;
        }
    }
}
