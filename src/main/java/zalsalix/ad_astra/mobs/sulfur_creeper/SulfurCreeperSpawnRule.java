/*
 * Holds the one shared spawn rule for sulfur creepers. It covers the Venus dimension, the sulfur
 * caves biome, the entity type and class, and a set of numeric limits. Those limits take their
 * meaning from BiomeMobSpawnRule's constructor order. rule() returns the same instance on every
 * call.
 */
package zalsalix.ad_astra.mobs.sulfur_creeper;

import earth.terrarium.adastra.common.entities.mob.SulfurCreeper;
import earth.terrarium.adastra.common.registry.ModEntityTypes;

import zalsalix.ad_astra.mobs.BiomeMobSpawnRule;
import zalsalix.ad_astra.worldgen.biome.venus.VenusBiomeKeys;

public final class SulfurCreeperSpawnRule {
    /**
     * Built once, when the class first loads, and ModEntityTypes.SULFUR_CREEPER.get() runs at that
     * point.
     */
    private static final BiomeMobSpawnRule<SulfurCreeper> RULE = new BiomeMobSpawnRule<>(
            VenusBiomeKeys.VENUS,
            VenusBiomeKeys.VENUS_SULFUR_CAVES,
            ModEntityTypes.SULFUR_CREEPER.get(),
            SulfurCreeper.class,
            -64,
            0,
            32,
            64,
            40,
            8,
            24,
            4,
            20
    );

    private SulfurCreeperSpawnRule() {
    }

    public static BiomeMobSpawnRule<SulfurCreeper> rule() {
        return RULE;
    }
}
