/*
 * Persists, per spawner id, the set of chunk keys from method_8324 that the spawner has already
 * handled, stored on the level under DATA_NAME. get obtains the instance through method_17983,
 * with load for stored data and the constructor for a new empty one. method_75 writes a compound
 * under Spawners that maps each id to a list of long tags, and load reads the same shape back into
 * sets. markProcessed calls method_80 only when a key is new, so repeated marks cost nothing.
 */
package zalsalix.ad_astra.mobs.util.spawn_generated;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_3218;

public class GeneratedChunkSpawnData extends class_18 {
    private static final String DATA_NAME = "zalsalix_generated_chunk_spawns";
    private static final String SPAWNERS_KEY = "Spawners";

    /**
     * A missing id means no chunk has been processed for that spawner yet.
     */
    private final Map<String, Set<Long>> processedChunksBySpawner = new HashMap<>();

    public static GeneratedChunkSpawnData get(class_3218 level) {
        return level.method_17983().method_17924(
                GeneratedChunkSpawnData::load,
                GeneratedChunkSpawnData::new,
                DATA_NAME
        );
    }

    public static GeneratedChunkSpawnData load(class_2487 tag) {
        GeneratedChunkSpawnData data = new GeneratedChunkSpawnData();
        class_2487 spawnersTag = tag.method_10562(SPAWNERS_KEY);
        for (String spawnerId : spawnersTag.method_10541()) {
            // 4 is the tag type id of long tags
            class_2499 chunkList = spawnersTag.method_10554(spawnerId, 4);
            // computeIfAbsent gives an id an entry even when its stored list is empty.
            Set<Long> chunkKeys = data.processedChunksBySpawner.computeIfAbsent(spawnerId, key -> new HashSet<>());
            for (int index = 0; index < chunkList.size(); index++) {
                chunkKeys.add(((class_2503) chunkList.method_10534(index)).method_10699());
            }
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2487 spawnersTag = new class_2487();
        // The list order follows HashSet iteration and carries no meaning, because load reads it
        // back into a set.
        for (Map.Entry<String, Set<Long>> entry : this.processedChunksBySpawner.entrySet()) {
            class_2499 chunkList = new class_2499();
            for (Long chunkKey : entry.getValue()) {
                chunkList.add(class_2503.method_23251(chunkKey));
            }
            spawnersTag.method_10566(entry.getKey(), chunkList);
        }
        tag.method_10566(SPAWNERS_KEY, spawnersTag);
        return tag;
    }

    public boolean hasProcessed(String spawnerId, class_1923 chunkPos) {
        // Set.of() stands in for an unknown id, so the lookup answers false without creating an
        // entry.
        return this.processedChunksBySpawner.getOrDefault(spawnerId, Set.of()).contains(chunkPos.method_8324());
    }

    public void markProcessed(String spawnerId, class_1923 chunkPos) {
        Set<Long> processedChunks = this.processedChunksBySpawner.computeIfAbsent(spawnerId, key -> new HashSet<>());
        // add returns false for a duplicate key, so method_80 runs only when the set actually
        // changes.
        if (processedChunks.add(chunkPos.method_8324())) {
            this.method_80();
        }
    }
}
