/*
 * Keeps a static table of height replacement rules per dimension and rewrites a dimension's level
 * stem so its noise generator uses a biome source that applies them. register installs the two
 * biome source codecs and the built-in Venus and Glacio rules once. registerRules can add more at
 * any time, and later patch calls see the merged list. patch leaves a stem unchanged unless the
 * dimension has rules or is Titan, and rebuilds only noise-based generators, keeping their
 * settings and dimension type.
 */
package zalsalix.ad_astra.worldgen.biome;

import zalsalix.ad_astra.worldgen.biome.glacio.GlacioBiomeKeys;
import zalsalix.ad_astra.worldgen.biome.glacio.GlacioDeepCavesRule;
import zalsalix.ad_astra.worldgen.biome.venus.VenusBiomeKeys;
import zalsalix.ad_astra.worldgen.biome.venus.VenusSulfurCavesRule;
import zalsalix.ad_astra.worldgen.titan.TitanBiomeKeys;
import zalsalix.ad_astra.worldgen.titan.TitanBiomeSource;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2378;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3754;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7923;

public final class DimensionBiomeSourcePatcher {

    private static final class_2960 CONDITIONAL_BIOME_SOURCE_ID = new class_2960("zalsalix", "conditional");
    private static final class_2960 TITAN_BIOME_SOURCE_ID = new class_2960("zalsalix", "titan");
    /**
     * Insertion-ordered map. Each value is an immutable list with no duplicates, produced by
     * List.copyOf or mergeRules.
     */
    private static final Map<class_5321<class_5363>, List<HeightBiomeReplacementRule>> RULES_BY_DIMENSION = new LinkedHashMap<>();
    /**
     * Guards register so that repeated calls add neither codecs nor rules a second time.
     */
    private static boolean registered;

    private DimensionBiomeSourcePatcher() {
    }

    public static void register() {
        if (registered) {
            return;
        }

        // Each codec is registered only if its id is still free, so any existing entry under that
        // id is kept.
        if (!class_7923.field_41156.method_10250(CONDITIONAL_BIOME_SOURCE_ID)) {
            class_2378.method_10230(class_7923.field_41156, CONDITIONAL_BIOME_SOURCE_ID, ConditionalBiomeSource.CODEC);
        }
        if (!class_7923.field_41156.method_10250(TITAN_BIOME_SOURCE_ID)) {
            class_2378.method_10230(class_7923.field_41156, TITAN_BIOME_SOURCE_ID, TitanBiomeSource.CODEC);
        }

        registerRules(VenusBiomeKeys.VENUS, VenusSulfurCavesRule.rules());
        registerRules(GlacioBiomeKeys.GLACIO, GlacioDeepCavesRule.rules());
        registered = true;
    }

    public static void registerRules(class_5321<class_5363> dimension, List<HeightBiomeReplacementRule> rules) {
        // The first call for a dimension stores a copy. Later calls append through mergeRules, so
        // [A, B] followed by [B, C] gives [A, B, C].
        RULES_BY_DIMENSION.merge(dimension, List.copyOf(rules), DimensionBiomeSourcePatcher::mergeRules);
    }

    public static class_5363 patch(class_5321<class_5363> dimension, class_5363 originalLevelStem, class_2378<class_1959> biomeRegistry) {
        List<HeightBiomeReplacementRule> rules = RULES_BY_DIMENSION.get(dimension);
        // Titan always gets its own biome source, even when it has no rules.
        boolean requiresTitanBiomeSource = dimension.equals(TitanBiomeKeys.TITAN);
        if (rules == null || rules.isEmpty()) {
            if (!requiresTitanBiomeSource) {
                return originalLevelStem;
            }
        }

        class_2794 chunkGenerator = originalLevelStem.comp_1013();
        // Other generator types are returned unchanged, Titan included.
        if (!(chunkGenerator instanceof class_3754 noiseGenerator)) {
            return originalLevelStem;
        }

        class_1966 biomeSource = noiseGenerator.method_12098();
        if (requiresTitanBiomeSource) {
            // An existing Titan source is rebound to the registry; any other source is wrapped in
            // a new one first.
            biomeSource = biomeSource instanceof TitanBiomeSource titanBiomeSource
                    ? titanBiomeSource.withRegistry(biomeRegistry)
                    : new TitanBiomeSource(biomeSource).withRegistry(biomeRegistry);
        }
        // Titan with no rules: only the biome source is swapped.
        if (rules == null || rules.isEmpty()) {
            class_2794 patchedGenerator = new class_3754(biomeSource, noiseGenerator.method_41541());
            return new class_5363(originalLevelStem.comp_1012(), patchedGenerator);
        }

        // When Titan applies, the conditional layer wraps the Titan source. An existing
        // conditional source gets the new rules merged in and the registry rebound, so patching
        // twice does not stack two layers.
        ConditionalBiomeSource conditionalBiomeSource = biomeSource instanceof ConditionalBiomeSource existing
                ? existing.withAdditionalRules(rules).withRegistry(biomeRegistry)
                : new ConditionalBiomeSource(biomeSource, rules, biomeRegistry);

        class_2794 patchedGenerator = new class_3754(
                conditionalBiomeSource,
                noiseGenerator.method_41541()
        );
        return new class_5363(originalLevelStem.comp_1012(), patchedGenerator);
    }

    /**
     * Keeps the first occurrence of each rule in order, judging duplicates by record equality.
     */
    private static List<HeightBiomeReplacementRule> mergeRules(
            List<HeightBiomeReplacementRule> existingRules,
            List<HeightBiomeReplacementRule> newRules
    ) {
        LinkedHashSet<HeightBiomeReplacementRule> mergedRules = new LinkedHashSet<>(existingRules);
        mergedRules.addAll(newRules);
        return List.copyOf(mergedRules);
    }
}
