/*
 * Supplies the height replacement rules for Glacio: ice peaks and snowy barrens each map to the
 * deep caves biome with the same two bounds, -64 and 0. rules() builds a new immutable list
 * holding both, in that order, on every call.
 */
package zalsalix.ad_astra.worldgen.biome.glacio;

import zalsalix.ad_astra.worldgen.biome.HeightBiomeReplacementRule;

import java.util.List;

public final class GlacioDeepCavesRule {
    private static final HeightBiomeReplacementRule GLACIO_ICE_PEAKS_DEEP_CAVES = new HeightBiomeReplacementRule(
            GlacioBiomeKeys.GLACIO_ICE_PEAKS,
            GlacioBiomeKeys.GLACIO_DEEP_CAVES,
            -64,
            0
    );
    private static final HeightBiomeReplacementRule GLACIO_SNOWY_BARRENS_DEEP_CAVES = new HeightBiomeReplacementRule(
            GlacioBiomeKeys.GLACIO_SNOWY_BARRENS,
            GlacioBiomeKeys.GLACIO_DEEP_CAVES,
            -64,
            0
    );

    private GlacioDeepCavesRule() {
    }

    public static List<HeightBiomeReplacementRule> rules() {
        return List.of(
                GLACIO_ICE_PEAKS_DEEP_CAVES,
                GLACIO_SNOWY_BARRENS_DEEP_CAVES
        );
    }
}
