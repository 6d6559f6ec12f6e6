/*
 * Covers two spawn bookkeeping stores, each checked live and after a write to a tag and a load
 * back. The per-level cap count includes only entities marked as tracked natural spawns. It drops
 * killed ones on their own, but keeps ones unloaded to their chunk until reconciled. The
 * generated-chunk record notes a fresh chunk near a player for the deer spawner on Glacio, and not
 * on Titan.
 */
package zalsalix.ad_astra.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.mobs.ammonia_spider.AmmoniaSpiderEntity;
import zalsalix.ad_astra.mobs.util.spawn_generated.GeneratedChunkSpawnData;
import zalsalix.ad_astra.register.AddonEntity;

/** Ring-spawner cap tracking; the generated-chunk spawner framework. */
class MobSpawnFrameworkTest {
    @Test
    void trackedSpawnsCountAgainstTheCapUntilTheyAreGone() {
        // A level of its own, so the count starts from no earlier spiders.
        class_3218 level = StandInServer.level("minecraft:e1_spawn_cap");
        MobSpawnCapData data = MobSpawnCapData.get(level);
        AmmoniaSpiderEntity killed = AddonEntity.AMMONIA_SPIDER.method_5883(level);
        AmmoniaSpiderEntity unloaded = AddonEntity.AMMONIA_SPIDER.method_5883(level);
        MobSpawnTracker.markTrackedNaturalSpawn(killed);
        MobSpawnTracker.markTrackedNaturalSpawn(unloaded);
        level.method_8649(killed);
        level.method_8649(unloaded);
        // This third spider is not marked, so it adds nothing to the count of 2.
        level.method_8649(AddonEntity.AMMONIA_SPIDER.method_5883(level));
        assertEquals(2, data.getCount(AddonEntity.AMMONIA_SPIDER));
        // The count survives a write to a tag and a load back.
        assertEquals(2, MobSpawnCapData.load(data.method_75(new class_2487())).getCount(AddonEntity.AMMONIA_SPIDER));

        killed.method_5768();
        // This spider is removed as unloaded to its chunk, not killed.
        unloaded.method_5650(class_1297.class_5529.field_27000);
        // One tick lets the removals take effect before counting.
        StandInServer.tick(1);
        // Killed: untracked on unload; unloaded to its chunk: still counted until reconciled.
        assertEquals(1, data.getCount(AddonEntity.AMMONIA_SPIDER));
        // Reconciling against the level drops the unloaded spider too, leaving 0.
        assertEquals(0, data.reconcileAndGetCount(level, AddonEntity.AMMONIA_SPIDER));
    }

    @Test
    void freshChunksNearAPlayerAreHandledOncePerMatchingSpawner() {
        class_3218 glacio = StandInServer.level("ad_astra:glacio");
        class_3218 titan = StandInServer.level("zalsalix:titan");
        // Far-off coordinates, −5000, give chunks that nothing has loaded before.
        class_3222 onGlacio = Levels.player(glacio, -5000, 64, -5000);
        class_3222 onTitan = Levels.player(titan, -5000, 64, -5000);
        // Two ticks are given for the spawners to handle the new chunks.
        StandInServer.tick(2);
        class_1923 chunk = new class_1923(onGlacio.method_24515());
        assertTrue(GeneratedChunkSpawnData.get(glacio).hasProcessed("deer_generated_chunk_spawn", chunk));
        // The processed mark survives a write and a load as well.
        assertTrue(GeneratedChunkSpawnData.load(GeneratedChunkSpawnData.get(glacio).method_75(new class_2487()))
                .hasProcessed("deer_generated_chunk_spawn", chunk));
        // The same chunk coordinates on Titan are not marked for the deer spawner.
        assertFalse(GeneratedChunkSpawnData.get(titan).hasProcessed("deer_generated_chunk_spawn", chunk));
        onGlacio.method_31472();
        onTitan.method_31472();
    }
}
