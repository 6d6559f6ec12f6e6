/*
 * Chooses which cave biome, if any, applies at a given Y under a surface biome. Only the four
 * listed Titan surface biomes qualify, and the deep band is tested before the upper one. For
 * example, TITANIAN_PLAIN gives DEEP_CHEMICAL_CAVES at Y 0, CHEMICAL_CAVES at Y 30 and an empty
 * result at Y 70.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import zalsalix.ad_astra.worldgen.titan.TitanBiomeKeys;

import java.util.Optional;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

public final class TitanCavePlacement {
    private TitanCavePlacement() {
    }

    public static Optional<class_5321<class_1959>> selectBiome(class_5321<class_1959> surfaceBiome, int blockY) {
        if (!supportsTitanSurfaceBiome(surfaceBiome)) {
            return Optional.empty();
        }
        if (TitanCaveNoiseRouter.isDeepChemicalCaveBand(blockY)) {
            return Optional.of(TitanCaveBiomes.DEEP_CHEMICAL_CAVES);
        }
        if (TitanCaveNoiseRouter.isChemicalCaveBand(blockY)) {
            return Optional.of(TitanCaveBiomes.CHEMICAL_CAVES);
        }
        return Optional.empty();
    }

    /**
     * Calls equals on the argument, so a null surfaceBiome throws NullPointerException here.
     */
    private static boolean supportsTitanSurfaceBiome(class_5321<class_1959> biome) {
        return biome.equals(TitanBiomeKeys.TITANIAN_PLAIN)
            || biome.equals(TitanBiomeKeys.DARK_DESERT)
            || biome.equals(TitanBiomeKeys.TITANIUM_SEA)
            || biome.equals(TitanBiomeKeys.TITANIUM_RIVER);
    }
}
