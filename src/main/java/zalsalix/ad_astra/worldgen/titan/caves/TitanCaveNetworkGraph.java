/*
 * Holds the cave network for one carve call. Nodes are ellipsoids with radii and roles, and edges
 * join nodes by index; the graph also keeps deep separation walls, deep transition target indices,
 * surface shafts, the resolved mega cluster and two root indices. generate resolves the mega
 * cluster for the origin chunk and returns an empty graph when there is none. Otherwise the upper
 * and deep populators fill the graph, followed by the transition populator when the cluster has a
 * lower part. Each populator is seeded from the cluster seed XORed with its own fixed constant, so
 * the three random streams differ. Edges, targets and roots refer to nodes by their position in
 * the list, and the getters return the live lists.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_5819;

public final class TitanCaveNetworkGraph {
    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();
    private final List<DeepSeparation> deepSeparations = new ArrayList<>();
    private final List<Integer> deepTransitionTargets = new ArrayList<>();
    private final List<SurfaceShaft> surfaceShafts = new ArrayList<>();
    private MegaCluster megaCluster;
    /**
     * -1 means unset; a root stays -1 when generate returns early or no populator sets it, and
     * node(-1) would throw IndexOutOfBoundsException.
     */
    private int upperRoot = -1;
    private int deepRoot = -1;

    public static TitanCaveNetworkGraph generate(class_1923 originChunk, class_5819 random) {
        TitanCaveNetworkGraph graph = new TitanCaveNetworkGraph();
        MegaCluster megaCluster = TitanMegaClusterLocator.resolve(originChunk);
        // With no cluster the graph has no nodes or edges, megaCluster stays null and both roots
        // stay -1.
        if (megaCluster == null) {
            return graph;
        }

        graph.setMegaCluster(megaCluster);
        TitanUpperChemicalCaves.populateGraph(graph, originChunk, class_5819.method_43049(megaCluster.seed() ^ 0x55505045524C4F4EL));
        TitanDeepChemicalCaves.populateGraph(graph, originChunk, class_5819.method_43049(megaCluster.seed() ^ 0x44454550434C5354L));
        // The transition populator runs only for clusters with a lower part, and only after both
        // other passes, so the nodes they added are already in the graph.
        if (megaCluster.hasLowerCluster()) {
            TitanTransitionChemicalChannels.populateGraph(graph, class_5819.method_43049(megaCluster.seed() ^ 0x5452414E5349544EL));
        }
        return graph;
    }

    /**
     * Returns the new node's list position, the index that connect, the root setters and
     * addDeepTransitionTarget take.
     */
    public int addNode(Node node) {
        this.nodes.add(node);
        return this.nodes.size() - 1;
    }

    /**
     * Stores the indices as given; node(index) later resolves them to nodes.
     */
    public void connect(int from, int to, Region region, int resolution, double wobble, double bulge, double tilt) {
        this.edges.add(new Edge(from, to, region, resolution, wobble, bulge, tilt));
    }

    public List<Node> nodes() {
        return this.nodes;
    }

    public List<Edge> edges() {
        return this.edges;
    }

    public void addDeepSeparation(DeepSeparation separation) {
        this.deepSeparations.add(separation);
    }

    public List<DeepSeparation> deepSeparations() {
        return this.deepSeparations;
    }

    /**
     * Records a node index, in the same index space as addNode's return value.
     */
    public void addDeepTransitionTarget(int nodeIndex) {
        this.deepTransitionTargets.add(nodeIndex);
    }

    public List<Integer> deepTransitionTargets() {
        return this.deepTransitionTargets;
    }

    public void addSurfaceShaft(SurfaceShaft shaft) {
        this.surfaceShafts.add(shaft);
    }

    public List<SurfaceShaft> surfaceShafts() {
        return this.surfaceShafts;
    }

    public Node node(int index) {
        return this.nodes.get(index);
    }

    public void setMegaCluster(MegaCluster megaCluster) {
        this.megaCluster = megaCluster;
    }

    public MegaCluster megaCluster() {
        return this.megaCluster;
    }

    public void setUpperRoot(int index) {
        this.upperRoot = index;
    }

    public int upperRoot() {
        return this.upperRoot;
    }

    public void setDeepRoot(int index) {
        this.deepRoot = index;
    }

    public int deepRoot() {
        return this.deepRoot;
    }

    public enum Region {
        UPPER,
        TRANSITION,
        DEEP
    }

    public enum UpperClusterProfile {
        A,
        B
    }

    public enum LowerClusterProfile {
        A,
        B,
        C
    }

    public enum LowerCaveType {
        EMPTY,
        CRYSTAL,
        LIQXENE
    }

    public enum PipeType {
        A,
        B,
        C
    }

    public enum NodeRole {
        STANDARD,
        CHAMBER,
        BIG_CHAMBER,
        MEDIUM_CHAMBER,
        POOL_CHAMBER,
        SMALL_CHAMBER,
        GALLERY,
        NECK,
        COLUMN,
        WALL_SPUR,
        BUTTRESS,
        PARTITION_WALL
    }

    /**
     * A node is an ellipsoid with separate radii on each axis. The 9-argument constructor defaults
     * role to STANDARD, floorReach to 0 and surfaceNoiseScale to 1; the 11-argument one defaults
     * only surfaceNoiseScale to 1.
     */
    public record Node(double x, double y, double z, double radiusX, double radiusY, double radiusZ, Region region,
                       double asymmetry, double necking, NodeRole role, double floorReach, double surfaceNoiseScale) {
        public Node(double x, double y, double z, double radiusX, double radiusY, double radiusZ, Region region,
                        double asymmetry, double necking) {
            this(x, y, z, radiusX, radiusY, radiusZ, region, asymmetry, necking, NodeRole.STANDARD, 0.0D, 1.0D);
        }

        public Node(double x, double y, double z, double radiusX, double radiusY, double radiusZ, Region region,
                        double asymmetry, double necking, NodeRole role, double floorReach) {
            this(x, y, z, radiusX, radiusY, radiusZ, region, asymmetry, necking, role, floorReach, 1.0D);
        }

        /**
         * All other roles, including STANDARD and every chamber kind, return false.
         */
        public boolean isPreserveMass() {
            return this.role == NodeRole.COLUMN
                || this.role == NodeRole.WALL_SPUR
                || this.role == NodeRole.BUTTRESS
                || this.role == NodeRole.PARTITION_WALL;
        }
    }

    /**
     * from and to are positions in nodes(); region and the shape values are stored per edge.
     */
    public record Edge(int from, int to, Region region, int resolution, double wobble, double bulge, double tilt) {
    }

    public record DeepSeparation(double centerX, double centerY, double centerZ, double normalX, double normalZ,
                                 double halfThickness, double halfWidth, double halfHeight,
                                 double gateX, double gateY, double gateZ, double gateDepth, double gateWidth,
                                 double gateHeight) {
    }

    /**
     * seed is the base that generate XORs with a separate constant for each populator's random
     * stream.
     */
    public record MegaCluster(double centerX, double centerZ, long seed, UpperClusterProfile upperProfile,
                              boolean hasLowerCluster, LowerClusterProfile lowerClusterProfile,
                              LowerCaveType lowerCaveType) {
    }

    public record SurfaceShaft(double surfaceX, double surfaceZ, double caveX, double caveY, double caveZ,
                               double radius, double funnelRadius, double funnelLength,
                               double controlOffsetX, double controlOffsetZ, PipeType pipeType) {
    }
}
