/*
 * Turns an abstract cave network of nodes, edges, surface shafts, preserve masses and separation
 * walls into per-block carve decisions for one chunk context. The public entry points walk lists
 * of graph elements. For each element they build one or more ellipsoid-like Node volumes and pass
 * them to TitanCaveGenerator's carveEllipsoid, carveVolume or carveSurfaceAccessVolume, together
 * with a predicate that returns true for blocks to leave. The deep and ceiling-bubble predicates
 * stack three checks: the node's role-shaped density, then preserve-mass exclusion, then
 * separation walls with their gates. Shape variety comes from hashes of node role and position;
 * only carveEdges draws from the supplied random, once per edge.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import zalsalix.ad_astra.register.AddonBlock;

import java.util.Iterator;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * A static-only helper: the private constructor blocks instances, and no field holds state, so
 * results depend only on the arguments and the chunk being read.
 */
public final class TitanCaveShapeBuilder {

    private TitanCaveShapeBuilder() {
    }

    /**
     * Lists the nine addon block types that ordinary cave carving may replace; every other state
     * fails the test.
     */
    public static boolean canCarveState(class_2680 state) {
        return state.method_27852(AddonBlock.TITAN_STONE) || state.method_27852(AddonBlock.TITAN_COAL_ORE) || state.method_27852(AddonBlock.TITAN_ICE_SHARD_ORE) || state.method_27852(AddonBlock.TITAN_DEEPICE) || state.method_27852(AddonBlock.TITAN_DEEPICE_COAL_ORE) || state.method_27852(AddonBlock.TITAN_DEEPICE_ICE_SHARD_ORE) || state.method_27852(AddonBlock.TITAN_ICE) || state.method_27852(AddonBlock.AMMONIA) || state.method_27852(AddonBlock.AMMONIA_IRON_ORE);
    }

    /**
     * Surface access carving accepts everything canCarveState does, plus THOLIN_BLOCK and
     * DARK_SAND.
     */
    public static boolean canOpenSurfaceAccessState(class_2680 state) {
        return canCarveState(state) || state.method_27852(AddonBlock.THOLIN_BLOCK) || state.method_27852(AddonBlock.DARK_SAND);
    }

    /**
     * Writes the block's current state back to the same position, with false as the third
     * argument, and then hands the position to the chunk once more. The state itself is not
     * changed.
     */
    public static void refreshBlock(class_2791 chunk, class_2338 pos) {
        class_2680 state = chunk.method_8320(pos);
        chunk.method_12010(pos, state, false);
        chunk.method_12039(pos);
    }

    /**
     * Per-block skip test for carveEllipsoid volumes; true leaves the block. xScale, yScale and
     * zScale are normalised offsets from the node centre, the same form that isInsidePreserveMass
     * computes itself. Each profile reweights the unit ellipsoid before the >= 1.0 test, so
     * raising a term's multiplier shrinks the carved shape along that axis.
     */
    public static boolean shouldSkip(TitanCaveNetworkGraph.Node node, TitanCaveShapeBuilder.ShapeProfile profile, double xScale, double yScale, double zScale, int blockY) {
        // Asymmetry acts on X and Z in opposite directions. With asymmetry 1.0 the X term is
        // scaled by 1.1 and the Z term by 0.92, so the shape narrows in X and widens in Z.
        double adjustedX = xScale * (1.0 + node.asymmetry() * 0.1);
        double adjustedY = yScale;
        double adjustedZ = zScale * (1.0 - node.asymmetry() * 0.08);
        double radial = adjustedX * adjustedX + adjustedZ * adjustedZ;
        return switch (profile) {
            case UPPER_POCKET -> {
                // neckBias runs from -necking below the centre to +necking above it. It uses the
                // block's height offset in units of radiusY (at least 1), clamped to [-1, 1].
                // Positive necking shrinks the Y factor above the centre and grows it below, so
                // the pocket reaches higher than it reaches down.
                double neckBias = node.necking() * class_3532.method_15350((blockY - node.y()) / Math.max(node.radiusY(), 1.0), -1.0, 1.0);
                double bottleY = adjustedY * (0.86 - neckBias * 0.22);
                // Example with asymmetry and necking at 0, on the axis: yScale 1.0 gives bottleY
                // 0.86 and 0.74 < 1, so the block is carved, and the boundary lies near yScale
                // 1/0.86 ≈ 1.16.
                yield radial + bottleY * bottleY >= 1.0;
            }
            case TRANSITION_CAPSULE -> {
                // The capsule counts only 72% of Y, so on the axis it reaches yScale ≈ 1.39, while
                // necking inflates the radial term. With necking 0.5, xScale 0.9 gives 0.81 ×
                // 1.125 ≈ 0.91, which is still carved.
                double verticalCore = adjustedY * 0.72;
                double squeeze = radial * (1.0 + node.necking() * 0.25);
                yield squeeze + verticalCore * verticalCore >= 1.0;
            }
            case DEEP_OVAL -> {
                // Necking of either sign flattens the dome. The 0.82 weight on both horizontal
                // terms lets the oval reach about 1.10 radii sideways, since 1/√0.82 ≈ 1.10.
                double domeY = adjustedY * (0.68 + Math.abs(node.necking()) * 0.1);
                double broadness = adjustedX * adjustedX * 0.82 + adjustedZ * adjustedZ * 0.82;
                yield broadness + domeY * domeY >= 1.0;
            }
        };
    }

    /**
     * Carves each node as one ellipsoid with the given profile. The |= operator does not
     * short-circuit, so every node is carved even after an earlier one succeeded.
     */
    public static boolean carveNodes(TitanCaveGenerator generator, TitanCaveCarverContext context, List<TitanCaveNetworkGraph.Node> nodes, TitanCaveShapeBuilder.ShapeProfile profile) {
        boolean carved = false;

        TitanCaveNetworkGraph.Node node;
        // The carve call sits in the for-update and runs after the body assigns node; an empty
        // list returns false.
        for(Iterator<TitanCaveNetworkGraph.Node> nodeIterator = nodes.iterator(); nodeIterator.hasNext(); carved |= generator.carveEllipsoid(context, node, profile)) {
            node = nodeIterator.next();
        }

        return carved;
    }

    /**
     * For each edge, sweeps a chain of ellipsoids between the two nodes, interpolating position,
     * radii, asymmetry and necking. It adds a sinusoidal sideways wobble plus a vertical bulge and
     * tilt. One random double per edge sets the wobble phase, so reordering the edges changes
     * which phase each edge gets.
     */
    public static boolean carveEdges(TitanCaveGenerator generator, TitanCaveCarverContext context, class_5819 random, TitanCaveNetworkGraph graph, List<TitanCaveNetworkGraph.Edge> edges, TitanCaveShapeBuilder.ShapeProfile profile) {
        boolean carved = false;
        Iterator edgeIterator = edges.iterator();

        while(edgeIterator.hasNext()) {
            TitanCaveNetworkGraph.Edge edge = (TitanCaveNetworkGraph.Edge)edgeIterator.next();
            TitanCaveNetworkGraph.Node from = graph.node(edge.from());
            TitanCaveNetworkGraph.Node to = graph.node(edge.to());
            // There are at least 3 segments and the loop is inclusive, so an edge with resolution
            // 0 or 1 still places 4 ellipsoids, at progress 0, 1/3, 2/3 and 1.
            int steps = Math.max(3, edge.resolution());
            // The phase lies in [0, 2π). The Z wobble uses only half of it, so the X and Z wobbles
            // are not locked to the same phase.
            double phase = random.method_43058() * Math.PI * 2.0;

            for(int step = 0; step <= steps; ++step) {
                double progress = step / (double)steps;
                double wobbleSin = Math.sin(progress * Math.PI * 2.0 + phase);
                double wobbleCos = Math.cos(progress * Math.PI * 2.0 + phase * 0.5);
                // The sine is generally nonzero at progress 0 and 1, so the path's ends are
                // usually shifted off the node centres by up to edge.wobble() blocks.
                double x = class_3532.method_16436(progress, from.x(), to.x()) + wobbleSin * edge.wobble();
                // The tilt lowers the path linearly, by the full edge.tilt() at the far end, on
                // top of the bulge weighted by domeWeight.
                double y = class_3532.method_16436(progress, from.y(), to.y()) + TitanCaveNoise.domeWeight(progress) * edge.bulge() - progress * edge.tilt();
                double z = class_3532.method_16436(progress, from.z(), to.z()) + wobbleCos * edge.wobble();
                // Radii follow the endpoint radii but are rescaled along the way by
                // edgeRadiusScale and edgeHeightScale for the chosen profile.
                double radiusX = class_3532.method_16436(progress, from.radiusX(), to.radiusX()) * edgeRadiusScale(profile, progress);
                double radiusY = class_3532.method_16436(progress, from.radiusY(), to.radiusY()) * edgeHeightScale(profile, progress);
                double radiusZ = class_3532.method_16436(progress, from.radiusZ(), to.radiusZ()) * edgeRadiusScale(profile, progress);
                // The sample node uses the nine-argument constructor, with no role or floorReach,
                // and is only used by carveEllipsoid.
                TitanCaveNetworkGraph.Node node = new TitanCaveNetworkGraph.Node(x, y, z, radiusX, radiusY, radiusZ, edge.region(), class_3532.method_16436(progress, from.asymmetry(), to.asymmetry()), class_3532.method_16436(progress, from.necking(), to.necking()));
                carved |= generator.carveEllipsoid(context, node, profile);
            }
        }

        return carved;
    }

    /**
     * Carves each shaft independently and ORs the results. A shaft whose surface column lies in
     * another chunk contributes false.
     */
    public static boolean carveSurfaceShafts(TitanCaveGenerator generator, TitanCaveCarverContext context, List<TitanCaveNetworkGraph.SurfaceShaft> shafts) {
        boolean carved = false;

        TitanCaveNetworkGraph.SurfaceShaft shaft;
        for(Iterator<TitanCaveNetworkGraph.SurfaceShaft> shaftIterator = shafts.iterator(); shaftIterator.hasNext(); carved |= carveSurfaceShaft(generator, context, shaft)) {
            shaft = shaftIterator.next();
        }

        return carved;
    }

    /**
     * Dispatches each deep node by role. Chamber roles go to builders that carve a main volume
     * plus satellite lobes; connecting roles go to a single carveDeepVolume. All of these carve
     * through carveDeepVolume or carveCeilingBubbleVolume, so preserve masses and separation walls
     * hold inside every chamber.
     */
    public static boolean carveDeepNodes(TitanCaveGenerator generator, TitanCaveCarverContext context, List<TitanCaveNetworkGraph.Node> nodes, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = false;

        TitanCaveNetworkGraph.Node node;
        // The switch expression names every role without a default, so a role added to NodeRole
        // needs its own case here.
        for(Iterator<TitanCaveNetworkGraph.Node> nodeIterator = nodes.iterator(); nodeIterator.hasNext(); carved |= switch (node.role()) {
            case BIG_CHAMBER -> carveBigChamber(generator, context, node, preserveNodes, separations);
            case MEDIUM_CHAMBER, CHAMBER -> carveMediumChamber(generator, context, node, preserveNodes, separations);
            case POOL_CHAMBER -> carvePoolChamber(generator, context, node, preserveNodes, separations);
            case SMALL_CHAMBER -> carveSmallChamber(generator, context, node, preserveNodes, separations);
            case NECK, GALLERY, STANDARD -> carveDeepVolume(generator, context, node, preserveNodes, separations);
            // Preserved masses are never carved.
            case COLUMN, WALL_SPUR, BUTTRESS, PARTITION_WALL -> false;
        }) {
            node = nodeIterator.next();
        }

        return carved;
    }

    /**
     * Builds each deep tunnel as a cubic Bézier between the two ends, sampled with an eased
     * parameter. At every sample it carves a NECK- or GALLERY-role ellipsoid through the full deep
     * predicate. An end that is a hall joined to a neck is first moved and shrunk by
     * connectorEndpoint.
     */
    public static boolean carveDeepEdges(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph graph, List<TitanCaveNetworkGraph.Edge> edges, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = false;
        Iterator edgeIterator = edges.iterator();

        while(edgeIterator.hasNext()) {
            TitanCaveNetworkGraph.Edge edge = (TitanCaveNetworkGraph.Edge)edgeIterator.next();
            TitanCaveNetworkGraph.Node from = graph.node(edge.from());
            TitanCaveNetworkGraph.Node to = graph.node(edge.to());
            // An edge with a preserve-mass node at either end is skipped entirely.
            if (!from.isPreserveMass() && !to.isPreserveMass()) {
                // Only position and radii are read from pathFrom and pathTo; roles, floorReach,
                // asymmetry and necking still come from the original from and to nodes.
                TitanCaveNetworkGraph.Node pathFrom = connectorEndpoint(from, to);
                TitanCaveNetworkGraph.Node pathTo = connectorEndpoint(to, from);
                // Twice the edge resolution with a floor of 14, so even a short edge gets 15
                // overlapping samples.
                int steps = Math.max(14, edge.resolution() * 2);
                double dx = pathTo.x() - pathFrom.x();
                double dy = pathTo.y() - pathFrom.y();
                double dz = pathTo.z() - pathFrom.z();
                // The horizontal length is floored at 1 so a near-vertical edge does not divide by
                // zero. perp is the edge direction rotated 90° about Y: a unit vector, or shorter
                // when the true length is below 1.
                double horizontalLength = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
                double perpX = -dz / horizontalLength;
                double perpZ = dx / horizontalLength;
                // Different asymmetry at the two ends bends the curve sideways. A difference of
                // 0.5 adds 1.05 blocks to the first control point's sideways offset.
                double asymmetryBend = (from.asymmetry() - to.asymmetry()) * 2.1;
                // The first control point sits 28% along the edge, pushed to one side by wobble
                // plus bend and lifted by 55% of the bulge. The second, at 72%, is pushed to the
                // other side by 78% of the wobble and lowered. Together they make an S-bend that
                // puts most of the tilt near the far end.
                double control1X = pathFrom.x() + dx * 0.28 + perpX * (edge.wobble() + asymmetryBend);
                double control1Y = pathFrom.y() + dy * 0.26 + edge.bulge() * 0.55 - edge.tilt() * 0.18;
                double control1Z = pathFrom.z() + dz * 0.28 + perpZ * (edge.wobble() + asymmetryBend);
                double control2X = pathFrom.x() + dx * 0.72 - perpX * (edge.wobble() * 0.78 - asymmetryBend * 0.38);
                double control2Y = pathFrom.y() + dy * 0.74 - edge.bulge() * 0.35 - edge.tilt() * 0.62;
                double control2Z = pathFrom.z() + dz * 0.72 - perpZ * (edge.wobble() * 0.78 - asymmetryBend * 0.38);

                for(int step = 0; step <= steps; ++step) {
                    double progress = step / (double)steps;
                    // The eased parameter has zero slope at both ends, so samples cluster where
                    // the tunnel meets its nodes. The radius scales below still take the raw
                    // progress.
                    double smooth = smoothstep(progress);
                    double x = cubicBezier(pathFrom.x(), control1X, control2X, pathTo.x(), smooth);
                    double y = cubicBezier(pathFrom.y(), control1Y, control2Y, pathTo.y(), smooth);
                    double z = cubicBezier(pathFrom.z(), control1Z, control2Z, pathTo.z(), smooth);
                    // floorReach is blended between the original endpoints and lowers the sample
                    // centre by domeWeight × floorReach × 1.85. It is also passed on so
                    // shouldSkipDeep can stretch each sample's lower half.
                    double floorReach = class_3532.method_16439((float)smooth, (float)from.floorReach(), (float)to.floorReach());
                    y -= TitanCaveNoise.domeWeight(progress) * floorReach * 1.85;
                    // Radii blend between the possibly shrunk connector endpoints, then
                    // deepEdgeRadiusScale and deepEdgeHeightScale narrow them by the neck and
                    // hall-connector rules.
                    double radiusX = class_3532.method_16439((float)smooth, (float)pathFrom.radiusX(), (float)pathTo.radiusX()) * deepEdgeRadiusScale(from, to, progress);
                    double radiusY = class_3532.method_16439((float)smooth, (float)pathFrom.radiusY(), (float)pathTo.radiusY()) * deepEdgeHeightScale(from, to, progress);
                    double radiusZ = class_3532.method_16439((float)smooth, (float)pathFrom.radiusZ(), (float)pathTo.radiusZ()) * deepEdgeRadiusScale(from, to, progress);
                    // Samples within 28% of a NECK endpoint take role NECK, which shouldSkipDeep
                    // gives a tighter throat; all other samples are GALLERY.
                    TitanCaveNetworkGraph.NodeRole role = isNearNeck(from, to, progress) ? TitanCaveNetworkGraph.NodeRole.NECK : TitanCaveNetworkGraph.NodeRole.GALLERY;
                    TitanCaveNetworkGraph.Node node = new TitanCaveNetworkGraph.Node(x, y, z, radiusX, radiusY, radiusZ, edge.region(), class_3532.method_16439((float)smooth, (float)from.asymmetry(), (float)to.asymmetry()), class_3532.method_16439((float)smooth, (float)from.necking(), (float)to.necking()), role, floorReach);
                    carved |= carveDeepVolume(generator, context, node, preserveNodes, separations);
                }
            }
        }

        return carved;
    }

    /**
     * Width factor for carveEdges: a base of 0.85 raised by 0.35 × domeWeight(progress), then
     * shrunk per profile. At the same progress, UPPER_POCKET is 82% as wide as DEEP_OVAL.
     */
    private static double edgeRadiusScale(TitanCaveShapeBuilder.ShapeProfile profile, double progress) {
        double dome = 0.85 + TitanCaveNoise.domeWeight(progress) * 0.35;
        return switch (profile) {
            case UPPER_POCKET -> dome * 0.82;
            case TRANSITION_CAPSULE -> dome * 0.88;
            case DEEP_OVAL -> dome;
        };
    }

    /**
     * Height counterpart with a lower base of 0.74. TRANSITION_CAPSULE is the only profile scaled
     * above the dome value, by 1.05.
     */
    private static double edgeHeightScale(TitanCaveShapeBuilder.ShapeProfile profile, double progress) {
        double dome = 0.74 + TitanCaveNoise.domeWeight(progress) * 0.3;
        return switch (profile) {
            case UPPER_POCKET -> dome * 0.82;
            case TRANSITION_CAPSULE -> dome * 1.05;
            case DEEP_OVAL -> dome * 0.92;
        };
    }

    /**
     * Carves the hall itself, then four GALLERY satellites and 2 to 6 ceiling bubbles. Each
     * satellite copies the chamber's region, asymmetry and necking. Their offsets follow a
     * direction angle fixed by the chamber's asymmetry and position.
     */
    private static boolean carveBigChamber(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = carveDeepVolume(generator, context, chamber, preserveNodes, separations);
        // The angle mixes asymmetry with x + z, so equal chambers at different places turn their
        // lobes differently. The offset runs along this angle at 18% of the radii, and the side
        // offset runs at right angles at 20%. For radiusX 20 and angle 0, offsetX is 3.6 and sideX
        // is 0.
        double angle = chamber.asymmetry() * 1.8 + (chamber.x() + chamber.z()) * 0.018;
        double offsetX = Math.cos(angle) * chamber.radiusX() * 0.18;
        double offsetZ = Math.sin(angle) * chamber.radiusZ() * 0.18;
        double sideX = -Math.sin(angle) * chamber.radiusX() * 0.2;
        double sideZ = Math.cos(angle) * chamber.radiusZ() * 0.2;
        // With non-negative asymmetry the upper bulge spans 82% of the radii and the lower bulge
        // is narrow. With negative asymmetry the emphasis moves to a wider lower bulge and a 62%
        // upper one.
        boolean widenTop = chamber.asymmetry() >= 0.0F;
        // The upper bulge rises 20% of radiusY as a flat lens 44% as tall. The lower satellites
        // sink 18% to 24% of radiusY and keep 70% to 82% of floorReach, so their floors still
        // stretch downward.
        TitanCaveNetworkGraph.Node upperBulge = new TitanCaveNetworkGraph.Node(chamber.x() + offsetX * 0.45, chamber.y() + chamber.radiusY() * 0.2, chamber.z() + offsetZ * 0.45, chamber.radiusX() * (widenTop ? 0.82 : 0.62), chamber.radiusY() * 0.44, chamber.radiusZ() * (widenTop ? 0.82 : 0.62), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.65);
        TitanCaveNetworkGraph.Node lowerBulge = new TitanCaveNetworkGraph.Node(chamber.x() - offsetX * 0.18 + sideX * 0.35, chamber.y() - chamber.radiusY() * 0.18, chamber.z() - offsetZ * 0.18 + sideZ * 0.35, chamber.radiusX() * (widenTop ? 0.56 : 0.7), chamber.radiusY() * 0.28, chamber.radiusZ() * (widenTop ? 0.58 : 0.72), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.82);
        TitanCaveNetworkGraph.Node lowerPocketA = new TitanCaveNetworkGraph.Node(chamber.x() + sideX * 0.46 - offsetX * 0.1, chamber.y() - chamber.radiusY() * 0.24, chamber.z() + sideZ * 0.46 - offsetZ * 0.1, chamber.radiusX() * 0.42, chamber.radiusY() * 0.18, chamber.radiusZ() * 0.46, chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.76);
        TitanCaveNetworkGraph.Node lowerPocketB = new TitanCaveNetworkGraph.Node(chamber.x() - sideX * 0.38 + offsetX * 0.12, chamber.y() - chamber.radiusY() * 0.2, chamber.z() - sideZ * 0.38 + offsetZ * 0.12, chamber.radiusX() * 0.36, chamber.radiusY() * 0.16, chamber.radiusZ() * 0.4, chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.7);
        carved |= carveDeepVolume(generator, context, upperBulge, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lowerBulge, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lowerPocketA, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lowerPocketB, preserveNodes, separations);
        // Big halls get 2 to 6 bubbles, with base radii between 4 and 12 blocks.
        carved |= carveCeilingBubbles(generator, context, chamber, preserveNodes, separations, 2, 6, 4.0, 12.0, 0.22, 0.34);
        return carved;
    }

    /**
     * Follows the same pattern as carveBigChamber, with three satellites and fewer, smaller
     * bubbles. The angle uses x − z at a rate of 0.022, so a medium chamber turns differently from
     * a big one at the same spot.
     */
    private static boolean carveMediumChamber(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = carveDeepVolume(generator, context, chamber, preserveNodes, separations);
        double angle = chamber.asymmetry() * 1.45 + (chamber.x() - chamber.z()) * 0.022;
        double offsetX = Math.cos(angle) * chamber.radiusX() * 0.18;
        double offsetZ = Math.sin(angle) * chamber.radiusZ() * 0.18;
        double sideX = -Math.sin(angle) * chamber.radiusX() * 0.18;
        double sideZ = Math.cos(angle) * chamber.radiusZ() * 0.18;
        // The bottle bulge sits one full offset away, 12% of radiusY up, at about two-thirds of
        // the width. The undercut and pocket below it are thin lenses sunk 14% to 18% below the
        // centre.
        TitanCaveNetworkGraph.Node bottleBulge = new TitanCaveNetworkGraph.Node(chamber.x() + offsetX, chamber.y() + chamber.radiusY() * 0.12, chamber.z() + offsetZ, chamber.radiusX() * 0.66, chamber.radiusY() * 0.42, chamber.radiusZ() * 0.7, chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.78);
        TitanCaveNetworkGraph.Node lowerUndercut = new TitanCaveNetworkGraph.Node(chamber.x() + sideX * 0.34 - offsetX * 0.1, chamber.y() - chamber.radiusY() * 0.18, chamber.z() + sideZ * 0.34 - offsetZ * 0.1, chamber.radiusX() * 0.46, chamber.radiusY() * 0.16, chamber.radiusZ() * 0.5, chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.76);
        TitanCaveNetworkGraph.Node lowerPocket = new TitanCaveNetworkGraph.Node(chamber.x() - sideX * 0.26 + offsetX * 0.12, chamber.y() - chamber.radiusY() * 0.14, chamber.z() - sideZ * 0.26 + offsetZ * 0.12, chamber.radiusX() * 0.32, chamber.radiusY() * 0.14, chamber.radiusZ() * 0.36, chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.68);
        carved |= carveDeepVolume(generator, context, bottleBulge, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lowerUndercut, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lowerPocket, preserveNodes, separations);
        // 1 to 3 bubbles, with base radii between 4 and 8 blocks.
        carved |= carveCeilingBubbles(generator, context, chamber, preserveNodes, separations, 1, 3, 4.0, 8.0, 0.18, 0.28);
        return carved;
    }

    /**
     * Builds a long, flat pool hall from the main volume and several satellites laid along
     * whichever horizontal radius is larger: forward and rear lobes, four shoulders, two caps and
     * a wide shallow basin. It ends with 2 or 3 ceiling bubbles. All satellites sit within 5% of
     * radiusY of the centre height and carry surfaceNoiseScale through.
     */
    private static boolean carvePoolChamber(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = carveDeepVolume(generator, context, chamber, preserveNodes, separations);
        // Ties count as X-major. The sign of asymmetry chooses which end of the major axis gets
        // the larger forward lobe.
        boolean majorAlongX = chamber.radiusX() >= chamber.radiusZ();
        double forwardSign = chamber.asymmetry() >= 0.0F ? 1.0 : -1.0;
        // Example with radiusX 24, radiusZ 16 and asymmetry 0.3: majorOffsetX is 8.16 and
        // rearOffsetX is −4.24, sideOffsetZ is 2.88, the front cap sits at +9.14 and the rear cap
        // at −5.01 along X.
        double majorOffsetX = majorAlongX ? chamber.radiusX() * 0.34 * forwardSign : 0.0;
        double majorOffsetZ = majorAlongX ? 0.0 : chamber.radiusZ() * 0.34 * forwardSign;
        double rearOffsetX = -majorOffsetX * 0.52;
        double rearOffsetZ = -majorOffsetZ * 0.52;
        double sideOffsetX = majorAlongX ? 0.0 : chamber.radiusX() * 0.18;
        double sideOffsetZ = majorAlongX ? chamber.radiusZ() * 0.18 : 0.0;
        // Radius factors swap with the major axis so every lobe stays long along the hall and
        // short across it. The forward lobe is 72% by 42% of the radii; the rear lobe is 42% by
        // 34%.
        TitanCaveNetworkGraph.Node forwardLobe = new TitanCaveNetworkGraph.Node(chamber.x() + majorOffsetX, chamber.y() - chamber.radiusY() * 0.04, chamber.z() + majorOffsetZ, chamber.radiusX() * (majorAlongX ? 0.72 : 0.42), chamber.radiusY() * 0.26, chamber.radiusZ() * (majorAlongX ? 0.42 : 0.72), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.88, chamber.surfaceNoiseScale());
        TitanCaveNetworkGraph.Node rearLobe = new TitanCaveNetworkGraph.Node(chamber.x() + rearOffsetX, chamber.y() - chamber.radiusY() * 0.02, chamber.z() + rearOffsetZ, chamber.radiusX() * (majorAlongX ? 0.42 : 0.34), chamber.radiusY() * 0.22, chamber.radiusZ() * (majorAlongX ? 0.34 : 0.42), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.92, chamber.surfaceNoiseScale());
        // The basin spans 86% of the width but only 8% of the height, a thin slab just under the
        // centre. Its 0.58 floorReach scale limits how far its lower half stretches.
        TitanCaveNetworkGraph.Node lowerBasin = offsetNode(chamber, 0.0, -chamber.radiusY() * 0.05, 0.0, 0.86, 0.08, 0.86, TitanCaveNetworkGraph.NodeRole.GALLERY, 0.58);
        // Shoulders come in mirrored A/B pairs on opposite sides of the axis. The front pair sits
        // about halfway to the forward lobe, and the rear pair just short of the rear lobe.
        TitanCaveNetworkGraph.Node frontShoulderA = new TitanCaveNetworkGraph.Node(chamber.x() + majorOffsetX * 0.54 + sideOffsetX, chamber.y() - chamber.radiusY() * 0.05, chamber.z() + majorOffsetZ * 0.54 + sideOffsetZ, chamber.radiusX() * (majorAlongX ? 0.28 : 0.38), chamber.radiusY() * 0.18, chamber.radiusZ() * (majorAlongX ? 0.38 : 0.28), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.88, chamber.surfaceNoiseScale());
        TitanCaveNetworkGraph.Node frontShoulderB = new TitanCaveNetworkGraph.Node(chamber.x() + majorOffsetX * 0.54 - sideOffsetX, chamber.y() - chamber.radiusY() * 0.05, chamber.z() + majorOffsetZ * 0.54 - sideOffsetZ, chamber.radiusX() * (majorAlongX ? 0.28 : 0.38), chamber.radiusY() * 0.18, chamber.radiusZ() * (majorAlongX ? 0.38 : 0.28), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.88, chamber.surfaceNoiseScale());
        TitanCaveNetworkGraph.Node rearShoulderA = new TitanCaveNetworkGraph.Node(chamber.x() + rearOffsetX * 0.92 + sideOffsetX * 0.84, chamber.y() - chamber.radiusY() * 0.03, chamber.z() + rearOffsetZ * 0.92 + sideOffsetZ * 0.84, chamber.radiusX() * (majorAlongX ? 0.24 : 0.34), chamber.radiusY() * 0.16, chamber.radiusZ() * (majorAlongX ? 0.34 : 0.24), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.82, chamber.surfaceNoiseScale());
        TitanCaveNetworkGraph.Node rearShoulderB = new TitanCaveNetworkGraph.Node(chamber.x() + rearOffsetX * 0.92 - sideOffsetX * 0.84, chamber.y() - chamber.radiusY() * 0.03, chamber.z() + rearOffsetZ * 0.92 - sideOffsetZ * 0.84, chamber.radiusX() * (majorAlongX ? 0.24 : 0.34), chamber.radiusY() * 0.16, chamber.radiusZ() * (majorAlongX ? 0.34 : 0.24), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.82, chamber.surfaceNoiseScale());
        TitanCaveNetworkGraph.Node frontCap = new TitanCaveNetworkGraph.Node(chamber.x() + majorOffsetX * 1.12, chamber.y() - chamber.radiusY() * 0.02, chamber.z() + majorOffsetZ * 1.12, chamber.radiusX() * (majorAlongX ? 0.3 : 0.38), chamber.radiusY() * 0.22, chamber.radiusZ() * (majorAlongX ? 0.38 : 0.3), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.82, chamber.surfaceNoiseScale());
        TitanCaveNetworkGraph.Node rearCap = new TitanCaveNetworkGraph.Node(chamber.x() + rearOffsetX * 1.18, chamber.y(), chamber.z() + rearOffsetZ * 1.18, chamber.radiusX() * (majorAlongX ? 0.28 : 0.36), chamber.radiusY() * 0.2, chamber.radiusZ() * (majorAlongX ? 0.36 : 0.28), chamber.region(), chamber.asymmetry(), chamber.necking(), TitanCaveNetworkGraph.NodeRole.GALLERY, chamber.floorReach() * 0.78, chamber.surfaceNoiseScale());
        carved |= carveDeepVolume(generator, context, forwardLobe, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, rearLobe, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lowerBasin, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, frontShoulderA, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, frontShoulderB, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, rearShoulderA, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, rearShoulderB, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, frontCap, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, rearCap, preserveNodes, separations);
        // Pool bubbles use their own fixed positions along the major axis and fixed block sizes,
        // not the generic ring.
        carved |= carvePoolCeilingBubbles(generator, context, chamber, preserveNodes, separations);
        return carved;
    }

    /**
     * Small halls choose one of five shapes from a hash of role and position. Only the double
     * bubble also carves the chamber's own volume; the other four carve only smaller lobes.
     */
    private static boolean carveSmallChamber(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        TitanCaveShapeBuilder.SmallHallAxes axes = smallHallAxes(chamber);
        // positiveMod(…, 5) returns 0 to 4, so the default branch handles variant 4, the torus.
        return switch (smallHallVariant(chamber)) {
            case 0 -> carveSmallDoubleBubble(generator, context, chamber, axes, preserveNodes, separations);
            case 1 -> carveSmallDroplet(generator, context, chamber, axes, preserveNodes, separations);
            case 2 -> carveSmallBean(generator, context, chamber, axes, preserveNodes, separations);
            case 3 -> carveSmallSCurve(generator, context, chamber, axes, preserveNodes, separations);
            default -> carveSmallTorus(generator, context, chamber, axes, preserveNodes, separations);
        };
    }

    /**
     * Places count bubbles on a ring around the chamber's vertical axis near its roof. Each bubble
     * has its own seed, so its size, jitter and shape are reproducible. Centres sit 3% to 13% of
     * the radii out from the axis and 0.86 to 1.06 radiusY above the centre, so the bubbles
     * straddle the roof.
     */
    private static boolean carveCeilingBubbles(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations, int minCount, int maxCount, double minSize, double maxSize, double minLift, double maxLift) {
        long seed = nodeShapeSeed(chamber, 8188002300088017649L);
        // positiveMod gives 0 to maxCount − minCount, so the count spans minCount to maxCount
        // inclusive; 2 and 6 give 2 to 6 bubbles.
        int count = minCount + positiveMod(seed, maxCount - minCount + 1);
        double baseAngle = unitFromSeed(seed ^ 0x15eed1234abcL) * Math.PI * 2.0;
        boolean carved = false;

        for(int i = 0; i < count; ++i) {
            // Each bubble's seed steps by a fixed multiple of i. The XOR salts below then draw
            // independent values from that single seed.
            long bubbleSeed = seed + i * -7046029254386353131L;
            // Bubbles are spaced evenly by 2π/count, each jittered by up to ±0.42 radians. With at
            // most 6 bubbles the gap is at least 1.05, more than the 0.84 combined jitter, so
            // neighbours keep their order.
            double angle = baseAngle + Math.PI * 2.0 / count * i + signedUnitFromSeed(bubbleSeed ^ 0x3b17c0deL) * 0.42;
            double radialFactor = 0.03 + unitFromSeed(bubbleSeed ^ 0x5a17f00dL) * 0.1;
            double liftFactor = 0.86 + unitFromSeed(bubbleSeed ^ 0x77a551L) * 0.2;
            // The base radius is uniform between minSize and maxSize blocks; each axis then varies
            // within a 10% band around it.
            double bubbleRadius = minSize + unitFromSeed(bubbleSeed ^ 0x600dcafe1L) * (maxSize - minSize);
            double centerX = chamber.x() + Math.cos(angle) * chamber.radiusX() * radialFactor;
            double centerY = chamber.y() + chamber.radiusY() * liftFactor;
            double centerZ = chamber.z() + Math.sin(angle) * chamber.radiusZ() * radialFactor;
            double radiusX = bubbleRadius * (0.94 + unitFromSeed(bubbleSeed ^ 0x12345L) * 0.1);
            double radiusY = bubbleRadius * (0.96 + unitFromSeed(bubbleSeed ^ 0x54321L) * 0.1);
            double radiusZ = bubbleRadius * (0.94 + unitFromSeed(bubbleSeed ^ 0xa55a5L) * 0.1);

            // A hash mod 3 picks one of three shapes: a plain ellipsoid, a bottle (tall cap over a
            // small bulb) or a pocket (wider, lower cap over a smaller bulb).
            carved |= switch (positiveMod(bubbleSeed, 3)) {
                case 0 -> carveSphericalCeilingBubble(generator, context, centerX, centerY, centerZ, radiusX, radiusY, radiusZ, preserveNodes, separations);
                case 1 -> carveBottleCeilingBubble(generator, context, centerX, centerY, centerZ, radiusX, radiusY, radiusZ, preserveNodes, separations);
                default -> carvePocketCeilingBubble(generator, context, centerX, centerY, centerZ, radiusX, radiusY, radiusZ, preserveNodes, separations);
            };
        }

        return carved;
    }

    /**
     * Places two or three bubbles along the pool's major axis at fixed fractions of its radius,
     * alternating to either side of the axis. Their sizes are absolute block counts and do not
     * depend on the chamber's size.
     */
    private static boolean carvePoolCeilingBubbles(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        long seed = nodeShapeSeed(chamber, 124589741919298L);
        int count = 2 + positiveMod(seed, 2);
        boolean majorAlongX = chamber.radiusX() >= chamber.radiusZ();
        double directionSign = chamber.asymmetry() >= 0.0F ? 1.0 : -1.0;
        boolean carved = false;

        for(int i = 0; i < count; ++i) {
            // Two bubbles sit at −0.42 and +0.26 of the major radius; three sit at −0.46, 0 and
            // +0.46. directionSign flips these with the sign of asymmetry, the same way
            // carvePoolChamber orients its lobes.
            double progress = count == 2 ? (i == 0 ? -0.42 : 0.26) : -0.46 + i * 0.46;
            // The side shift alternates −, +, − by index, with a magnitude of 8% to 16% of the
            // minor radius.
            double sideShift = (i % 2 == 0 ? -1.0 : 1.0) * (0.08 + unitFromSeed(seed + i * 145L) * 0.08);
            double centerX = chamber.x() + (majorAlongX ? chamber.radiusX() * progress * directionSign : chamber.radiusX() * sideShift);
            double centerZ = chamber.z() + (majorAlongX ? chamber.radiusZ() * sideShift : chamber.radiusZ() * progress * directionSign);
            // Centres rise 74% to 86% of radiusY above the chamber centre.
            double centerY = chamber.y() + chamber.radiusY() * (0.74 + unitFromSeed(seed + i * 23L) * 0.12);
            // The major radius is 7 to 11 blocks, the minor 5 to 8 and the height 5 to 7.5; the
            // major axis decides which of X and Z gets which.
            double majorRadius = 7.0 + unitFromSeed(seed + i * 51L) * 4.0;
            double minorRadius = 5.0 + unitFromSeed(seed + i * 87L) * 3.0;
            double radiusX = majorAlongX ? majorRadius : minorRadius;
            double radiusZ = majorAlongX ? minorRadius : majorRadius;
            double radiusY = 5.0 + unitFromSeed(seed + i * 121L) * 2.5;
            carved |= carveCeilingBubbleVolume(generator, context, centerX, centerY, centerZ, radiusX, radiusY, radiusZ, preserveNodes, separations);
        }

        return carved;
    }

    /**
     * Carves the core chamber plus three lobes: an upper lobe one major step forward, a lower lobe
     * 78% of a step back and a side lobe. Chambers with |asymmetry| > 0.42 get a fourth, mirrored
     * fold on the opposite side.
     */
    private static boolean carveSmallDoubleBubble(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, TitanCaveShapeBuilder.SmallHallAxes axes, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = carveDeepVolume(generator, context, chamber, preserveNodes, separations);
        TitanCaveNetworkGraph.Node upperLobe = offsetNode(chamber, axes.majorX(), chamber.radiusY() * 0.18, axes.majorZ(), 0.52, 0.48, 0.58, TitanCaveNetworkGraph.NodeRole.GALLERY, 0.72);
        TitanCaveNetworkGraph.Node lowerLobe = offsetNode(chamber, -axes.majorX() * 0.78, -chamber.radiusY() * 0.16, -axes.majorZ() * 0.78, 0.46, 0.42, 0.5, TitanCaveNetworkGraph.NodeRole.GALLERY, 1.0);
        // Necking above 0.42 lifts the side lobe 8% of radiusY; lower necking sinks it 4%.
        TitanCaveNetworkGraph.Node sideLobe = offsetNode(chamber, axes.sideX(), chamber.radiusY() * (chamber.necking() > 0.42 ? 0.08 : -0.04), axes.sideZ(), 0.42, 0.36, 0.54, TitanCaveNetworkGraph.NodeRole.GALLERY, 0.84);
        carved |= carveDeepVolume(generator, context, upperLobe, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lowerLobe, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, sideLobe, preserveNodes, separations);
        if (Math.abs(chamber.asymmetry()) > 0.42) {
            TitanCaveNetworkGraph.Node mirroredFold = offsetNode(chamber, -axes.sideX() * 0.86, -chamber.radiusY() * 0.1, -axes.sideZ() * 0.86, 0.36, 0.3, 0.46, TitanCaveNetworkGraph.NodeRole.GALLERY, 1.0);
            carved |= carveDeepVolume(generator, context, mirroredFold, preserveNodes, separations);
        }

        return carved;
    }

    /**
     * Droplet: a SMALL_CHAMBER bulb slightly forward and up, a GALLERY body at the centre and a
     * narrow tail back and down. Only the bulb gets hall surface noise, because noise applies to
     * hall roles alone.
     */
    private static boolean carveSmallDroplet(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, TitanCaveShapeBuilder.SmallHallAxes axes, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        TitanCaveNetworkGraph.Node upperBulb = offsetNode(chamber, axes.majorX() * 0.24, chamber.radiusY() * 0.16, axes.majorZ() * 0.24, 0.54, 0.48, 0.58, TitanCaveNetworkGraph.NodeRole.SMALL_CHAMBER, 0.78);
        TitanCaveNetworkGraph.Node midBody = offsetNode(chamber, 0.0, -chamber.radiusY() * 0.02, 0.0, 0.46, 0.44, 0.48, TitanCaveNetworkGraph.NodeRole.GALLERY, 0.9);
        TitanCaveNetworkGraph.Node tail = offsetNode(chamber, -axes.majorX() * 0.34, -chamber.radiusY() * 0.26, -axes.majorZ() * 0.34, 0.28, 0.26, 0.3, TitanCaveNetworkGraph.NodeRole.GALLERY, 1.0);
        boolean carved = carveDeepVolume(generator, context, upperBulb, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, midBody, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, tail, preserveNodes, separations);
        return carved;
    }

    /**
     * Bean: a SMALL_CHAMBER core, one lobe out to one side, and another lobe half as far to the
     * other side and forward.
     */
    private static boolean carveSmallBean(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, TitanCaveShapeBuilder.SmallHallAxes axes, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        TitanCaveNetworkGraph.Node core = offsetNode(chamber, 0.0, 0.0, 0.0, 0.52, 0.46, 0.52, TitanCaveNetworkGraph.NodeRole.SMALL_CHAMBER, 0.82);
        TitanCaveNetworkGraph.Node lobeA = offsetNode(chamber, axes.sideX() * 0.92, chamber.radiusY() * 0.04, axes.sideZ() * 0.92, 0.46, 0.38, 0.54, TitanCaveNetworkGraph.NodeRole.GALLERY, 0.86);
        TitanCaveNetworkGraph.Node lobeB = offsetNode(chamber, -axes.sideX() * 0.54 + axes.majorX() * 0.4, -chamber.radiusY() * 0.1, -axes.sideZ() * 0.54 + axes.majorZ() * 0.4, 0.42, 0.34, 0.46, TitanCaveNetworkGraph.NodeRole.GALLERY, 0.94);
        boolean carved = carveDeepVolume(generator, context, core, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lobeA, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, lobeB, preserveNodes, separations);
        return carved;
    }

    /**
     * S-curve: three lobes run from one side, low and back, through a SMALL_CHAMBER middle, to the
     * other side, high and forward. The end lobes sit 18% of radiusY below and above the centre.
     */
    private static boolean carveSmallSCurve(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, TitanCaveShapeBuilder.SmallHallAxes axes, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        TitanCaveNetworkGraph.Node lower = offsetNode(chamber, -axes.sideX() * 0.76 - axes.majorX() * 0.3, -chamber.radiusY() * 0.18, -axes.sideZ() * 0.76 - axes.majorZ() * 0.3, 0.38, 0.34, 0.44, TitanCaveNetworkGraph.NodeRole.GALLERY, 1.0);
        TitanCaveNetworkGraph.Node middle = offsetNode(chamber, axes.majorX() * 0.06, 0.0, axes.majorZ() * 0.06, 0.42, 0.4, 0.48, TitanCaveNetworkGraph.NodeRole.SMALL_CHAMBER, 0.88);
        TitanCaveNetworkGraph.Node upper = offsetNode(chamber, axes.sideX() * 0.76 + axes.majorX() * 0.34, chamber.radiusY() * 0.18, axes.sideZ() * 0.76 + axes.majorZ() * 0.34, 0.4, 0.34, 0.48, TitanCaveNetworkGraph.NodeRole.GALLERY, 0.72);
        boolean carved = carveDeepVolume(generator, context, lower, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, middle, preserveNodes, separations);
        carved |= carveDeepVolume(generator, context, upper, preserveNodes, separations);
        return carved;
    }

    /**
     * Torus: a tiny SMALL_CHAMBER connector near the centre plus five GALLERY lobes on a ring. The
     * chamber's own volume is not carved, so the middle is carved only by the connector.
     */
    private static boolean carveSmallTorus(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node chamber, TitanCaveShapeBuilder.SmallHallAxes axes, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = false;
        TitanCaveNetworkGraph.Node connectorLobe = offsetNode(chamber, axes.majorX() * 0.18, -chamber.radiusY() * 0.04, axes.majorZ() * 0.18, 0.18, 0.18, 0.2, TitanCaveNetworkGraph.NodeRole.SMALL_CHAMBER, 0.86);
        carved |= carveDeepVolume(generator, context, connectorLobe, preserveNodes, separations);

        // Five lobes spaced evenly around a ring form the torus.
        for(int i = 0; i < 5; ++i) {
            // Lobes start at the axes angle and are 72° apart.
            double ringAngle = axes.angle() + Math.PI * 2.0 / 5.0 * i;
            double dx = Math.cos(ringAngle) * chamber.radiusX() * 0.46;
            double dz = Math.sin(ringAngle) * chamber.radiusZ() * 0.5;
            // sin(2θ) raises and lowers the lobes twice around the ring, by up to 6% of radiusY,
            // giving the loop a gentle saddle.
            double dy = Math.sin(ringAngle * 2.0) * chamber.radiusY() * 0.06;
            TitanCaveNetworkGraph.Node ringLobe = offsetNode(chamber, dx, dy, dz, 0.26, 0.24, 0.3, TitanCaveNetworkGraph.NodeRole.GALLERY, 0.84);
            carved |= carveDeepVolume(generator, context, ringLobe, preserveNodes, separations);
        }

        return carved;
    }

    /**
     * Derives a satellite node. It moves the position by dx, dy, dz blocks, scales the radii and
     * floorReach, and replaces the role. Region, asymmetry, necking and surfaceNoiseScale are
     * copied unchanged.
     */
    private static TitanCaveNetworkGraph.Node offsetNode(TitanCaveNetworkGraph.Node source, double dx, double dy, double dz, double scaleX, double scaleY, double scaleZ, TitanCaveNetworkGraph.NodeRole role, double floorReachScale) {
        return new TitanCaveNetworkGraph.Node(source.x() + dx, source.y() + dy, source.z() + dz, source.radiusX() * scaleX, source.radiusY() * scaleY, source.radiusZ() * scaleZ, source.region(), source.asymmetry(), source.necking(), role, source.floorReach() * floorReachScale, source.surfaceNoiseScale());
    }

    /**
     * Local frame for small halls. The major vector is the direction at angle, scaled by 24% of
     * radiusX and radiusZ; the side vector is that direction turned 90° about Y with the same
     * scaling. Radii 10 and angle 0 give major (2.4, 0) and side (0, 2.4).
     */
    private static TitanCaveShapeBuilder.SmallHallAxes smallHallAxes(TitanCaveNetworkGraph.Node chamber) {
        double angle = chamber.asymmetry() * 2.1 + (chamber.x() + chamber.z()) * 0.028;
        double majorX = Math.cos(angle) * chamber.radiusX() * 0.24;
        double majorZ = Math.sin(angle) * chamber.radiusZ() * 0.24;
        double sideX = -Math.sin(angle) * chamber.radiusX() * 0.24;
        double sideZ = Math.cos(angle) * chamber.radiusZ() * 0.24;
        return new TitanCaveShapeBuilder.SmallHallAxes(angle, majorX, majorZ, sideX, sideZ);
    }

    /**
     * The result depends only on role and half-block position, so the same chamber yields the same
     * variant every time it is evaluated.
     */
    private static int smallHallVariant(TitanCaveNetworkGraph.Node chamber) {
        return positiveMod(nodeShapeSeed(chamber, 351181335L), 5);
    }

    /**
     * Noise starts at density 0.34 and reaches full weight by 0.96. It can be positive or
     * negative, so walls move both inward and outward. Example: density 0.65 gives shell 0.5 and
     * smoothstep 0.5, so a BIG_CHAMBER with noise scale 1 shifts by less than 0.2 × 0.5 × 1.02 ≈
     * 0.10.
     */
    private static double applyHallSurfaceNoise(TitanCaveNetworkGraph.Node node, int blockX, int blockY, int blockZ, double yScale, double density) {
        // Noise only roughens the outer shell of the hall, not its core.
        double shell = class_3532.method_15350((density - 0.34) / 0.62, 0.0, 1.0);
        if (shell <= 0.0) {
            return density;
        } else {
            double smoothShell = smoothstep(shell);
            // Noise cells follow the hall's size. Coarse cells are 46% of the larger horizontal
            // radius, at least 6 blocks; fine cells are 34% of the smallest radius, at least 4. A
            // hall whose larger horizontal radius is 20 gets coarse cells of 9.2 blocks.
            double coarseScale = Math.max(6.0, Math.max(node.radiusX(), node.radiusZ()) * 0.46);
            double fineScale = Math.max(4.0, Math.min(node.radiusX(), Math.min(node.radiusY(), node.radiusZ())) * 0.34);
            double noise = layeredNoise(nodeShapeSeed(node, 25482166513L), blockX, blockY, blockZ, coarseScale, fineScale);
            // Small halls are roughened the most. shouldSkipDeep calls this only for the five hall
            // roles, and each has its own case.
            double baseAmplitude = switch (node.role()) {
                case BIG_CHAMBER -> 0.2;
                case MEDIUM_CHAMBER, CHAMBER, POOL_CHAMBER -> 0.24;
                case SMALL_CHAMBER -> 0.28;
                default -> 0.0;
            };
            // Noise is about 10% stronger at mid-height (1.02 at yScale 0) than at or beyond the
            // top and bottom (0.92 where |yScale| ≥ 1).
            double verticalBias = 0.92 + (1.0 - class_3532.method_15350(Math.abs(yScale), 0.0, 1.0)) * 0.1;
            return density + noise * baseAmplitude * node.surfaceNoiseScale() * smoothShell * verticalBias;
        }
    }

    /**
     * The ceiling-bubble ellipsoid counts 92% of Y upward, so its top reaches about 1.09 radii,
     * and 106% downward, so its bottom stops near 0.94. It then applies the same preserve-mass and
     * separation checks as carveDeepVolume.
     */
    private static boolean carveCeilingBubbleVolume(TitanCaveGenerator generator, TitanCaveCarverContext context, double centerX, double centerY, double centerZ, double radiusX, double radiusY, double radiusZ, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        return generator.carveVolume(context, centerX, centerY, centerZ, radiusX, radiusY, radiusZ, (blockX, blockY, blockZ, xScale, yScale, zScale) -> {
            double vertical = yScale > 0.0 ? yScale * 0.92 : yScale * 1.06;
            double density = xScale * xScale + vertical * vertical + zScale * zScale;
            // Because || short-circuits, the preserve and separation lists are scanned only for
            // blocks already inside the bubble.
            return density >= 1.0 || isInsidePreserveMass(preserveNodes, blockX, blockY, blockZ) || isBlockedBySeparation(separations, blockX, blockY, blockZ);
        });
    }

    /**
     * The plain shape is one ceiling-bubble volume at the given centre and radii.
     */
    private static boolean carveSphericalCeilingBubble(TitanCaveGenerator generator, TitanCaveCarverContext context, double centerX, double centerY, double centerZ, double radiusX, double radiusY, double radiusZ, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        return carveCeilingBubbleVolume(generator, context, centerX, centerY, centerZ, radiusX, radiusY, radiusZ, preserveNodes, separations);
    }

    /**
     * Bottle: a slightly enlarged cap centred 46% of radiusY higher, over a bulb at 42% scale
     * centred 34% of radiusY lower. The two overlap, so the bulb hangs from the cap.
     */
    private static boolean carveBottleCeilingBubble(TitanCaveGenerator generator, TitanCaveCarverContext context, double centerX, double centerY, double centerZ, double radiusX, double radiusY, double radiusZ, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = carveCeilingBubbleVolume(generator, context, centerX, centerY + radiusY * 0.46, centerZ, radiusX * 1.06, radiusY * 1.1, radiusZ * 1.06, preserveNodes, separations);
        carved |= carveCeilingBubbleVolume(generator, context, centerX, centerY - radiusY * 0.34, centerZ, radiusX * 0.42, radiusY * 0.42, radiusZ * 0.42, preserveNodes, separations);
        return carved;
    }

    /**
     * Pocket: a wider, lower cap (118% wide, 88% tall) centred 36% of radiusY up, over a bulb at
     * 34% scale centred 42% of radiusY down.
     */
    private static boolean carvePocketCeilingBubble(TitanCaveGenerator generator, TitanCaveCarverContext context, double centerX, double centerY, double centerZ, double radiusX, double radiusY, double radiusZ, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        boolean carved = carveCeilingBubbleVolume(generator, context, centerX, centerY + radiusY * 0.36, centerZ, radiusX * 1.18, radiusY * 0.88, radiusZ * 1.18, preserveNodes, separations);
        carved |= carveCeilingBubbleVolume(generator, context, centerX, centerY - radiusY * 0.42, centerZ, radiusX * 0.34, radiusY * 0.34, radiusZ * 0.34, preserveNodes, separations);
        return carved;
    }

    /**
     * Carves one node with the full deep predicate: role density with hall noise, then preserve
     * masses, then separation walls. A block is left as soon as any of them returns true.
     */
    private static boolean carveDeepVolume(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.Node node, List<TitanCaveNetworkGraph.Node> preserveNodes, List<TitanCaveNetworkGraph.DeepSeparation> separations) {
        return generator.carveVolume(context, node.x(), node.y(), node.z(), node.radiusX(), node.radiusY(), node.radiusZ(), (blockX, blockY, blockZ, xScale, yScale, zScale) -> shouldSkipDeep(node, xScale, yScale, zScale, blockX, blockY, blockZ) || isInsidePreserveMass(preserveNodes, blockX, blockY, blockZ) || isBlockedBySeparation(separations, blockX, blockY, blockZ));
    }

    /**
     * Cuts one access pipe from the terrain surface down to a cave point. It returns false early
     * in four cases: the surface column is outside this chunk, the surface is not more than 2.5
     * radii above the cave, methane lies above the surface, or the path is one block long or less.
     * Otherwise it samples a quadratic Bézier, measures arc length to flare both ends into funnels
     * and finishes with a larger breach at the cave end.
     */
    private static boolean carveSurfaceShaft(TitanCaveGenerator generator, TitanCaveCarverContext context, TitanCaveNetworkGraph.SurfaceShaft shaft) {
        TitanCaveShapeBuilder.ChunkSlice slice = new TitanCaveShapeBuilder.ChunkSlice(context.chunk());
        int surfaceBlockX = class_3532.method_15357(shaft.surfaceX());
        int surfaceBlockZ = class_3532.method_15357(shaft.surfaceZ());
        // Only the chunk containing the surface column carves the shaft, so the surface height is
        // read from this chunk's own blocks.
        if (!slice.contains(surfaceBlockX, surfaceBlockZ)) {
            return false;
        } else {
            double surfaceY = findTerrainSurfaceY(context.chunk(), surfaceBlockX, surfaceBlockZ);
            // Example: caveY 40 with radius 3 needs a surface above 47.5, or the shaft is dropped.
            if (surfaceY <= shaft.caveY() + shaft.radius() * 2.5) {
                return false;
            } else {
                if (hasMethaneAboveSurface(context.chunk(), surfaceBlockX, surfaceBlockZ, class_3532.method_15357(surfaceY))) {
                    return false;
                } else {
                    double startX = shaft.surfaceX();
                    // The path starts at the centre height of the surface block.
                    double startY = surfaceY + 0.5;
                    double startZ = shaft.surfaceZ();
                    double endX = shaft.caveX();
                    double endY = shaft.caveY();
                    double endZ = shaft.caveZ();
                    // The control point sits at the horizontal midpoint plus the shaft's offset.
                    // Its height depends on pipeType: A sits at the middle height, B slightly
                    // lower down the path and C slightly higher, raised by 0.25, 0.65 and 0.9
                    // radii respectively.
                    double controlX = (startX + endX) * 0.5 + shaft.controlOffsetX();
                    double controlY = switch (shaft.pipeType()) {
                        case A -> class_3532.method_16436(0.5, startY, endY) + shaft.radius() * 0.25;
                        case B -> class_3532.method_16436(0.54, startY, endY) + shaft.radius() * 0.65;
                        case C -> class_3532.method_16436(0.46, startY, endY) + shaft.radius() * 0.9;
                    };
                    double controlZ = (startZ + endZ) * 0.5 + shaft.controlOffsetZ();
                    double dx = endX - startX;
                    double dy = endY - startY;
                    double dz = endZ - startZ;
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // About 1.6 samples per block of straight-line distance, with at least 18; a
                    // 30-block shaft gives 48 steps and 49 points.
                    int steps = Math.max(18, class_3532.method_15384(distance * 1.6));
                    double[] pathX = new double[steps + 1];
                    double[] pathY = new double[steps + 1];
                    double[] pathZ = new double[steps + 1];
                    double[] cumulativeDistance = new double[steps + 1];

                    for(int step = 0; step <= steps; ++step) {
                        double progress = step / (double)steps;
                        // Eased progress bunches samples near both ends, where the funnels are.
                        // cumulativeDistance records true arc length, so funnels are measured
                        // along the curve rather than by step index.
                        double smoothed = smoothstep(progress);
                        pathX[step] = quadraticBezier(startX, controlX, endX, smoothed);
                        pathY[step] = quadraticBezier(startY, controlY, endY, smoothed);
                        pathZ[step] = quadraticBezier(startZ, controlZ, endZ, smoothed);
                        if (step > 0) {
                            double segmentDx = pathX[step] - pathX[step - 1];
                            double segmentDy = pathY[step] - pathY[step - 1];
                            double segmentDz = pathZ[step] - pathZ[step - 1];
                            cumulativeDistance[step] = cumulativeDistance[step - 1] + Math.sqrt(segmentDx * segmentDx + segmentDy * segmentDy + segmentDz * segmentDz);
                        }
                    }

                    double totalLength = cumulativeDistance[steps];
                    // A path of one block or less carves nothing, not even the breach.
                    if (totalLength <= 1.0) {
                        return false;
                    } else {
                        boolean carved = false;

                        for(int step = 0; step <= steps; ++step) {
                            // Widen the shaft into a funnel near both of its ends.
                            double segmentRadius = shaft.radius();
                            // Near the top, the radius runs from funnelRadius at the surface to
                            // radius after funnelLength blocks of arc; max() keeps a smaller
                            // funnelRadius from narrowing the pipe. Example: radius 2,
                            // funnelRadius 5 and funnelLength 8 give 5 at the surface, 3.5 after 4
                            // blocks and 2 from 8 blocks on.
                            if (cumulativeDistance[step] < shaft.funnelLength()) {
                                double funnelProgress = cumulativeDistance[step] / Math.max(shaft.funnelLength(), 1.0);
                                segmentRadius = Math.max(segmentRadius, class_3532.method_16436(funnelProgress, shaft.funnelRadius(), shaft.radius()));
                            }

                            // This mirrors the top funnel, measured back from the cave end. On a
                            // path shorter than two funnel lengths both flares apply, and the
                            // larger one wins.
                            double distanceToEnd = totalLength - cumulativeDistance[step];
                            if (distanceToEnd < shaft.funnelLength()) {
                                double funnelProgress = distanceToEnd / Math.max(shaft.funnelLength(), 1.0);
                                segmentRadius = Math.max(segmentRadius, class_3532.method_16436(funnelProgress, shaft.funnelRadius(), shaft.radius()));
                            }

                            // Flared segments are 10% taller than they are wide; plain segments
                            // are round. The shaft predicate is a bare ellipsoid, without
                            // preserve-mass or separation checks.
                            double verticalRadius = segmentRadius * (segmentRadius > shaft.radius() ? 1.1 : 1.0);
                            carved |= generator.carveSurfaceAccessVolume(context, pathX[step], pathY[step], pathZ[step], segmentRadius, verticalRadius, segmentRadius, (blockX, blockY, blockZ, xScale, yScale, zScale) -> xScale * xScale + yScale * yScale + zScale * zScale >= 1.0);
                        }

                        // The breach is at least 2.2 shaft radii and sits a quarter radius below
                        // the end point. Radius 2 with funnelRadius 5 gives max(4.75, 4.4) = 4.75.
                        double breachRadius = Math.max(shaft.funnelRadius() * 0.95, shaft.radius() * 2.2);
                        carved |= generator.carveSurfaceAccessVolume(context, endX, endY - shaft.radius() * 0.25, endZ, breachRadius, breachRadius * 1.05, breachRadius, (blockX, blockY, blockZ, xScale, yScale, zScale) -> xScale * xScale + yScale * yScale + zScale * zScale >= 1.0);
                        return carved;
                    }
                }
            }
        }
    }

    /**
     * Scans down from the heightmap value for this column to the first block that is neither air
     * nor holding a fluid, and returns its Y. The heightmap takes chunk-local coordinates, taken
     * from the chunk's start X and Z. If nothing qualifies, it falls back to the starting height.
     */
    private static double findTerrainSurfaceY(class_2791 chunk, int worldX, int worldZ) {
        int localX = worldX - chunk.method_12004().method_8326();
        int localZ = worldZ - chunk.method_12004().method_8328();
        int topY = chunk.method_12005(class_2902.class_2903.field_13202, localX, localZ) - 1;
        class_2338.class_2339 pos = new class_2338.class_2339(worldX, topY, worldZ);

        // The loop stops at the chunk's bottom Y + 2, so the scan itself never returns the lowest
        // two layers.
        for(int blockY = topY; blockY > chunk.method_31607() + 1; --blockY) {
            pos.method_33098(blockY);
            class_2680 state = chunk.method_8320(pos);
            if (!state.method_26215() && state.method_26227().method_15769()) {
                return blockY;
            }
        }

        return topY;
    }

    /**
     * Looks for the METHANE block anywhere from one above the surface up to below the chunk's top
     * limit. min() clamps the start to the highest layer, so a surface at the top still has that
     * layer checked.
     */
    private static boolean hasMethaneAboveSurface(class_2791 chunk, int worldX, int worldZ, int surfaceY) {
        class_2338.class_2339 pos = new class_2338.class_2339(worldX, surfaceY + 1, worldZ);

        for(int blockY = Math.min(chunk.method_31600() - 1, surfaceY + 1); blockY < chunk.method_31600(); ++blockY) {
            pos.method_33098(blockY);
            if (chunk.method_8320(pos).method_27852(AddonBlock.METHANE)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Deep counterpart of shouldSkip. The role sets how the radial and vertical terms are
     * weighted, with separate factors above and below the centre, and halls then get surface noise
     * before the >= 1.0 test. A factor below 1 on a term lets the cave extend past the node's
     * radius along that axis.
     */
    private static boolean shouldSkipDeep(TitanCaveNetworkGraph.Node node, double xScale, double yScale, double zScale, int blockX, int blockY, int blockZ) {
        double adjustedX = xScale * (1.0 + node.asymmetry() * 0.12);
        double adjustedZ = zScale * (1.0 - node.asymmetry() * 0.1);
        // floorReach stretches only the lower half; the factor falls from 1 to a floor of 0.52,
        // reached at floorReach ≈ 1.71. With floorReach 1, lowerBias is 0.72, so a BIG_CHAMBER's
        // downward factor becomes 0.68 × 0.72 ≈ 0.49 and its floor lies about 2 radii below the
        // centre.
        double lowerBias = yScale < 0.0 ? Math.max(0.52, 1.0 - node.floorReach() * 0.28) : 1.0;
        double radial = adjustedX * adjustedX + adjustedZ * adjustedZ;
        double density;
        density = switch (node.role()) {
            case BIG_CHAMBER -> {
                double vertical = yScale > 0.0 ? yScale * 0.86 : yScale * (0.68 * lowerBias);
                yield radial * 0.84 + vertical * vertical;
            }
            case MEDIUM_CHAMBER, CHAMBER -> {
                double vertical = yScale > 0.0 ? yScale * 0.82 : yScale * (0.72 * lowerBias);
                yield radial * 0.88 + vertical * vertical;
            }
            case POOL_CHAMBER -> {
                double vertical = yScale > 0.0 ? yScale * 0.62 : yScale * (0.52 * lowerBias);
                yield radial * 0.68 + vertical * vertical;
            }
            case SMALL_CHAMBER -> {
                double vertical = yScale > 0.0 ? yScale * 0.78 : yScale * (0.74 * lowerBias);
                yield radial * 0.94 + vertical * vertical;
            }
            case NECK -> {
                // The throat weight starts at 1.16 and grows only with positive necking. Necking
                // 0.5 gives 1.47, a horizontal reach of about 0.82 radii.
                double throat = 1.16 + Math.max(node.necking(), 0.0) * 0.62;
                double vertical = yScale > 0.0 ? yScale * 1.02 : yScale * (0.88 * lowerBias);
                yield radial * throat + vertical * vertical;
            }
            case GALLERY, STANDARD -> {
                double vertical = yScale > 0.0 ? yScale * 0.96 : yScale * (0.84 * lowerBias);
                yield radial * 1.02 + vertical * vertical;
            }
            // A fixed density of 2.0 exceeds 1.0, so preserve-mass roles carve nothing here. They
            // are not hall roles, so noise cannot pull the value back below 1.
            case COLUMN, WALL_SPUR, BUTTRESS, PARTITION_WALL -> 2.0;
        };
        if (isHallRole(node.role())) {
            density = applyHallSurfaceNoise(node, blockX, blockY, blockZ, yScale, density);
        }

        return density >= 1.0;
    }

    /**
     * True when the block centre lies inside any preserve mass, each tested as an ellipsoid shaped
     * by its role; other roles in the list never count. Radii below 1 are treated as 1, so a tiny
     * mass still has a finite divisor.
     */
    private static boolean isInsidePreserveMass(List<TitanCaveNetworkGraph.Node> preserveNodes, int blockX, int blockY, int blockZ) {
        double sampleX = blockX + 0.5;
        double sampleY = blockY + 0.5;
        double sampleZ = blockZ + 0.5;
        Iterator massIterator = preserveNodes.iterator();

        while(massIterator.hasNext()) {
            TitanCaveNetworkGraph.Node mass = (TitanCaveNetworkGraph.Node)massIterator.next();
            double xScale = (sampleX - mass.x()) / Math.max(mass.radiusX(), 1.0);
            double yScale = (sampleY - mass.y()) / Math.max(mass.radiusY(), 1.0);
            double zScale = (sampleZ - mass.z()) / Math.max(mass.radiusZ(), 1.0);
            double radial = xScale * xScale + zScale * zScale;
            boolean inside = switch (mass.role()) {
                case COLUMN -> {
                    // A COLUMN counts only 58% of Y, so it reaches about 1.72 radii up and down,
                    // while the 1.08 radial weight trims it to about 0.96 radii across.
                    double vertical = yScale * 0.58;
                    yield radial * 1.08 + vertical * vertical < 1.0;
                }
                case WALL_SPUR -> {
                    double vertical = yScale * 0.86;
                    yield radial * 0.9 + vertical * vertical < 1.0;
                }
                case BUTTRESS -> {
                    double vertical = yScale * 0.72;
                    yield radial * 0.98 + vertical * vertical < 1.0;
                }
                case PARTITION_WALL -> {
                    double vertical = yScale * 0.72;
                    yield radial * 0.94 + vertical * vertical < 1.0;
                }
                default -> false;
            };
            if (inside) {
                return true;
            }
        }

        return false;
    }

    /**
     * Width factor for deep tunnels: a dome term times a neck term. Necking at either end pinches
     * the middle. Hall-neck and other neck edges get an extra squeeze, and a NECK endpoint shrinks
     * the tunnel to 0.72 of its width at that end, easing to 0.92 at the other.
     */
    private static double deepEdgeRadiusScale(TitanCaveNetworkGraph.Node from, TitanCaveNetworkGraph.Node to, double progress) {
        double dome = 0.84 + TitanCaveNoise.domeWeight(progress) * 0.2;
        double neckScale = 1.0 - 0.18 * TitanCaveNoise.domeWeight(progress) * Math.max(from.necking(), to.necking());
        // A hall-neck connector is squeezed harder, 0.72 plus 0.14 × domeWeight, than an edge that
        // merely touches a neck, 0.72 plus 0.08 × domeWeight. Either squeeze stacks with the
        // per-end factors below. At a NECK start with progress 0, the constant parts alone give
        // 0.72 × 0.72 ≈ 0.52.
        if (isHallConnector(from, to)) {
            neckScale *= 0.72 + TitanCaveNoise.domeWeight(progress) * 0.14;
        } else if (from.role() == TitanCaveNetworkGraph.NodeRole.NECK || to.role() == TitanCaveNetworkGraph.NodeRole.NECK) {
            neckScale *= 0.72 + TitanCaveNoise.domeWeight(progress) * 0.08;
        }

        if (from.role() == TitanCaveNetworkGraph.NodeRole.NECK) {
            neckScale *= 0.72 + smoothstep(progress) * 0.2;
        }

        if (to.role() == TitanCaveNetworkGraph.NodeRole.NECK) {
            neckScale *= 0.72 + smoothstep(1.0 - progress) * 0.2;
        }

        return dome * neckScale;
    }

    /**
     * Height counterpart of deepEdgeRadiusScale with milder factors, 0.8 rising to 0.92 per NECK
     * end, and no necking term, so necks flatten less than they narrow.
     */
    private static double deepEdgeHeightScale(TitanCaveNetworkGraph.Node from, TitanCaveNetworkGraph.Node to, double progress) {
        double dome = 0.8 + TitanCaveNoise.domeWeight(progress) * 0.16;
        if (isHallConnector(from, to)) {
            dome *= 0.82 + TitanCaveNoise.domeWeight(progress) * 0.12;
        } else if (from.role() == TitanCaveNetworkGraph.NodeRole.NECK || to.role() == TitanCaveNetworkGraph.NodeRole.NECK) {
            dome *= 0.8 + TitanCaveNoise.domeWeight(progress) * 0.08;
        }

        if (from.role() == TitanCaveNetworkGraph.NodeRole.NECK) {
            dome *= 0.8 + smoothstep(progress) * 0.12;
        }

        if (to.role() == TitanCaveNetworkGraph.NodeRole.NECK) {
            dome *= 0.8 + smoothstep(1.0 - progress) * 0.12;
        }

        return dome;
    }

    /**
     * carveDeepEdges calls this for both ends with the arguments swapped, so only the hall side of
     * a hall-neck edge is replaced; hall-to-hall and neck-to-neck edges keep their real nodes.
     */
    private static TitanCaveNetworkGraph.Node connectorEndpoint(TitanCaveNetworkGraph.Node node, TitanCaveNetworkGraph.Node other) {
        // A hall joined to a neck gets a smaller attachment point shifted toward the neck and down into the hall.
        if (isHallRole(node.role()) && other.role() == TitanCaveNetworkGraph.NodeRole.NECK) {
            double dx = other.x() - node.x();
            double dy = other.y() - node.y();
            double dz = other.z() - node.z();
            double horizontalLength = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
            // The shift is 42% of the hall's smaller horizontal radius, capped at 58% of the
            // horizontal distance to the neck. Radii 20 and 16 with the neck 10 blocks away give
            // min(6.72, 5.8) = 5.8.
            double horizontalOffset = Math.min(Math.min(node.radiusX(), node.radiusZ()) * 0.42, horizontalLength * 0.58);
            double x = node.x() + dx / horizontalLength * horizontalOffset;
            double z = node.z() + dz / horizontalLength * horizontalOffset;
            double attachmentDepth = switch (node.role()) {
                case BIG_CHAMBER -> 0.2;
                case MEDIUM_CHAMBER, CHAMBER -> 0.17;
                case POOL_CHAMBER -> 0.16;
                case SMALL_CHAMBER -> 0.14;
                default -> 0.24;
            };
            // The attachment point sinks by a role-specific share of radiusY, from 20% for
            // BIG_CHAMBER down to 14% for SMALL_CHAMBER, and rises or falls with only 4% of the
            // height difference to the neck.
            double y = node.y() - node.radiusY() * attachmentDepth + dy * 0.04;
            // The replacement node is 62% as wide and 56% as tall as the hall; carveDeepEdges
            // reads only its position and radii.
            return new TitanCaveNetworkGraph.Node(x, y, z, node.radiusX() * 0.62, node.radiusY() * 0.56, node.radiusZ() * 0.62, node.region(), node.asymmetry(), node.necking() + 0.14, TitanCaveNetworkGraph.NodeRole.GALLERY, node.floorReach(), node.surfaceNoiseScale());
        } else {
            return node;
        }
    }

    /**
     * True when the block centre falls inside any separation wall's box but outside that wall's
     * gate. Each wall is tested in its own frame, set by a horizontal normal; Y is not rotated.
     */
    private static boolean isBlockedBySeparation(List<TitanCaveNetworkGraph.DeepSeparation> separations, int blockX, int blockY, int blockZ) {
        double sampleX = blockX + 0.5;
        double sampleY = blockY + 0.5;
        double sampleZ = blockZ + 0.5;
        Iterator separationIterator = separations.iterator();

        while(separationIterator.hasNext()) {
            TitanCaveNetworkGraph.DeepSeparation separation = (TitanCaveNetworkGraph.DeepSeparation)separationIterator.next();
            double relX = sampleX - separation.centerX();
            double relZ = sampleZ - separation.centerZ();
            // The dot product with the normal gives the offset through the wall, and the dot
            // product with the normal turned 90° gives the offset along it. The gate offset below
            // is measured the same way from the gate's own centre.
            double localNormal = relX * separation.normalX() + relZ * separation.normalZ();
            double localPerpendicular = relX * -separation.normalZ() + relZ * separation.normalX();
            double localY = sampleY - separation.centerY();
            boolean insideWall = Math.abs(localNormal) <= separation.halfThickness() && Math.abs(localPerpendicular) <= separation.halfWidth() && Math.abs(localY) <= separation.halfHeight();
            if (insideWall) {
                // Inside the wall, only the arched gate opening stays carvable.
                double gateX = sampleX - separation.gateX();
                double gateZ = sampleZ - separation.gateZ();
                double gateNormal = gateX * separation.normalX() + gateZ * separation.normalZ();
                double gatePerpendicular = gateX * -separation.normalZ() + gateZ * separation.normalX();
                double gateY = sampleY - separation.gateY();
                // The gate is an ellipsoid squashed below its centre. Downward the height term
                // counts 118%, so the opening reaches about 0.85 gateHeight; upward it counts 92%,
                // reaching about 1.09 gateHeight.
                double archY = gateY < 0.0 ? gateY * 1.18 : gateY * 0.92;
                double aperture = gateNormal * gateNormal / (separation.gateDepth() * separation.gateDepth()) + gatePerpendicular * gatePerpendicular / (separation.gateWidth() * separation.gateWidth()) + archY * archY / (separation.gateHeight() * separation.gateHeight());
                // A block outside the gate ellipsoid counts as wall. Inside the gate the loop
                // moves on, so a second, overlapping wall can still block the block.
                if (aperture >= 1.0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Blends two value-noise layers with different seeds, 65% at coarseScale and 35% at fineScale.
     * Both lie in [-1, 1), so the sum does as well.
     */
    private static double layeredNoise(long seed, int x, int y, int z, double coarseScale, double fineScale) {
        double coarse = sampleValueNoise(seed ^ 1103515245L, x, y, z, coarseScale);
        double fine = sampleValueNoise(seed ^ -7046029254386353131L, x, y, z, fineScale);
        return coarse * 0.65 + fine * 0.35;
    }

    /**
     * Trilinear value noise. The position is divided by scale (at least 1), and the eight
     * surrounding lattice values are hashed and blended with smoothstep weights, along X first,
     * then Y, then Z. At an integer lattice point the result is exactly that point's value.
     */
    private static double sampleValueNoise(long seed, int x, int y, int z, double scale) {
        double sampleScale = Math.max(1.0, scale);
        double sampleX = x / sampleScale;
        double sampleY = y / sampleScale;
        double sampleZ = z / sampleScale;
        int cellX = class_3532.method_15357(sampleX);
        int cellY = class_3532.method_15357(sampleY);
        int cellZ = class_3532.method_15357(sampleZ);
        double fracX = sampleX - cellX;
        double fracY = sampleY - cellY;
        double fracZ = sampleZ - cellZ;
        double smoothX = smoothstep(fracX);
        double smoothY = smoothstep(fracY);
        double smoothZ = smoothstep(fracZ);
        double v000 = latticeNoise(seed, cellX, cellY, cellZ);
        double v100 = latticeNoise(seed, cellX + 1, cellY, cellZ);
        double v010 = latticeNoise(seed, cellX, cellY + 1, cellZ);
        double v110 = latticeNoise(seed, cellX + 1, cellY + 1, cellZ);
        double v001 = latticeNoise(seed, cellX, cellY, cellZ + 1);
        double v101 = latticeNoise(seed, cellX + 1, cellY, cellZ + 1);
        double v011 = latticeNoise(seed, cellX, cellY + 1, cellZ + 1);
        double v111 = latticeNoise(seed, cellX + 1, cellY + 1, cellZ + 1);
        double ix00 = class_3532.method_16436(smoothX, v000, v100);
        double ix10 = class_3532.method_16436(smoothX, v010, v110);
        double ix01 = class_3532.method_16436(smoothX, v001, v101);
        double ix11 = class_3532.method_16436(smoothX, v011, v111);
        double iy0 = class_3532.method_16436(smoothY, ix00, ix10);
        double iy1 = class_3532.method_16436(smoothY, ix01, ix11);
        return class_3532.method_16436(smoothZ, iy0, iy1);
    }

    /**
     * Hashes one lattice corner: the top 53 bits of the mixed seed are scaled into [0, 1) and then
     * stretched to [-1, 1).
     */
    private static double latticeNoise(long seed, int x, int y, int z) {
        long mixed = mixSeed(seed, x, y, z);
        long bits = mixed >>> 11 & 9007199254740991L;
        return bits / 9.007199254740992E15 * 2.0 - 1.0;
    }

    /**
     * The seed depends only on salt, role and position quantised to half blocks, so the same node
     * always hashes the same way. Different salts give independent streams for variant choice,
     * bubbles and surface noise.
     */
    private static long nodeShapeSeed(TitanCaveNetworkGraph.Node node, long salt) {
        return mixSeed(salt ^ node.role().ordinal() * 7146057691288625177L, class_3532.method_15357(node.x() * 2.0), class_3532.method_15357(node.y() * 2.0), class_3532.method_15357(node.z() * 2.0));
    }

    /**
     * XORs each coordinate, times its own odd constant, into the seed. Three rounds of shift-33
     * XOR with two multiplications then spread small coordinate changes across high and low bits
     * alike.
     */
    private static long mixSeed(long seed, int x, int y, int z) {
        long mixed = seed;
        mixed ^= x * -7046029288634856825L;
        mixed ^= y * -4417276706812531889L;
        mixed ^= z * 1609587929392839161L;
        mixed ^= mixed >>> 33;
        mixed *= -49064778989728563L;
        mixed ^= mixed >>> 33;
        mixed *= -4265267296055464877L;
        mixed ^= mixed >>> 33;
        return mixed;
    }

    /**
     * Folds the high 32 bits into the low half before the int cast so both halves matter; floorMod
     * keeps the result in [0, modulus) even when the folded value is negative.
     */
    private static int positiveMod(long value, int modulus) {
        return Math.floorMod((int)(value ^ value >>> 32), modulus);
    }

    /**
     * Maps a seed to a double in [0, 1), using mixSeed at the origin and the same 53-bit scaling
     * as latticeNoise.
     */
    private static double unitFromSeed(long seed) {
        long mixed = mixSeed(seed, 0, 0, 0);
        long bits = mixed >>> 11 & 9007199254740991L;
        return bits / 9.007199254740992E15;
    }

    /**
     * The same value stretched to [-1, 1).
     */
    private static double signedUnitFromSeed(long seed) {
        return unitFromSeed(seed) * 2.0 - 1.0;
    }

    /**
     * True when one end is a hall and the other a NECK, in either order.
     */
    private static boolean isHallConnector(TitanCaveNetworkGraph.Node from, TitanCaveNetworkGraph.Node to) {
        return isHallRole(from.role()) && to.role() == TitanCaveNetworkGraph.NodeRole.NECK || from.role() == TitanCaveNetworkGraph.NodeRole.NECK && isHallRole(to.role());
    }

    /**
     * The five chamber roles. Only these get surface noise, connector endpoints and hall-connector
     * narrowing.
     */
    private static boolean isHallRole(TitanCaveNetworkGraph.NodeRole role) {
        return role == TitanCaveNetworkGraph.NodeRole.CHAMBER || role == TitanCaveNetworkGraph.NodeRole.BIG_CHAMBER || role == TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER || role == TitanCaveNetworkGraph.NodeRole.POOL_CHAMBER || role == TitanCaveNetworkGraph.NodeRole.SMALL_CHAMBER;
    }

    /**
     * True in the first 28% of progress after a NECK start or the last 28% before a NECK end; an
     * edge with NECK at both ends is neck-shaped at both extremes.
     */
    private static boolean isNearNeck(TitanCaveNetworkGraph.Node from, TitanCaveNetworkGraph.Node to, double progress) {
        return from.role() == TitanCaveNetworkGraph.NodeRole.NECK && progress < 0.28 || to.role() == TitanCaveNetworkGraph.NodeRole.NECK && progress > 0.72;
    }

    /**
     * Cubic Bézier in Bernstein form. Progress 0 returns start and 1 returns end; the two controls
     * pull the middle but are not passed through.
     */
    private static double cubicBezier(double start, double control1, double control2, double end, double progress) {
        double inverse = 1.0 - progress;
        return inverse * inverse * inverse * start + 3.0 * inverse * inverse * progress * control1 + 3.0 * inverse * progress * progress * control2 + progress * progress * progress * end;
    }

    /**
     * Quadratic Bézier in the same form. At progress 0.5 it returns a quarter of start, half of
     * control and a quarter of end.
     */
    private static double quadraticBezier(double start, double control, double end, double progress) {
        double inverse = 1.0 - progress;
        return inverse * inverse * start + 2.0 * inverse * progress * control + progress * progress * end;
    }

    /**
     * Cubic ease 3t² − 2t³. It keeps 0, 0.5 and 1 fixed with zero slope at both ends; for example
     * 0.25 becomes 0.156.
     */
    private static double smoothstep(double progress) {
        return progress * progress * (3.0 - 2.0 * progress);
    }

    /**
     * Frame from smallHallAxes: the angle and two horizontal offset vectors, already scaled to 24%
     * of the chamber radii.
     */
    private record SmallHallAxes(double angle, double majorX, double majorZ, double sideX, double sideZ) {
    }

    /**
     * Shape families for carveEllipsoid volumes. Each value selects a skip formula in shouldSkip
     * and radius factors in edgeRadiusScale and edgeHeightScale.
     */
    public static enum ShapeProfile {
        UPPER_POCKET,
        TRANSITION_CAPSULE,
        DEEP_OVAL;

        private ShapeProfile() {
        }
    }

    /**
     * The chunk's X and Z block bounds, read from its position.
     */
    private record ChunkSlice(int minX, int maxX, int minZ, int maxZ) {
        private ChunkSlice(class_2791 chunk) {
            this(chunk.method_12004().method_8326(), chunk.method_12004().method_8327(), chunk.method_12004().method_8328(), chunk.method_12004().method_8329());
        }

        /**
         * Both bounds are inclusive, so the chunk's last column counts as inside.
         */
        private boolean contains(int x, int z) {
            return x >= this.minX && x <= this.maxX && z >= this.minZ && z <= this.maxZ;
        }
    }
}
