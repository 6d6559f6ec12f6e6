/*
 * Describes one height-limited biome swap. Wherever sourceBiome is sampled at a block Y within the
 * inclusive range minY to maxY, targetBiome is used instead. The codec reads both biomes as plain
 * identifiers, and the target is looked up in a registry only on demand.
 */
package zalsalix.ad_astra.worldgen.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public record HeightBiomeReplacementRule(
        class_5321<class_1959> sourceBiome,
        class_5321<class_1959> targetBiome,
        int minY,
        int maxY
) {

    /**
     * Maps an identifier to a key in the biome registry and back, so serialized data holds plain
     * ids.
     */
    private static final Codec<class_5321<class_1959>> BIOME_KEY_CODEC = class_2960.field_25139
            .xmap(location -> class_5321.method_29179(class_7924.field_41236, location), class_5321::method_29177);

    public static final Codec<HeightBiomeReplacementRule> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BIOME_KEY_CODEC.fieldOf("source_biome").forGetter(HeightBiomeReplacementRule::sourceBiome),
                    BIOME_KEY_CODEC.fieldOf("target_biome").forGetter(HeightBiomeReplacementRule::targetBiome),
                    Codec.INT.fieldOf("min_y").forGetter(HeightBiomeReplacementRule::minY),
                    Codec.INT.fieldOf("max_y").forGetter(HeightBiomeReplacementRule::maxY)
            ).apply(instance, HeightBiomeReplacementRule::new)
    );

    /**
     * Rejects inverted ranges, including ones arriving through the codec. Equal bounds are allowed
     * and match a single Y.
     */
    public HeightBiomeReplacementRule {
        if (minY > maxY) {
            throw new IllegalArgumentException("minY cannot be greater than maxY");
        }
    }

    public boolean matches(class_6880<class_1959> originalBiome, int blockY) {
        // Both bounds are inclusive: with minY -64 and maxY 0, Y 0 matches and Y 1 does not.
        return originalBiome.method_40225(this.sourceBiome) && blockY >= this.minY && blockY <= this.maxY;
    }

    public Optional<class_6880<class_1959>> resolveTarget(class_2378<class_1959> biomeRegistry) {
        // An unregistered target gives an empty Optional. The identity map only widens the element
        // type.
        return biomeRegistry.method_40264(this.targetBiome).map(holder -> holder);
    }
}
