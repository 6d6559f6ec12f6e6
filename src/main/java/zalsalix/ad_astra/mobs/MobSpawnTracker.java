/*
 * Keeps MobSpawnCapData in step with tagged mobs as they enter and leave a server level. A spawner
 * marks a mob with TRACKED_SPAWN_TAG and calls trackNow, and load events add tagged mobs again
 * whenever they are loaded. Unload events drop a mob only when its removal reason does not keep it
 * saved.
 */
package zalsalix.ad_astra.mobs;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

public final class MobSpawnTracker {
    public static final String TRACKED_SPAWN_TAG = "zalsalix.tracked_natural_spawn";

    private static boolean registered;

    private MobSpawnTracker() {
    }

    public static void register() {
        if (registered) {
            return;
        }

        ServerEntityEvents.ENTITY_LOAD.register(MobSpawnTracker::onEntityLoad);
        ServerEntityEvents.ENTITY_UNLOAD.register(MobSpawnTracker::onEntityUnload);
        registered = true;
    }

    public static boolean isTracked(class_1297 entity) {
        return entity.method_5752().contains(TRACKED_SPAWN_TAG);
    }

    /**
     * Set the tag before calling trackNow, since trackNow ignores untagged entities.
     */
    public static void markTrackedNaturalSpawn(class_1297 entity) {
        entity.method_5780(TRACKED_SPAWN_TAG);
    }

    public static void trackNow(class_3218 level, class_1297 entity) {
        if (isTracked(entity)) {
            MobSpawnCapData.get(level).track(entity);
        }
    }

    private static void onEntityLoad(class_1297 entity, class_3218 level) {
        if (isTracked(entity)) {
            MobSpawnCapData.get(level).track(entity);
        }
    }

    private static void onEntityUnload(class_1297 entity, class_3218 level) {
        // An unload with no removal reason leaves the entry in place, and reconcileAndGetCount
        // later prunes it if the entity cannot be found.
        if (isTracked(entity) && entity.method_35049() != null) {
            // Entities removed in a way that keeps them saved stay counted
            if (entity.method_35049().method_31487()) {
                return;
            }
            // Removes the mob from the count at once, rather than waiting for the next reconcile.
            MobSpawnCapData.get(level).untrack(entity);
        }
    }
}
