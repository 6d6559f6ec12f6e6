/*
 * Saved per-level data that counts tracked mobs of each entity type, stored as sets of UUIDs keyed
 * by the type's registry id. MobSpawnTracker adds and removes UUIDs as tagged entities load and
 * unload. The validator calls reconcileAndGetCount to prune stale entries before comparing the
 * count with the cap. Each call that changes a set marks the data dirty so it is written out
 * through method_75, and load rebuilds the map from that same layout.
 */
package zalsalix.ad_astra.mobs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class MobSpawnCapData extends class_18 {
    private static final String DATA_NAME = "zalsalix_mob_spawn_cap";
    private static final String TRACKED_KEY = "TrackedEntities";

    /**
     * Keys are entity type id strings, or "unknown" for a type with no id. Untrack and reconcile
     * remove a key once its set empties, but load can still create an empty set from an empty
     * saved list.
     */
    private final Map<String, Set<UUID>> trackedEntities = new HashMap<>();

    /**
     * Fetches this level's instance from its persistent state manager under DATA_NAME. It is
     * loaded from saved NBT, or created empty when nothing is saved yet.
     */
    public static MobSpawnCapData get(class_3218 level) {
        return level.method_17983().method_17924(
                MobSpawnCapData::load,
                MobSpawnCapData::new,
                DATA_NAME
        );
    }

    public static MobSpawnCapData load(class_2487 tag) {
        MobSpawnCapData data = new MobSpawnCapData();
        class_2487 trackedTag = tag.method_10562(TRACKED_KEY);

        // Each key of the compound is an entity id mapped to a list of UUID strings. A string that
        // does not parse as a UUID is dropped, so one bad entry does not stop the rest from
        // loading.
        for (String entityId : trackedTag.method_10541()) {
            // 8 is the NBT string tag type
            class_2499 uuidList = trackedTag.method_10554(entityId, 8);
            Set<UUID> uuids = data.trackedEntities.computeIfAbsent(entityId, key -> new HashSet<>());

            for (int index = 0; index < uuidList.size(); index++) {
                String rawUuid = uuidList.method_10608(index);
                try {
                    uuids.add(UUID.fromString(rawUuid));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }

        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        // Mirrors load by writing one string list per entity id into a compound stored under
        // TRACKED_KEY.
        class_2487 trackedTag = new class_2487();

        for (Map.Entry<String, Set<UUID>> entry : this.trackedEntities.entrySet()) {
            class_2499 uuidList = new class_2499();
            for (UUID uuid : entry.getValue()) {
                uuidList.add(class_2519.method_23256(uuid.toString()));
            }
            trackedTag.method_10566(entry.getKey(), uuidList);
        }

        tag.method_10566(TRACKED_KEY, trackedTag);
        return tag;
    }

    /**
     * Returns the stored set size without consulting the world, so it can include entities that no
     * longer exist. reconcileAndGetCount gives the checked figure.
     */
    public int getCount(class_1299<?> entityType) {
        return this.trackedEntities.getOrDefault(getEntityKey(entityType), Set.of()).size();
    }

    /**
     * Removes each UUID that the level cannot resolve, whose entity is not alive, or whose entity
     * lacks the tracked tag, then returns how many remain. For example, a set of 3 where one mob
     * has died returns 2 and marks the data dirty.
     */
    public int reconcileAndGetCount(class_3218 level, class_1299<?> entityType) {
        String key = getEntityKey(entityType);
        Set<UUID> uuids = this.trackedEntities.get(key);
        if (uuids == null || uuids.isEmpty()) {
            return 0;
        }

        boolean changed = false;
        Iterator<UUID> iterator = uuids.iterator();
        while (iterator.hasNext()) {
            UUID uuid = iterator.next();
            class_1297 entity = level.method_14190(uuid);
            if (entity == null || !entity.method_5805() || !MobSpawnTracker.isTracked(entity)) {
                iterator.remove();
                changed = true;
            }
        }

        // Removing the emptied key keeps empty sets out of the map, and it counts as a change so
        // the removal gets saved.
        if (uuids.isEmpty()) {
            this.trackedEntities.remove(key);
            changed = true;
        }

        if (changed) {
            this.method_80();
        }

        return uuids.size();
    }

    public void track(class_1297 entity) {
        this.track(entity.method_5864(), entity.method_5667());
    }

    /**
     * Adding a UUID that is already present leaves the data clean, so repeated load events for one
     * entity trigger no save.
     */
    public void track(class_1299<?> entityType, UUID uuid) {
        String key = getEntityKey(entityType);
        Set<UUID> uuids = this.trackedEntities.computeIfAbsent(key, ignored -> new HashSet<>());
        if (uuids.add(uuid)) {
            this.method_80();
        }
    }

    public void untrack(class_1297 entity) {
        this.untrack(entity.method_5864(), entity.method_5667());
    }

    /**
     * An unknown type or UUID is ignored, and the key is dropped when its last UUID goes.
     */
    public void untrack(class_1299<?> entityType, UUID uuid) {
        String key = getEntityKey(entityType);
        Set<UUID> uuids = this.trackedEntities.get(key);
        if (uuids == null) {
            return;
        }

        if (uuids.remove(uuid)) {
            if (uuids.isEmpty()) {
                this.trackedEntities.remove(key);
            }
            this.method_80();
        }
    }

    /**
     * Every type without a registry id shares the single "unknown" key and therefore one count.
     */
    private static String getEntityKey(class_1299<?> entityType) {
        class_2960 key = class_1299.method_5890(entityType);
        return key == null ? "unknown" : key.toString();
    }
}
