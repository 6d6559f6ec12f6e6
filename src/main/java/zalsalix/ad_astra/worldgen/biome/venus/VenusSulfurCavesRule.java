/*
 * Supplies the single height replacement rule for Venus, which maps the wastelands biome to sulfur
 * caves with bounds -64 and 10; rules() wraps it in an immutable one-entry list.
 */
package zalsalix.ad_astra.worldgen.biome.venus;

import zalsalix.ad_astra.worldgen.biome.HeightBiomeReplacementRule;

import java.util.List;

public final class VenusSulfurCavesRule {
    private static final HeightBiomeReplacementRule VENUS_SULFUR_CAVES = new HeightBiomeReplacementRule(
            VenusBiomeKeys.VENUS_WASTELANDS,
            VenusBiomeKeys.VENUS_SULFUR_CAVES,
            -64,
            10
    );

    private VenusSulfurCavesRule() {
    }

    public static List<HeightBiomeReplacementRule> rules() {
        return List.of(
                VENUS_SULFUR_CAVES
        );
    }
}
