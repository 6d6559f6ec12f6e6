/*
 * Holds the crater feature's settings and reads them from data through a codec. Every field except
 * bowl_diameter and bowl_depth_at_reference has a default, each number is range-checked while
 * decoding, and validate runs last; encoding passes the config through unchanged. The feature
 * scales settings named "at reference" by the sampled diameter over reference_bowl_diameter.
 */
package zalsalix.ad_astra.worldgen.feature.crater;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3037;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class SmallCraterFeatureConfig implements class_3037 {
	/**
	 * Ranges: reference diameter 8 to 128, spacing 8 to 256 (default 96), separation 0 to 2048
	 * (default 32, 0 disables it), depth 1 to 64, blend width and max slope 0 to 64 (defaults 4
	 * and 10, slope 0 disables the check), noise 0 to 8 (default 0, a smooth floor).
	 */
	public static final Codec<SmallCraterFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance
			.group(
					IntRange.CODEC.fieldOf("bowl_diameter").forGetter(SmallCraterFeatureConfig::bowlDiameter),
					Codec.intRange(8, 128).optionalFieldOf("reference_bowl_diameter", 20).forGetter(SmallCraterFeatureConfig::referenceBowlDiameter),
					Codec.intRange(8, 256).optionalFieldOf("spacing", 96).forGetter(SmallCraterFeatureConfig::spacing),
					Codec.intRange(0, 2048).optionalFieldOf("minimum_crater_separation_blocks", 32)
							.forGetter(SmallCraterFeatureConfig::minimumCraterSeparationBlocks),
					Codec.intRange(1, 64).fieldOf("bowl_depth_at_reference").forGetter(SmallCraterFeatureConfig::bowlDepthAtReference),
					Codec.intRange(0, 64).optionalFieldOf("edge_blend_width_at_reference", 4).forGetter(SmallCraterFeatureConfig::edgeBlendWidthAtReference),
					Codec.intRange(0, 64).optionalFieldOf("max_slope", 10).forGetter(SmallCraterFeatureConfig::maxSlope),
					Codec.doubleRange(0.0, 8.0).optionalFieldOf("noise", 0.0).forGetter(SmallCraterFeatureConfig::noise)
			)
			.apply(instance, SmallCraterFeatureConfig::new))
			.comapFlatMap(SmallCraterFeatureConfig::validate, config -> config);

	/**
	 * Each crater draws its diameter from this range.
	 */
	private final IntRange bowlDiameter;
	private final int referenceBowlDiameter;
	/**
	 * Grid cell size in blocks, with one candidate crater per cell.
	 */
	private final int spacing;
	private final int minimumCraterSeparationBlocks;
	private final int bowlDepthAtReference;
	private final int edgeBlendWidthAtReference;
	private final int maxSlope;
	/**
	 * Scales the floor noise, whose amplitude is 35% of depth per unit.
	 */
	private final double noise;

	public SmallCraterFeatureConfig(IntRange bowlDiameter, int referenceBowlDiameter, int spacing, int minimumCraterSeparationBlocks, int bowlDepthAtReference,
			int edgeBlendWidthAtReference, int maxSlope, double noise) {
		this.bowlDiameter = bowlDiameter;
		this.referenceBowlDiameter = referenceBowlDiameter;
		this.spacing = spacing;
		this.minimumCraterSeparationBlocks = minimumCraterSeparationBlocks;
		this.bowlDepthAtReference = bowlDepthAtReference;
		this.edgeBlendWidthAtReference = edgeBlendWidthAtReference;
		this.maxSlope = maxSlope;
		this.noise = noise;
	}

	/**
	 * Runs after field decoding; a failure turns into a decode error with this message.
	 */
	private static DataResult<SmallCraterFeatureConfig> validate(SmallCraterFeatureConfig config) {
		if (config.referenceBowlDiameter <= 0) {
			return DataResult.error(() -> "reference_bowl_diameter must be positive.");
		}

		return DataResult.success(config);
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

	public int minimumCraterSeparationBlocks() {
		return this.minimumCraterSeparationBlocks;
	}

	public int bowlDepthAtReference() {
		return this.bowlDepthAtReference;
	}

	public int edgeBlendWidthAtReference() {
		return this.edgeBlendWidthAtReference;
	}

	public int maxSlope() {
		return this.maxSlope;
	}

	public double noise() {
		return this.noise;
	}

	/**
	 * Bounds on the bowl diameter, each 8 to 128.
	 */
	public record IntRange(int minInclusive, int maxInclusive) {
		public static final Codec<IntRange> CODEC = RecordCodecBuilder.create(instance -> instance
				.group(
						Codec.intRange(8, 128).fieldOf("min_inclusive").forGetter(IntRange::minInclusive),
						Codec.intRange(8, 128).fieldOf("max_inclusive").forGetter(IntRange::maxInclusive)
				)
				.apply(instance, IntRange::new))
				.comapFlatMap(IntRange::validate, range -> range);

		/**
		 * Rejects reversed bounds; equal bounds give a fixed diameter.
		 */
		private static DataResult<IntRange> validate(IntRange range) {
			if (range.maxInclusive < range.minInclusive) {
				return DataResult.error(() -> "max_inclusive must be greater than or equal to min_inclusive.");
			}

			return DataResult.success(range);
		}

		/**
		 * Consumes a draw from the given random, so its place in the feature's sequence of draws
		 * matters.
		 */
		public int sample(class_5819 random) {
			return class_3532.method_32751(random, this.minInclusive, this.maxInclusive);
		}
	}
}
