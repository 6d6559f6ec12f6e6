package zalsalix.ad_astra.mobs.deer;

import zalsalix.ad_astra.mobs.util.spawn_generated.GeneratedChunkSpawnRule;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.worldgen.biome.glacio.GlacioBiomeKeys;

/**
 * Holds the single deer rule: herds placed into freshly generated Glacio snowy barrens chunks.
 */
public final class DeerGeneratedChunkSpawnRule {
    /**
     * About one fresh chunk in twelve goes on to look for a herd spot. Chunks without any snowy
     * barrens column stop at the biome check, so only the barrens themselves get herds.
     */
    private static final float CHUNK_SPAWN_CHANCE = 0.08F;

    /**
     * A herd is 3 to 6 deer, both ends included.
     */
    private static final int HERD_MIN_SIZE = 3;
    private static final int HERD_MAX_SIZE = 6;

    /**
     * Between a fifth and two fifths of a herd are calves, rounded down. For example, 4 deer at
     * 0.2 give 0.8, so no calf, and 6 deer at 0.4 give 2.4, so 2 calves.
     */
    private static final float MIN_BABY_RATIO = 0.2F;
    private static final float MAX_BABY_RATIO = 0.4F;

    /**
     * The other deer stand within 4 blocks of the first on each axis, so -4..4. Each one gets up
     * to 12 tries before it is left out.
     */
    private static final int HERD_SPREAD_RADIUS = 4;
    private static final int CENTER_SEARCH_ATTEMPTS = 12;

    /**
     * No new herd while 6 or more living deer are within 32 blocks of the first spot, so herds in
     * neighbouring chunks do not pile up.
     */
    private static final int NEARBY_CHECK_RADIUS = 32;
    private static final int MAX_NEARBY_ENTITIES = 6;

    private static final GeneratedChunkSpawnRule<DeerEntity> RULE = new GeneratedChunkSpawnRule<>(
            GlacioBiomeKeys.GLACIO,
            GlacioBiomeKeys.GLACIO_SNOWY_BARRENS,
            AddonEntity.DEER,
            DeerEntity.class,
            CHUNK_SPAWN_CHANCE,
            HERD_MIN_SIZE,
            HERD_MAX_SIZE,
            MIN_BABY_RATIO,
            MAX_BABY_RATIO,
            HERD_SPREAD_RADIUS,
            CENTER_SEARCH_ATTEMPTS,
            NEARBY_CHECK_RADIUS,
            MAX_NEARBY_ENTITIES
    );

    private DeerGeneratedChunkSpawnRule() {
    }

    static GeneratedChunkSpawnRule<DeerEntity> rule() {
        return RULE;
    }
}
