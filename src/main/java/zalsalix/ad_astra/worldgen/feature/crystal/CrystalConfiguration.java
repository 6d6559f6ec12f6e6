/*
 * Places one crystal in the world. It searches outward from the placement origin for a block that
 * the config's attachTo rule accepts and whose only open side can become the growth direction. It
 * then plans the crystal body as layers stacked away from that root, each layer a diamond or a
 * thin cross, narrowing to a single-block tip. Nothing is written unless every planned position is
 * free; then the root and the planned blocks are written in planning order, each oriented to the
 * growth direction or axis.
 */
package zalsalix.ad_astra.worldgen.feature.crystal;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class CrystalConfiguration extends class_3031<CrystalFeatureConfig> {

    public CrystalConfiguration(Codec<CrystalFeatureConfig> codec) {
        super(codec);
    }

    /**
     * Length and radius are drawn from their ranges first, so the search reaches further for wider
     * crystals: radius 1 searches up to 3 blocks out, and radius 4 up to 6. Returns false without
     * writing anything when no root is found or the planned body is blocked, and returns true only
     * after writing.
     */
    public boolean method_13151(class_5821<CrystalFeatureConfig> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        CrystalFeatureConfig config = context.method_33656();

        int length = config.length().sample(random);
        int radius = config.radius().sample(random);
        Placement placement = this.findPlacement(level, context.method_33655(), random, config, Math.max(3, radius + 2));
        
        if (placement == null) {
            return false;
        }

        class_2338 rootPos = placement.root();
        class_2350 growthDirection = placement.growthDirection();
        // The body starts one block past the root and is one layer shorter than the sampled
        // length, since the root counts toward the length. A sampled length of 6 gives five
        // layers, while 0 or 1 gives an empty plan, so only the root is written.
        Map<class_2338, class_2350.class_2351> plannedBlocks = this.buildCrystalShape(
            rootPos.method_10093(growthDirection),
            growthDirection,
            Math.max(0, length - 1),
            radius,
            config.singleContactSideGrowthChance(),
            random
        );

        // One blocked position aborts before the root is written, so no partial crystal is left
        // behind.
        if (!this.canPlaceCrystal(level, plannedBlocks)) {
            return false;
        }

        // The root gets the axis of its own growth direction, the same axis the body layers are
        // given.
        class_2680 rootState = this.orientState(config.rootBlock(), growthDirection, growthDirection.method_10166());

        this.method_13153(level, rootPos, rootState);
        for (Map.Entry<class_2338, class_2350.class_2351> entry : plannedBlocks.entrySet()) {
            // Each body block comes from the block provider at its own position and takes the axis
            // stored with it in the plan. The map's insertion order writes the layers from the
            // root outward.
            class_2680 state = this.orientState(config.blockProvider().method_23455(random, entry.getKey()), growthDirection, entry.getValue());
            this.method_13153(level, entry.getKey(), state);
        }

        return true;
    }

    /**
     * Returns the first match in shell order, so a nearer root always wins over a farther one;
     * within a shell, cells are visited by ascending x, then y, then z. Directions are shuffled
     * once per call, so every candidate tries them in the same order. Returns null when no
     * position within searchRadius fits.
     */
    private Placement findPlacement(class_5281 level, class_2338 origin, class_5819 random, CrystalFeatureConfig config, int searchRadius) {
        List<class_2350> directions = this.shuffledDirections(config.allowedAxes(), random);

        // Search outward shell by shell (Chebyshev distance) around the origin.
        for (int distance = 0; distance <= searchRadius; distance++) {
            for (int x = -distance; x <= distance; x++) {
                for (int y = -distance; y <= distance; y++) {
                    for (int z = -distance; z <= distance; z++) {
                        // Keeps only the cells on the surface of the cube: distance 0 visits just
                        // the origin, distance 1 the 26 cells around it, and distance 2 the 98
                        // cells on its shell.
                        if (Math.max(Math.max(Math.abs(x), Math.abs(y)), Math.abs(z)) != distance) {
                            continue;
                        }

                        class_2338 candidate = origin.method_10069(x, y, z);
                        if (level.method_31601(candidate.method_10264()) || !level.method_37368(candidate)) {
                            continue;
                        }

                        for (class_2350 growthDirection : directions) {
                            if (this.canAttachTo(level, candidate, growthDirection, config, random)) {
                                return new Placement(candidate.method_10062(), growthDirection);
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * A root qualifies when the level accepts its position, its fluid state is empty, and the
     * attachTo test passes with this random. The neighbour in the growth direction must also be
     * replaceable air, and all five other neighbours must be non-air and fluid-free.
     */
    private boolean canAttachTo(class_5281 level, class_2338 root, class_2350 growthDirection, CrystalFeatureConfig config, class_5819 random) {
        if (level.method_31601(root.method_10264()) || !level.method_37368(root)) {
            return false;
        }

        class_2680 rootState = level.method_8320(root);
        if (!rootState.method_26227().method_15769() || !config.attachTo().method_16768(rootState, random)) {
            return false;
        }

        class_2338 growthPos = root.method_10093(growthDirection);
        if (!this.isReplaceableAir(level, growthPos)) {
            return false;
        }

        return this.hasOnlyGrowthAirExposure(level, root, growthDirection);
    }

    /**
     * Builds the planned body as a map from each position to the axis its block will take. The
     * LinkedHashMap keeps insertion order, which becomes the write order. Layer i is centred i
     * blocks from root along the growth direction, and getLayerRadius picks its shape: 0 gives one
     * block, 1 a thin cross, and larger values a diamond.
     */
    private Map<class_2338, class_2350.class_2351> buildCrystalShape(class_2338 root, class_2350 growthDirection, int length, int radius, float sideGrowthChance, class_5819 random) {
        Map<class_2338, class_2350.class_2351> blocks = new LinkedHashMap<>();
        if (length <= 0) {
            return blocks;
        }

        class_2350[] plane = this.getPlaneDirections(growthDirection);
        // Computed once per crystal, so the required diagonal sits in the same corner on every
        // thin layer.
        List<int[]> thinLayerDiagonalOrder = this.getThinLayerDiagonalOrder(random);

        for (int step = 0; step < length; step++) {
            class_2338 layerCenter = root.method_10079(growthDirection, step);
            int layerRadius = this.getLayerRadius(step, length, radius);

            if (layerRadius == 0) {
                blocks.putIfAbsent(layerCenter.method_10062(), growthDirection.method_10166());
                continue;
            }

            if (layerRadius == 1) {
                this.addThinBodyLayer(blocks, layerCenter, plane, growthDirection.method_10166(), sideGrowthChance, random,
                    thinLayerDiagonalOrder);
                continue;
            }

            this.addDiamondLayer(blocks, layerCenter, plane, growthDirection.method_10166(), layerRadius);
        }

        return blocks;
    }

    /**
     * Checks only the planned body, because canAttachTo has already examined the root's growth
     * neighbour and the root itself.
     */
    private boolean canPlaceCrystal(class_5281 level, Map<class_2338, class_2350.class_2351> plannedBlocks) {
        for (class_2338 pos : plannedBlocks.keySet()) {
            if (!this.isReplaceableAir(level, pos)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Positions the level refuses through method_31601 or method_37368 are rejected before being
     * read. Otherwise the block must satisfy method_26215 and have an empty fluid state.
     */
    private boolean isReplaceableAir(class_5281 level, class_2338 pos) {
        if (level.method_31601(pos.method_10264()) || !level.method_37368(pos)) {
            return false;
        }

        class_2680 state = level.method_8320(pos);
        return state.method_26215() && state.method_26227().method_15769();
    }

    // Every side of the root other than the growth side must be a solid, fluid-free block.
    private boolean hasOnlyGrowthAirExposure(class_5281 level, class_2338 root, class_2350 growthDirection) {
        for (class_2350 direction : class_2350.values()) {
            if (direction == growthDirection) {
                continue;
            }

            class_2680 adjacentState = level.method_8320(root.method_10093(direction));
            if (adjacentState.method_26215() || !adjacentState.method_26227().method_15769()) {
                return false;
            }
        }

        return true;
    }

    /**
     * A state with the class_2318.field_10927 property is set to face the growth direction.
     * Failing that, a state with class_2465.field_11459 takes the given axis; any other state is
     * returned unchanged. If both properties exist, the first one wins.
     */
    private class_2680 orientState(class_2680 state, class_2350 growthDirection, class_2350.class_2351 axis) {
        if (state.method_28498(class_2318.field_10927)) {
            return state.method_11657(class_2318.field_10927, growthDirection);
        }

        if (state.method_28498(class_2465.field_11459)) {
            return state.method_11657(class_2465.field_11459, axis);
        }

        return state;
    }

    /**
     * Returns one direction on each of the two axes other than the growth axis, following the
     * axis-to-direction pairing in shuffledDirections. Layer offsets are measured along these two
     * directions.
     */
    private class_2350[] getPlaneDirections(class_2350 growthDirection) {
        return switch (growthDirection.method_10166()) {
            case field_11048 -> new class_2350[] {class_2350.field_11036, class_2350.field_11043};
            case field_11052 -> new class_2350[] {class_2350.field_11034, class_2350.field_11043};
            case field_11051 -> new class_2350[] {class_2350.field_11034, class_2350.field_11036};
        };
    }

    /**
     * Tapers the radius linearly from full size at the first layer down to 1 on the layer before
     * the tip, and the last layer is always the single-block tip. With length 5 and radius 3: step
     * 0 gives 3, step 1 gives 2, step 2 gives 1, step 3 gives 1 through the Math.max floor, and
     * step 4 is the tip. A radius of 0 still yields 1 on non-tip layers.
     */
    private int getLayerRadius(int step, int length, int radius) {
        if (length <= 1 || step == length - 1) {
            return 0;
        }

        // With two layers, length - 2 would be zero, so the base layer takes the full radius
        // directly.
        if (length == 2) {
            return Math.max(1, radius);
        }

        float progress = step / (float)(length - 2);
        return Math.max(1, Math.round(radius * (1.0F - progress)));
    }

    /**
     * Fills every cell whose summed absolute offsets stay within radius. Radius 2 therefore adds
     * 13 blocks: the centre, 4 at distance 1 and 8 at distance 2.
     */
    private void addDiamondLayer(Map<class_2338, class_2350.class_2351> blocks, class_2338 center, class_2350[] plane, class_2350.class_2351 axis, int radius) {
        for (int first = -radius; first <= radius; first++) {
            for (int second = -radius; second <= radius; second++) {
                if (Math.abs(first) + Math.abs(second) <= radius) {
                    this.addLayerBlock(blocks, center, plane, axis, first, second);
                }
            }
        }
    }

    /**
     * Always adds the centre, the four orthogonal neighbours and the first diagonal in
     * diagonalOrder. Each of the other three diagonals is added unless its method_43057 draw
     * exceeds sideGrowthChance, so a chance of 0 adds one only on a draw not above 0.
     */
    private void addThinBodyLayer(Map<class_2338, class_2350.class_2351> blocks, class_2338 center, class_2350[] plane, class_2350.class_2351 axis,
        float sideGrowthChance, class_5819 random, List<int[]> diagonalOrder) {
        this.addLayerBlock(blocks, center, plane, axis, 0, 0);
        this.addLayerBlock(blocks, center, plane, axis, 1, 0);
        this.addLayerBlock(blocks, center, plane, axis, -1, 0);
        this.addLayerBlock(blocks, center, plane, axis, 0, 1);
        this.addLayerBlock(blocks, center, plane, axis, 0, -1);

        int[] requiredDiagonal = diagonalOrder.get(0);
        this.addLayerBlock(blocks, center, plane, axis, requiredDiagonal[0], requiredDiagonal[1]);

        for (int i = 1; i < diagonalOrder.size(); i++) {
            if (!(random.method_43057() > sideGrowthChance)) {
                int[] diagonal = diagonalOrder.get(i);
                this.addLayerBlock(blocks, center, plane, axis, diagonal[0], diagonal[1]);
            }
        }
    }

    /**
     * Offsets are applied along plane[0] and then plane[1]. putIfAbsent keeps the first axis
     * recorded for a position.
     */
    private void addLayerBlock(Map<class_2338, class_2350.class_2351> blocks, class_2338 center, class_2350[] plane, class_2350.class_2351 axis, int firstOffset, int secondOffset) {
        class_2338 pos = center.method_10079(plane[0], firstOffset).method_10079(plane[1], secondOffset);
        blocks.putIfAbsent(pos.method_10062(), axis);
    }

    /**
     * The shuffle uses a java.util.Random seeded from a method_43055 draw, so the order still
     * follows the sequence of the random passed in.
     */
    private List<int[]> getThinLayerDiagonalOrder(class_5819 random) {
        List<int[]> diagonals = new ArrayList<>();
        diagonals.add(new int[] {1, 1});
        diagonals.add(new int[] {1, -1});
        diagonals.add(new int[] {-1, 1});
        diagonals.add(new int[] {-1, -1});
        Collections.shuffle(diagonals, new Random(random.method_43055()));
        return diagonals;
    }

    /**
     * Expands each allowed axis into its two opposite directions, so one axis gives two candidates
     * and all three give six. A repeated axis adds its pair again, so those directions are tried
     * twice.
     */
    private List<class_2350> shuffledDirections(List<class_2350.class_2351> axes, class_5819 random) {
        List<class_2350> directions = new ArrayList<>();
        for (class_2350.class_2351 axis : axes) {
            switch (axis) {
                case field_11048 -> {
                    directions.add(class_2350.field_11034);
                    directions.add(class_2350.field_11039);
                }
                case field_11052 -> {
                    directions.add(class_2350.field_11036);
                    directions.add(class_2350.field_11033);
                }
                case field_11051 -> {
                    directions.add(class_2350.field_11043);
                    directions.add(class_2350.field_11035);
                }
            }
        }

        // Fisher-Yates shuffle using the world generation random.
        for (int i = directions.size() - 1; i > 0; i--) {
            // The swap index is drawn with bound i + 1, so position i may swap with itself.
            int swapIndex = random.method_43048(i + 1);
            class_2350 value = directions.get(i);
            directions.set(i, directions.get(swapIndex));
            directions.set(swapIndex, value);
        }

        return directions;
    }

    /**
     * Carries the chosen root position and the direction the crystal grows from it.
     */
    private record Placement(class_2338 root, class_2350 growthDirection) {
    }
}
