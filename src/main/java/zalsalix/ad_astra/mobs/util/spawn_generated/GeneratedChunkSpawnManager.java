/*
 * Queues one-time spawns for chunks that load with a method_12033 of zero, then runs them over
 * later world ticks. For each registered spawner that matches the level and has no saved record
 * for the chunk, onChunkLoad adds a spawner-and-chunk entry to that level's deque. A parallel set
 * blocks duplicate entries. onEndWorldTick takes up to 32 entries per tick. It drops entries whose
 * chunk is no longer loaded and requeues those whose chunk object is not yet available. For the
 * rest it calls the spawner and records the chunk in GeneratedChunkSpawnData. SPAWNERS is read on
 * every event, so spawners added after register are still used.
 */
package zalsalix.ad_astra.mobs.util.spawn_generated;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_3215;
import net.minecraft.class_3218;

public final class GeneratedChunkSpawnManager {
    /**
     * Caps the entries taken per level per tick, requeued ones included; if every chunk is ready,
     * a backlog of 100 drains as 32, 32, 32 and then 4.
     */
    private static final int MAX_PENDING_CHUNKS_PER_TICK = 32;

    private static final List<GeneratedChunkMobSpawner> SPAWNERS = new ArrayList<>();
    /**
     * Entries are added at the tail and also taken from the tail, so the newest load runs first;
     * requeued entries go to the head and wait behind all the others.
     */
    private static final Map<class_3218, ArrayDeque<PendingChunkSpawn>> PENDING_CHUNKS = new HashMap<>();
    /**
     * Mirrors the deque for the same level, so a chunk loaded twice before it is handled is queued
     * only once per spawner.
     */
    private static final Map<class_3218, Set<PendingChunkSpawn>> PENDING_CHUNK_SET = new HashMap<>();

    /**
     * Keeps repeated register calls from attaching the listeners twice.
     */
    private static boolean registered;

    private GeneratedChunkSpawnManager() {
    }

    public static void register() {
        if (registered) {
            return;
        }

        ServerChunkEvents.CHUNK_LOAD.register(GeneratedChunkSpawnManager::onChunkLoad);
        ServerTickEvents.END_WORLD_TICK.register(GeneratedChunkSpawnManager::onEndWorldTick);
        registered = true;
    }

    public static void registerSpawner(GeneratedChunkMobSpawner spawner) {
        SPAWNERS.add(spawner);
    }

    private static void onChunkLoad(class_3218 level, class_2818 chunk) {
        if (!isFreshChunk(chunk)) {
            return;
        }

        // Saved data is looked up lazily, only once a spawner matches, so a level with no matching
        // spawner never touches it.
        GeneratedChunkSpawnData data = null;
        for (GeneratedChunkMobSpawner spawner : SPAWNERS) {
            if (!spawner.matchesDimension(level)) {
                continue;
            }

            if (data == null) {
                data = GeneratedChunkSpawnData.get(level);
            }

            if (data.hasProcessed(spawner.id(), chunk.method_12004())) {
                continue;
            }

            PendingChunkSpawn pendingSpawn = new PendingChunkSpawn(spawner.id(), chunk.method_12004().method_8324());
            Set<PendingChunkSpawn> pendingSet = PENDING_CHUNK_SET.computeIfAbsent(level, key -> new HashSet<>());
            // add returns false when the same spawner-and-chunk pair is already pending.
            if (!pendingSet.add(pendingSpawn)) {
                continue;
            }

            PENDING_CHUNKS.computeIfAbsent(level, key -> new ArrayDeque<>()).addLast(pendingSpawn);
        }
    }

    private static void onEndWorldTick(class_3218 level) {
        ArrayDeque<PendingChunkSpawn> pendingChunks = PENDING_CHUNKS.get(level);
        Set<PendingChunkSpawn> pendingSet = PENDING_CHUNK_SET.get(level);
        if (pendingChunks == null || pendingChunks.isEmpty()) {
            return;
        }

        int processed = 0;
        while (processed < MAX_PENDING_CHUNKS_PER_TICK && !pendingChunks.isEmpty()) {
            PendingChunkSpawn pendingSpawn = pendingChunks.removeLast();
            // The set entry leaves together with the deque entry so the two stay in step; a
            // requeue below puts it back.
            if (pendingSet != null) {
                pendingSet.remove(pendingSpawn);
            }
            processed++;

            class_1923 chunkPos = new class_1923(pendingSpawn.chunkPos());
            // Any block in the chunk would serve as a probe; the minimum corner at the
            // method_31607 height is used.
            class_2338 probePos = new class_2338(chunkPos.method_8326(), level.method_31607(), chunkPos.method_8328());
            if (!level.method_22340(probePos)) {
                // Unloaded again: drop it, the chunk is queued anew on its next load
                continue;
            }

            class_3215 chunkSource = level.method_14178();
            class_2818 chunk = chunkSource.method_21730(chunkPos.field_9181, chunkPos.field_9180);
            // The entry goes back to the head, yet the slot it used still counts against the
            // per-tick cap.
            if (chunk == null) {
                pendingChunks.addFirst(pendingSpawn);
                if (pendingSet != null) {
                    pendingSet.add(pendingSpawn);
                }
                continue;
            }

            // Only the first spawner with a matching id runs, and the chunk is marked after spawn
            // returns, so an exception in spawn leaves it unmarked; an id with no spawner is
            // dropped unmarked.
            for (GeneratedChunkMobSpawner spawner : SPAWNERS) {
                if (!spawner.id().equals(pendingSpawn.spawnerId())) {
                    continue;
                }

                spawner.spawn(level, chunk);
                GeneratedChunkSpawnData.get(level).markProcessed(spawner.id(), chunkPos);
                break;
            }
        }

        // Removing the empty per-level containers keeps both maps from holding levels that have
        // nothing queued.
        if (pendingChunks.isEmpty()) {
            PENDING_CHUNKS.remove(level);
            PENDING_CHUNK_SET.remove(level);
        }
    }

    private static boolean isFreshChunk(class_2818 chunk) {
        // A chunk whose method_12033 is zero counts as newly generated.
        return chunk.method_12033() == 0L;
    }

    /**
     * Record equality on the id and the chunk key is what lets the pending set spot duplicates.
     */
    private record PendingChunkSpawn(String spawnerId, long chunkPos) {
    }
}
