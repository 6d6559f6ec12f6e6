/*
 * Wraps another biome source and swaps its biome for a different one at chosen heights. Each
 * lookup asks the delegate first, turns the quart Y into a block Y, and returns the target of the
 * first rule that matches and resolves in the biome registry. With no registry, which is the state
 * of instances built by CODEC, the delegate's results pass through untouched. withRegistry and
 * withAdditionalRules return new instances instead of changing this one.
 */
package zalsalix.ad_astra.worldgen.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_5742;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

public class ConditionalBiomeSource extends class_1966 {

    /**
     * Only the delegate and the rules are serialized. Decoding leaves the registry null, so a
     * decoded source replaces nothing until withRegistry is called.
     */
    public static final Codec<ConditionalBiomeSource> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    class_1966.field_24713.fieldOf("delegate").forGetter(ConditionalBiomeSource::delegate),
                    HeightBiomeReplacementRule.CODEC.listOf().fieldOf("rules").forGetter(ConditionalBiomeSource::rules)
            ).apply(instance, (delegate, rules) -> new ConditionalBiomeSource(delegate, rules, null))
    );

    private final class_2378<class_1959> biomeRegistry;
    private final class_1966 delegate;
    private final List<HeightBiomeReplacementRule> rules;

    public ConditionalBiomeSource(class_1966 delegate, List<HeightBiomeReplacementRule> rules, class_2378<class_1959> biomeRegistry) {
        this.delegate = delegate;
        // Copied so that later changes to the caller's list do not reach this source.
        this.rules = List.copyOf(rules);
        this.biomeRegistry = biomeRegistry;
    }

    public class_1966 delegate() {
        return this.delegate;
    }

    public List<HeightBiomeReplacementRule> rules() {
        return this.rules;
    }

    public ConditionalBiomeSource withRegistry(class_2378<class_1959> biomeRegistry) {
        return new ConditionalBiomeSource(this.delegate, this.rules, biomeRegistry);
    }

    /**
     * An empty list returns this same instance. Otherwise the existing rules keep their order, new
     * ones are appended, and any rule equal to one already present is dropped.
     */
    public ConditionalBiomeSource withAdditionalRules(List<HeightBiomeReplacementRule> additionalRules) {
        if (additionalRules.isEmpty()) {
            return this;
        }

        Set<HeightBiomeReplacementRule> mergedRules = new LinkedHashSet<>(this.rules);
        mergedRules.addAll(additionalRules);
        return new ConditionalBiomeSource(this.delegate, List.copyOf(mergedRules), this.biomeRegistry);
    }

    @Override
    protected Codec<? extends class_1966> method_28442() {
        return CODEC;
    }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() {
        // Replacement targets are listed only once a registry is present, matching the lookup
        // below, which replaces nothing without one.
        Stream<class_6880<class_1959>> replacementBiomes = Stream.empty();
        if (this.biomeRegistry != null) {
            replacementBiomes = this.rules.stream()
                    .map(rule -> rule.resolveTarget(this.biomeRegistry))
                    .flatMap(Optional::stream);
        }
        // Targets missing from the registry are left out. A target the delegate already reports
        // may appear twice in the stream.
        return Stream.concat(this.delegate.method_28443().stream(), replacementBiomes);
    }

    @Override
    public class_6880<class_1959> method_38109(int biomeQuartX, int biomeQuartY, int biomeQuartZ, class_6544.class_6552 sampler) {
        class_6880<class_1959> originalBiome = this.delegate.method_38109(biomeQuartX, biomeQuartY, biomeQuartZ, sampler);
        if (this.biomeRegistry == null) {
            return originalBiome;
        }

        // A quart covers 4 blocks, so converting and adding 2 tests the middle of the cell. For
        // example, quart Y -10 becomes block -40, plus 2, giving -38.
        int sampledBlockY = class_5742.method_33101(biomeQuartY) + 2;
        // Rules are tried in list order and the first match whose target resolves wins. A match
        // whose target is absent from the registry falls through to later rules.
        for (HeightBiomeReplacementRule rule : this.rules) {
            if (rule.matches(originalBiome, sampledBlockY)) {
                class_6880<class_1959> replacementBiome = rule.resolveTarget(this.biomeRegistry).orElse(null);
                if (replacementBiome != null) {
                    return replacementBiome;
                }
            }
        }

        return originalBiome;
    }

    @Override
    public void method_38114(List<String> result, class_2338 pos, class_6544.class_6552 sampler) {
        // Debug output comes from the delegate alone and does not reflect replacements.
        this.delegate.method_38114(result, pos, sampler);
    }
}
