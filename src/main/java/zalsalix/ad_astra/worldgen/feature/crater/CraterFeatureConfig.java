/*
 * Holds an immutable, codec-backed set of crater settings: a diameter range, spacing and
 * separation values, sizes at a reference diameter, noise amounts, weighted block palettes and
 * optional meteorite variants. CODEC decodes each field with range checks and defaults, builds the
 * object through the constructor, and then runs validate, so a decoded config always has a
 * non-empty palette. The nested records IntRange, PaletteEntry and MeteoriteVariant each supply a
 * codec that CODEC composes. IntRange and MeteoriteVariant also add their own checks after
 * decoding. Lists are copied into unmodifiable lists on construction, so the accessors return
 * read-only data.
 */
package zalsalix.ad_astra.worldgen.feature.crater;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_2680;
import net.minecraft.class_3037;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class CraterFeatureConfig implements class_3037 {
    /**
     * Decoding fails on any value outside its intRange or doubleRange bounds, which are inclusive.
     * Only bowl_diameter, bowl_depth_at_reference, terrace_height_at_reference,
     * peak_diameter_at_reference and palette are required. For example, a config that omits every
     * optional field decodes with reference diameter 60, spacing 96, separation ratio 0.90,
     * separation blocks 0, edge blend 10, all four noise values 0.0, and empty peak_inner_palette
     * and meteorite_variants lists. comapFlatMap runs validate on every decoded value, while
     * encoding passes the config through unchanged.
     */
    public static final Codec<CraterFeatureConfig> CODEC = RecordCodecBuilder.<CraterFeatureConfig>create(instance -> instance.group(
                    IntRange.CODEC.fieldOf("bowl_diameter").forGetter(CraterFeatureConfig::bowlDiameter),
                    Codec.intRange(16, 256).optionalFieldOf("reference_bowl_diameter", 60).forGetter(CraterFeatureConfig::referenceBowlDiameter),
                    Codec.intRange(16, 256).optionalFieldOf("spacing", 96).forGetter(CraterFeatureConfig::spacing),
                    Codec.doubleRange(0.0, 2.0).optionalFieldOf("minimum_crater_separation_ratio", 0.90D).forGetter(CraterFeatureConfig::minimumCraterSeparationRatio),
                    Codec.intRange(0, 4096).optionalFieldOf("minimum_crater_separation_blocks", 0).forGetter(CraterFeatureConfig::minimumCraterSeparationBlocks),
                    Codec.intRange(1, 128).fieldOf("bowl_depth_at_reference").forGetter(CraterFeatureConfig::bowlDepthAtReference),
                    Codec.intRange(1, 128).fieldOf("terrace_height_at_reference").forGetter(CraterFeatureConfig::terraceHeightAtReference),
                    Codec.intRange(0, 128).optionalFieldOf("edge_blend_width_at_reference", 10).forGetter(CraterFeatureConfig::edgeBlendWidthAtReference),
                    Codec.intRange(1, 64).fieldOf("peak_diameter_at_reference").forGetter(CraterFeatureConfig::peakDiameterAtReference),
                    Codec.doubleRange(0.0, 8.0).optionalFieldOf("terrace_noise", 0.0D).forGetter(CraterFeatureConfig::terraceNoise),
                    Codec.doubleRange(0.0, 8.0).optionalFieldOf("terrace_height_noise", 0.0D).forGetter(CraterFeatureConfig::terraceHeightNoise),
                    Codec.doubleRange(0.0, 8.0).optionalFieldOf("bowl_noise", 0.0D).forGetter(CraterFeatureConfig::bowlNoise),
                    Codec.doubleRange(0.0, 8.0).optionalFieldOf("peak_noise", 0.0D).forGetter(CraterFeatureConfig::peakNoise),
                    PaletteEntry.CODEC.listOf().fieldOf("palette").forGetter(CraterFeatureConfig::palette),
                    PaletteEntry.CODEC.listOf().optionalFieldOf("peak_inner_palette", List.of()).forGetter(CraterFeatureConfig::peakInnerPalette),
                    MeteoriteVariant.CODEC.listOf().optionalFieldOf("meteorite_variants", List.of()).forGetter(CraterFeatureConfig::meteoriteVariants)
            )
            .apply(instance, CraterFeatureConfig::new))
            .comapFlatMap(CraterFeatureConfig::validate, config -> config);

    private final IntRange bowlDiameter;
    private final int referenceBowlDiameter;
    private final int spacing;
    private final double minimumCraterSeparationRatio;
    private final int minimumCraterSeparationBlocks;
    private final int bowlDepthAtReference;
    private final int terraceHeightAtReference;
    private final int edgeBlendWidthAtReference;
    private final int peakDiameterAtReference;
    private final double terraceNoise;
    private final double terraceHeightNoise;
    private final double bowlNoise;
    private final double peakNoise;
    private final List<PaletteEntry> palette;
    private final List<PaletteEntry> peakInnerPalette;
    private final List<MeteoriteVariant> meteoriteVariants;

    /**
     * The constructor checks no ranges and no emptiness, because those rules live only in the
     * codecs. A config built here directly can therefore have an empty palette or out-of-range
     * numbers.
     */
    public CraterFeatureConfig(
            IntRange bowlDiameter,
            int referenceBowlDiameter,
            int spacing,
            double minimumCraterSeparationRatio,
            int minimumCraterSeparationBlocks,
            int bowlDepthAtReference,
            int terraceHeightAtReference,
            int edgeBlendWidthAtReference,
            int peakDiameterAtReference,
            double terraceNoise,
            double terraceHeightNoise,
            double bowlNoise,
            double peakNoise,
            List<PaletteEntry> palette,
            List<PaletteEntry> peakInnerPalette,
            List<MeteoriteVariant> meteoriteVariants
    ) {
        this.bowlDiameter = bowlDiameter;
        this.referenceBowlDiameter = referenceBowlDiameter;
        this.spacing = spacing;
        this.minimumCraterSeparationRatio = minimumCraterSeparationRatio;
        this.minimumCraterSeparationBlocks = minimumCraterSeparationBlocks;
        this.bowlDepthAtReference = bowlDepthAtReference;
        this.terraceHeightAtReference = terraceHeightAtReference;
        this.edgeBlendWidthAtReference = edgeBlendWidthAtReference;
        this.peakDiameterAtReference = peakDiameterAtReference;
        this.terraceNoise = terraceNoise;
        this.terraceHeightNoise = terraceHeightNoise;
        this.bowlNoise = bowlNoise;
        this.peakNoise = peakNoise;
        // List.copyOf makes unmodifiable copies, so later changes to the caller's lists do not
        // reach this config. It throws NullPointerException if a list or any element in it is
        // null.
        this.palette = List.copyOf(palette);
        this.peakInnerPalette = List.copyOf(peakInnerPalette);
        this.meteoriteVariants = List.copyOf(meteoriteVariants);
    }

    public IntRange bowlDiameter() {
        return this.bowlDiameter;
    }

    public int referenceBowlDiameter() {
        return this.referenceBowlDiameter;
    }

    public int spacing() {
        return this.spacing;
    }

    public double minimumCraterSeparationRatio() {
        return this.minimumCraterSeparationRatio;
    }

    public int minimumCraterSeparationBlocks() {
        return this.minimumCraterSeparationBlocks;
    }

    public int bowlDepthAtReference() {
        return this.bowlDepthAtReference;
    }

    public int terraceHeightAtReference() {
        return this.terraceHeightAtReference;
    }

    public int edgeBlendWidthAtReference() {
        return this.edgeBlendWidthAtReference;
    }

    public int peakDiameterAtReference() {
        return this.peakDiameterAtReference;
    }

    public double terraceNoise() {
        return this.terraceNoise;
    }

    public double terraceHeightNoise() {
        return this.terraceHeightNoise;
    }

    public double bowlNoise() {
        return this.bowlNoise;
    }

    public double peakNoise() {
        return this.peakNoise;
    }

    /**
     * Returns the unmodifiable copy made in the constructor, so any attempt to modify it throws
     * UnsupportedOperationException.
     */
    public List<PaletteEntry> palette() {
        return this.palette;
    }

    public List<PaletteEntry> peakInnerPalette() {
        return this.peakInnerPalette;
    }

    public List<MeteoriteVariant> meteoriteVariants() {
        return this.meteoriteVariants;
    }

    /**
     * Only the main palette is checked here. An empty peakInnerPalette or meteoriteVariants list
     * is valid, which matches their empty defaults.
     */
    private static DataResult<CraterFeatureConfig> validate(CraterFeatureConfig config) {
        if (config.palette.isEmpty()) {
            return DataResult.error(() -> "Crater palette must contain at least one entry.");
        }

        return DataResult.success(config);
    }

    /**
     * Both bounds are limited to 8 to 256 by the codec, and validate then requires max to be at
     * least min.
     */
    public record IntRange(int minInclusive, int maxInclusive) {
        public static final Codec<IntRange> CODEC = RecordCodecBuilder.<IntRange>create(instance -> instance.group(
                        Codec.intRange(8, 256).fieldOf("min_inclusive").forGetter(IntRange::minInclusive),
                        Codec.intRange(8, 256).fieldOf("max_inclusive").forGetter(IntRange::maxInclusive)
                )
                .apply(instance, IntRange::new))
                .comapFlatMap(IntRange::validate, range -> range);

        /**
         * Equal bounds pass, so min 40 and max 40 is accepted, but min 50 with max 40 makes
         * decoding fail.
         */
        private static DataResult<IntRange> validate(IntRange range) {
            if (range.maxInclusive < range.minInclusive) {
                return DataResult.error(() -> "max_inclusive must be greater than or equal to min_inclusive.");
            }

            return DataResult.success(range);
        }

        /**
         * Passes the random source and both bounds to class_3532.method_32751 and returns its
         * result as the sampled value.
         */
        public int sample(class_5819 random) {
            return class_3532.method_32751(random, this.minInclusive, this.maxInclusive);
        }
    }

    /**
     * The weight must be between 1 and 10000, so a decoded entry never has a zero or negative
     * weight. This codec has no extra check after decoding, so duplicate states in a list are
     * allowed.
     */
    public record PaletteEntry(class_2680 state, int weight) {
        public static final Codec<PaletteEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                        class_2680.field_24734.fieldOf("state").forGetter(PaletteEntry::state),
                        Codec.intRange(1, 10000).fieldOf("weight").forGetter(PaletteEntry::weight)
                )
                .apply(instance, PaletteEntry::new));
    }

    /**
     * Each variant carries its own weighted palette, decoded with the same PaletteEntry codec as
     * the main palette. Its weight has the same 1 to 10000 limit.
     */
    public record MeteoriteVariant(String type, int weight, List<PaletteEntry> palette) {
        public static final Codec<MeteoriteVariant> CODEC = RecordCodecBuilder.<MeteoriteVariant>create(instance -> instance.group(
                        Codec.STRING.fieldOf("type").forGetter(MeteoriteVariant::type),
                        Codec.intRange(1, 10000).fieldOf("weight").forGetter(MeteoriteVariant::weight),
                        PaletteEntry.CODEC.listOf().fieldOf("palette").forGetter(MeteoriteVariant::palette)
                )
                .apply(instance, MeteoriteVariant::new))
                .comapFlatMap(MeteoriteVariant::validate, variant -> variant);

        /**
         * String.isBlank rejects both the empty string and a string of only whitespace.
         */
        private static DataResult<MeteoriteVariant> validate(MeteoriteVariant variant) {
            if (variant.type.isBlank()) {
                return DataResult.error(() -> "Meteorite variant type must not be blank.");
            }

            // The type is checked first, so a variant that fails both checks reports only the
            // blank-type error.
            if (variant.palette.isEmpty()) {
                return DataResult.error(() -> "Meteorite variant palette must contain at least one entry.");
            }

            return DataResult.success(variant);
        }
    }
}
