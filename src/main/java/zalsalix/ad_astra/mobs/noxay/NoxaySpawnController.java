/*
 * Spawns Noxay mobs naturally around players in the Titan dimension through tick, which register
 * hands to the shared spawn manager. Every 40 game ticks, once difficulty, a game rule and a
 * dimension-wide cap allow it, each living non-spectator player gets up to eight attempts to place
 * one Noxay in a ring 24 to 64 blocks away. Both caps are rechecked before every attempt, because
 * each successful spawn raises the dimension count and the nearby count.
 */
package zalsalix.ad_astra.mobs.noxay;

import zalsalix.ad_astra.mobs.MobSpawnCapData;
import zalsalix.ad_astra.mobs.MobSpawnManager;
import zalsalix.ad_astra.mobs.MobSpawnTracker;
import zalsalix.ad_astra.mobs.WorldMobSpawner;
import zalsalix.ad_astra.register.AddonEntity;

import java.util.Optional;

import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;

public final class NoxaySpawnController implements WorldMobSpawner {

    /**
     * Ring bounds in blocks; sampled offsets are kept only when their horizontal distance from the
     * player lies between these, inclusive.
     */
    private static final int INNER_RADIUS = 24;
    private static final int OUTER_RADIUS = 64;
    private static final int TICK_INTERVAL = 40;
    private static final int ATTEMPTS_PER_PLAYER = 8;
    /**
     * Used twice: as the per-player share of the dimension cap, and as the limit on live Noxay
     * within PLAYER_CAP_RADIUS of one player.
     */
    private static final int PER_PLAYER_CAP = 2;
    private static final int PLAYER_CAP_RADIUS = 128;

    private NoxaySpawnController() {
    }

    public static void register() {
        MobSpawnManager.registerSpawner(new NoxaySpawnController());
    }

    @Override
    public void tick(class_3218 level) {
        if (!NoxayEnvironment.isTitanDimension(level)) {
            return;
        }

        // No natural spawns on this difficulty or when the game rule checked next is off.
        if (level.method_8407() == class_1267.field_5801) {
            return;
        }

        if (!level.method_8450().method_8355(class_1928.field_19390)) {
            return;
        }

        // Runs only on game times divisible by 40, so at most once per 40 ticks.
        if (level.method_8510() % TICK_INTERVAL != 0L) {
            return;
        }

        if (!hasDimensionCapacity(level)) {
            return;
        }

        for (class_3222 player : level.method_18456()) {
            if (!player.method_5805() || player.method_7325()) {
                continue;
            }

            // Rechecked per player because a spawn for an earlier player in this loop may already
            // have filled the dimension cap.
            if (!hasDimensionCapacity(level)) {
                return;
            }

            if (!hasPlayerCapacity(level, player)) {
                continue;
            }

            trySpawnAroundPlayer(level, player);
        }
    }

    private void trySpawnAroundPlayer(class_3218 level, class_3222 player) {
        // Each attempt asks findSpawnPosition for a column, which itself samples up to eight, so
        // up to 64 columns are tried per player per run.
        for (int attempt = 0; attempt < ATTEMPTS_PER_PLAYER; attempt++) {
            if (!hasDimensionCapacity(level) || !hasPlayerCapacity(level, player)) {
                return;
            }

            Optional<class_2338> maybeSpawnPos = findSpawnPosition(level, player);
            if (maybeSpawnPos.isEmpty()) {
                continue;
            }

            class_2338 spawnPos = maybeSpawnPos.get();
            if (!canSpawnAt(level, spawnPos)) {
                continue;
            }

            NoxayEntity noxay = AddonEntity.NOXAY.method_5883(level);
            if (noxay == null) {
                continue;
            }

            // Centres the mob on the block, lifts it slightly above the floor and gives it a
            // random yaw from 0 to 360 degrees.
            noxay.method_5808(
                    spawnPos.method_10263() + 0.5,
                    spawnPos.method_10264() + 0.05,
                    spawnPos.method_10260() + 0.5,
                    level.field_9229.method_43057() * 360.0F,
                    0.0F
            );
            noxay.method_5943(level, level.method_8404(spawnPos), class_3730.field_16459, null, null);
            // Marked as a tracked natural spawn before it is added to the level, then handed to
            // the tracker once added.
            MobSpawnTracker.markTrackedNaturalSpawn(noxay);
            level.method_8649(noxay);
            MobSpawnTracker.trackNow(level, noxay);
            // Stops after the first success, so each player gets at most one Noxay per run.
            return;
        }
    }

    private static Optional<class_2338> findSpawnPosition(class_3218 level, class_3222 player) {
        int playerX = class_3532.method_15357(player.method_23317());
        int playerZ = class_3532.method_15357(player.method_23321());
        int innerRadiusSq = INNER_RADIUS * INNER_RADIUS;
        int outerRadiusSq = OUTER_RADIUS * OUTER_RADIUS;

        for (int sample = 0; sample < ATTEMPTS_PER_PLAYER; sample++) {
            int offsetX;
            int offsetZ;
            int distanceSq;

            // Pick random offsets until one lies in the ring between the inner and outer radius.
            do {
                offsetX = class_3532.method_15395(level.field_9229, -OUTER_RADIUS, OUTER_RADIUS);
                offsetZ = class_3532.method_15395(level.field_9229, -OUTER_RADIUS, OUTER_RADIUS);
                // Example: offsets (30, 40) give 2500, inside 576 to 4096, and are kept; (10, 10)
                // give 200 and are redrawn.
                distanceSq = offsetX * offsetX + offsetZ * offsetZ;
            } while (distanceSq < innerRadiusSq || distanceSq > outerRadiusSq);

            int x = playerX + offsetX;
            int z = playerZ + offsetZ;

            // Skips columns whose chunk isn't loaded, tested at the bottom build height before the
            // heightmap is read.
            if (!level.method_22340(new class_2338(x, level.method_31607(), z))) {
                continue;
            }

            // The spawn Y is the column top that this heightmap reports.
            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 pos = new class_2338(x, y, z);
            if (level.method_22340(pos)) {
                return Optional.of(pos);
            }
        }

        return Optional.empty();
    }

    private static boolean canSpawnAt(class_3218 level, class_2338 pos) {
        if (NoxayEnvironment.isCaveBiome(level, pos)) {
            return false;
        }

        if (!level.method_8621().method_11952(pos)) {
            return false;
        }

        // Needs air with no fluid at the feet block and the block above, then no collision for a
        // Noxay-sized box centred on the block.
        if (!level.method_22347(pos) || !level.method_8316(pos).method_15769()) {
            return false;
        }

        if (!level.method_22347(pos.method_10084()) || !level.method_8316(pos.method_10084()).method_15769()) {
            return false;
        }

        if (!level.method_18026(AddonEntity.NOXAY.method_17683(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5))) {
            return false;
        }

        // Methane-water biomes skip the darkness rule below.
        if (NoxayEnvironment.isMethaneWaterBiome(level, pos)) {
            return true;
        }

        // Elsewhere it must be night, or the light level at pos must be 0.
        return !level.method_8530() || level.method_22339(pos) == 0;
    }

    private static boolean hasDimensionCapacity(class_3218 level) {
        int players = 0;
        for (class_3222 player : level.method_18456()) {
            if (player.method_5805() && !player.method_7325()) {
                players++;
            }
        }

        // With no living non-spectator players the cap would be 0, so nothing spawns.
        if (players <= 0) {
            return false;
        }

        // E.g. 3 eligible players give a cap of 6; the current count comes from MobSpawnCapData
        // after reconciling it with the level.
        int cap = players * PER_PLAYER_CAP;
        return MobSpawnCapData.get(level).reconcileAndGetCount(level, AddonEntity.NOXAY) < cap;
    }

    private static boolean hasPlayerCapacity(class_3218 level, class_3222 player) {
        // Counts living Noxay in the player's box grown by 128 blocks on every side; a second one
        // there blocks further spawns for that player.
        class_238 searchBox = player.method_5829().method_1014(PLAYER_CAP_RADIUS);
        int count = level.method_8390(NoxayEntity.class, searchBox, class_1297::method_5805).size();
        return count < PER_PLAYER_CAP;
    }
}
