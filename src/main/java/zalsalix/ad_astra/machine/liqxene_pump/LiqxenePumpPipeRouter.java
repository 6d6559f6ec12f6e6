/*
 * Decides whether a pump, a reverse-mode crystallizer or a liquid tank may push liquid into the
 * world through its fluid pipe network, and where it goes. findOutputRouteForMachine gathers the
 * connected fluid pipes, finds every machine of the same kind attached to them, and lists the pipe
 * sides that open onto a fillable block. It then runs a breadth-first distance search from each
 * machine's pipes. Each machine keeps its nearest outlet, and one route wins under a fixed
 * tie-break order, so on a shared network only one machine gets a non-null route per call.
 */
package zalsalix.ad_astra.machine.liqxene_pump;

import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.blocks.pipes.TransferablePipe;
import earth.terrarium.adastra.common.blocks.properties.PipeProperty;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerBlockEntity;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlockEntity;
import zalsalix.ad_astra.register.AddonBlock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public final class LiqxenePumpPipeRouter {
    /**
     * Orders by method_10263, then method_10264, then method_10260, giving a total order used only
     * to break ties deterministically between otherwise equal routes.
     */
    private static final Comparator<class_2338> POS_COMPARATOR = Comparator
            .comparingInt(class_2338::method_10263)
            .thenComparingInt(class_2338::method_10264)
            .thenComparingInt(class_2338::method_10260);

    private LiqxenePumpPipeRouter() {}

    /**
     * Pumps count as attached through any pipe connection that is not none.
     */
    public static OutputRoute findOutputRoute(class_3218 level, class_2338 pumpPos) {
        return findOutputRouteForMachine(level, pumpPos, blockEntity -> blockEntity instanceof LiqxenePumpBlockEntity, property -> !property.isNone());
    }

    /**
     * Crystallizers count only in reverse mode and only through pipe sides marked extract.
     */
    public static OutputRoute findOutputRouteForCrystallizer(class_3218 level, class_2338 crystallizerPos) {
        return findOutputRouteForMachine(level, crystallizerPos, blockEntity -> blockEntity instanceof CrystallizerBlockEntity crystallizer && crystallizer.mode().isReverse(), PipeProperty::isExtract);
    }

    public static OutputRoute findOutputRouteForLiquidTank(class_3218 level, class_2338 tankPos) {
        return findOutputRouteForMachine(level, tankPos, blockEntity -> blockEntity instanceof LiquidTankBlockEntity, property -> !property.isNone());
    }

    /**
     * Returns null when no connected pipe touches the machine, when this machine is not attached
     * through a qualifying connection, when no outlet exists, or when another machine on the
     * network wins.
     */
    private static OutputRoute findOutputRouteForMachine(class_3218 level, class_2338 machinePos, Predicate<class_2586> machinePredicate, Predicate<PipeProperty> connectionPredicate) {
        Set<class_2338> network = collectNetwork(level, machinePos);
        if (network.isEmpty()) return null;

        Map<class_2338, Set<class_2338>> attachmentsByMachine = collectMachineAttachments(level, network, machinePredicate, connectionPredicate);
        if (!attachmentsByMachine.containsKey(machinePos)) return null;

        List<OutletCandidate> outletCandidates = collectOutletCandidates(level, network);
        if (outletCandidates.isEmpty()) return null;

        // Only the machine with the best route on a shared network gets to output.
        PumpRoute winner = null;
        // Each attached machine is scored independently, with distances measured from its own
        // pipes; a machine that reaches no outlet is skipped.
        for (var entry : attachmentsByMachine.entrySet()) {
            Map<class_2338, Integer> distances = computeDistances(level, network, entry.getValue());
            OutputRoute bestRoute = selectBestRoute(distances, outletCandidates);
            if (bestRoute == null) continue;

            PumpRoute candidate = new PumpRoute(entry.getKey(), bestRoute);
            if (winner == null || comparePumpRoutes(candidate, winner) < 0) {
                winner = candidate;
            }
        }

        // If pump A reaches an outlet at distance 2 and pump B at distance 3, A's call returns A's
        // route and B's call returns null, so the two never output at the same time.
        if (winner == null || !winner.pumpPos().equals(machinePos)) return null;
        return winner.route();
    }

    /**
     * Breadth-first flood over fluid pipes. It starts only from neighbouring fluid pipes whose
     * connection on the side given by direction.method_10153() is not none. After that, any fluid
     * pipe in a connected direction of a visited pipe is queued, whether or not it connects back.
     */
    private static Set<class_2338> collectNetwork(class_3218 level, class_2338 pumpPos) {
        Set<class_2338> visited = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();

        for (class_2350 direction : class_2350.values()) {
            class_2338 adjacentPos = pumpPos.method_10093(direction);
            class_2680 adjacentState = level.method_8320(adjacentPos);
            if (!isFluidPipe(adjacentState) || !isConnectedTowards(adjacentState, direction.method_10153())) continue;

            queue.add(adjacentPos.method_10062());
        }

        while (!queue.isEmpty()) {
            class_2338 currentPos = queue.removeFirst();
            // A pipe can be queued several times from different neighbours; the visited set makes
            // each one expand only once.
            if (!visited.add(currentPos)) continue;

            class_2680 currentState = level.method_8320(currentPos);
            if (!(currentState.method_26204() instanceof PipeBlock pipeBlock) || pipeBlock.type() != TransferablePipe.Type.FLUID) continue;

            for (class_2350 direction : PipeBlock.getConnectedDirections(currentState)) {
                class_2338 nextPos = currentPos.method_10093(direction);
                if (!isFluidPipe(level.method_8320(nextPos))) continue;

                queue.add(nextPos.method_10062());
            }
        }

        return visited;
    }

    /**
     * Maps each qualifying machine position to every network pipe that touches it through a
     * qualifying connection; a machine touched by several pipes gets all of them as distance
     * seeds.
     */
    private static Map<class_2338, Set<class_2338>> collectMachineAttachments(class_3218 level, Set<class_2338> network, Predicate<class_2586> machinePredicate, Predicate<PipeProperty> connectionPredicate) {
        Map<class_2338, Set<class_2338>> attachmentsByMachine = new HashMap<>();

        for (class_2338 pipePos : network) {
            class_2680 pipeState = level.method_8320(pipePos);
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighborPos = pipePos.method_10093(direction);
                PipeProperty property = pipeState.method_11654(PipeBlock.DIRECTION_TO_CONNECTION.get(direction));
                if (property.isNone() || !connectionPredicate.test(property)) continue;

                class_2586 blockEntity = level.method_8321(neighborPos);
                if (blockEntity == null || !machinePredicate.test(blockEntity)) continue;

                attachmentsByMachine.computeIfAbsent(neighborPos.method_10062(), ignored -> new HashSet<>()).add(pipePos.method_10062());
            }
        }

        return attachmentsByMachine;
    }

    /**
     * An outlet is a pipe side with a normal connection facing a block that is not a fluid pipe,
     * pump or liquid tank and that passes isValidOutletTarget; one pipe can yield one candidate
     * per side.
     */
    private static List<OutletCandidate> collectOutletCandidates(class_3218 level, Set<class_2338> network) {
        List<OutletCandidate> candidates = new ArrayList<>();
        for (class_2338 pipePos : network) {
            class_2680 pipeState = level.method_8320(pipePos);
            if (!(pipeState.method_26204() instanceof PipeBlock pipeBlock)) continue;

            for (class_2350 direction : class_2350.values()) {
                PipeProperty property = pipeState.method_11654(PipeBlock.DIRECTION_TO_CONNECTION.get(direction));
                if (!property.isNormal()) continue;

                class_2338 outputPos = pipePos.method_10093(direction);
                class_2680 outputState = level.method_8320(outputPos);
                if (isFluidPipe(outputState) || outputState.method_27852(AddonBlock.LIQXENE_PUMP) || outputState.method_27852(AddonBlock.LIQUID_TANK) || !isValidOutletTarget(level, outputPos)) continue;

                candidates.add(new OutletCandidate(pipePos.method_10062(), direction, outputPos.method_10062()));
            }
        }
        return candidates;
    }

    /**
     * Multi-source breadth-first search kept inside the network set. Each start gets distance 1,
     * so a machine's own adjacent pipe that is also the outlet scores 1, and a pipe two steps
     * further scores 3. Pipes the starts cannot reach get no entry.
     */
    private static Map<class_2338, Integer> computeDistances(class_3218 level, Set<class_2338> network, Set<class_2338> starts) {
        Map<class_2338, Integer> distances = new HashMap<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();

        for (class_2338 start : starts) {
            class_2338 immutableStart = start.method_10062();
            distances.put(immutableStart, 1);
            queue.add(immutableStart);
        }

        while (!queue.isEmpty()) {
            class_2338 currentPos = queue.removeFirst();
            int currentDistance = distances.get(currentPos);
            class_2680 currentState = level.method_8320(currentPos);
            if (!(currentState.method_26204() instanceof PipeBlock)) continue;

            for (class_2350 direction : PipeBlock.getConnectedDirections(currentState)) {
                class_2338 nextPos = currentPos.method_10093(direction).method_10062();
                // The first assignment wins; because breadth-first order visits nearer pipes
                // first, each stored distance is the fewest pipe steps from any start.
                if (!network.contains(nextPos) || distances.containsKey(nextPos)) continue;

                distances.put(nextPos, currentDistance + 1);
                queue.add(nextPos);
            }
        }

        return distances;
    }

    /**
     * Candidates whose pipe has no distance entry cannot be reached from this machine and are
     * ignored; returns null if none remain.
     */
    private static OutputRoute selectBestRoute(Map<class_2338, Integer> distances, List<OutletCandidate> outletCandidates) {
        OutputRoute bestRoute = null;
        for (OutletCandidate candidate : outletCandidates) {
            Integer distance = distances.get(candidate.pipePos());
            if (distance == null) continue;

            OutputRoute route = new OutputRoute(candidate.pipePos(), candidate.direction(), candidate.outputPos(), distance);
            if (bestRoute == null || compareRoutes(route, bestRoute) < 0) {
                bestRoute = route;
            }
        }
        return bestRoute;
    }

    /**
     * Equal routes fall back to comparing machine positions, so the winner does not depend on the
     * order in which the hash map yields machines.
     */
    private static int comparePumpRoutes(PumpRoute first, PumpRoute second) {
        int routeCompare = compareRoutes(first.route(), second.route());
        if (routeCompare != 0) return routeCompare;
        return POS_COMPARATOR.compare(first.pumpPos(), second.pumpPos());
    }

    /**
     * Lower distance wins. Ties go to the smaller output position, then the outlet pipe position,
     * then the direction ordinal, so two candidates compare equal only if they share both pipe and
     * side.
     */
    private static int compareRoutes(OutputRoute first, OutputRoute second) {
        int distanceCompare = Integer.compare(first.distance(), second.distance());
        if (distanceCompare != 0) return distanceCompare;

        int outputCompare = POS_COMPARATOR.compare(first.outputPos(), second.outputPos());
        if (outputCompare != 0) return outputCompare;

        int pipeCompare = POS_COMPARATOR.compare(first.outletPipePos(), second.outletPipePos());
        if (pipeCompare != 0) return pipeCompare;

        return Integer.compare(first.outletDirection().ordinal(), second.outletDirection().ordinal());
    }

    private static boolean isFluidPipe(class_2680 state) {
        return state.method_26204() instanceof PipeBlock pipeBlock && pipeBlock.type() == TransferablePipe.Type.FLUID;
    }

    /**
     * Used with the side facing the machine when seeding the network.
     */
    private static boolean isConnectedTowards(class_2680 pipeState, class_2350 direction) {
        return !pipeState.method_11654(PipeBlock.DIRECTION_TO_CONNECTION.get(direction)).isNone();
    }

    // An outlet accepts air or a partially filled liqxene block.
    private static boolean isValidOutletTarget(class_3218 level, class_2338 pos) {
        // Accepts a stored liqxene amount strictly between 0 and 8: an amount of 3 passes, while
        // 8, or 0 on a non-air block, fails.
        if (level.method_8320(pos).method_26215()) return true;
        int storedAmount = LiqxeneFluidHelper.getStoredAmount(level, pos);
        return storedAmount > 0 && storedAmount < 8;
    }

    /**
     * Holds the pipe with the outlet, the side it faces, the block to fill, and the distance
     * counted from 1 at the machine's pipes.
     */
    public record OutputRoute(class_2338 outletPipePos, class_2350 outletDirection, class_2338 outputPos, int distance) {}
    private record OutletCandidate(class_2338 pipePos, class_2350 direction, class_2338 outputPos) {}
    private record PumpRoute(class_2338 pumpPos, OutputRoute route) {}
}
