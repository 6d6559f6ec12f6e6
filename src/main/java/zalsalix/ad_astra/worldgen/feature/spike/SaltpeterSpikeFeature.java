/*
 * Places a tapering spike of configured blocks, with an optional tall stem and root columns that
 * drip downward. Generation checks the top surface of the origin column and the ice-peaks biome,
 * then walks down through air to a block the replaceable rule accepts. From there it builds a cone
 * upward and mirrors most of its layers downward. On a rare roll it lifts the cone and fills a
 * stem beneath it, then runs root columns down until they reach a block that cannot be replaced.
 * Every block goes through placeSpikeBlock, which checks replaceability again and uses the
 * saltpeter block only for interior cells. The random draws happen in a fixed order, so reordering
 * steps changes the output for a given seed.
 */
package zalsalix.ad_astra.worldgen.feature.spike;

import com.mojang.serialization.Codec;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class SaltpeterSpikeFeature extends class_3031<SaltpeterSpikeFeatureConfig> {
    /**
     * Biome id that the surface position must match; in any other biome generation returns false
     * and places nothing.
     */
    private static final class_2960 GLACIO_ICE_PEAKS = new class_2960("ad_astra", "glacio_ice_peaks");

    public SaltpeterSpikeFeature(Codec<SaltpeterSpikeFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<SaltpeterSpikeFeatureConfig> context) {
        var world = context.method_33652();
        var random = context.method_33654();
        var config = context.method_33656();

        // The origin's own y is ignored: the start is one block below the heightmap top at the
        // origin's x and z.
        int startY = world.method_8624(class_2902.class_2903.field_13194, context.method_33655().method_10263(), context.method_33655().method_10260()) - 1;
        // Rejects columns whose top is outside the height limit or within two blocks of the world
        // bottom; bottom + 2 is also the floor for every later downward walk.
        if (world.method_31601(startY) || startY <= world.method_31607() + 2) return false;

        class_2338 current = new class_2338(context.method_33655().method_10263(), startY, context.method_33655().method_10260());
        if (!world.method_23753(current).method_40226(GLACIO_ICE_PEAKS)) return false;

        class_2338.class_2339 mutablePos = current.method_25503();

        // Walks down through air, stopping no lower than bottom + 2, so the loop ends even over an
        // empty column.
        while (world.method_22347(mutablePos) && mutablePos.method_10264() > world.method_31607() + 2) {
            mutablePos.method_10100(0, -1, 0);
        }

        // The first non-air block found must pass the replaceable rule test, or nothing is placed.
        if (!config.replaceable().method_16768(world.method_8320(mutablePos), random)) return false;

        // Ground level before any lift; the tall-spike stem and its roots start from here.
        int spikeBottom = mutablePos.method_10264();
        // Raises the cone base by 0 to 3 blocks.
        mutablePos.method_10100(0, random.method_43048(4), 0);

        int height = random.method_43048(4) + 7;
        // Height is 7 to 10, so radius is 1 or 2 plus 0 or 1; for example, height 9 gives 9 / 4 =
        // 2, then 2 or 3.
        int radius = height / 4 + random.method_43048(2);
        boolean tallSpike = false;

        // Only cones with radius 2 or 3 can become tall, at a 1 in 60 chance, which lifts the base
        // a further 10 to 39 blocks.
        if (radius > 1 && random.method_43048(60) == 0) {
            mutablePos.method_10100(0, 10 + random.method_43048(30), 0);
            tallSpike = true;
        }

        for (int level = 0; level < height; ++level) {
            // The radius shrinks linearly with level; with radius 3 and height 8, level 0 gives
            // 3.0, level 4 gives 1.5 (rounded up to 2) and level 7 gives 0.375.
            float levelRadius = (1.0f - level / (float) height) * radius;
            int ceilRadius = class_3532.method_15386(levelRadius);

            for (int x = -ceilRadius; x <= ceilRadius; ++x) {
                float distanceX = Math.abs(x) - 0.25f;
                for (int z = -ceilRadius; z <= ceilRadius; ++z) {
                    float distanceZ = Math.abs(z) - 0.25f;
                    // Keeps cells inside the circle, measuring each axis 0.25 short to round the
                    // shape; the centre column is always kept.
                    if ((x != 0 || z != 0) && distanceX * distanceX + distanceZ * distanceZ > levelRadius * levelRadius) continue;
                    // Edge cells of each square layer are dropped with a 25 % chance to roughen
                    // the outline.
                    if ((x == -ceilRadius || x == ceilRadius || z == -ceilRadius || z == ceilRadius) && random.method_43057() > 0.75f) continue;

                    class_2338 target = mutablePos.method_10069(x, level, z);
                    placeSpikeBlock(world, target, config, random, isInterior(x, z, ceilRadius, level, height));

                    // Mirror the layer downwards to form the lower half of the spike
                    if (level != 0 && ceilRadius > 1) {
                        // Level 0 is not duplicated, and layers of ceiling radius 1 or less are
                        // not mirrored, so the lower half is blunter than the upper half.
                        class_2338 bottomTarget = mutablePos.method_10069(x, -level, z);
                        placeSpikeBlock(world, bottomTarget, config, random, isInterior(x, z, ceilRadius, level, height));
                    }
                }
            }
        }

        // Roots cover a square one block narrower than the cone; radius 1 gives a single root
        // column.
        int rootRadius = Math.max(0, radius - 1);

        if (tallSpike) {
            buildTallSpikeStem(world, mutablePos, spikeBottom, rootRadius, config, random);
        }

        for (int xx = -rootRadius; xx <= rootRadius; ++xx) {
            for (int zz = -rootRadius; zz <= rootRadius; ++zz) {
                // Roots of a tall spike start under the stem at ground level; otherwise they start
                // just below the cone base.
                int dripStartY = tallSpike ? spikeBottom - 1 : mutablePos.method_10264() - 1;
                class_2338.class_2339 rootPos = new class_2338.class_2339(mutablePos.method_10263() + xx, dripStartY, mutablePos.method_10260() + zz);
                int movesLeft = 50;

                // The four diagonal neighbours get a short first run of 0 to 4 blocks; every other
                // column runs 50 blocks before its first gap.
                if (Math.abs(xx) == 1 && Math.abs(zz) == 1) {
                    movesLeft = random.method_43048(5);
                }

                // Each step places a block and moves down; when the run count is used up, 1 to 5
                // blocks are skipped and a new run of 0 to 4 blocks begins. The first block that
                // cannot be replaced ends the column.
                while (rootPos.method_10264() > world.method_31607() + 2) {
                    class_2680 state = world.method_8320(rootPos);
                    if (!canReplace(state, config, random)) break;

                    placeSpikeBlock(world, rootPos, config, random, false);
                    rootPos.method_10100(0, -1, 0);
                    --movesLeft;

                    if (movesLeft <= 0) {
                        rootPos.method_10100(0, -1 - random.method_43048(5), 0);
                        movesLeft = random.method_43048(5);
                    }
                }
            }
        }

        // Returns true once the site checks pass, even if every placement was refused.
        return true;
    }

    private void placeSpikeBlock(class_5281 world, class_2338 pos, SaltpeterSpikeFeatureConfig config, class_5819 random, boolean interior) {
        class_2680 current = world.method_8320(pos);
        if (!canReplace(current, config, random)) return;
        // Only interior cells may become saltpeter, each with probability innerSaltpeterChance;
        // every other cell, and every root, uses the base block.
        class_2680 state = interior && random.method_43057() < config.innerSaltpeterChance() ? config.saltpeterBlock() : config.baseBlock();
        this.method_13153(world, pos, state);
    }

    private boolean canReplace(class_2680 state, SaltpeterSpikeFeatureConfig config, class_5819 random) {
        // Air is always replaceable; any other state is replaceable only if the rule test accepts
        // it, and that test may use the random source.
        return state.method_26215() || config.replaceable().method_16768(state, random);
    }

    private boolean isInterior(int x, int z, int ceilRadius, int level, int height) {
        // Interior means at least two cells in from the layer edge on both axes and not the first
        // or last level; with ceiling radius 2 only the centre column qualifies, and layers of
        // radius 1 or less have no interior.
        return ceilRadius > 1 && Math.abs(x) < ceilRadius - 1 && Math.abs(z) < ceilRadius - 1 && level > 0 && level < height - 1;
    }

    /**
     * Fills from spikeBottom up to one block below the lifted cone base. The radius shrinks
     * linearly from stemRadius + 0.4 to max(0.8, stemRadius − 0.35); with rootRadius 2 it goes
     * from 2.4 (rounded up to 3) to about 1.65 (rounded up to 2).
     */
    private void buildTallSpikeStem(class_5281 world, class_2338 mutablePos, int spikeBottom, int rootRadius, SaltpeterSpikeFeatureConfig config, class_5819 random) {
        int stemRadius = Math.max(1, rootRadius);
        // Clamped to 1 so the progress division never divides by zero.
        int stemHeight = Math.max(1, mutablePos.method_10264() - spikeBottom);

        for (int stemY = spikeBottom; stemY < mutablePos.method_10264(); ++stemY) {
            float stemProgress = (stemY - spikeBottom) / (float) stemHeight;
            float localRadius = class_3532.method_16439(stemProgress, stemRadius + 0.4f, Math.max(0.8f, stemRadius - 0.35f));
            int ceilRadius = Math.max(1, class_3532.method_15386(localRadius));

            for (int x = -ceilRadius; x <= ceilRadius; ++x) {
                float distanceX = Math.abs(x) - 0.25f;
                for (int z = -ceilRadius; z <= ceilRadius; ++z) {
                    float distanceZ = Math.abs(z) - 0.25f;
                    if (distanceX * distanceX + distanceZ * distanceZ > localRadius * localRadius) continue;

                    // Edge cells are skipped 22 % of the time, and corner cells of wider layers a
                    // further 45 %, which gives the stem a rough side.
                    if ((Math.abs(x) == ceilRadius || Math.abs(z) == ceilRadius) && random.method_43057() < 0.22f) continue;
                    if (ceilRadius > 1 && Math.abs(x) == ceilRadius && Math.abs(z) == ceilRadius && random.method_43057() < 0.45f) continue;

                    class_2338 target = new class_2338(mutablePos.method_10263() + x, stemY, mutablePos.method_10260() + z);
                    placeSpikeBlock(world, target, config, random, false);
                }
            }
        }
    }
}
