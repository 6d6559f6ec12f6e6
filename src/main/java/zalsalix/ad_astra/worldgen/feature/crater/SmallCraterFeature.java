/*
 * Cuts small bowl-shaped craters into terrain during feature placement, one chunk at a time.
 * Crater centres and sizes come from a grid of cells of config spacing, each seeded from the world
 * seed and its cell coordinates, so every chunk rebuilds the same candidates on its own. A
 * candidate that reaches the chunk must pass separation, biome and slope checks. Then planColumns
 * turns each in-chunk column into a target height, shapeTerrain moves the surface to it, and
 * fillBlendRingVoids patches gaps in the outer blend ring. Only columns inside the current chunk
 * are ever written.
 */
package zalsalix.ad_astra.worldgen.feature.crater;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3215;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6880;

/**
 * Holds no fields; all working state lives in locals and the private records.
 */
public class SmallCraterFeature extends class_3031<SmallCraterFeatureConfig> {
	public SmallCraterFeature(Codec<SmallCraterFeatureConfig> codec) {
		super(codec);
	}

	@Override
	public boolean method_13151(class_5821<SmallCraterFeatureConfig> context) {
		class_5281 level = context.method_33652();
		SmallCraterFeatureConfig config = context.method_33656();
		class_2338 origin = context.method_33655();
		// Rounds the origin down to its chunk's corner: x = -5 gives -16, and x = 37 gives 32.
		int chunkMinX = origin.method_10263() >> 4 << 4;
		int chunkMinZ = origin.method_10260() >> 4 << 4;
		long worldSeed = level.method_8412();
		// The largest possible crater sets how far to look: max diameter 30, reference 20 and
		// blend 4 at reference give totalRadius 21, and with spacing 96 the search radius is 21/96
		// rounded up plus one, which is 2 cells, so a 5 by 5 block of cells is tested.
		SmallCraterDimensions maxDimensions = createDimensions(config, config.bowlDiameter().maxInclusive());
		int searchRadius = class_3532.method_15386(maxDimensions.totalRadius() / config.spacing()) + 1;
		// floorDiv keeps negative coordinates in the correct cell: -16 with spacing 96 is cell -1,
		// not 0.
		int gridX = Math.floorDiv(chunkMinX, config.spacing());
		int gridZ = Math.floorDiv(chunkMinZ, config.spacing());
		boolean placed = false;

		for (int cellX = gridX - searchRadius; cellX <= gridX + searchRadius; cellX++) {
			for (int cellZ = gridZ - searchRadius; cellZ <= gridZ + searchRadius; cellZ++) {
				CandidateShape candidateShape = this.createCandidateShape(config, worldSeed, cellX, cellZ);
				if (!this.intersectsChunk(candidateShape.centerX(), candidateShape.centerZ(), candidateShape.dimensions().totalRadius(), chunkMinX,
						chunkMinZ)) {
					continue;
				}

				// Cheap shape tests run first, before any height is read from the level.
				if (this.isCandidateSuppressed(candidateShape, config, worldSeed, maxDimensions)) {
					continue;
				}

				CandidateCrater candidate = this.createCandidate(level, candidateShape);
				// A null candidate means the centre surface is outside the height range or within
				// two blocks of the bottom.
				if (candidate == null || !this.isCandidateWithinBiome(level, candidate) || !this.isCandidateOnAcceptableSlope(level, candidate, config)) {
					continue;
				}

				List<ColumnPlan> plans = this.planColumns(level, chunkMinX, chunkMinZ, candidate.centerX(), candidate.centerZ(), candidate.baseY(),
						candidate.dimensions(), config, candidate.seed());
				// No column of this chunk survived the radius and height checks, so this crater
				// leaves the chunk untouched.
				if (plans.isEmpty()) {
					continue;
				}

				this.shapeTerrain(level, plans);
				// Runs after shapeTerrain because it reads the blocks that shaping left behind.
				this.fillBlendRingVoids(level, plans);
				placed = true;
			}
		}

		// True if at least one crater changed this chunk.
		return placed;
	}

	/**
	 * Scales depth and blend width by bowlDiameter over the reference: diameter 30 with reference
	 * 20, depth 4 and blend 4 gives scale 1.5, radius 15, depth 6 (rounded up, at least 2), blend
	 * 6 and totalRadius 21.
	 */
	private SmallCraterDimensions createDimensions(SmallCraterFeatureConfig config, int bowlDiameter) {
		float scale = (float) bowlDiameter / config.referenceBowlDiameter();
		float radius = bowlDiameter / 2.0F;
		int depth = Math.max(2, class_3532.method_15386(config.bowlDepthAtReference() * scale));
		float blendWidth = Math.max(0.0F, config.edgeBlendWidthAtReference() * scale);
		return new SmallCraterDimensions(radius, depth, blendWidth, radius + blendWidth);
	}

	private CandidateShape createCandidateShape(SmallCraterFeatureConfig config, long worldSeed, int cellX, int cellZ) {
		// The seed depends only on the world seed and the cell, so a cell yields the same centre
		// and diameter in every chunk that asks; the random draws below must keep their order for
		// that to hold.
		long seed = this.mixSeed(worldSeed, cellX, 0, cellZ);
		class_5819 random = class_5819.method_43049(seed);
		// The centre falls inside the cell's square, at offsets 0 to spacing - 1.
		int centerX = cellX * config.spacing() + random.method_43048(config.spacing());
		int centerZ = cellZ * config.spacing() + random.method_43048(config.spacing());
		int bowlDiameter = config.bowlDiameter().sample(random);
		return new CandidateShape(cellX, cellZ, centerX, centerZ, this.createDimensions(config, bowlDiameter), seed);
	}

	private CandidateCrater createCandidate(class_5281 level, CandidateShape candidateShape) {
		// The height at the centre becomes the single base level for the whole crater.
		int baseY = this.sampleGeneratorSurfaceY(level, candidateShape.centerX(), candidateShape.centerZ());
		if (level.method_31601(baseY) || baseY <= level.method_31607() + 2) {
			return null;
		}

		return new CandidateCrater(candidateShape.centerX(), candidateShape.centerZ(), baseY, candidateShape.dimensions(), candidateShape.seed());
	}

	/**
	 * Box test of the crater's square bounds against the 16 by 16 chunk; a corner can pass while
	 * the circle misses, and planColumns then skips every column as beyond totalRadius.
	 */
	private boolean intersectsChunk(int centerX, int centerZ, float radius, int chunkMinX, int chunkMinZ) {
		int chunkMaxX = chunkMinX + 15;
		int chunkMaxZ = chunkMinZ + 15;
		return centerX + radius >= chunkMinX && centerX - radius <= chunkMaxX && centerZ + radius >= chunkMinZ
				&& centerZ - radius <= chunkMaxZ;
	}

	/**
	 * Separation is settled from the grid alone: each nearby cell's shape is rebuilt and compared,
	 * so every chunk reaches the same decision about a crater.
	 */
	private boolean isCandidateSuppressed(CandidateShape candidate, SmallCraterFeatureConfig config, long worldSeed, SmallCraterDimensions maxDimensions) {
		// A separation of 0 turns the check off.
		if (config.minimumCraterSeparationBlocks() <= 0) {
			return false;
		}

		// Looks far enough for both the configured separation and two maximal craters: separation
		// 32, totalRadius 21 and spacing 96 give max(32, 42)/96 rounded up to 1, plus 2, so 3
		// cells each way.
		int searchRadius = class_3532.method_15386(Math.max(config.minimumCraterSeparationBlocks(), 2.0F * maxDimensions.totalRadius()) / config.spacing()) + 2;
		for (int cellX = candidate.cellX() - searchRadius; cellX <= candidate.cellX() + searchRadius; cellX++) {
			for (int cellZ = candidate.cellZ() - searchRadius; cellZ <= candidate.cellZ() + searchRadius; cellZ++) {
				if (cellX == candidate.cellX() && cellZ == candidate.cellZ()) {
					continue;
				}

				CandidateShape other = this.createCandidateShape(config, worldSeed, cellX, cellZ);
				// Two shapes conflict when closer than the larger of the configured separation and
				// their combined outer radii; distances are compared squared.
				float minDistance = Math.max(config.minimumCraterSeparationBlocks(), candidate.dimensions().totalRadius() + other.dimensions().totalRadius());
				float dx = candidate.centerX() - other.centerX();
				float dz = candidate.centerZ() - other.centerZ();
				if (dx * dx + dz * dz >= minDistance * minDistance) {
					continue;
				}

				// The candidate yields to any conflicting shape that ranks ahead of it, so of a
				// conflicting pair the later-ranked one is dropped.
				if (this.candidatePriorityComparator().compare(other, candidate) < 0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Ranks larger bowl radius first, then lower seed, then lower centre X and Z, an order that
	 * does not depend on which chunk asks.
	 */
	private Comparator<CandidateShape> candidatePriorityComparator() {
		return Comparator.comparingDouble((CandidateShape shape) -> shape.dimensions().radius())
				.reversed()
				.thenComparingLong(CandidateShape::seed)
				.thenComparingInt(CandidateShape::centerX)
				.thenComparingInt(CandidateShape::centerZ);
	}

	private boolean isCandidateWithinBiome(class_5281 level, CandidateCrater candidate) {
		int centerX = candidate.centerX();
		int centerZ = candidate.centerZ();
		int baseY = candidate.baseY();
		float radius = candidate.dimensions().totalRadius();
		// Samples the disk on a grid every step blocks, at least 3: totalRadius 21 gives step 4.
		int step = Math.max(3, class_3532.method_15375(radius / 5.0F));
		class_6880<class_1959> centerBiome = level.method_23753(new class_2338(centerX, baseY, centerZ));

		for (int dz = -class_3532.method_15386(radius); dz <= class_3532.method_15386(radius); dz += step) {
			for (int dx = -class_3532.method_15386(radius); dx <= class_3532.method_15386(radius); dx += step) {
				if (dx * dx + dz * dz > radius * radius) {
					continue;
				}

				// A sampled point whose biome differs from the centre's rejects the crater.
				if (!centerBiome.equals(level.method_23753(new class_2338(centerX + dx, baseY, centerZ + dz)))) {
					return false;
				}
			}
		}

		return true;
	}

	private boolean isCandidateOnAcceptableSlope(class_5281 level, CandidateCrater candidate, SmallCraterFeatureConfig config) {
		// A max_slope of 0 disables the check.
		if (config.maxSlope() <= 0) {
			return true;
		}

		int centerX = candidate.centerX();
		int centerZ = candidate.centerZ();
		float radius = candidate.dimensions().totalRadius();
		// Checks the centre plus 16 points on the outer edge, 22.5 degrees apart; interior points
		// are not sampled.
		int samples = 16;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		int centerY = this.sampleGeneratorSurfaceY(level, centerX, centerZ);
		minY = Math.min(minY, centerY);
		maxY = Math.max(maxY, centerY);

		for (int index = 0; index < samples; index++) {
			float angle = (float) (Math.PI * 2.0) / samples * index;
			int sampleX = centerX + Math.round(class_3532.method_15362(angle) * radius);
			int sampleZ = centerZ + Math.round(class_3532.method_15374(angle) * radius);
			int sampleY = this.sampleGeneratorSurfaceY(level, sampleX, sampleZ);
			minY = Math.min(minY, sampleY);
			maxY = Math.max(maxY, sampleY);
		}

		// Accepts when the full height spread of those samples is at most max_slope blocks.
		return maxY - minY <= config.maxSlope();
	}

	private List<ColumnPlan> planColumns(class_5281 level, int chunkMinX, int chunkMinZ, int centerX, int centerZ, int centerSurfaceY,
			SmallCraterDimensions dimensions, SmallCraterFeatureConfig config, long craterSeed) {
		List<ColumnPlan> plans = new ArrayList<>();
		int chunkMaxX = chunkMinX + 15;
		int chunkMaxZ = chunkMinZ + 15;

		for (int worldX = chunkMinX; worldX <= chunkMaxX; worldX++) {
			for (int worldZ = chunkMinZ; worldZ <= chunkMaxZ; worldZ++) {
				int dx = worldX - centerX;
				int dz = worldZ - centerZ;
				float distance = class_3532.method_15355(dx * dx + dz * dz);
				if (distance > dimensions.totalRadius()) {
					continue;
				}

				// Column surface is one below the level's current heightmap value, so it reflects
				// blocks already placed.
				int surfaceY = level.method_8624(class_2902.class_2903.field_13194, worldX, worldZ) - 1;
				if (level.method_31601(surfaceY) || surfaceY <= level.method_31607() + 2) {
					continue;
				}

				class_2338 surfacePos = new class_2338(worldX, surfaceY, worldZ);
				// The top block is kept so later steps fill with the material the column had.
				class_2680 surfaceState = level.method_8320(surfacePos);
				int targetY = this.computeTargetY(distance, dimensions, centerSurfaceY, surfaceY, config, craterSeed, worldX, worldZ);
				// Targets outside the height range or within one block of the bottom are skipped,
				// leaving that column unchanged.
				if (level.method_31601(targetY) || targetY <= level.method_31607() + 1) {
					continue;
				}

				// Columns beyond the bowl radius are flagged as the blend ring.
				plans.add(new ColumnPlan(worldX, worldZ, surfaceY, targetY, surfaceState, distance > dimensions.radius()));
			}
		}

		return plans;
	}

	private int computeTargetY(float distance, SmallCraterDimensions dimensions, int centerSurfaceY, int localSurfaceY, SmallCraterFeatureConfig config,
			long craterSeed, int x, int z) {
		// progress runs from 0 at the centre to 1 at the bowl radius and stays 1 beyond it; the
		// divisor is floored at 1.
		float progress = class_3532.method_15363(distance / Math.max(1.0F, dimensions.radius()), 0.0F, 1.0F);
		// Parabolic bowl: full depth below the base at the centre, rising to 0 at the radius;
		// depth 6 at progress 0.5 gives -4.5.
		float depthProfile = -(1.0F - progress * progress) * dimensions.depth();
		// The mask is 1 at the centre and 0 at the radius, so noise only roughens the floor.
		float mask = 1.0F - this.smoothStep(progress);
		// Noise in [-1, 1) with features about 0.55 of the radius wide, at least 6 blocks; it
		// shifts the floor by up to noise times 35% of depth.
		float variation = (float) this.sampleNoise(craterSeed ^ 0x51A11CC4L, x, z, Math.max(6.0F, dimensions.radius() * 0.55F));
		depthProfile += variation * (float) config.noise() * (dimensions.depth() * 0.35F) * mask;

		int bowlTargetY = centerSurfaceY + Math.round(depthProfile);
		if (distance <= dimensions.radius()) {
			float rimStart = 0.72F;
			// Inside 72% of the radius the bowl height is used as is.
			if (progress <= rimStart) {
				return bowlTargetY;
			}

			// From 72% to 100% the height eases from the bowl toward the column's own surface:
			// radius 15 at distance 13 gives progress 0.867, rimProgress 0.524 and eased 0.536,
			// about halfway.
			float rimProgress = (progress - rimStart) / Math.max(0.001F, 1.0F - rimStart);
			float rimSmooth = this.smoothStep(class_3532.method_15363(rimProgress, 0.0F, 1.0F));
			return Math.round(class_3532.method_16439(rimSmooth, bowlTargetY, localSurfaceY));
		}

		if (dimensions.blendWidth() <= 0.0F) {
			return bowlTargetY;
		}

		// Beyond the radius progress is pinned at 1, so bowlTargetY is the base height; the
		// square-root easing moves fast toward the local surface, halfway across a 6-block ring
		// giving 0.707, and the outer edge matches the surface.
		float blendProgress = (distance - dimensions.radius()) / Math.max(1.0F, dimensions.blendWidth());
		float smooth = class_3532.method_15355(class_3532.method_15363(blendProgress, 0.0F, 1.0F));
		return Math.round(class_3532.method_16439(smooth, bowlTargetY, localSurfaceY));
	}

	/**
	 * Smoothed value noise: the four lattice values around the point, spaced scale blocks apart,
	 * are blended bilinearly with smoothstep weights, so the result stays within [-1, 1).
	 */
	private double sampleNoise(long seed, int x, int z, float scale) {
		float sampleScale = Math.max(1.0F, scale);
		double sampleX = x / sampleScale;
		double sampleZ = z / sampleScale;
		int cellX = class_3532.method_15357(sampleX);
		int cellZ = class_3532.method_15357(sampleZ);
		double fracX = sampleX - cellX;
		double fracZ = sampleZ - cellZ;
		double smoothX = this.smoothStep((float) fracX);
		double smoothZ = this.smoothStep((float) fracZ);

		double v00 = this.latticeNoise(seed, cellX, cellZ);
		double v10 = this.latticeNoise(seed, cellX + 1, cellZ);
		double v01 = this.latticeNoise(seed, cellX, cellZ + 1);
		double v11 = this.latticeNoise(seed, cellX + 1, cellZ + 1);
		double ix0 = class_3532.method_16436(smoothX, v00, v10);
		double ix1 = class_3532.method_16436(smoothX, v01, v11);
		return class_3532.method_16436(smoothZ, ix0, ix1);
	}

	// Hashes a lattice point to a value in [-1, 1).
	private double latticeNoise(long seed, int x, int z) {
		long mixed = this.mixSeed(seed, x, 0, z);
		mixed ^= mixed >>> 33;
		mixed *= 0xff51afd7ed558ccdL;
		mixed ^= mixed >>> 33;
		mixed *= 0xc4ceb9fe1a85ec53L;
		mixed ^= mixed >>> 33;

		// Keeps the top 53 bits, a double's precision, for an even spread over [0, 1) before
		// rescaling.
		long bits = mixed >>> 11 & 0x1fffffffffffffL;
		return bits / (double) (1L << 53) * 2.0 - 1.0;
	}

	/**
	 * Cubic ease from 0 at 0 to 1 at 1 with flat ends; every caller passes a value in [0, 1].
	 */
	private float smoothStep(float value) {
		return value * value * (3.0F - 2.0F * value);
	}

	/**
	 * Returns the top solid Y, one below the reported height; when the chunk source is a
	 * class_3215 the height is queried through that source instead of the level's heightmap.
	 */
	private int sampleGeneratorSurfaceY(class_5281 level, int x, int z) {
		if (level.method_8398() instanceof class_3215 chunkCache) {
			return chunkCache.method_12129().method_16397(x, z, class_2902.class_2903.field_13194, level, chunkCache.method_41248()) - 1;
		}

		return level.method_8624(class_2902.class_2903.field_13194, x, z) - 1;
	}

	/**
	 * Each plan touches only its own column, so list order does not change the result.
	 */
	private void shapeTerrain(class_5281 level, List<ColumnPlan> plans) {
		class_2338.class_2339 pos = new class_2338.class_2339();

		for (ColumnPlan plan : plans) {
			// Lowers a column by clearing every block from the old surface down to just above the
			// target.
			for (int y = plan.surfaceY(); y > plan.targetY(); y--) {
				this.method_13153(level, pos.method_10103(plan.x(), y, plan.z()), class_2246.field_10124.method_9564());
			}

			// Raises a column by filling the gap below the target with the old surface block.
			if (plan.targetY() > plan.surfaceY()) {
				for (int y = plan.surfaceY() + 1; y < plan.targetY(); y++) {
					this.method_13153(level, pos.method_10103(plan.x(), y, plan.z()), plan.surfaceState());
				}
			}

			// The target gets the old surface block whether the column was lowered, raised or
			// kept.
			this.method_13153(level, pos.method_10103(plan.x(), plan.targetY(), plan.z()), plan.surfaceState());
		}
	}

	/**
	 * Second pass over blend-ring columns only; bowl columns are never touched here, and the
	 * neighbour search is quadratic in the plan count, at most 256 per chunk.
	 */
	private void fillBlendRingVoids(class_5281 level, List<ColumnPlan> plans) {
		class_2338.class_2339 pos = new class_2338.class_2339();

		for (ColumnPlan plan : plans) {
			if (!plan.blendRing()) {
				continue;
			}

			// The fill span reaches down to every blend column within two blocks on each axis and
			// up to this column's target. This closes gaps between adjacent columns at different
			// heights.
			int supportBottom = plan.targetY();

			for (ColumnPlan other : plans) {
				if (!other.blendRing()) {
					continue;
				}

				int dx = Math.abs(other.x() - plan.x());
				int dz = Math.abs(other.z() - plan.z());
				if (dx > 2 || dz > 2) {
					continue;
				}

				supportBottom = Math.min(supportBottom, other.targetY());
			}

			for (int y = supportBottom; y <= plan.targetY(); y++) {
				pos.method_10103(plan.x(), y, plan.z());
				class_2680 state = level.method_8320(pos);
				// Only air or fluid-holding positions are replaced, so solid blocks left by
				// shaping stay.
				if (state.method_26215() || !state.method_26227().method_15769()) {
					this.method_13153(level, pos, plan.surfaceState());
				}
			}
		}
	}

	/**
	 * Multiplies each coordinate by its own constant, xors them into the seed, then scrambles with
	 * shift-xor-multiply rounds so neighbouring cells get unrelated seeds.
	 */
	private long mixSeed(long seed, int x, int y, int z) {
		long mixed = seed;
		mixed ^= x * 341873128712L;
		mixed ^= y * 132897987541L;
		mixed ^= z * 42317861L;
		mixed ^= mixed >>> 27;
		mixed *= 0x3C79AC492BA7B653L;
		mixed ^= mixed >>> 33;
		mixed *= 0x1C69B3F74AC4AE35L;
		mixed ^= mixed >>> 27;
		return mixed;
	}

	/**
	 * Crater position and size from its grid cell alone, before any level height is read.
	 */
	private record CandidateShape(int cellX, int cellZ, int centerX, int centerZ, SmallCraterDimensions dimensions, long seed) {
	}

	/**
	 * A shape that passed suppression and has its base height.
	 */
	private record CandidateCrater(int centerX, int centerZ, int baseY, SmallCraterDimensions dimensions, long seed) {
	}

	/**
	 * radius covers the bowl; totalRadius adds the blend ring; depth is in blocks below the base.
	 */
	private record SmallCraterDimensions(float radius, int depth, float blendWidth, float totalRadius) {
	}

	/**
	 * blendRing marks columns beyond the bowl radius, the only ones fillBlendRingVoids touches.
	 */
	private record ColumnPlan(int x, int z, int surfaceY, int targetY, class_2680 surfaceState, boolean blendRing) {
	}
}
