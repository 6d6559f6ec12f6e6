/*
 * Builds and carves the deep lower cave cluster of a Titan cave network graph. populateGraph runs
 * only when the graph's mega cluster has a lower cluster. It lays out halls around a jittered
 * centre by profile A, B or C, and for the LIQXENE lower cave type it then adds pool halls
 * anchored on those halls. Every hall index goes into one shared list that drives overlap
 * rejection and pool anchor choice, while connectHalls adds neck, gallery and neck nodes plus four
 * edges per joined pair. carve later gathers the DEEP nodes and edges, carves them through
 * TitanCaveShapeBuilder, and only if something was carved does it turn some exposed deep ice into
 * ice and run the decorator for the lower cave type.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import static zalsalix.ad_astra.worldgen.titan.caves.TitanCaveNoise.jitter;

import zalsalix.ad_astra.register.AddonBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

/**
 * Graph layout is done by static methods that write nodes, edges, a deep root and transition
 * targets into the graph. carving is the one instance method and reads back what the layout
 * stored.
 */
public final class TitanDeepChemicalCaves {
    /**
     * Lowest Y scanned by applyWallIce, raised further when the chunk's own lower limit is higher.
     */
    private static final int MIN_Y = -60;
    /**
     * Highest Y scanned by applyWallIce, lowered when the chunk's upper limit is lower.
     */
    private static final int MAX_Y = 8;

    /**
     * Limit on centre distance plus larger horizontal radius from the cluster centre for big,
     * medium and small halls, checked by isOutsideClusterBounds; the tryAdd methods also use it to
     * cap their step distance.
     */
    private static final double MAX_CLUSTER_RADIUS = 72.0;
    /**
     * Looser limit used only for pool halls, which are placed outward from existing halls and so
     * need room beyond the main cluster.
     */
    private static final double MAX_POOL_CLUSTER_RADIUS = 148.0;
    /**
     * Cap on the graph's deep transition target count, checked by cluster C and
     * maybeAddTransitionTarget before they add; the profile A fallback adds its target without
     * this check.
     */
    private static final int MAX_TRANSITION_TARGETS = 2;
    /**
     * Floor applied to every sampled hall bottom in sampleBounds, so no requested range can push a
     * hall floor below it.
     */
    private static final double MIN_SAFE_BOTTOM_Y = -58.0;
    /**
     * Floor for connector anchor heights in connectionAnchorY, a few blocks above the hall floor
     * limit.
     */
    private static final double MIN_SAFE_GALLERY_Y = -55.0;

    /**
     * Selects the per-connection constants in connectHalls and connectionAnchorY: MAIN for
     * big-to-medium and pool links, SIDE for small halls, MONUMENTAL for the single large link in
     * profile C.
     */
    private enum ConnectionProfile {
        MAIN,
        SIDE,
        MONUMENTAL
    }

    /**
     * Returns at once with no mega cluster or no lower cluster, leaving the graph unchanged;
     * otherwise the chosen profile sets the deep root and halls, and pools come last so they can
     * anchor on those halls.
     */
    static void populateGraph(TitanCaveNetworkGraph graph, class_1923 originChunk, class_5819 random) {
        TitanCaveNetworkGraph.MegaCluster megaCluster = graph.megaCluster();
        if (megaCluster == null || !megaCluster.hasLowerCluster()) {
            return;
        }

        // The cluster centre is jittered once here and the same centre is passed to every
        // placement and bounds check below.
        double clusterX = megaCluster.centerX() + jitter(random, 5.0);
        double clusterZ = megaCluster.centerZ() + jitter(random, 5.0);
        // Collects the index of every hall in placement order; connector nodes from connectHalls
        // are never added, so overlap tests and pool anchor choice see only halls.
        List<Integer> hallIndices = new ArrayList<>();

        switch (megaCluster.lowerClusterProfile()) {
            case A -> populateClusterA(graph, hallIndices, clusterX, clusterZ, random);
            case B -> populateClusterB(graph, hallIndices, clusterX, clusterZ, random);
            case C -> populateClusterC(graph, hallIndices, clusterX, clusterZ, random);
        }

        // Pool halls are added after the profile layout because their anchors must be chosen among
        // halls already in hallIndices.
        if (megaCluster.lowerCaveType() == TitanCaveNetworkGraph.LowerCaveType.LIQXENE) {
            generateLiqxenePoolHalls(graph, hallIndices, clusterX, clusterZ, megaCluster.lowerClusterProfile(), random);
        }
    }

    /**
     * Deep nodes flagged as preserve mass are kept out of the carve list and passed separately to
     * both shape builder calls, together with the graph's deep separations.
     */
    boolean carve(TitanCaveGenerator generator, TitanCaveCarverContext context, class_5819 random, TitanCaveNetworkGraph graph) {
        List<TitanCaveNetworkGraph.Node> deepNodes = new ArrayList<>();
        List<TitanCaveNetworkGraph.Edge> deepEdges = new ArrayList<>();
        List<TitanCaveNetworkGraph.Node> preserveNodes = new ArrayList<>();

        for (TitanCaveNetworkGraph.Node node : graph.nodes()) {
            if (node.region() != TitanCaveNetworkGraph.Region.DEEP) {
                continue;
            }
            if (node.isPreserveMass()) {
                preserveNodes.add(node);
            } else {
                deepNodes.add(node);
            }
        }

        for (TitanCaveNetworkGraph.Edge edge : graph.edges()) {
            if (edge.region() == TitanCaveNetworkGraph.Region.DEEP) {
                deepEdges.add(edge);
            }
        }

        // Edges are carved before nodes; the compound assignment evaluates the node call even when
        // the edge call already returned true, so both always run.
        boolean carved = TitanCaveShapeBuilder.carveDeepEdges(generator, context, graph, deepEdges, preserveNodes, graph.deepSeparations());
        carved |= TitanCaveShapeBuilder.carveDeepNodes(generator, context, deepNodes, preserveNodes, graph.deepSeparations());
        // Wall ice and decoration are applied only when some block was carved, so an untouched
        // chunk is left alone.
        if (carved) {
            carved |= applyWallIce(context);
            if (graph.megaCluster() != null) {
                // The decorator follows the lower cave type: CRYSTAL uses the mega cluster seed,
                // LIQXENE reads the graph, and EMPTY adds nothing to the result.
                carved |= switch (graph.megaCluster().lowerCaveType()) {
                    case CRYSTAL -> TitanOrganicCrystalDecorator.decorate(context, graph.megaCluster().seed());
                    case LIQXENE -> TitanLiqxenePoolDecorator.decorate(context, graph);
                    case EMPTY -> false;
                };
            }
        }
        return carved;
    }

    /**
     * The six face neighbours tested by hasAirContact; edges and corners are not checked.
     */
    private static final int[][] AIR_CONTACT_OFFSETS = new int[][] {
        {1, 0, 0},
        {-1, 0, 0},
        {0, 1, 0},
        {0, -1, 0},
        {0, 0, 1},
        {0, 0, -1}
    };

    /**
     * The X and Z range is inset one block from each chunk edge, so the face neighbour reads in
     * hasAirContact stay inside the chunk; Y is clamped to the MIN_Y to MAX_Y band and to the
     * chunk limits.
     */
    private static boolean applyWallIce(TitanCaveCarverContext context) {
        class_2791 chunk = context.chunk();
        class_1923 chunkPos = chunk.method_12004();
        int minX = chunkPos.method_8326() + 1;
        int maxX = chunkPos.method_8327() - 1;
        int minZ = chunkPos.method_8328() + 1;
        int maxZ = chunkPos.method_8329() - 1;
        int minY = Math.max(MIN_Y, chunk.method_31607() + 1);
        int maxY = Math.min(MAX_Y, chunk.method_31600() - 2);
        class_2338.class_2339 pos = new class_2338.class_2339();
        class_2338.class_2339 neighborPos = new class_2338.class_2339();
        boolean changed = false;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    pos.method_10103(x, y, z);
                    // Only TITAN_DEEPICE blocks are considered, so blocks already turned to
                    // TITAN_ICE are not counted twice.
                    if (!chunk.method_8320(pos).method_27852(AddonBlock.TITAN_DEEPICE)) {
                        continue;
                    }

                    // A block qualifies only when at least one face neighbour passes the
                    // method_26215 check, meaning the ice borders open cave space.
                    if (!hasAirContact(chunk, pos, neighborPos)) {
                        continue;
                    }

                    // The position hash decides which exposed blocks change, so the same block
                    // gives the same answer no matter which chunk pass reaches it.
                    if (!shouldPlaceWallIce(x, y, z)) {
                        continue;
                    }

                    // Writes the default state of TITAN_ICE; changed records that at least one
                    // block was replaced so carve can report it.
                    chunk.method_12010(pos, AddonBlock.TITAN_ICE.method_9564(), false);
                    changed = true;
                }
            }
        }

        return changed;
    }

    /**
     * Reuses the caller's neighborPos to avoid allocating per block and returns on the first
     * neighbour that passes, so at most six reads are made.
     */
    private static boolean hasAirContact(class_2791 chunk, class_2338.class_2339 pos, class_2338.class_2339 neighborPos) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        for (int[] offset : AIR_CONTACT_OFFSETS) {
            neighborPos.method_10103(x + offset[0], y + offset[1], z + offset[2]);
            if (chunk.method_8320(neighborPos).method_26215()) {
                return true;
            }
        }

        return false;
    }

    // Deterministic per-position selection of roughly 20% of exposed deep ice blocks.
    private static boolean shouldPlaceWallIce(int x, int y, int z) {
        // The fixed start value makes the result depend only on the three coordinates.
        long hash = 1469598103934665603L;
        hash = mixHash(hash, x);
        hash = mixHash(hash, y);
        hash = mixHash(hash, z);
        // floorMod keeps the remainder in 0 to 99 even for a negative hash, so the test below 20
        // keeps about a fifth of positions.
        return Math.floorMod(hash, 100L) < 20L;
    }

    /**
     * Folds one coordinate into the running hash with shifted copies of itself; long addition and
     * shifts wrap on overflow, so any coordinate gives a defined value.
     */
    private static long mixHash(long hash, long value) {
        hash ^= value + 0x9E3779B97F4A7C15L + (hash << 6) + (hash >> 2);
        return hash;
    }

    /**
     * The big hall sits exactly on the cluster centre and becomes the deep root. Medium halls go
     * round it at evenly spaced angles from a random base, and each success gets a MAIN link, a
     * possible transition target and a small hall cluster of 2 to 4 requested halls.
     */
    private static void populateClusterA(TitanCaveNetworkGraph graph, List<Integer> hallIndices, double clusterX, double clusterZ, class_5819 random) {
        int bigHall = addBigHall(graph, clusterX, clusterZ, random, 2.0);
        graph.setDeepRoot(bigHall);
        hallIndices.add(bigHall);

        int mediumCount = 2 + random.method_43048(2);
        double baseAngle = random.method_43058() * Math.PI * 2.0;
        List<Integer> mediumIndices = new ArrayList<>();

        for (int i = 0; i < mediumCount; i++) {
            // With mediumCount 3 the target angles are base, base plus 2.094 and base plus 4.189
            // radians, each moved by its own jitter.
            double targetAngle = baseAngle + (Math.PI * 2.0 / mediumCount) * i + jitter(random, 0.34);
            int mediumHall = tryAddMediumHall(graph, bigHall, hallIndices, clusterX, clusterZ, targetAngle, random);
            if (mediumHall < 0) {
                continue;
            }

            mediumIndices.add(mediumHall);
            hallIndices.add(mediumHall);
            connectHalls(graph, bigHall, mediumHall, random, ConnectionProfile.MAIN);
            maybeAddTransitionTarget(graph, mediumIndices, mediumHall, random);
            // The small cluster fans out from the medium hall, and the big hall is passed as
            // reference so that the fan turns away from the big hall to medium hall line.
            generateSmallHallCluster(graph, hallIndices, bigHall, mediumHall, clusterX, clusterZ, random, 2, 4);
        }

        // Ensures at least one medium hall; the forced hall is added as a transition target
        // unconditionally, unlike the capped path in maybeAddTransitionTarget.
        if (mediumIndices.isEmpty()) {
            int fallbackMedium = forceFallbackMedium(graph, bigHall, hallIndices, clusterX, clusterZ, random);
            hallIndices.add(fallbackMedium);
            connectHalls(graph, bigHall, fallbackMedium, random, ConnectionProfile.MAIN);
            graph.addDeepTransitionTarget(fallbackMedium);
            generateSmallHallCluster(graph, hallIndices, bigHall, fallbackMedium, clusterX, clusterZ, random, 2, 4);
        }
    }

    /**
     * A central medium hall near the cluster centre is the deep root, and 4 to 8 small halls are
     * requested around it; no transition target is added here.
     */
    private static void populateClusterB(TitanCaveNetworkGraph graph, List<Integer> hallIndices, double clusterX, double clusterZ, class_5819 random) {
        int centralMedium = addCentralMediumHall(graph, clusterX, clusterZ, random, 2.0);
        graph.setDeepRoot(centralMedium);
        hallIndices.add(centralMedium);

        generateCentralMediumSmallCluster(graph, hallIndices, centralMedium, clusterX, clusterZ, random, 4, 8);
    }

    /**
     * A big hall with surface noise scale 4.0 plus exactly one monumental medium hall joined by a
     * MONUMENTAL link. Up to eight outer attempts are made, each shifting the angle by a further
     * 0.12 radians, and each calls a method that itself tries eight times.
     */
    private static void populateClusterC(TitanCaveNetworkGraph graph, List<Integer> hallIndices, double clusterX, double clusterZ, class_5819 random) {
        int bigHall = addBigHall(graph, clusterX, clusterZ, random, 4.0);
        graph.setDeepRoot(bigHall);
        hallIndices.add(bigHall);

        int mediumHall = -1;
        double baseAngle = random.method_43058() * Math.PI * 2.0;
        for (int attempt = 0; attempt < 8 && mediumHall < 0; attempt++) {
            double angle = baseAngle + jitter(random, 0.48) + attempt * 0.12;
            mediumHall = tryAddMonumentalMediumHall(graph, bigHall, hallIndices, clusterX, clusterZ, angle, random);
        }

        // If all outer attempts fail, the forced placer supplies a hall, so mediumHall is a valid
        // index before it is stored and connected.
        if (mediumHall < 0) {
            mediumHall = forceFallbackMonumentalMedium(graph, bigHall, hallIndices, clusterX, clusterZ, random);
        }

        hallIndices.add(mediumHall);
        connectHalls(graph, bigHall, mediumHall, random, ConnectionProfile.MONUMENTAL);
        // The medium hall becomes a transition target only while the graph holds fewer than
        // MAX_TRANSITION_TARGETS.
        if (graph.deepTransitionTargets().size() < MAX_TRANSITION_TARGETS) {
            graph.addDeepTransitionTarget(mediumHall);
        }
    }

    /**
     * The first pool is placed through the normal attempts and then through the guaranteed placer.
     * Further pools follow a chain of chances where each stage must pass before the next is tried,
     * so a fourth pool needs the draws to pass 0.20, 0.05 and 0.02 in turn. The chain stops at the
     * first failed draw or failed placement.
     */
    private static void generateLiqxenePoolHalls(TitanCaveNetworkGraph graph, List<Integer> hallIndices, double clusterX, double clusterZ, TitanCaveNetworkGraph.LowerClusterProfile profile, class_5819 random) {
        float[] additionalChances = new float[] {0.20F, 0.05F, 0.02F, 0.005F};
        Direction2D preferredOpposite = null;

        PoolHallPlacement firstPlacement = tryPlacePoolHall(graph, hallIndices, clusterX, clusterZ, profile, random, null);
        if (firstPlacement == null) {
            firstPlacement = forceGuaranteedPoolHallPlacement(graph, hallIndices, clusterX, clusterZ, profile, random, null);
            if (firstPlacement == null) {
                // Returns without pools only when even the guaranteed placer found no anchor,
                // which happens when hallIndices holds no hall and the graph has no deep root.
                return;
            }
        }
        hallIndices.add(firstPlacement.poolHallIndex());
        connectHalls(graph, firstPlacement.anchorHallIndex(), firstPlacement.poolHallIndex(), random, ConnectionProfile.MAIN);
        // The direction of the last pool is kept so the next anchor is chosen on the opposite side
        // of the cluster.
        preferredOpposite = firstPlacement.direction();

        for (float chance : additionalChances) {
            if (random.method_43057() >= chance) {
                break;
            }

            PoolHallPlacement placement = tryPlacePoolHall(graph, hallIndices, clusterX, clusterZ, profile, random, preferredOpposite);
            if (placement == null) {
                break;
            }

            hallIndices.add(placement.poolHallIndex());
            connectHalls(graph, placement.anchorHallIndex(), placement.poolHallIndex(), random, ConnectionProfile.MAIN);
            preferredOpposite = placement.direction();
        }
    }

    /**
     * Both bounds draws at 0.5 give a bottom of -55.75 and a top of -2, so centreY is -28.875 and
     * radiusY is 26.875. The hall sits exactly at the cluster centre, which later makes
     * outwardDirection pick a random direction for pools anchored on it.
     */
    private static int addBigHall(TitanCaveNetworkGraph graph, double clusterX, double clusterZ, class_5819 random, double surfaceNoiseScale) {
        VerticalBounds bounds = sampleBounds(random, -57.0, -54.5, -8.0, 4.0);
        double radiusX = 23.0 + random.method_43058() * 7.0;
        double radiusZ = 24.0 + random.method_43058() * 8.0;
        return graph.addNode(new TitanCaveNetworkGraph.Node(
            clusterX,
            bounds.centerY(),
            clusterZ,
            radiusX,
            bounds.radiusY(),
            radiusZ,
            TitanCaveNetworkGraph.Region.DEEP,
            jitter(random, 0.95),
            0.18 + random.method_43058() * 0.12,
            TitanCaveNetworkGraph.NodeRole.BIG_CHAMBER,
            0.48 + random.method_43058() * 0.10,
            surfaceNoiseScale
        ));
    }

    /**
     * Unlike the big hall, the central medium hall is offset from the cluster centre by jitter, so
     * choosePoolAnchor does not skip it for being exactly centred.
     */
    private static int addCentralMediumHall(TitanCaveNetworkGraph graph, double clusterX, double clusterZ, class_5819 random, double surfaceNoiseScale) {
        VerticalBounds bounds = sampleBounds(random, -54.0, -50.0, -15.0, -10.0);
        double radiusX = 15.0 + random.method_43058() * 4.0;
        double radiusZ = 14.0 + random.method_43058() * 4.5;
        return graph.addNode(new TitanCaveNetworkGraph.Node(
            clusterX + jitter(random, 4.0),
            bounds.centerY(),
            clusterZ + jitter(random, 4.0),
            radiusX,
            bounds.radiusY(),
            radiusZ,
            TitanCaveNetworkGraph.Region.DEEP,
            jitter(random, 0.85),
            0.24 + random.method_43058() * 0.14,
            TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER,
            0.30 + random.method_43058() * 0.10,
            surfaceNoiseScale
        ));
    }

    /**
     * Tries eight fully random angles first. If all fail, it places a hall at a fixed offset of 52
     * and 18 from the big hall with no bounds or overlap check; with the big hall on the centre
     * that is 55.03 away, and adding radius 15.5 gives 70.5, which is within 72.
     */
    private static int forceFallbackMedium(TitanCaveNetworkGraph graph, int bigHallIndex, List<Integer> hallIndices, double clusterX, double clusterZ, class_5819 random) {
        int medium = -1;
        for (int attempt = 0; attempt < 8 && medium < 0; attempt++) {
            medium = tryAddMediumHall(graph, bigHallIndex, hallIndices, clusterX, clusterZ, random.method_43058() * Math.PI * 2.0, random);
        }

        if (medium >= 0) {
            return medium;
        }

        TitanCaveNetworkGraph.Node bigHall = graph.node(bigHallIndex);
        VerticalBounds bounds = sampleBounds(random, -54.0, -50.0, -15.0, -10.0);
        return graph.addNode(new TitanCaveNetworkGraph.Node(
            bigHall.x() + 52.0,
            bounds.centerY(),
            bigHall.z() + 18.0,
            15.5,
            bounds.radiusY(),
            14.0,
            TitanCaveNetworkGraph.Region.DEEP,
            0.22,
            0.28,
            TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER,
            0.34,
            2.0
        ));
    }

    /**
     * Same pattern for profile C. The fixed offset of 46 and 12 is 47.54 from the big hall, and
     * adding radius 16 gives 63.5, inside MAX_CLUSTER_RADIUS when the big hall is centred.
     */
    private static int forceFallbackMonumentalMedium(TitanCaveNetworkGraph graph, int bigHallIndex, List<Integer> hallIndices, double clusterX, double clusterZ, class_5819 random) {
        int medium = -1;
        for (int attempt = 0; attempt < 8 && medium < 0; attempt++) {
            medium = tryAddMonumentalMediumHall(graph, bigHallIndex, hallIndices, clusterX, clusterZ, random.method_43058() * Math.PI * 2.0, random);
        }

        if (medium >= 0) {
            return medium;
        }

        TitanCaveNetworkGraph.Node bigHall = graph.node(bigHallIndex);
        VerticalBounds bounds = sampleBounds(random, -54.0, -50.0, -14.0, -9.0);
        return graph.addNode(new TitanCaveNetworkGraph.Node(
            bigHall.x() + 46.0,
            bounds.centerY(),
            bigHall.z() + 12.0,
            16.0,
            bounds.radiusY(),
            14.5,
            TitanCaveNetworkGraph.Region.DEEP,
            jitter(random, 0.75),
            0.24 + random.method_43058() * 0.10,
            TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER,
            0.36 + random.method_43058() * 0.08,
            2.0
        ));
    }

    /**
     * Each of up to eight attempts sweeps the angle by (attempt - 3) times 0.08, from -0.24 to
     * +0.32 radians around the target. A fresh size is drawn on every attempt, and the method
     * returns -1 when all attempts fail bounds or overlap.
     */
    private static int tryAddMediumHall(TitanCaveNetworkGraph graph, int bigHallIndex, List<Integer> hallIndices, double clusterX, double clusterZ, double targetAngle, class_5819 random) {
        TitanCaveNetworkGraph.Node bigHall = graph.node(bigHallIndex);

        for (int attempt = 0; attempt < 8; attempt++) {
            double angle = targetAngle + jitter(random, 0.38) + (attempt - 3) * 0.08;
            VerticalBounds bounds = sampleBounds(random, -54.0, -50.0, -15.0, -10.0);
            double radiusX = 14.0 + random.method_43058() * 4.5;
            double radiusZ = 13.0 + random.method_43058() * 5.0;
            // The cap is measured from the big hall. With big radii 26 and 28, medium radii 16 and
            // 15.5 and a draw of 0.5, the raw distance is 25.76 + 12.16 + 15 + 5 = 57.92, capped
            // to 72 - 16 - 4 = 52, which puts the edge at 68 from a centred big hall.
            double maxDistance = MAX_CLUSTER_RADIUS - Math.max(radiusX, radiusZ) - 4.0;
            double distance = Math.min(
                Math.max(bigHall.radiusX(), bigHall.radiusZ()) * 0.92 + Math.max(radiusX, radiusZ) * 0.76 + 15.0 + random.method_43058() * 10.0,
                maxDistance
            );
            double x = bigHall.x() + Math.cos(angle) * distance;
            double z = bigHall.z() + Math.sin(angle) * distance;
            TitanCaveNetworkGraph.Node candidate = new TitanCaveNetworkGraph.Node(
                x,
                bounds.centerY(),
                z,
                radiusX,
                bounds.radiusY(),
                radiusZ,
                TitanCaveNetworkGraph.Region.DEEP,
                jitter(random, 0.90),
                0.26 + random.method_43058() * 0.14,
                TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER,
                0.30 + random.method_43058() * 0.10,
                2.0
            );

            // Medium halls need 8 extra blocks of horizontal and 4 of vertical clearance from
            // every hall already listed.
            if (isOutsideClusterBounds(candidate, clusterX, clusterZ) || intersectsAnyHall(candidate, graph, hallIndices, 8.0, 4.0)) {
                continue;
            }

            return graph.addNode(candidate);
        }

        return -1;
    }

    /**
     * Compared with the medium placer, the sweep is wider at 0.10 radians per attempt, the jitter
     * is smaller and the base distance is larger. The surface noise scale is 4.0 and the overlap
     * padding is 10 horizontal and 4.5 vertical.
     */
    private static int tryAddMonumentalMediumHall(TitanCaveNetworkGraph graph, int bigHallIndex, List<Integer> hallIndices, double clusterX, double clusterZ, double targetAngle, class_5819 random) {
        TitanCaveNetworkGraph.Node bigHall = graph.node(bigHallIndex);

        for (int attempt = 0; attempt < 8; attempt++) {
            double angle = targetAngle + jitter(random, 0.28) + (attempt - 3) * 0.10;
            VerticalBounds bounds = sampleBounds(random, -54.0, -50.0, -14.0, -9.0);
            double radiusX = 15.0 + random.method_43058() * 4.5;
            double radiusZ = 14.0 + random.method_43058() * 4.5;
            double maxDistance = MAX_CLUSTER_RADIUS - Math.max(radiusX, radiusZ) - 4.0;
            // With a big hall radius of 28, a medium radius of 17 and a draw of 0.5, the distance
            // is 17.36 + 10.2 + 24 + 8 = 59.56, capped to 72 - 17 - 4 = 51.
            double distance = Math.min(
                Math.max(bigHall.radiusX(), bigHall.radiusZ()) * 0.62 + Math.max(radiusX, radiusZ) * 0.60 + 24.0 + random.method_43058() * 16.0,
                maxDistance
            );
            double x = bigHall.x() + Math.cos(angle) * distance;
            double z = bigHall.z() + Math.sin(angle) * distance;
            TitanCaveNetworkGraph.Node candidate = new TitanCaveNetworkGraph.Node(
                x,
                bounds.centerY(),
                z,
                radiusX,
                bounds.radiusY(),
                radiusZ,
                TitanCaveNetworkGraph.Region.DEEP,
                jitter(random, 0.80),
                0.22 + random.method_43058() * 0.12,
                TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER,
                0.34 + random.method_43058() * 0.08,
                4.0
            );

            if (isOutsideClusterBounds(candidate, clusterX, clusterZ) || intersectsAnyHall(candidate, graph, hallIndices, 10.0, 4.5)) {
                continue;
            }

            return graph.addNode(candidate);
        }

        return -1;
    }

    /**
     * Places small halls around an anchor hall, either hanging directly off the anchor or chained
     * off the previously placed small hall. The attempt budget of max(12, targetCount times 12)
     * counts successes as well as failures, so fewer than targetCount halls may be placed.
     */
    private static void generateSmallHallCluster(TitanCaveNetworkGraph graph, List<Integer> hallIndices, int referenceHallIndex, int anchorHallIndex, double clusterX, double clusterZ, class_5819 random, int minCount, int maxCount) {
        TitanCaveNetworkGraph.Node referenceHall = graph.node(referenceHallIndex);
        TitanCaveNetworkGraph.Node anchorHall = graph.node(anchorHallIndex);
        int targetCount = minCount + random.method_43048(maxCount - minCount + 1);
        int previousIndex = anchorHallIndex;
        int placedCount = 0;
        int attempts = 0;
        int maxAttempts = Math.max(12, targetCount * 12);

        // The fan starts from the reference-to-anchor direction, turned to a random side by 0.82
        // plus up to 0.58 times a draw, so small halls lean away from the line between the two
        // halls.
        double baseAngle = Math.atan2(anchorHall.z() - referenceHall.z(), anchorHall.x() - referenceHall.x())
            + (random.method_43056() ? 1.0 : -1.0) * (0.82 + random.method_43058() * 0.58);

        while (placedCount < targetCount && attempts < maxAttempts) {
            // The first placement always hangs off the anchor; after that a draw below 0.58 chains
            // off the last placed hall.
            boolean extendChain = placedCount > 0 && random.method_43057() < 0.58F;
            int parentIndex = extendChain ? previousIndex : anchorHallIndex;
            TitanCaveNetworkGraph.Node parentHall = graph.node(parentIndex);

            // Direct children are spread by (placedCount - (targetCount - 1) / 2) times 0.42; for
            // targetCount 4 that gives -0.63, -0.21, 0.21 and 0.63. The last jitter grows with
            // attempts, widening the search after failures.
            double angle = baseAngle
                + (extendChain ? jitter(random, 0.62) : jitter(random, 0.92))
                + (extendChain ? 0.0 : (placedCount - (targetCount - 1) * 0.5) * 0.42)
                + jitter(random, attempts * 0.04);

            int smallHall = tryAddSmallHall(graph, parentHall, hallIndices, clusterX, clusterZ, angle, random, placedCount);
            // A failed chain attempt retries from the anchor at the same angle, and parentIndex
            // switches so that any link goes to the hall actually used as parent.
            if (smallHall < 0 && extendChain) {
                smallHall = tryAddSmallHall(graph, anchorHall, hallIndices, clusterX, clusterZ, angle, random, placedCount);
                parentIndex = anchorHallIndex;
            }

            if (smallHall < 0) {
                attempts++;
                // A failure nudges the base angle so the next attempt searches a different
                // direction.
                baseAngle += jitter(random, 0.32);
                continue;
            }

            hallIndices.add(smallHall);
            connectHalls(graph, parentIndex, smallHall, random, ConnectionProfile.SIDE);
            previousIndex = smallHall;
            placedCount++;
            attempts++;
            // After a success the base angle turns by 0.30 to a random side plus jitter, so
            // successive halls wander around the anchor.
            baseAngle += jitter(random, 0.58) + (random.method_43056() ? 0.30 : -0.30);
        }
    }

    /**
     * Makes one placement pass per requested hall at evenly spaced angles with no outer retries,
     * so failed halls are simply missing. Chaining starts from the second hall and happens on a
     * draw below 0.4.
     */
    private static void generateCentralMediumSmallCluster(TitanCaveNetworkGraph graph, List<Integer> hallIndices, int mediumHallIndex, double clusterX, double clusterZ, class_5819 random, int minCount, int maxCount) {
        TitanCaveNetworkGraph.Node mediumHall = graph.node(mediumHallIndex);
        int smallCount = minCount + random.method_43048(maxCount - minCount + 1);
        double baseAngle = random.method_43058() * Math.PI * 2.0;
        int previousIndex = mediumHallIndex;

        for (int i = 0; i < smallCount; i++) {
            boolean extendChain = i > 0 && random.method_43057() < 0.4F;
            int parentIndex = extendChain ? previousIndex : mediumHallIndex;
            TitanCaveNetworkGraph.Node parentHall = graph.node(parentIndex);
            double angle = baseAngle + (Math.PI * 2.0 / smallCount) * i + jitter(random, 0.55);
            // The loop index is passed as chainIndex, so later halls can sit a little higher.
            int smallHall = tryAddSmallHall(graph, parentHall, hallIndices, clusterX, clusterZ, angle, random, i);
            if (smallHall < 0 && extendChain) {
                smallHall = tryAddSmallHall(graph, mediumHall, hallIndices, clusterX, clusterZ, angle, random, i);
                parentIndex = mediumHallIndex;
            }
            if (smallHall < 0) {
                continue;
            }

            hallIndices.add(smallHall);
            connectHalls(graph, parentIndex, smallHall, random, ConnectionProfile.SIDE);
            previousIndex = smallHall;
        }
    }

    /**
     * Twelve attempts sweep (attempt - 5.5) times 0.09, from -0.495 to +0.495 radians. Small halls
     * use the constructor without a surface noise scale, and each step of chainIndex may raise the
     * centre by up to 0.9 of a draw.
     */
    private static int tryAddSmallHall(TitanCaveNetworkGraph graph, TitanCaveNetworkGraph.Node parentHall, List<Integer> hallIndices, double clusterX, double clusterZ, double baseAngle, class_5819 random, int chainIndex) {
        for (int attempt = 0; attempt < 12; attempt++) {
            double angle = baseAngle + jitter(random, 0.56) + (attempt - 5.5) * 0.09;
            VerticalBounds bounds = sampleBounds(random, -49.0, -45.0, -20.0, -10.0);
            double radiusX = 8.5 + random.method_43058() * 4.0;
            double radiusZ = 11.5 + random.method_43058() * 5.0;
            double maxDistance = MAX_CLUSTER_RADIUS - Math.max(radiusX, radiusZ) - 4.0;
            // The cap is relative to the parent, not the cluster centre, so for an off-centre
            // parent the rejection comes from isOutsideClusterBounds.
            double distance = Math.min(
                Math.max(parentHall.radiusX(), parentHall.radiusZ()) * 0.78 + Math.max(radiusX, radiusZ) * 0.64 + 12.0 + random.method_43058() * 8.0,
                maxDistance
            );
            double x = parentHall.x() + Math.cos(angle) * distance;
            double z = parentHall.z() + Math.sin(angle) * distance;

            TitanCaveNetworkGraph.Node candidate = new TitanCaveNetworkGraph.Node(
                x,
                bounds.centerY() + chainIndex * random.method_43058() * 0.9,
                z,
                radiusX,
                bounds.radiusY(),
                radiusZ,
                TitanCaveNetworkGraph.Region.DEEP,
                jitter(random, 1.00),
                0.32 + random.method_43058() * 0.16,
                TitanCaveNetworkGraph.NodeRole.SMALL_CHAMBER,
                0.18 + random.method_43058() * 0.08
            );

            // Small halls get 6 blocks of horizontal and 4 of vertical clearance, less than medium
            // halls, so they can pack closer together.
            if (isOutsideClusterBounds(candidate, clusterX, clusterZ) || intersectsAnyHall(candidate, graph, hallIndices, 6.0, 4.0)) {
                continue;
            }

            return graph.addNode(candidate);
        }

        return -1;
    }

    /**
     * Returns null when no anchor candidate exists or when choosePoolAnchor rejects every
     * candidate, for example when none lies opposite oppositeTo. Otherwise it works in three
     * stages with looser rules at each: 14 jittered attempts with a 10 to 30 gap, then 8 swept
     * attempts with a 6 to 16 gap and smaller padding, then one forced candidate with a 6 to 10
     * gap and no overlap test.
     */
    private static PoolHallPlacement tryPlacePoolHall(TitanCaveNetworkGraph graph, List<Integer> hallIndices, double clusterX, double clusterZ, TitanCaveNetworkGraph.LowerClusterProfile profile, class_5819 random, Direction2D oppositeTo) {
        List<Integer> candidates = collectPoolAnchorCandidates(graph, hallIndices, profile);
        if (candidates.isEmpty()) {
            return null;
        }

        Integer anchorIndex = choosePoolAnchor(graph, candidates, clusterX, clusterZ, random, oppositeTo);
        if (anchorIndex == null) {
            return null;
        }

        TitanCaveNetworkGraph.Node anchor = graph.node(anchorIndex);
        for (int attempt = 0; attempt < 14; attempt++) {
            // The outward direction is recomputed on every attempt because a centred anchor draws
            // a new random direction each time; the angle then drifts by 0.05 radians per attempt.
            Direction2D baseDirection = outwardDirection(anchor, clusterX, clusterZ, random);
            double dirX = baseDirection.x();
            double dirZ = baseDirection.z();
            double angle = Math.atan2(dirZ, dirX) + jitter(random, 0.22) + attempt * 0.05;
            dirX = Math.cos(angle);
            dirZ = Math.sin(angle);

            TitanCaveNetworkGraph.Node candidate = createPoolHallCandidate(anchor, clusterX, clusterZ, dirX, dirZ, random, 10.0, 30.0);
            if (candidate == null) {
                continue;
            }

            if (isOutsidePoolClusterBounds(candidate, clusterX, clusterZ) || intersectsAnyHall(candidate, graph, hallIndices, 8.0, 4.0)) {
                continue;
            }

            int poolIndex = graph.addNode(candidate);
            // The stored direction is the one actually used, which becomes oppositeTo for the next
            // pool.
            return new PoolHallPlacement(anchorIndex, poolIndex, new Direction2D(dirX, dirZ));
        }

        Direction2D fallbackDirection = outwardDirection(anchor, clusterX, clusterZ, random);
        for (int attempt = 0; attempt < 8; attempt++) {
            // The sweep covers (attempt - 3.5) times 0.16, from -0.56 to +0.56 radians, around a
            // single outward direction.
            double angle = Math.atan2(fallbackDirection.z(), fallbackDirection.x()) + (attempt - 3.5) * 0.16;
            double dirX = Math.cos(angle);
            double dirZ = Math.sin(angle);
            TitanCaveNetworkGraph.Node candidate = createPoolHallCandidate(anchor, clusterX, clusterZ, dirX, dirZ, random, 8.0, 16.0);
            if (candidate == null) {
                continue;
            }
            if (isOutsidePoolClusterBounds(candidate, clusterX, clusterZ) || intersectsAnyHall(candidate, graph, hallIndices, 6.0, 3.5)) {
                continue;
            }
            int poolIndex = graph.addNode(candidate);
            return new PoolHallPlacement(anchorIndex, poolIndex, new Direction2D(dirX, dirZ));
        }

        double fallbackAngle = Math.atan2(fallbackDirection.z(), fallbackDirection.x());
        TitanCaveNetworkGraph.Node forcedCandidate = createPoolHallCandidate(anchor, clusterX, clusterZ, Math.cos(fallbackAngle), Math.sin(fallbackAngle), random, 6.0, 10.0);
        // When even the forced candidate lies outside the pool bounds, the guaranteed placer pulls
        // a new candidate back inside.
        if (forcedCandidate == null || isOutsidePoolClusterBounds(forcedCandidate, clusterX, clusterZ)) {
            return forceGuaranteedPoolHallPlacement(graph, hallIndices, clusterX, clusterZ, profile, random, oppositeTo);
        }
        int poolIndex = graph.addNode(forcedCandidate);
        return new PoolHallPlacement(anchorIndex, poolIndex, new Direction2D(Math.cos(fallbackAngle), Math.sin(fallbackAngle)));
    }

    /**
     * Relaxes the anchor rules step by step: it falls back to the deep root when there are no hall
     * candidates, then drops the opposite-side rule, then takes the first candidate. This last
     * step covers a deep root sitting exactly on the cluster centre, which choosePoolAnchor always
     * skips. The pool is added with no overlap test.
     */
    private static PoolHallPlacement forceGuaranteedPoolHallPlacement(TitanCaveNetworkGraph graph, List<Integer> hallIndices, double clusterX, double clusterZ, TitanCaveNetworkGraph.LowerClusterProfile profile, class_5819 random, Direction2D oppositeTo) {
        List<Integer> candidates = collectPoolAnchorCandidates(graph, hallIndices, profile);
        if (candidates.isEmpty() && graph.deepRoot() >= 0) {
            candidates = List.of(graph.deepRoot());
        }
        if (candidates.isEmpty()) {
            return null;
        }

        Integer anchorIndex = choosePoolAnchor(graph, candidates, clusterX, clusterZ, random, oppositeTo);
        if (anchorIndex == null) {
            anchorIndex = choosePoolAnchor(graph, candidates, clusterX, clusterZ, random, null);
        }
        if (anchorIndex == null) {
            anchorIndex = candidates.get(0);
        }

        TitanCaveNetworkGraph.Node anchor = graph.node(anchorIndex);
        Direction2D direction = outwardDirection(anchor, clusterX, clusterZ, random);
        TitanCaveNetworkGraph.Node candidate = createGuaranteedPoolHallCandidate(anchor, clusterX, clusterZ, direction.x(), direction.z(), random);
        if (candidate == null) {
            return null;
        }

        int poolIndex = graph.addNode(candidate);
        return new PoolHallPlacement(anchorIndex, poolIndex, direction);
    }

    /**
     * Pulls the candidate straight toward the cluster centre when its centre lies beyond max(12,
     * 148 - radius - 4). For a radius of 21.5 the limit is 122.5, so a candidate 130 away is
     * scaled by 0.942 and keeps every other field.
     */
    private static TitanCaveNetworkGraph.Node createGuaranteedPoolHallCandidate(TitanCaveNetworkGraph.Node anchor, double clusterX, double clusterZ, double dirX, double dirZ, class_5819 random) {
        TitanCaveNetworkGraph.Node candidate = createPoolHallCandidate(anchor, clusterX, clusterZ, dirX, dirZ, random, 6.0, 12.0);
        if (candidate == null) {
            return null;
        }

        double dx = candidate.x() - clusterX;
        double dz = candidate.z() - clusterZ;
        double distance = Math.sqrt(dx * dx + dz * dz);
        double radius = Math.max(candidate.radiusX(), candidate.radiusZ());
        double maxDistance = Math.max(12.0, MAX_POOL_CLUSTER_RADIUS - radius - 4.0);
        // The 0.001 guard prevents dividing by a zero distance when the candidate sits on the
        // centre.
        if (distance > maxDistance && distance > 0.001) {
            double scale = maxDistance / distance;
            return new TitanCaveNetworkGraph.Node(
                clusterX + dx * scale,
                candidate.y(),
                clusterZ + dz * scale,
                candidate.radiusX(),
                candidate.radiusY(),
                candidate.radiusZ(),
                candidate.region(),
                candidate.asymmetry(),
                candidate.necking(),
                candidate.role(),
                candidate.floorReach(),
                candidate.surfaceNoiseScale()
            );
        }
        return candidate;
    }

    /**
     * Joins two halls through three new DEEP nodes, a neck just inside each hall and a gallery
     * between them, and four edges in the order from, neck, gallery, neck, to. The profile scales
     * every size; the floor of 1 on horizontal length avoids dividing by zero for halls stacked on
     * the same column.
     */
    private static void connectHalls(TitanCaveNetworkGraph graph, int fromIndex, int toIndex, class_5819 random, ConnectionProfile profile) {
        TitanCaveNetworkGraph.Node from = graph.node(fromIndex);
        TitanCaveNetworkGraph.Node to = graph.node(toIndex);
        double dx = to.x() - from.x();
        double dz = to.z() - from.z();
        double horizontalLength = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
        double dirX = dx / horizontalLength;
        double dirZ = dz / horizontalLength;
        double perpX = -dirZ;
        double perpZ = dirX;

        double fromOffsetScale = switch (profile) {
            case MAIN -> 0.38;
            case SIDE -> 0.34;
            case MONUMENTAL -> 0.30;
        };
        double toOffsetScale = switch (profile) {
            case MAIN -> 0.38;
            case SIDE -> 0.34;
            case MONUMENTAL -> 0.30;
        };
        double horizontalOffsetLimit = switch (profile) {
            case MAIN -> 0.20;
            case SIDE -> 0.18;
            case MONUMENTAL -> 0.15;
        };
        // Each neck is pushed inward by the smaller of a share of the hall's smaller horizontal
        // radius and a share of the link length. For MAIN with radii 26 and 28 over a length of 60
        // that is min(9.88, 12) = 9.88.
        double fromOffset = Math.min(Math.min(from.radiusX(), from.radiusZ()) * fromOffsetScale, horizontalLength * horizontalOffsetLimit);
        double toOffset = Math.min(Math.min(to.radiusX(), to.radiusZ()) * toOffsetScale, horizontalLength * horizontalOffsetLimit);

        double neckAX = from.x() + dirX * fromOffset;
        double neckAZ = from.z() + dirZ * fromOffset;
        double neckBX = to.x() - dirX * toOffset;
        double neckBZ = to.z() - dirZ * toOffset;
        double neckAY = connectionAnchorY(from, profile, random);
        double neckBY = connectionAnchorY(to, profile, random);

        double bendScale = switch (profile) {
            case MAIN -> 7.5;
            case SIDE -> 5.6;
            case MONUMENTAL -> 10.5;
        };
        // The gallery is bent sideways along the perpendicular, so connections curve rather than
        // run straight.
        double bend = jitter(random, bendScale);
        double midX = (neckAX + neckBX) * 0.5 + perpX * bend;
        double averageY = (neckAY + neckBY) * 0.5 + jitter(random, profile == ConnectionProfile.MONUMENTAL ? 1.8 : 1.0);
        double midYOffset = switch (profile) {
            case MAIN -> 0.4 + random.method_43058() * 0.8;
            case SIDE -> -0.2 + random.method_43058() * 0.6;
            case MONUMENTAL -> 0.8 + random.method_43058() * 1.4;
        };
        // The gallery height is clamped between -52 and 4 whatever the anchor heights and offsets
        // produce.
        double midY = TitanCaveGenerator.clamp(averageY + midYOffset, -52.0, 4.0);
        double midZ = (neckAZ + neckBZ) * 0.5 + perpZ * bend;

        double neckRadiusValue = switch (profile) {
            case MAIN -> 4.8 + random.method_43058() * 1.2;
            case SIDE -> 4.0 + random.method_43058() * 1.0;
            case MONUMENTAL -> 5.6 + random.method_43058() * 1.4;
        };
        double neckRadius = neckRadiusValue;
        double galleryRadiusValue = switch (profile) {
            case MAIN -> 5.8 + random.method_43058() * 1.6;
            case SIDE -> 4.8 + random.method_43058() * 1.2;
            case MONUMENTAL -> 6.8 + random.method_43058() * 2.2;
        };
        double galleryRadius = galleryRadiusValue;
        double galleryHeightValue = switch (profile) {
            case MAIN -> 6.4 + random.method_43058() * 1.6;
            case SIDE -> 5.2 + random.method_43058() * 1.2;
            case MONUMENTAL -> 7.8 + random.method_43058() * 2.0;
        };
        double galleryHeight = galleryHeightValue;

        double connectorReachValue = switch (profile) {
            case MAIN -> 0.22 + random.method_43058() * 0.08;
            case SIDE -> 0.16 + random.method_43058() * 0.06;
            case MONUMENTAL -> 0.26 + random.method_43058() * 0.08;
        };
        double connectorFloorReach = connectorReachValue;
        double galleryReachValue = switch (profile) {
            case MAIN -> 0.24 + random.method_43058() * 0.08;
            case SIDE -> 0.18 + random.method_43058() * 0.06;
            case MONUMENTAL -> 0.30 + random.method_43058() * 0.08;
        };
        double galleryFloorReach = galleryReachValue;

        // The necks are nearly spherical, with vertical radius 0.84 and 0.82 of the horizontal
        // one, and share the connector floor reach.
        int neckA = graph.addNode(new TitanCaveNetworkGraph.Node(
            neckAX,
            neckAY,
            neckAZ,
            neckRadius,
            neckRadius * 0.84,
            neckRadius,
            TitanCaveNetworkGraph.Region.DEEP,
            jitter(random, 0.55),
            0.42 + random.method_43058() * 0.14,
            TitanCaveNetworkGraph.NodeRole.NECK,
            connectorFloorReach
        ));
        int galleryMid = graph.addNode(new TitanCaveNetworkGraph.Node(
            midX,
            midY,
            midZ,
            galleryRadius,
            galleryHeight,
            galleryRadius,
            TitanCaveNetworkGraph.Region.DEEP,
            jitter(random, 0.65),
            0.26 + random.method_43058() * 0.14,
            TitanCaveNetworkGraph.NodeRole.GALLERY,
            galleryFloorReach
        ));
        int neckB = graph.addNode(new TitanCaveNetworkGraph.Node(
            neckBX,
            neckBY,
            neckBZ,
            neckRadius,
            neckRadius * 0.82,
            neckRadius,
            TitanCaveNetworkGraph.Region.DEEP,
            jitter(random, 0.55),
            0.42 + random.method_43058() * 0.14,
            TitanCaveNetworkGraph.NodeRole.NECK,
            connectorFloorReach
        ));

        // The two edges that touch the gallery use this shared count, which is higher for
        // MONUMENTAL links; the two short hall-to-neck edges draw their own smaller counts.
        int mainResolution = profile == ConnectionProfile.MONUMENTAL ? 9 + random.method_43048(4) : 7 + random.method_43048(3);
        graph.connect(fromIndex, neckA, TitanCaveNetworkGraph.Region.DEEP, 6 + random.method_43048(3), 1.1 + random.method_43058() * 0.7, 0.9 + random.method_43058() * 0.7, jitter(random, 0.7));
        graph.connect(
            neckA,
            galleryMid,
            TitanCaveNetworkGraph.Region.DEEP,
            mainResolution,
            1.6 + random.method_43058() * 1.4,
            1.1 + random.method_43058() * 1.0,
            jitter(random, profile == ConnectionProfile.MONUMENTAL ? 1.8 : 1.2)
        );
        graph.connect(
            galleryMid,
            neckB,
            TitanCaveNetworkGraph.Region.DEEP,
            mainResolution,
            1.6 + random.method_43058() * 1.4,
            1.1 + random.method_43058() * 1.0,
            jitter(random, profile == ConnectionProfile.MONUMENTAL ? 1.8 : 1.2)
        );
        graph.connect(neckB, toIndex, TitanCaveNetworkGraph.Region.DEEP, 6 + random.method_43048(3), 1.1 + random.method_43058() * 0.7, 0.9 + random.method_43058() * 0.7, jitter(random, 0.7));
    }

    private static void addSeparationZone(TitanCaveNetworkGraph graph, TitanCaveNetworkGraph.Node from, TitanCaveNetworkGraph.Node connectorNode, TitanCaveNetworkGraph.Node to, ConnectionProfile profile) {
        double dx = to.x() - from.x();
        double dz = to.z() - from.z();
        double horizontalLength = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
        double normalX = dx / horizontalLength;
        double normalZ = dz / horizontalLength;
        double centerX = class_3532.method_16436(0.5, from.x(), to.x());
        double centerY = class_3532.method_16436(0.5, from.y(), to.y());
        double centerZ = class_3532.method_16436(0.5, from.z(), to.z());
        double averageRadius = (Math.max(from.radiusX(), from.radiusZ()) + Math.max(to.radiusX(), to.radiusZ())) * 0.5;
        double averageHeight = (from.radiusY() + to.radiusY()) * 0.5;
        double halfThickness = profile == ConnectionProfile.SIDE ? 2.4 : 3.0;
        double halfWidth = Math.min(profile == ConnectionProfile.SIDE ? 5.6 : 6.8, averageRadius * (profile == ConnectionProfile.SIDE ? 0.18 : 0.22));
        double halfHeight = Math.min(profile == ConnectionProfile.SIDE ? 5.8 : 7.2, averageHeight * 0.62);
        double gateDepth = halfThickness + 2.0;
        double gateWidth = Math.max(5.2, Math.min(halfWidth * 0.92, Math.min(connectorNode.radiusX(), connectorNode.radiusZ()) * 1.24));
        double gateHeight = Math.max(6.0, Math.min(halfHeight * 0.92, connectorNode.radiusY() * 1.32));

        graph.addDeepSeparation(new TitanCaveNetworkGraph.DeepSeparation(
            centerX,
            centerY,
            centerZ,
            normalX,
            normalZ,
            halfThickness,
            halfWidth,
            halfHeight,
            connectorNode.x(),
            connectorNode.y(),
            connectorNode.z(),
            gateDepth,
            gateWidth,
            gateHeight
        ));
    }

    /**
     * Adds nothing once the cap is reached. Because the current hall is already in mediumIndices,
     * a size of 2 or less means the first or second medium of this cluster, which is always added;
     * later ones are added on a draw below 0.55.
     */
    private static void maybeAddTransitionTarget(TitanCaveNetworkGraph graph, List<Integer> mediumIndices, int mediumHall, class_5819 random) {
        if (graph.deepTransitionTargets().size() >= MAX_TRANSITION_TARGETS) {
            return;
        }

        if (mediumIndices.size() <= 2 || random.method_43057() < 0.55F) {
            graph.addDeepTransitionTarget(mediumHall);
        }
    }

    /**
     * Prefers small halls, or medium halls for profile C, then medium or big halls, then any hall
     * role. Earlier pools are found only by the last pass, and the list is empty only when
     * hallIndices holds no hall at all.
     */
    private static List<Integer> collectPoolAnchorCandidates(TitanCaveNetworkGraph graph, List<Integer> hallIndices, TitanCaveNetworkGraph.LowerClusterProfile profile) {
        List<Integer> candidates = new ArrayList<>();
        TitanCaveNetworkGraph.NodeRole preferredRole = profile == TitanCaveNetworkGraph.LowerClusterProfile.C
            ? TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER
            : TitanCaveNetworkGraph.NodeRole.SMALL_CHAMBER;
        TitanCaveNetworkGraph.NodeRole fallbackRole = profile == TitanCaveNetworkGraph.LowerClusterProfile.C
            ? TitanCaveNetworkGraph.NodeRole.BIG_CHAMBER
            : TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER;

        for (int hallIndex : hallIndices) {
            TitanCaveNetworkGraph.Node node = graph.node(hallIndex);
            if (node.role() == preferredRole) {
                candidates.add(hallIndex);
            }
        }

        if (!candidates.isEmpty()) {
            return candidates;
        }

        for (int hallIndex : hallIndices) {
            TitanCaveNetworkGraph.Node node = graph.node(hallIndex);
            if (node.role() == fallbackRole) {
                candidates.add(hallIndex);
            }
        }

        if (!candidates.isEmpty()) {
            return candidates;
        }

        for (int hallIndex : hallIndices) {
            TitanCaveNetworkGraph.Node node = graph.node(hallIndex);
            if (isHallRole(node.role())) {
                candidates.add(hallIndex);
            }
        }
        return candidates;
    }

    /**
     * Builds a pool hall stretched along whichever axis dominates the direction and places it so
     * that the projected extents of anchor and pool are separated by the drawn gap. Along (1, 0),
     * an anchor radiusX of 16, a major radius of 21.5 and a gap of 20 give a centre 57.5 from the
     * anchor. Pools sit higher than the other halls, with bottoms between -52 and -49 and tops
     * between -31 and -25.
     */
    private static TitanCaveNetworkGraph.Node createPoolHallCandidate(TitanCaveNetworkGraph.Node anchor, double clusterX, double clusterZ, double dirX, double dirZ, class_5819 random, double minGap, double maxGap) {
        VerticalBounds bounds = sampleBounds(random, -52.0, -49.0, -31.0, -25.0);
        boolean elongateX = Math.abs(dirX) >= Math.abs(dirZ);
        double majorRadius = 18.0 + random.method_43058() * 7.0;
        double minorRadius = 6.5 + random.method_43058() * 2.5;
        double radiusX = elongateX ? majorRadius : minorRadius;
        double radiusZ = elongateX ? minorRadius : majorRadius;
        double gap = minGap + random.method_43058() * Math.max(0.001, maxGap - minGap);
        double anchorProjectedRadius = projectedRadius(anchor, dirX, dirZ);
        double poolProjectedRadius = Math.abs(dirX) * radiusX + Math.abs(dirZ) * radiusZ;
        double distance = anchorProjectedRadius + poolProjectedRadius + gap;
        double x = anchor.x() + dirX * distance;
        double z = anchor.z() + dirZ * distance;
        // The asymmetry sign follows the direction along the stretched axis, so every pool leans
        // away from its anchor.
        double directionalAsymmetry = (elongateX ? Math.signum(dirX) : Math.signum(dirZ)) * (0.70 + random.method_43058() * 0.20);

        return new TitanCaveNetworkGraph.Node(
            x,
            bounds.centerY(),
            z,
            radiusX,
            bounds.radiusY(),
            radiusZ,
            TitanCaveNetworkGraph.Region.DEEP,
            directionalAsymmetry,
            0.22 + random.method_43058() * 0.12,
            TitanCaveNetworkGraph.NodeRole.POOL_CHAMBER,
            0.08 + random.method_43058() * 0.04,
            2.2
        );
    }

    /**
     * Adds the absolute direction components times the axis radii; this equals the radius along an
     * axis and is larger on diagonals, for example 21.2 for radii 16 and 14 along (0.707, 0.707).
     */
    private static double projectedRadius(TitanCaveNetworkGraph.Node node, double dirX, double dirZ) {
        return Math.abs(dirX) * node.radiusX() + Math.abs(dirZ) * node.radiusZ();
    }

    /**
     * Returns the unit vector from the cluster centre to the anchor, or a random unit vector when
     * the anchor is within 0.001 of the centre.
     */
    private static Direction2D outwardDirection(TitanCaveNetworkGraph.Node anchor, double clusterX, double clusterZ, class_5819 random) {
        double baseDirX = anchor.x() - clusterX;
        double baseDirZ = anchor.z() - clusterZ;
        double baseLength = Math.sqrt(baseDirX * baseDirX + baseDirZ * baseDirZ);
        if (baseLength < 0.001) {
            double randomAngle = random.method_43058() * Math.PI * 2.0;
            return new Direction2D(Math.cos(randomAngle), Math.sin(randomAngle));
        }

        return new Direction2D(baseDirX / baseLength, baseDirZ / baseLength);
    }

    /**
     * Scores each candidate by its distance from the centre plus up to 4 times a draw, so far
     * halls win. Halls within 0.001 of the centre are always skipped. With oppositeTo set, a
     * candidate needs a dot product of -0.25 or less and gains -dot times 18, so distance 40 and
     * dot -0.9 scores 56.2 plus noise. Returns null when every candidate was skipped.
     */
    private static Integer choosePoolAnchor(TitanCaveNetworkGraph graph, List<Integer> candidates, double clusterX, double clusterZ, class_5819 random, Direction2D oppositeTo) {
        double bestScore = Double.NEGATIVE_INFINITY;
        Integer bestIndex = null;

        for (int hallIndex : candidates) {
            TitanCaveNetworkGraph.Node node = graph.node(hallIndex);
            double dx = node.x() - clusterX;
            double dz = node.z() - clusterZ;
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance < 0.001) {
                continue;
            }

            double score = distance + random.method_43058() * 4.0;
            if (oppositeTo != null) {
                double dot = (dx / distance) * oppositeTo.x() + (dz / distance) * oppositeTo.z();
                if (dot > -0.25) {
                    continue;
                }
                score += -dot * 18.0;
            }

            if (score > bestScore) {
                bestScore = score;
                bestIndex = hallIndex;
            }
        }

        return bestIndex;
    }


    /**
     * Only hall roles are tested, so the connector necks and galleries never block a new hall even
     * though hallIndices holds only halls.
     */
    private static boolean intersectsAnyHall(TitanCaveNetworkGraph.Node candidate, TitanCaveNetworkGraph graph, List<Integer> hallIndices, double horizontalPadding, double verticalPadding) {
        for (int hallIndex : hallIndices) {
            TitanCaveNetworkGraph.Node existing = graph.node(hallIndex);
            if (!isHallRole(existing.role())) {
                continue;
            }
            if (hallOverlap(candidate, existing, horizontalPadding, verticalPadding)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats both halls as one ellipsoid with summed radii plus padding. With radiusX 16 and 15
     * plus padding 8, the scale is 39, so halls 30 apart on X give 0.59 and overlap, while 40
     * apart gives 1.05 and they do not.
     */
    private static boolean hallOverlap(TitanCaveNetworkGraph.Node candidate, TitanCaveNetworkGraph.Node existing, double horizontalPadding, double verticalPadding) {
        double dx = candidate.x() - existing.x();
        double dy = candidate.y() - existing.y();
        double dz = candidate.z() - existing.z();
        double scaleX = candidate.radiusX() + existing.radiusX() + horizontalPadding;
        double scaleY = candidate.radiusY() + existing.radiusY() + verticalPadding;
        double scaleZ = candidate.radiusZ() + existing.radiusZ() + horizontalPadding;
        double overlap = (dx * dx) / (scaleX * scaleX)
            + (dy * dy) / (scaleY * scaleY)
            + (dz * dz) / (scaleZ * scaleZ);
        return overlap < 1.0;
    }

    /**
     * Compares the centre distance plus the larger horizontal radius with the limit, so a hall 60
     * away with radius 15 reaches 75 and is rejected.
     */
    private static boolean isOutsideClusterBounds(TitanCaveNetworkGraph.Node candidate, double clusterX, double clusterZ) {
        double dx = candidate.x() - clusterX;
        double dz = candidate.z() - clusterZ;
        double radius = Math.max(candidate.radiusX(), candidate.radiusZ());
        return Math.sqrt(dx * dx + dz * dz) + radius > MAX_CLUSTER_RADIUS;
    }

    private static boolean isOutsidePoolClusterBounds(TitanCaveNetworkGraph.Node candidate, double clusterX, double clusterZ) {
        double dx = candidate.x() - clusterX;
        double dz = candidate.z() - clusterZ;
        double radius = Math.max(candidate.radiusX(), candidate.radiusZ());
        return Math.sqrt(dx * dx + dz * dz) + radius > MAX_POOL_CLUSTER_RADIUS;
    }

    /**
     * NECK and GALLERY connectors and any other role are excluded, so only chambers count for
     * overlap and pool anchors.
     */
    private static boolean isHallRole(TitanCaveNetworkGraph.NodeRole role) {
        return role == TitanCaveNetworkGraph.NodeRole.CHAMBER
            || role == TitanCaveNetworkGraph.NodeRole.BIG_CHAMBER
            || role == TitanCaveNetworkGraph.NodeRole.MEDIUM_CHAMBER
            || role == TitanCaveNetworkGraph.NodeRole.POOL_CHAMBER
            || role == TitanCaveNetworkGraph.NodeRole.SMALL_CHAMBER;
    }

    /**
     * Puts a connector end below the hall centre by a depth fraction set by the profile plus a
     * role bonus, then clamps it. For the big hall example, MAIN gives 0.54 times 26.875, so
     * -43.39 plus jitter, clamped between -50.91 and -33.18.
     */
    private static double connectionAnchorY(TitanCaveNetworkGraph.Node node, ConnectionProfile profile, class_5819 random) {
        double baseDepthValue = switch (profile) {
            case MAIN -> 0.46;
            case SIDE -> 0.40;
            case MONUMENTAL -> 0.52;
        };
        double baseDepth = baseDepthValue;
        double roleBonusValue = switch (node.role()) {
            case BIG_CHAMBER -> 0.08;
            case MEDIUM_CHAMBER, CHAMBER, POOL_CHAMBER -> 0.05;
            case SMALL_CHAMBER -> 0.02;
            default -> 0.0;
        };
        double roleBonus = roleBonusValue;
        double minAnchor = Math.max(MIN_SAFE_GALLERY_Y, hallBottom(node) + node.radiusY() * 0.18);
        double maxAnchor = node.y() - node.radiusY() * 0.16;
        return TitanCaveGenerator.clamp(
            node.y() - node.radiusY() * (baseDepth + roleBonus) + jitter(random, 0.90),
            minAnchor,
            maxAnchor
        );
    }

    private static double hallBottom(TitanCaveNetworkGraph.Node node) {
        return node.y() - node.radiusY();
    }

    /**
     * The lowest bottom is raised to MIN_SAFE_BOTTOM_Y, and the 0.001 floor keeps the bottom range
     * positive. Small hall ranges with both draws at 0.5 give a bottom of -47 and a top of -15, so
     * the centre is -31 and radiusY is 16.
     */
    private static VerticalBounds sampleBounds(class_5819 random, double minBottom, double maxBottom, double minTop, double maxTop) {
        double clampedMinBottom = Math.max(minBottom, MIN_SAFE_BOTTOM_Y);
        double bottom = clampedMinBottom + random.method_43058() * Math.max(0.001, maxBottom - clampedMinBottom);
        double top = minTop + random.method_43058() * (maxTop - minTop);
        return new VerticalBounds((bottom + top) * 0.5, (top - bottom) * 0.5);
    }

    /**
     * A vertical centre and half-height pair from sampleBounds.
     */
    private static final class VerticalBounds {
        private final double centerY;
        private final double radiusY;

        private VerticalBounds(double centerY, double radiusY) {
            this.centerY = centerY;
            this.radiusY = radiusY;
        }

        private double centerY() {
            return this.centerY;
        }

        private double radiusY() {
            return this.radiusY;
        }
    }

    /**
     * A horizontal direction; every construction in this class passes a unit vector, either
     * normalised or from cos and sin.
     */
    private static final class Direction2D {
        private final double x;
        private final double z;

        private Direction2D(double x, double z) {
            this.x = x;
            this.z = z;
        }

        private double x() {
            return this.x;
        }

        private double z() {
            return this.z;
        }
    }

    /**
     * The result of one pool placement: the hall it hangs from, the new pool index for
     * connectHalls, and the direction that becomes the next oppositeTo.
     */
    private static final class PoolHallPlacement {
        private final int anchorHallIndex;
        private final int poolHallIndex;
        private final Direction2D direction;

        private PoolHallPlacement(int anchorHallIndex, int poolHallIndex, Direction2D direction) {
            this.anchorHallIndex = anchorHallIndex;
            this.poolHallIndex = poolHallIndex;
            this.direction = direction;
        }

        private int anchorHallIndex() {
            return this.anchorHallIndex;
        }

        private int poolHallIndex() {
            return this.poolHallIndex;
        }

        private Direction2D direction() {
            return this.direction;
        }
    }
}
