/*
 * Contract for a once-per-chunk spawner: id keys its saved progress, matchesDimension filters
 * levels (every level by default) and spawn fills the chunk.
 */
package zalsalix.ad_astra.mobs.util.spawn_generated;

import net.minecraft.class_2818;
import net.minecraft.class_3218;

public interface GeneratedChunkMobSpawner {
    String id();

    default boolean matchesDimension(class_3218 level) {
        return true;
    }

    void spawn(class_3218 level, class_2818 chunk);
}
