/*
 * Defines the two inclusive Y bands that pick the cave biome. They meet at 10/11 without
 * overlapping, so each Y from -55 to 65 lies in exactly one band and any other Y lies in neither.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

public final class TitanCaveNoiseRouter {
    public static final int CHEMICAL_CAVES_MIN_Y = 11;
    public static final int CHEMICAL_CAVES_MAX_Y = 65;
    public static final int DEEP_CHEMICAL_CAVES_MIN_Y = -55;
    public static final int DEEP_CHEMICAL_CAVES_MAX_Y = 10;

    private TitanCaveNoiseRouter() {
    }

    public static boolean isChemicalCaveBand(int blockY) {
        return blockY >= CHEMICAL_CAVES_MIN_Y && blockY <= CHEMICAL_CAVES_MAX_Y;
    }

    public static boolean isDeepChemicalCaveBand(int blockY) {
        return blockY >= DEEP_CHEMICAL_CAVES_MIN_Y && blockY <= DEEP_CHEMICAL_CAVES_MAX_Y;
    }
}
