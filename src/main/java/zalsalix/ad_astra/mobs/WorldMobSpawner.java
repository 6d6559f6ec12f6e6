/*
 * Callback that MobSpawnManager invokes with each server level at the end of every tick.
 */
package zalsalix.ad_astra.mobs;

import net.minecraft.class_3218;

public interface WorldMobSpawner {
    void tick(class_3218 level);
}
