/*
 * Drives every registered spawner at the end of each server world tick. register hooks the tick
 * event once, guarded by a flag. Spawners may be added before or after that, because the list is
 * read afresh on every tick.
 */
package zalsalix.ad_astra.mobs;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public final class MobSpawnManager {
    /**
     * Shared by all levels: each spawner receives every level and must filter by dimension itself.
     */
    private static final List<WorldMobSpawner> SPAWNERS = new ArrayList<>();
    private static boolean registered;

    private MobSpawnManager() {
    }

    public static void register() {
        if (registered) {
            return;
        }

        ServerTickEvents.END_WORLD_TICK.register(level -> {
            for (WorldMobSpawner spawner : SPAWNERS) {
                spawner.tick(level);
            }
        });

        registered = true;
    }

    public static void registerSpawner(WorldMobSpawner spawner) {
        SPAWNERS.add(spawner);
    }
}
