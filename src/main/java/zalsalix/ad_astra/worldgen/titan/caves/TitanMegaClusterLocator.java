/*
 * Decides whether a mega cluster is anchored at a given chunk and which profiles it gets. The
 * world is split into cells of 9x9 chunks, and each cell's hashed seed decides whether it has a
 * candidate, where that candidate's center lies and its priority. resolve keeps a candidate only
 * when its center falls in the queried chunk and it wins against every nearby candidate closer
 * than 232 blocks. It then rolls the cluster profiles from the winner's seed. Everything derives
 * from cell coordinates alone, so each chunk reaches its answer with no shared state.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import net.minecraft.class_1923;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

// Places mega clusters deterministically, with at most one candidate per lattice cell.
final class TitanMegaClusterLocator {

    private static final int CELL_SIZE_CHUNKS = 9;
    private static final double CELL_SIZE_BLOCKS = CELL_SIZE_CHUNKS * 16.0D;
    /**
     * Centers stay at least 18 blocks inside each cell edge, leaving a 108-block span: cellMin +
     * 18 + [0, 1) * 108.
     */
    private static final double CELL_MARGIN_BLOCKS = 18.0D;
    private static final double MIN_CLUSTER_DISTANCE_BLOCKS = 232.0D;
    private static final float CELL_SPAWN_CHANCE = 0.74F;
    /**
     * Centers two cells apart can be as close as 2*144 - 108 = 180 blocks, under the 232 minimum,
     * but three cells apart they are at least 324 blocks apart; so checking two cells each way
     * finds every candidate within range.
     */
    private static final int NEIGHBOR_RADIUS = 2;
    private static final long SEED_SALT = 6866956205756075596L;
    private static final long CONFIG_SALT = 5567934859941008212L;

    private TitanMegaClusterLocator() {
    }

    static TitanCaveNetworkGraph.MegaCluster resolve(class_1923 originChunk) {
        // floorDiv keeps negative chunk coordinates in the correct cell: chunk -1 maps to cell -1,
        // not 0.
        int cellX = Math.floorDiv(originChunk.field_9181, CELL_SIZE_CHUNKS);
        int cellZ = Math.floorDiv(originChunk.field_9180, CELL_SIZE_CHUNKS);
        Candidate best = null;
        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                Candidate candidate = createCandidate(cellX + offsetX, cellZ + offsetZ);
                if (candidate == null) {
                    continue;
                }
                // Only a candidate whose center lies in this very chunk is returned, so each
                // cluster is produced by the single chunk holding its center.
                if (candidate.anchorChunkX != originChunk.field_9181 || candidate.anchorChunkZ != originChunk.field_9180) {
                    continue;
                }
                if (!isAccepted(candidate)) {
                    continue;
                }
                if (best == null || candidate.priority > best.priority) {
                    best = candidate;
                }
            }
        }
        if (best == null) {
            return null;
        }

        // A random seeded from the winner's seed makes the rolls reproducible. Upper profile A
        // comes up 65% of the time, and a lower cluster exists 80% of the time. The lower profile
        // and the cave type are each one-in-three picks, rolled even when there is no lower
        // cluster.
        class_5819 random = class_5819.method_43049(best.seed ^ 0x4D454741434C5354L);
        TitanCaveNetworkGraph.UpperClusterProfile upperProfile =
                random.method_43057() < 0.65F
                        ? TitanCaveNetworkGraph.UpperClusterProfile.A
                        : TitanCaveNetworkGraph.UpperClusterProfile.B;
        boolean hasLowerCluster = random.method_43057() < 0.8F;
        TitanCaveNetworkGraph.LowerClusterProfile lowerClusterProfile =
                switch (random.method_43048(3)) {
                    case 0 -> TitanCaveNetworkGraph.LowerClusterProfile.A;
                    case 1 -> TitanCaveNetworkGraph.LowerClusterProfile.B;
                    default -> TitanCaveNetworkGraph.LowerClusterProfile.C;
                };
        TitanCaveNetworkGraph.LowerCaveType lowerCaveType =
                switch (random.method_43048(3)) {
                    case 0 -> TitanCaveNetworkGraph.LowerCaveType.EMPTY;
                    case 1 -> TitanCaveNetworkGraph.LowerCaveType.CRYSTAL;
                    default -> TitanCaveNetworkGraph.LowerCaveType.LIQXENE;
                };

        return new TitanCaveNetworkGraph.MegaCluster(
                best.centerX,
                best.centerZ,
                best.seed,
                upperProfile,
                hasLowerCluster,
                lowerClusterProfile,
                lowerCaveType
        );
    }

    /**
     * A candidate loses to any neighbour within the minimum distance that has a higher priority,
     * or an equal priority and a smaller tieBreak. Of two close candidates with different
     * priorities, at most one is accepted.
     */
    private static boolean isAccepted(Candidate candidate) {
        double minDistanceSq = MIN_CLUSTER_DISTANCE_BLOCKS * MIN_CLUSTER_DISTANCE_BLOCKS;
        for (int offsetX = -NEIGHBOR_RADIUS; offsetX <= NEIGHBOR_RADIUS; offsetX++) {
            for (int offsetZ = -NEIGHBOR_RADIUS; offsetZ <= NEIGHBOR_RADIUS; offsetZ++) {
                if (offsetX == 0 && offsetZ == 0) {
                    continue;
                }
                Candidate other = createCandidate(candidate.cellX + offsetX, candidate.cellZ + offsetZ);
                if (other == null) {
                    continue;
                }
                double dx = candidate.centerX - other.centerX;
                double dz = candidate.centerZ - other.centerZ;
                if (dx * dx + dz * dz >= minDistanceSq) {
                    continue;
                }
                if (other.priority > candidate.priority) {
                    return false;
                }
                if (other.priority == candidate.priority && tieBreak(other) < tieBreak(candidate)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Candidate createCandidate(int cellX, int cellZ) {
        // The cell seed mixes only the cell coordinates with a fixed salt, so the shown code takes
        // no world seed into the layout.
        long seed = mixSeed(cellX, cellZ);
        class_5819 random = class_5819.method_43049(seed);
        // The spawn roll, X, Z and priority come from one random in this order, so reordering the
        // draws changes every placement.
        if (random.method_43057() >= CELL_SPAWN_CHANCE) {
            return null;
        }

        double cellMinX = cellX * CELL_SIZE_BLOCKS;
        double cellMinZ = cellZ * CELL_SIZE_BLOCKS;
        double centerX = cellMinX + CELL_MARGIN_BLOCKS + random.method_43058() * Math.max(1.0D, CELL_SIZE_BLOCKS - CELL_MARGIN_BLOCKS * 2.0D);
        double centerZ = cellMinZ + CELL_MARGIN_BLOCKS + random.method_43058() * Math.max(1.0D, CELL_SIZE_BLOCKS - CELL_MARGIN_BLOCKS * 2.0D);
        int anchorChunkX = class_3532.method_15357(centerX / 16.0D);
        int anchorChunkZ = class_3532.method_15357(centerZ / 16.0D);
        double priority = random.method_43058();
        return new Candidate(cellX, cellZ, anchorChunkX, anchorChunkZ, centerX, centerZ, priority, seed);
    }

    private static int tieBreak(Candidate candidate) {
        // Orders candidates of equal priority by a linear mix of their cell coordinates.
        return candidate.cellX * 73_471 + candidate.cellZ * 193_513;
    }

    private static long mixSeed(int cellX, int cellZ) {
        long seed = SEED_SALT;
        // Each coordinate is multiplied by a large constant, with rotations in between, so cellX
        // and cellZ land on different bit positions.
        seed ^= cellX * -7046029254386353131L;
        seed = Long.rotateLeft(seed, 17);
        seed ^= cellZ * -4417276706812531889L;
        seed = Long.rotateLeft(seed, 23);
        return seed;
    }

    /**
     * Per-cell candidate: its cell, the chunk holding its center, the center in blocks, a priority
     * in [0, 1) and the cell seed.
     */
    private record Candidate(
            int cellX,
            int cellZ,
            int anchorChunkX,
            int anchorChunkZ,
            double centerX,
            double centerZ,
            double priority,
            long seed
    ) {
    }
}
