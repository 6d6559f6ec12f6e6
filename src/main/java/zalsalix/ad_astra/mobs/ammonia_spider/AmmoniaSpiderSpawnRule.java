/*
 * Builds the fixed list of ammonia spider spawn rules on Titan, one per chemical cave biome.
 * createRule fills in the dimension, the entity type and the shared constants, so the entries
 * differ only in biome and Y range. rules() returns the same list instance on every call.
 */
package zalsalix.ad_astra.mobs.ammonia_spider;

import zalsalix.ad_astra.mobs.BiomeMobSpawnRule;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.worldgen.titan.TitanBiomeKeys;
import zalsalix.ad_astra.worldgen.titan.caves.TitanCaveBiomes;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

public final class AmmoniaSpiderSpawnRule {
    /**
     * Both radii are stored on every rule. INNER_RADIUS is also the value the controller passes to
     * its exclusion-zone check.
     */
    private static final int INNER_RADIUS = 32;
    private static final int OUTER_RADIUS = 64;

    /**
     * At 40 ticks with 8 attempts, each player gets at most 8 position tries every 40 game ticks.
     */
    private static final int TICK_INTERVAL = 40;
    private static final int ATTEMPTS_PER_PLAYER = 8;
    private static final int NEARBY_CHECK_RADIUS = 24;
    private static final int MAX_NEARBY_ENTITIES = 4;
    private static final int PER_PLAYER_DIMENSION_CAP = 20;

    /**
     * List.of makes the list unmodifiable. The two Y bands are adjacent: the deep band ends at 10
     * and the upper band starts at 11.
     */
    private static final List<BiomeMobSpawnRule<AmmoniaSpiderEntity>> RULES = List.of(
            // Chemical Caves: upper underground band.
            createRule(
                    TitanCaveBiomes.CHEMICAL_CAVES,
                    11,
                    65
            ),

            // Deep Chemical Caves: lower underground band.
            createRule(
                    TitanCaveBiomes.DEEP_CHEMICAL_CAVES,
                    -55,
                    10
            )
    );

    private AmmoniaSpiderSpawnRule() {
    }

    public static List<BiomeMobSpawnRule<AmmoniaSpiderEntity>> rules() {
        return RULES;
    }

    private static BiomeMobSpawnRule<AmmoniaSpiderEntity> createRule(
            class_5321<class_1959> biome,
            int minY,
            int maxY
    ) {
        // Every int argument is positional, so swapping two of them would still compile but change
        // spawning behaviour. The order must follow BiomeMobSpawnRule's constructor.
        return new BiomeMobSpawnRule<>(
                TitanBiomeKeys.TITAN,
                biome,
                AddonEntity.AMMONIA_SPIDER,
                AmmoniaSpiderEntity.class,
                minY,
                maxY,
                INNER_RADIUS,
                OUTER_RADIUS,
                TICK_INTERVAL,
                ATTEMPTS_PER_PLAYER,
                NEARBY_CHECK_RADIUS,
                MAX_NEARBY_ENTITIES,
                PER_PLAYER_DIMENSION_CAP
        );
    }
}
