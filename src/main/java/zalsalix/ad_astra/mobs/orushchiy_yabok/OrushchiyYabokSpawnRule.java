/*
 * Holds one shared BiomeMobSpawnRule for the Orushchiy Yabok. It is built once from the Glacio
 * biome keys, the entity type and class, and fixed numeric limits, and is handed out through
 * rule().
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok;

import zalsalix.ad_astra.mobs.BiomeMobSpawnRule;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.worldgen.biome.glacio.GlacioBiomeKeys;

public final class OrushchiyYabokSpawnRule {
    private static final BiomeMobSpawnRule<OrushchiyYabokEntity> RULE = new BiomeMobSpawnRule<>(
            GlacioBiomeKeys.GLACIO,
            GlacioBiomeKeys.GLACIO_DEEP_CAVES,
            AddonEntity.ORUSHCHIY_YABOK,
            OrushchiyYabokEntity.class,
            -64,
            0,

            32,
            64,
            40,
            8,

            24,
            5,
            2
    );

    /**
     * Private, so the class is used only through its static accessor.
     */
    private OrushchiyYabokSpawnRule() {
    }

    public static BiomeMobSpawnRule<OrushchiyYabokEntity> rule() {
        return RULE;
    }
}
