/*
 * Lays out and carves the upper cave layer of a mega cluster, plus the vertical shafts that reach
 * from it up to the surface. populateGraph runs first: it builds a web of UPPER nodes and edges in
 * a TitanCaveNetworkGraph, radiating from one root chamber near the cluster centre, and then asks
 * addSurfaceShafts to choose up to three shaft placements from the chambers it created. carve
 * later reads that same graph for each chunk and hands the UPPER pieces and shafts to
 * TitanCaveShapeBuilder. If anything was carved, it then refreshes the lowest dark sand and
 * methane blocks in the affected columns.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import zalsalix.ad_astra.register.AddonBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public final class TitanUpperChemicalCaves {
    /**
     * Vertical bounds for every walked or auxiliary upper node; the root chamber is held further
     * inside, between 36 and 74.
     */
    private static final int MIN_Y = 28;
    private static final int MAX_Y = 82;
    /**
     * Smallest inset from the chunk's X and Z edges for a shaft's cave and surface points; the
     * hole radius plus 1.25 wins when it is larger.
     */
    private static final double SURFACE_TARGET_MARGIN = 3.6D;
    /**
     * Roll thresholds for the first, second and third shaft that addSurfaceShafts may place.
     */
    private static final double PIPE_A_CHANCE = 1.0D;
    private static final double PIPE_B_CHANCE = 0.20D;
    private static final double PIPE_C_CHANCE = 0.02D;
    /**
     * Profile B shrinks every node radius to three quarters; any other profile keeps full size.
     */
    private static final double PROFILE_A_WIDTH_SCALE = 1.00D;
    private static final double PROFILE_B_WIDTH_SCALE = 0.75D;
    /**
     * Stretches only the distance between walked nodes, not their radii, so branches spread wider
     * without making chambers bigger.
     */
    private static final double UPPER_LAYOUT_SCALE = 2.35D;

    /**
     * Does nothing when the graph has no mega cluster, so no upper root and no shafts are recorded
     * in that case.
     */
    static void populateGraph(TitanCaveNetworkGraph graph, class_1923 regionCenter, class_5819 random) {
        TitanCaveNetworkGraph.MegaCluster cluster = graph.megaCluster();
        if (cluster == null) {
            return;
        }

        // Collects every node id created here, and addSurfaceShafts later picks shaft sites from
        // these ids.
        List<Integer> surfaceCandidateNodeIds = new ArrayList<>();
        double scale = cluster.upperProfile() == TitanCaveNetworkGraph.UpperClusterProfile.B
                ? PROFILE_B_WIDTH_SCALE
                : PROFILE_A_WIDTH_SCALE;

        double startX = cluster.centerX() + TitanCaveNoise.jitter(random, 22.0D);
        // Centres the root near height 60 and clamps it to MIN_Y + 8 and MAX_Y - 8, which is 36 to
        // 74.
        double startY = TitanCaveGenerator.clamp(60.0D + TitanCaveNoise.jitter(random, 14.0D), MIN_Y + 8.0D, MAX_Y - 8.0D);
        double startZ = cluster.centerZ() + TitanCaveNoise.jitter(random, 22.0D);
        int startId = graph.addNode(new TitanCaveNetworkGraph.Node(
                startX,
                startY,
                startZ,
                (4.4D + random.method_43058() * 2.6D) * scale,
                (3.0D + random.method_43058() * 1.6D) * scale,
                (4.0D + random.method_43058() * 2.3D) * scale,
                TitanCaveNetworkGraph.Region.UPPER,
                TitanCaveNoise.jitter(random, 0.8D),
                0.35D + random.method_43058() * 0.30D
        ));
        graph.setUpperRoot(startId);
        surfaceCandidateNodeIds.add(startId);

        // Every branch restarts at the root chamber and its position, so the layout fans out like
        // a star rather than forming one long chain.
        int branchCount = 12 + random.method_43048(9);
        for (int branch = 0; branch < branchCount; branch++) {
            int from = startId;
            int steps = 5 + random.method_43048(6);
            double heading = random.method_43058() * Math.PI * 2.0D;
            double posX = startX;
            double posY = startY;
            double posZ = startZ;

            for (int step = 0; step < steps; step++) {
                // The base length of 4.8 to 8.8 is multiplied by 2.35, so a step of at least 4.8
                // becomes 11.28 blocks.
                double stepLength = (4.8D + random.method_43058() * 4.0D) * UPPER_LAYOUT_SCALE;
                heading += TitanCaveNoise.jitter(random, 0.55D);
                posX += Math.cos(heading) * stepLength;
                posZ += Math.sin(heading) * stepLength;
                // The subtracted term biases each step downward, and the jitter can lift it again,
                // so a branch tends to sink as it leaves the root while staying within 28 to 82.
                posY = TitanCaveGenerator.clamp(posY - random.method_43058() * 4.2D
                        + TitanCaveNoise.jitter(random, 2.4D), MIN_Y, MAX_Y);

                // Base radii are kept unscaled here because the auxiliary node below derives its
                // own radii from them before the profile scale is applied.
                double radiusX = 2.0D + random.method_43058() * 1.8D;
                double radiusY = 1.8D + random.method_43058() * 1.6D;
                double radiusZ = 2.2D + random.method_43058() * 1.8D;
                int id = graph.addNode(new TitanCaveNetworkGraph.Node(
                        posX,
                        posY,
                        posZ,
                        radiusX * scale,
                        radiusY * scale,
                        radiusZ * scale,
                        TitanCaveNetworkGraph.Region.UPPER,
                        TitanCaveNoise.jitter(random, 0.9D),
                        0.2D + random.method_43058() * 0.45D
                ));
                surfaceCandidateNodeIds.add(id);
                graph.connect(
                        from,
                        id,
                        TitanCaveNetworkGraph.Region.UPPER,
                        7 + random.method_43048(4),
                        0.65D,
                        0.95D,
                        random.method_43058() * 0.7D
                );
                // This must run before the auxiliary connection below, so the side pocket hangs
                // off the node just made while the walk carries on from that node, not from the
                // pocket.
                from = id;

                // Adds an optional side pocket close to the current step. It is a little taller
                // than the step node and joined by a narrower, shorter edge than the main path.
                if (random.method_43057() < 0.72F) {
                    double auxX = posX + TitanCaveNoise.jitter(random, 5.8D);
                    double auxY = TitanCaveGenerator.clamp(posY + TitanCaveNoise.jitter(random, 4.6D), MIN_Y, MAX_Y);
                    double auxZ = posZ + TitanCaveNoise.jitter(random, 5.8D);
                    int auxId = graph.addNode(new TitanCaveNetworkGraph.Node(
                            auxX,
                            auxY,
                            auxZ,
                            radiusX * (0.85D + random.method_43058() * 0.45D) * scale,
                            radiusY * (1.05D + random.method_43058() * 0.55D) * scale,
                            radiusZ * (0.85D + random.method_43058() * 0.45D) * scale,
                            TitanCaveNetworkGraph.Region.UPPER,
                            TitanCaveNoise.jitter(random, 0.8D),
                            0.30D + random.method_43058() * 0.35D
                    ));
                    surfaceCandidateNodeIds.add(auxId);
                    graph.connect(
                            from,
                            auxId,
                            TitanCaveNetworkGraph.Region.UPPER,
                            5 + random.method_43048(4),
                            0.42D,
                            0.62D,
                            random.method_43058() * 0.30D
                    );
                }
            }
        }

        // Shaft sites are chosen only after all candidates exist, so every chamber of the layout
        // competes.
        addSurfaceShafts(graph, surfaceCandidateNodeIds, random);
    }

    /**
     * Uses only UPPER nodes and edges, which lets other regions in the same graph be carved by
     * their own code.
     */
    boolean carve(
            TitanCaveGenerator generator,
            TitanCaveCarverContext context,
            class_5819 random,
            TitanCaveNetworkGraph graph
    ) {
        List<TitanCaveNetworkGraph.Node> nodes = new ArrayList<>();
        List<TitanCaveNetworkGraph.Edge> edges = new ArrayList<>();

        for (TitanCaveNetworkGraph.Node node : graph.nodes()) {
            if (node.region() == TitanCaveNetworkGraph.Region.UPPER) {
                nodes.add(node);
            }
        }
        for (TitanCaveNetworkGraph.Edge edge : graph.edges()) {
            if (edge.region() == TitanCaveNetworkGraph.Region.UPPER) {
                edges.add(edge);
            }
        }

        boolean carvedAny = false;
        // The non-short-circuit |= makes all three carving passes run even after an earlier one
        // reports success.
        carvedAny |= TitanCaveShapeBuilder.carveEdges(generator, context, random, graph, edges, TitanCaveShapeBuilder.ShapeProfile.UPPER_POCKET);
        carvedAny |= TitanCaveShapeBuilder.carveNodes(generator, context, nodes, TitanCaveShapeBuilder.ShapeProfile.UPPER_POCKET);
        carvedAny |= TitanCaveShapeBuilder.carveSurfaceShafts(generator, context, graph.surfaceShafts());
        // Refreshing is skipped when nothing changed in this chunk, which avoids the full column
        // scans.
        if (carvedAny) {
            refreshLowestDarkSand(context, graph, nodes, edges, graph.surfaceShafts());
            refreshLowestMethaneUnderFunnels(context, graph.surfaceShafts());
        }
        return carvedAny;
    }

    /**
     * For each column in this chunk that the upper cluster's footprint touches, finds the
     * bottom-most DARK_SAND block and passes it to TitanCaveShapeBuilder.refreshBlock.
     */
    private static void refreshLowestDarkSand(
            TitanCaveCarverContext context,
            TitanCaveNetworkGraph graph,
            List<TitanCaveNetworkGraph.Node> nodes,
            List<TitanCaveNetworkGraph.Edge> edges,
            List<TitanCaveNetworkGraph.SurfaceShaft> surfaceShafts
    ) {
        class_2791 chunk = context.chunk();
        class_1923 chunkPos = chunk.method_12004();
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = chunkPos.method_8326(); x <= chunkPos.method_8327(); x++) {
            for (int z = chunkPos.method_8328(); z <= chunkPos.method_8329(); z++) {
                // The footprint test is cheap, so most columns of a chunk far from the cluster are
                // skipped before any block is read.
                if (!columnIntersectsUpperCluster(x, z, graph, nodes, edges, surfaceShafts)) {
                    continue;
                }

                int lowestDarkSandY = Integer.MAX_VALUE;
                // Scans upward and stops at the first match, so only the lowest dark sand in the
                // column is touched; the outermost layer at each end is never examined.
                for (int y = chunk.method_31607() + 1; y < chunk.method_31600() - 1; y++) {
                    mutable.method_10103(x, y, z);
                    if (chunk.method_8320(mutable).method_27852(AddonBlock.DARK_SAND)) {
                        lowestDarkSandY = y;
                        break;
                    }
                }

                // Integer.MAX_VALUE marks a column with no dark sand, and such a column is left
                // alone.
                if (lowestDarkSandY != Integer.MAX_VALUE) {
                    mutable.method_10103(x, lowestDarkSandY, z);
                    TitanCaveShapeBuilder.refreshBlock(chunk, mutable);
                }
            }
        }
    }

    /**
     * For each shaft whose funnel disc holds any METHANE in this chunk, refreshes the single
     * lowest methane block found under that disc.
     */
    private static void refreshLowestMethaneUnderFunnels(
            TitanCaveCarverContext context,
            List<TitanCaveNetworkGraph.SurfaceShaft> surfaceShafts
    ) {
        if (surfaceShafts.isEmpty()) {
            return;
        }

        class_2791 chunk = context.chunk();
        class_1923 chunkPos = chunk.method_12004();
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (TitanCaveNetworkGraph.SurfaceShaft shaft : surfaceShafts) {
            // Box of the funnel disc padded by one block and clipped to this chunk. For a shaft at
            // surfaceX 8.3 with funnel radius 2, X runs from 5 to 11, and a shaft outside the
            // chunk gives an empty box so nothing is scanned.
            int minX = Math.max(chunkPos.method_8326(), class_3532.method_15357(shaft.surfaceX() - shaft.funnelRadius()) - 1);
            int maxX = Math.min(chunkPos.method_8327(), class_3532.method_15357(shaft.surfaceX() + shaft.funnelRadius()) + 1);
            int minZ = Math.max(chunkPos.method_8328(), class_3532.method_15357(shaft.surfaceZ() - shaft.funnelRadius()) - 1);
            int maxZ = Math.min(chunkPos.method_8329(), class_3532.method_15357(shaft.surfaceZ() + shaft.funnelRadius()) + 1);

            boolean hasMethane = false;
            for (int x = minX; x <= maxX && !hasMethane; x++) {
                // Offset normalised by the funnel radius, with the radius floored at 1. Column 5
                // in the example gives (5.5 - 8.3) / 2 = -1.4, outside the disc.
                double nx = ((x + 0.5D) - shaft.surfaceX()) / Math.max(shaft.funnelRadius(), 1.0D);
                for (int z = minZ; z <= maxZ && !hasMethane; z++) {
                    double nz = ((z + 0.5D) - shaft.surfaceZ()) / Math.max(shaft.funnelRadius(), 1.0D);
                    if (nx * nx + nz * nz >= 1.0D) {
                        continue;
                    }
                    // First pass only asks whether any methane exists in the disc, scanning each
                    // column from the top and ending all loops at the first hit.
                    for (int y = chunk.method_31600() - 2; y >= chunk.method_31607() + 1; y--) {
                        mutable.method_10103(x, y, z);
                        if (chunk.method_8320(mutable).method_27852(AddonBlock.METHANE)) {
                            hasMethane = true;
                            break;
                        }
                    }
                }
            }

            if (!hasMethane) {
                continue;
            }

            // Second pass keeps the lowest methane over all disc columns. Each column contributes
            // its bottom-most methane, and with the strict comparison an earlier column in
            // X-then-Z order wins a tie.
            int lowestTargetY = Integer.MAX_VALUE;
            int lowestTargetX = 0;
            int lowestTargetZ = 0;
            for (int x = minX; x <= maxX; x++) {
                double nx = ((x + 0.5D) - shaft.surfaceX()) / Math.max(shaft.funnelRadius(), 1.0D);
                for (int z = minZ; z <= maxZ; z++) {
                    double nz = ((z + 0.5D) - shaft.surfaceZ()) / Math.max(shaft.funnelRadius(), 1.0D);
                    if (nx * nx + nz * nz >= 1.0D) {
                        continue;
                    }
                    for (int y = chunk.method_31607() + 1; y < chunk.method_31600() - 1; y++) {
                        mutable.method_10103(x, y, z);
                        if (chunk.method_8320(mutable).method_27852(AddonBlock.METHANE)) {
                            if (y < lowestTargetY) {
                                lowestTargetY = y;
                                lowestTargetX = x;
                                lowestTargetZ = z;
                            }
                            break;
                        }
                    }
                }
            }

            if (lowestTargetY != Integer.MAX_VALUE) {
                mutable.method_10103(lowestTargetX, lowestTargetY, lowestTargetZ);
                TitanCaveShapeBuilder.refreshBlock(chunk, mutable);
            }
        }
    }

    /**
     * Nodes count out to sqrt(1.35), about 1.16 of their horizontal radii; edges count out to
     * sqrt(1.35) of their lerped horizontal radius plus wobble from the nearest point of the segment
     * between their nodes; shafts count out to funnel radius plus one.
     */
    private static boolean columnIntersectsUpperCluster(
            int x,
            int z,
            TitanCaveNetworkGraph graph,
            List<TitanCaveNetworkGraph.Node> nodes,
            List<TitanCaveNetworkGraph.Edge> edges,
            List<TitanCaveNetworkGraph.SurfaceShaft> surfaceShafts
    ) {
        double centerX = x + 0.5D;
        double centerZ = z + 0.5D;

        // Nodes are tested as ellipses in X and Z only; height is ignored. With radiusX and
        // radiusZ of 4, a column 4.5 blocks out along X gives 1.125 squared, about 1.27, which is
        // below 1.35 and so counts.
        for (TitanCaveNetworkGraph.Node node : nodes) {
            double dx = (centerX - node.x()) / Math.max(node.radiusX(), 1.0D);
            double dz = (centerZ - node.z()) / Math.max(node.radiusZ(), 1.0D);
            if (dx * dx + dz * dz < 1.35D) {
                return true;
            }
        }

        for (TitanCaveNetworkGraph.Edge edge : edges) {
            TitanCaveNetworkGraph.Node from = graph.node(edge.from());
            TitanCaveNetworkGraph.Node to = graph.node(edge.to());
            // Edge reach uses only the interpolated radiusX of its end nodes, not radiusZ. The
            // segment is measured in the horizontal plane.
            double segmentX = to.x() - from.x();
            double segmentZ = to.z() - from.z();
            double lengthSq = segmentX * segmentX + segmentZ * segmentZ;
            // Progress of the segment point nearest the column; a zero-length segment uses its start.
            double t = lengthSq > 0.0D
                    ? class_3532.method_15350(((centerX - from.x()) * segmentX + (centerZ - from.z()) * segmentZ) / lengthSq, 0.0D, 1.0D)
                    : 0.0D;
            // Example: at t = 0.5 between radiusX 2 and 4, plus wobble 0.3, the radius is 3.3, so
            // a column within about 3.83 blocks of that point counts.
            double radius = Math.max(class_3532.method_16436(t, from.radiusX(), to.radiusX()), 1.0D) + edge.wobble();
            double dx = centerX - class_3532.method_16436(t, from.x(), to.x());
            double dz = centerZ - class_3532.method_16436(t, from.z(), to.z());
            if (dx * dx + dz * dz < 1.35D * radius * radius) {
                return true;
            }
        }

        for (TitanCaveNetworkGraph.SurfaceShaft shaft : surfaceShafts) {
            // A funnel of radius 2 claims columns whose centres are less than 3 blocks from its
            // surface point.
            double radius = shaft.funnelRadius() + 1.0D;
            double dx = (centerX - shaft.surfaceX()) / radius;
            double dz = (centerZ - shaft.surfaceZ()) / radius;
            if (dx * dx + dz * dz < 1.0D) {
                return true;
            }
        }

        return false;
    }

    /**
     * Chooses shaft placements from the candidate ids and records them on the graph. There is
     * always a first try, a 20% second and a 2% third that needs an earlier success.
     */
    private static void addSurfaceShafts(TitanCaveNetworkGraph graph, List<Integer> candidateNodeIds, class_5819 random) {
        // Falls back to the upper root when no candidates were gathered but a root id has been
        // set.
        if (candidateNodeIds.isEmpty() && graph.upperRoot() >= 0) {
            candidateNodeIds.add(graph.upperRoot());
        }
        if (candidateNodeIds.isEmpty()) {
            return;
        }

        // Works on a copy, so removing chosen sites does not alter the caller's list.
        List<Integer> availableCandidates = new ArrayList<>(candidateNodeIds);
        List<TitanCaveNetworkGraph.SurfaceShaft> placedShafts = new ArrayList<>();

        if (random.method_43057() >= PIPE_A_CHANCE) {
            return;
        }

        SurfaceShaftSelection primary = pickSurfaceShaft(graph, availableCandidates, placedShafts, random);
        if (primary != null) {
            graph.addSurfaceShaft(primary.shaft());
            placedShafts.add(primary.shaft());
            // availableIndex is a primitive int, so this removes by position rather than by
            // Integer value. The position is still valid because nothing changes the list between
            // the pick and this removal.
            availableCandidates.remove(primary.availableIndex());
        }

        if (!availableCandidates.isEmpty() && random.method_43057() < PIPE_B_CHANCE) {
            SurfaceShaftSelection secondary = pickSurfaceShaft(graph, availableCandidates, placedShafts, random);
            if (secondary != null) {
                graph.addSurfaceShaft(secondary.shaft());
                placedShafts.add(secondary.shaft());
                availableCandidates.remove(secondary.availableIndex());
            }
        }

        // The rare third shaft needs an earlier success and, being last, is neither tracked in
        // placedShafts nor removed from the candidates.
        if (!availableCandidates.isEmpty() && !placedShafts.isEmpty() && random.method_43057() < PIPE_C_CHANCE) {
            SurfaceShaftSelection rare = pickSurfaceShaft(graph, availableCandidates, placedShafts, random);
            if (rare != null) {
                graph.addSurfaceShaft(rare.shaft());
            }
        }
    }

    /**
     * Builds one trial shaft per candidate and returns the highest-scoring one that keeps clear of
     * placed shafts, or null when none does. Random draws for radius and type happen before the
     * clearance test, so rejected candidates still use up draws.
     */
    private static SurfaceShaftSelection pickSurfaceShaft(
            TitanCaveNetworkGraph graph,
            List<Integer> availableCandidates,
            List<TitanCaveNetworkGraph.SurfaceShaft> placedShafts,
            class_5819 random
    ) {
        double bestScore = Double.NEGATIVE_INFINITY;
        SurfaceShaftSelection best = null;

        for (int localIndex = 0; localIndex < availableCandidates.size(); localIndex++) {
            TitanCaveNetworkGraph.Node node = graph.node(availableCandidates.get(localIndex));
            int shaftRadius = pickSurfaceShaftRadius(random);
            TitanCaveNetworkGraph.PipeType pipeType = pickPipeType(random);
            // With the fixed radius of 1, the surface hole radius is 2 and the cone is 5 long.
            double surfaceHoleRadius = shaftRadius * 2.0D;
            double coneLength = shaftRadius * 5.0D;

            class_1923 chunkPos = new class_1923(class_2338.method_49637(node.x(), node.y(), node.z()));
            // The hole radius 2 plus 1.25 is 3.25, so the 3.6 margin applies. For a chunk spanning
            // X 0 to 15, cave and surface X stay within 3.6 to 11.4.
            double minSafeX = chunkPos.method_8326() + Math.max(SURFACE_TARGET_MARGIN, surfaceHoleRadius + 1.25D);
            double maxSafeX = chunkPos.method_8327() - Math.max(SURFACE_TARGET_MARGIN, surfaceHoleRadius + 1.25D);
            double minSafeZ = chunkPos.method_8328() + Math.max(SURFACE_TARGET_MARGIN, surfaceHoleRadius + 1.25D);
            double maxSafeZ = chunkPos.method_8329() - Math.max(SURFACE_TARGET_MARGIN, surfaceHoleRadius + 1.25D);

            double caveX = node.x() + TitanCaveNoise.jitter(random, Math.max(0.75D, node.radiusX() * 0.12D));
            double caveZ = node.z() + TitanCaveNoise.jitter(random, Math.max(0.75D, node.radiusZ() * 0.12D));
            caveX = TitanCaveGenerator.clamp(caveX, minSafeX, maxSafeX);
            caveZ = TitanCaveGenerator.clamp(caveZ, minSafeZ, maxSafeZ);

            double surfaceX = caveX + TitanCaveNoise.jitter(random, 1.20D);
            double surfaceZ = caveZ + TitanCaveNoise.jitter(random, 1.20D);
            surfaceX = TitanCaveGenerator.clamp(surfaceX, minSafeX, maxSafeX);
            surfaceZ = TitanCaveGenerator.clamp(surfaceZ, minSafeZ, maxSafeZ);

            // Sets the shaft's lower end a little below the node centre. For radiusY 3, the result
            // is bounded between y - 1.74 and y + 0.3.
            double caveY = TitanCaveGenerator.clamp(
                    node.y() - node.radiusY() * (0.10D + random.method_43058() * 0.22D),
                    node.y() - node.radiusY() * 0.58D,
                    node.y() + node.radiusY() * 0.10D
            );

            if (isTooCloseToExisting(placedShafts, surfaceX, surfaceZ, caveX, caveZ, surfaceHoleRadius)) {
                continue;
            }

            double dx = caveX - surfaceX;
            double dz = caveZ - surfaceZ;
            // Floored at 1 so the division cannot blow up when the surface and cave points nearly
            // coincide; below that the perpendicular is shorter than unit length.
            double horizontalDistance = Math.max(1.0D, Math.sqrt(dx * dx + dz * dz));
            double perpX = -dz / horizontalDistance;
            double perpZ = dx / horizontalDistance;
            // Bend amount grows from type A to B to C. It always pushes toward the same
            // perpendicular side, since bendSide is never negated.
            double bendBase = pipeType == TitanCaveNetworkGraph.PipeType.A
                    ? 0.25D + random.method_43058() * 0.45D
                    : pipeType == TitanCaveNetworkGraph.PipeType.B
                    ? 1.00D + random.method_43058() * 0.95D
                    : 1.90D + random.method_43058() * 1.25D;
            double bendSide = bendBase;
            double controlX = (surfaceX + caveX) * 0.5D + perpX * bendSide + TitanCaveNoise.jitter(random, 0.75D);
            double controlZ = (surfaceZ + caveZ) * 0.5D + perpZ * bendSide + TitanCaveNoise.jitter(random, 0.75D);
            // The control point is kept 1.5 blocks inside the chunk and then stored as an offset
            // from the midpoint of the surface and cave points.
            controlX = TitanCaveGenerator.clamp(controlX, chunkPos.method_8326() + 1.5D, chunkPos.method_8327() - 1.5D);
            controlZ = TitanCaveGenerator.clamp(controlZ, chunkPos.method_8328() + 1.5D, chunkPos.method_8329() - 1.5D);
            double controlOffsetX = controlX - (surfaceX + caveX) * 0.5D;
            double controlOffsetZ = controlZ - (surfaceZ + caveZ) * 0.5D;

            double spreadScore = closestExistingDistance(placedShafts, surfaceX, surfaceZ);
            // Prefers high, roomy chambers. A node at y 60 with radii 4, 3 and 4 gets 12 + 6.6 +
            // 0.9 = 19.5.
            double chamberScore = node.y() * 0.20D + (node.radiusX() + node.radiusY() + node.radiusZ()) * 0.60D
                    + node.radiusY() * 0.30D;
            double lengthBonus = horizontalDistance;
            // Spread adds 0.12 per block of distance to the nearest placed shaft (2.16 when none
            // are placed), plus the horizontal run and a random term scaled by 2.5.
            double score = chamberScore + spreadScore * 0.12D + lengthBonus + random.method_43058() * 2.5D;

            TitanCaveNetworkGraph.SurfaceShaft shaft = new TitanCaveNetworkGraph.SurfaceShaft(
                    surfaceX,
                    surfaceZ,
                    caveX,
                    caveY,
                    caveZ,
                    shaftRadius,
                    surfaceHoleRadius,
                    coneLength,
                    controlOffsetX,
                    controlOffsetZ,
                    pipeType
            );
            // Strict comparison keeps the earlier candidate on an exact tie.
            if (score > bestScore) {
                bestScore = score;
                best = new SurfaceShaftSelection(localIndex, shaft);
            }
        }

        return best;
    }

    /**
     * Returns 1 for every call in this code, so hole radius, cone length and clearance are fixed.
     */
    private static int pickSurfaceShaftRadius(class_5819 random) {
        return 1;
    }

    /**
     * Maps draws 0 and 1 to A and B, and any other value to C.
     */
    private static TitanCaveNetworkGraph.PipeType pickPipeType(class_5819 random) {
        return switch (random.method_43048(3)) {
            case 0 -> TitanCaveNetworkGraph.PipeType.A;
            case 1 -> TitanCaveNetworkGraph.PipeType.B;
            default -> TitanCaveNetworkGraph.PipeType.C;
        };
    }

    /**
     * Rejects a trial whose surface point or cave point is near any placed shaft. The distances
     * are scaled by the new shaft's hole radius: with radius 2, surface points need 9.2 blocks and
     * cave points 7.
     */
    private static boolean isTooCloseToExisting(
            List<TitanCaveNetworkGraph.SurfaceShaft> placedShafts,
            double surfaceX,
            double surfaceZ,
            double caveX,
            double caveZ,
            double surfaceHoleRadius
    ) {
        double surfaceClearance = surfaceHoleRadius * 2.6D + 4.0D;
        double caveClearance = surfaceHoleRadius * 2.0D + 3.0D;
        double surfaceClearanceSq = surfaceClearance * surfaceClearance;
        double caveClearanceSq = caveClearance * caveClearance;
        for (TitanCaveNetworkGraph.SurfaceShaft shaft : placedShafts) {
            double dxSurface = shaft.surfaceX() - surfaceX;
            double dzSurface = shaft.surfaceZ() - surfaceZ;
            if (dxSurface * dxSurface + dzSurface * dzSurface < surfaceClearanceSq) {
                return true;
            }

            double dxCave = shaft.caveX() - caveX;
            double dzCave = shaft.caveZ() - caveZ;
            if (dxCave * dxCave + dzCave * dzCave < caveClearanceSq) {
                return true;
            }
        }
        return false;
    }

    /**
     * Distance from the given surface point to the nearest placed surface point, or a fixed 18
     * when nothing has been placed, so the first pick still earns a spread bonus.
     */
    private static double closestExistingDistance(
            List<TitanCaveNetworkGraph.SurfaceShaft> placedShafts,
            double surfaceX,
            double surfaceZ
    ) {
        if (placedShafts.isEmpty()) {
            return 18.0D;
        }

        double bestSq = Double.MAX_VALUE;
        for (TitanCaveNetworkGraph.SurfaceShaft shaft : placedShafts) {
            double dx = shaft.surfaceX() - surfaceX;
            double dz = shaft.surfaceZ() - surfaceZ;
            bestSq = Math.min(bestSq, dx * dx + dz * dz);
        }
        return Math.sqrt(bestSq);
    }

    /**
     * Pairs a chosen shaft with its position in the candidate list as it stood during the pick, so
     * the caller can remove it by index.
     */
    private record SurfaceShaftSelection(
            int availableIndex,
            TitanCaveNetworkGraph.SurfaceShaft shaft
    ) {
    }
}
