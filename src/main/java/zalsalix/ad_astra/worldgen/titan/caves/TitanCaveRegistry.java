/*
 * Resolves the cave biome keys to holders in a given biome registry, dropping keys the registry
 * lacks. A null registry yields an empty stream.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_6880;

public final class TitanCaveRegistry {
    private TitanCaveRegistry() {
    }

    public static Stream<class_6880<class_1959>> collectPossibleBiomes(class_2378<class_1959> biomeRegistry) {
        if (biomeRegistry == null) {
            return Stream.empty();
        }

        // Each key's lookup yields an Optional, and flatMap keeps only those that are present.
        return TitanCaveBiomes.ALL.stream()
            .map(biomeRegistry::method_40264)
            .flatMap(Optional::stream);
    }
}
