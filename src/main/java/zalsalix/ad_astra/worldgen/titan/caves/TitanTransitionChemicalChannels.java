/*
 * Lays out and carves the transition passages that run between the upper and deep cave roots.
 * populateGraph adds a sagging spine of transition nodes from the upper root to the deep root. It
 * also adds optional side bulbs, an optional extra branch back to the deep root, and one or two
 * branches to deep transition targets, which addBranch builds as bent node chains. carve then
 * selects every transition node and edge in the graph and carves the edges first and the nodes
 * second, using the transition capsule profile.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3532;
import net.minecraft.class_5819;

public final class TitanTransitionChemicalChannels {
    /**
     * Does nothing unless both roots exist, that is, unless both indices are non-negative.
     */
    static void populateGraph(TitanCaveNetworkGraph graph, class_5819 random) {
        if (graph.upperRoot() < 0 || graph.deepRoot() < 0) {
            return;
        }

        var upperRoot = graph.node(graph.upperRoot());
        var deepRoot = graph.node(graph.deepRoot());
        int previous = graph.upperRoot();
        // 5 to 8 segments give 4 to 7 intermediate spine nodes; the last edge runs straight to the
        // deep root.
        int segments = 5 + random.method_43048(4);
        List<Integer> spineNodes = new ArrayList<>();
        spineNodes.add(graph.upperRoot());

        for (int step = 1; step < segments; step++) {
            double progress = step / (double) segments;

            // The transition spine falls toward the deep room.
            double x = class_3532.method_16436(progress, upperRoot.x(), deepRoot.x())
                    + TitanCaveNoise.jitter(random, 2.2);
            // On top of the straight interpolation, the spine sags by progress times 6 to 10
            // units. At step 2 of 5 (progress 0.4) that is 2.4 to 4.0 below the line.
            double y = class_3532.method_16436(progress, upperRoot.y(), deepRoot.y())
                    - progress * (6.0 + random.method_43058() * 4.0);
            double z = class_3532.method_16436(progress, upperRoot.z(), deepRoot.z())
                    + TitanCaveNoise.jitter(random, 2.2);

            // Radii grow with progress, so passages widen toward the deep room; at progress 0.4,
            // radiusX is 3.28 plus up to 1.3.
            double radiusX = 2.4 + progress * 2.2 + random.method_43058() * 1.3;
            double radiusY = 3.0 + progress * 2.8 + random.method_43058() * 2.4;
            double radiusZ = 2.4 + progress * 2.2 + random.method_43058() * 1.3;

            int node = graph.addNode(new TitanCaveNetworkGraph.Node(
                    x,
                    y,
                    z,
                    radiusX,
                    radiusY,
                    radiusZ,
                    TitanCaveNetworkGraph.Region.TRANSITION,
                    TitanCaveNoise.jitter(random, 0.65),
                    0.15 + random.method_43058() * 0.25
            ));

            graph.connect(
                    previous,
                    node,
                    TitanCaveNetworkGraph.Region.TRANSITION,
                    6 + random.method_43048(4),
                    0.42,
                    1.8,
                    0.75 + random.method_43058() * 0.9
            );
            // previous is updated before the bulb check, so a bulb hangs off the node just added.
            // The bulb never enters spineNodes or becomes previous, so the spine continues from
            // the spine node.
            previous = node;
            spineNodes.add(node);

            // Occasional side bulbs hang off the spine.
            if (random.method_43057() < 0.4F) {
                int bulb = graph.addNode(new TitanCaveNetworkGraph.Node(
                        x + TitanCaveNoise.jitter(random, 1.8),
                        y - random.method_43058() * 3.0,
                        z + TitanCaveNoise.jitter(random, 1.8),
                        radiusX * 0.95,
                        radiusY * (0.8 + random.method_43058() * 0.45),
                        radiusZ * 0.95,
                        TitanCaveNetworkGraph.Region.TRANSITION,
                        TitanCaveNoise.jitter(random, 0.55),
                        0.2 + random.method_43058() * 0.2
                ));
                graph.connect(
                        previous,
                        bulb,
                        TitanCaveNetworkGraph.Region.TRANSITION,
                        4 + random.method_43048(2),
                        0.22,
                        0.8,
                        0.4
                );
            }
        }

        // Closes the spine by linking its last node into the deep root.
        graph.connect(
                previous,
                graph.deepRoot(),
                TitanCaveNetworkGraph.Region.TRANSITION,
                7 + random.method_43048(4),
                0.55,
                2.4,
                1.1
        );

        // Sometimes add a short branch from the lower spine back to the deep root.
        if (spineNodes.size() >= 3 && random.method_43057() < 0.45F) {
            // Starts at the second- or third-to-last spine entry and never at index 0, the upper
            // root; with five entries that is index 3 or 2.
            int branchStart = spineNodes.get(Math.max(1, spineNodes.size() - 2 - random.method_43048(Math.min(2, spineNodes.size() - 2))));
            addBranch(graph, random, branchStart, graph.deepRoot(), 3 + random.method_43048(2), 1.08, 2.0, 0.95);
        }

        // Branch from the lower spine toward one or two deep transition targets.
        List<Integer> transitionTargets = new ArrayList<>(graph.deepTransitionTargets());
        // Makes one branch, or two with a 0.55 chance, limited by how many targets exist. Each
        // chosen target is removed from the local copy, so two branches never share a target.
        int mediumBranchCount = Math.min(transitionTargets.size(), 1 + (random.method_43057() < 0.55F ? 1 : 0));
        for (int branch = 0; branch < mediumBranchCount; branch++) {
            if (transitionTargets.isEmpty()) {
                break;
            }

            int selectedIndex = random.method_43048(transitionTargets.size());
            int target = transitionTargets.remove(selectedIndex);
            // The start is picked from the three entries before the last one, again never the
            // upper root; with five entries that is index 3, 2 or 1.
            int branchStart = spineNodes.get(Math.max(1, spineNodes.size() - 2 - random.method_43048(Math.min(3, spineNodes.size() - 2))));
            addBranch(graph, random, branchStart, target, 2 + random.method_43048(3), 0.92, 1.7, 0.72);
        }
    }

    /**
     * Carves edges before nodes. The |= operator still runs carveNodes after edges have carved,
     * and the result is true if either step reports carving.
     */
    boolean carve(
            TitanCaveGenerator generator,
            TitanCaveCarverContext context,
            class_5819 random,
            TitanCaveNetworkGraph graph
    ) {
        var transitionNodes = new ArrayList<TitanCaveNetworkGraph.Node>();
        var transitionEdges = new ArrayList<TitanCaveNetworkGraph.Edge>();

        for (var node : graph.nodes()) {
            if (node.region() == TitanCaveNetworkGraph.Region.TRANSITION) {
                transitionNodes.add(node);
            }
        }

        for (var edge : graph.edges()) {
            if (edge.region() == TitanCaveNetworkGraph.Region.TRANSITION) {
                transitionEdges.add(edge);
            }
        }

        boolean carved = TitanCaveShapeBuilder.carveEdges(
                generator,
                context,
                random,
                graph,
                transitionEdges,
                TitanCaveShapeBuilder.ShapeProfile.TRANSITION_CAPSULE
        );
        carved |= TitanCaveShapeBuilder.carveNodes(
                generator,
                context,
                transitionNodes,
                TitanCaveShapeBuilder.ShapeProfile.TRANSITION_CAPSULE
        );
        return carved;
    }

    /**
     * Adds segments - 1 intermediate nodes from start toward target, each linked to the one
     * before. It then links the last node to the target itself, with wobble and bulge raised
     * slightly.
     */
    private static void addBranch(
            TitanCaveNetworkGraph graph,
            class_5819 random,
            int startIndex,
            int targetIndex,
            int segments,
            double wobbleScale,
            double bulgeScale,
            double tiltScale
    ) {
        var start = graph.node(startIndex);
        var target = graph.node(targetIndex);
        int previous = startIndex;
        double dx = target.x() - start.x();
        double dz = target.z() - start.z();
        // The horizontal length is floored at 1 so that a start and target on the same column do
        // not divide by zero. perpX and perpZ form a horizontal vector at right angles to the
        // start-to-target direction, of unit length once the distance is at least 1.
        double horizontalLength = Math.max(1.0, Math.sqrt((dx * dx) + (dz * dz)));
        double perpX = -dz / horizontalLength;
        double perpZ = dx / horizontalLength;
        // A single sideways offset is drawn per branch and scaled by each node's arch weight, so
        // the whole branch bends to one side instead of zigzagging.
        double bend = TitanCaveNoise.jitter(random, 4.0 + random.method_43058() * 2.6);

        for (int step = 1; step < segments; step++) {
            double progress = step / (double) segments;
            double arch = TitanCaveNoise.domeWeight(progress);
            double x = class_3532.method_16436(progress, start.x(), target.x()) + perpX * bend * arch;
            // Height follows the straight line, lowered by the arch weight times 1 to 3.2 and
            // jittered per node.
            double y = class_3532.method_16436(progress, start.y(), target.y())
                    - arch * (1.0 + random.method_43058() * 2.2)
                    + TitanCaveNoise.jitter(random, 1.2);
            double z = class_3532.method_16436(progress, start.z(), target.z()) + perpZ * bend * arch;

            double radiusX = 2.8 + progress * 1.9 + random.method_43058() * 1.1;
            double radiusY = 3.4 + progress * 2.2 + random.method_43058() * 1.6;
            double radiusZ = 2.8 + progress * 1.9 + random.method_43058() * 1.1;

            int node = graph.addNode(new TitanCaveNetworkGraph.Node(
                    x,
                    y,
                    z,
                    radiusX,
                    radiusY,
                    radiusZ,
                    TitanCaveNetworkGraph.Region.TRANSITION,
                    TitanCaveNoise.jitter(random, 0.6),
                    0.18 + random.method_43058() * 0.22
            ));

            graph.connect(
                    previous,
                    node,
                    TitanCaveNetworkGraph.Region.TRANSITION,
                    5 + random.method_43048(3),
                    wobbleScale,
                    bulgeScale,
                    tiltScale + random.method_43058() * 0.35
            );
            previous = node;
        }

        graph.connect(
                previous,
                targetIndex,
                TitanCaveNetworkGraph.Region.TRANSITION,
                6 + random.method_43048(3),
                wobbleScale + 0.12,
                bulgeScale + 0.2,
                tiltScale + random.method_43058() * 0.4
        );
    }
}
