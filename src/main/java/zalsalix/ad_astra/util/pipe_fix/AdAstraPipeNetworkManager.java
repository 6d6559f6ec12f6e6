/*
 * Moves energy and fluid through pipes by grouping connected same-type pipes into shared networks,
 * kept per server level. Each pipe's tick looks up its network by position, rebuilds it with a
 * breadth-first scan when it is missing or flagged dirty, then runs one transfer per network per
 * game tick, using the tick stamp so other member pipes skip. markDirty and refreshAdjacentPipes
 * are the hooks for block changes: the first flags a position and its six neighbours for rebuild,
 * the second re-evaluates neighbouring pipe connections. Transfers pick sources and consumers
 * round-robin under the network's per-tick budget, and fluid transfers lock onto one fluid kind at
 * a time.
 */
package zalsalix.ad_astra.util.pipe_fix;

import earth.terrarium.adastra.common.blockentities.base.MachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.pipes.PipeBlockEntity;
import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.blocks.pipes.TransferablePipe;
import earth.terrarium.adastra.common.blocks.properties.PipeProperty;
import earth.terrarium.botarium.common.energy.EnergyApi;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.fluid.FluidApi;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;

import zalsalix.ad_astra.mixin.pipe_fix.PipeBlockInvoker;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public final class AdAstraPipeNetworkManager {
    /**
     * Weak keys let a level's network state be dropped once nothing else refers to the level.
     */
    private static final Map<class_3218, LevelState> LEVEL_STATES = new WeakHashMap<>();

    private AdAstraPipeNetworkManager() {
    }

    public static void tickPipe(PipeBlockEntity pipe, class_3218 level, class_2680 state, class_2338 pos) {
        // Pipes that have not finished initializing are skipped without touching the per-level
        // maps.
        if (!pipe.isInitialized()) {
            return;
        }

        LevelState levelState = levelState(level);
        class_2338 immutablePos = pos.method_10062();
        AdAstraPipeNetwork network = levelState.networksByPos.get(immutablePos);
        // A rebuild is needed when no network is mapped here, the network or this position was
        // flagged dirty, or the mapped network does not list this position.
        if (network == null || network.isDirty() || levelState.dirtyPositions.contains(immutablePos) || !network.members().contains(immutablePos)) {
            network = rebuildNetwork(levelState, level, immutablePos, network);
        }

        // Null means the block here is no longer a pipe, so any leftover entry for the position is
        // dropped.
        if (network == null) {
            levelState.networksByPos.remove(immutablePos);
            levelState.dirtyPositions.remove(immutablePos);
            return;
        }

        long gameTime = level.method_8510();
        // Every member pipe calls this each tick; the stamp lets only the first caller in a tick
        // run the transfer, so the others skip instead of repeating it.
        if (network.lastProcessedTick() == gameTime) {
            return;
        }

        network.setLastProcessedTick(gameTime);
        transfer(level, network);
    }

    public static void markDirty(class_1937 level, class_2338 pos) {
        // Only server levels keep network state; calls for other levels are ignored.
        if (!(level instanceof class_3218 serverLevel)) {
            return;
        }

        LevelState state = levelState(serverLevel);
        markPositionDirty(state, pos);
        // Neighbours are flagged too, because a placed or removed block can change the connections
        // and endpoints of every pipe beside it.
        for (class_2350 direction : class_2350.values()) {
            markPositionDirty(state, pos.method_10093(direction));
        }
    }

    /**
     * For each of the six neighbours of pos that is a pipe block, asks it to update when its
     * connection on the side facing pos is out of date.
     */
    public static void refreshAdjacentPipes(class_1937 level, class_2338 pos) {
        if (level.method_8608()) {
            return;
        }

        for (class_2350 direction : class_2350.values()) {
            class_2338 pipePos = pos.method_10093(direction);
            class_2680 pipeState = level.method_8320(pipePos);
            if (!(pipeState.method_26204() instanceof PipeBlock pipeBlock)) {
                continue;
            }

            // pipeSide is the neighbouring pipe's face that points back at pos.
            class_2350 pipeSide = direction.method_10153();
            PipeProperty property = pipeState.method_11654(PipeBlock.DIRECTION_TO_CONNECTION.get(pipeSide));
            // The invoker exposes the pipe block's connection check and update methods.
            PipeBlockInvoker invoker = (PipeBlockInvoker) pipeBlock;
            boolean canConnect = invoker.zalsalix$canConnect(level, pipePos, pipeSide);
            // The pipe is left alone when its stored connection already agrees with canConnect:
            // none and not connectable, or connected and still connectable. Only a mismatch
            // triggers the update.
            if ((property.isNone() && !canConnect) || (!property.isNone() && canConnect)) {
                continue;
            }

            invoker.zalsalix$update(level, pipePos);
        }
    }

    private static void markPositionDirty(LevelState state, class_2338 pos) {
        // Keys are stored in immutable form so a mutable caller position cannot change after
        // insertion.
        class_2338 immutablePos = pos.method_10062();
        state.dirtyPositions.add(immutablePos);
        // The set entry covers positions that have no network yet; flagging an existing network
        // forces a rebuild the next time any of its members ticks.
        AdAstraPipeNetwork network = state.networksByPos.get(immutablePos);
        if (network != null) {
            network.markDirty();
        }
    }

    private static LevelState levelState(class_3218 level) {
        // State is created lazily on the first call for a level.
        return LEVEL_STATES.computeIfAbsent(level, ignored -> new LevelState());
    }

    /**
     * Breadth-first scan from startPos that collects reachable pipes of the start pipe's type,
     * plus each machine a connected side touches, then replaces previousNetwork in the position
     * map. Returns null, after dropping the old mappings, when startPos no longer holds a pipe
     * block.
     */
    private static @Nullable AdAstraPipeNetwork rebuildNetwork(LevelState levelState,
                                                               class_3218 level,
                                                               class_2338 startPos,
                                                               @Nullable AdAstraPipeNetwork previousNetwork) {
        class_2680 startState = level.method_8320(startPos);
        if (!(startState.method_26204() instanceof PipeBlock startPipeBlock)) {
            clearPreviousMappings(levelState, previousNetwork);
            levelState.dirtyPositions.remove(startPos);
            return null;
        }

        TransferablePipe.Type type = startPipeBlock.type();
        Set<class_2338> members = new HashSet<>();
        List<AdAstraPipeEndpoint> endpoints = new ArrayList<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        queue.add(startPos);

        // Starts at the largest long so the first pipe's rate always wins the minimum, leaving the
        // budget at the slowest pipe's rate.
        long transferLimit = Long.MAX_VALUE;
        while (!queue.isEmpty()) {
            class_2338 currentPos = queue.removeFirst();
            class_2338 immutablePos = currentPos.method_10062();
            // A position can be queued more than once from different neighbours; the set add
            // rejects repeats so each is scanned once.
            if (!members.add(immutablePos)) {
                continue;
            }

            class_2680 currentState = level.method_8320(immutablePos);
            // Only pipe blocks of the start type are expanded, so that type decides whether the
            // whole network carries energy or fluid.
            if (!(currentState.method_26204() instanceof PipeBlock pipeBlock) || pipeBlock.type() != type) {
                continue;
            }

            transferLimit = Math.min(transferLimit, pipeBlock.transferRate());
            for (class_2350 direction : PipeBlock.getConnectedDirections(currentState)) {
                class_2338 nextPos = immutablePos.method_10093(direction);
                class_2680 nextState = level.method_8320(nextPos);
                // A same-type pipe neighbour is followed as part of the network and does not
                // become an endpoint.
                if (nextState.method_26204() instanceof TransferablePipe pipe && pipe.type() == type) {
                    queue.add(nextPos.method_10062());
                    continue;
                }

                // For any other neighbour, the side's connection mode must not be none and a block
                // entity must exist there before it can count as an endpoint.
                PipeProperty property = currentState.method_11654(PipeBlock.DIRECTION_TO_CONNECTION.get(direction));
                if (property.isNone()) {
                    continue;
                }

                class_2586 neighbor = level.method_8321(nextPos);
                if (neighbor == null) {
                    continue;
                }

                // The machine is asked about its face that looks back at the pipe, the opposite of
                // the pipe's direction.
                class_2350 machineSide = direction.method_10153();
                boolean valid = switch (type) {
                    case ENERGY -> EnergyContainer.holdsEnergy(neighbor, machineSide);
                    case FLUID -> FluidContainer.holdsFluid(neighbor, machineSide);
                };

                if (valid) {
                    endpoints.add(new AdAstraPipeEndpoint(immutablePos, nextPos.method_10062(), direction, machineSide, property));
                }
            }
        }

        // Old mappings are cleared only after the scan and before the new ones are written, so
        // positions shared by old and new network end up pointing at the new one.
        clearPreviousMappings(levelState, previousNetwork);

        if (members.isEmpty()) {
            return null;
        }

        AdAstraPipeNetwork network = new AdAstraPipeNetwork(type, members, endpoints, transferLimit == Long.MAX_VALUE ? 0 : transferLimit);
        // Carrying over cursors and the fluid lock keeps round-robin order and fluid choice across
        // rebuilds; cursors larger than the new lists are wrapped later with floorMod.
        if (previousNetwork != null) {
            network.copyRuntimeStateFrom(previousNetwork);
        }
        network.clearDirty();
        // Each member maps to this one shared instance and loses its dirty flag, so those pipes do
        // not rebuild again until something marks them.
        for (class_2338 member : members) {
            levelState.networksByPos.put(member, network);
            levelState.dirtyPositions.remove(member);
        }
        return network;
    }

    /**
     * Removes only entries that still point at the old network. Example: if an old network split
     * in two and one half already rebuilt, its positions point to the new network and stay; the
     * other half still points at the old one and is removed, so those pipes find no network and
     * rebuild on their next tick.
     */
    private static void clearPreviousMappings(LevelState state, @Nullable AdAstraPipeNetwork previousNetwork) {
        if (previousNetwork == null) {
            return;
        }

        for (class_2338 member : previousNetwork.members()) {
            if (state.networksByPos.get(member) == previousNetwork) {
                state.networksByPos.remove(member);
            }
        }
    }

    private static void transfer(class_3218 level, AdAstraPipeNetwork network) {
        // A zero budget or a network with no machines attached has nothing to move.
        if (network.transferLimit() <= 0 || network.endpoints().isEmpty()) {
            return;
        }

        switch (network.type()) {
            case ENERGY -> transferEnergy(level, network);
            case FLUID -> transferFluid(level, network);
        }
    }

    /**
     * Consumer-driven: each consumer in round-robin order states how much it would accept, then
     * sources are drained in their own round-robin order until that demand, or the shared per-tick
     * budget, runs out.
     */
    private static void transferEnergy(class_3218 level, AdAstraPipeNetwork network) {
        List<AdAstraPipeEndpoint> sources = new ArrayList<>();
        List<AdAstraPipeEndpoint> consumers = new ArrayList<>();
        boolean invalidEndpointFound = false;

        // Endpoints are rechecked every tick because the world can change between rebuilds; a
        // normal connection lands in both lists.
        for (AdAstraPipeEndpoint endpoint : network.endpoints()) {
            if (!isEndpointStillValid(level, endpoint, network.type())) {
                invalidEndpointFound = true;
                continue;
            }

            if (endpoint.canExtract()) {
                sources.add(endpoint);
            }
            if (endpoint.canInsert()) {
                consumers.add(endpoint);
            }
        }

        // Invalid endpoints are skipped this tick and the network is flagged so its next tick
        // rebuilds it.
        if (invalidEndpointFound) {
            network.markDirty();
        }

        if (sources.isEmpty() || consumers.isEmpty()) {
            return;
        }

        long budget = network.transferLimit();
        // floorMod brings saved cursors into range when the list has shrunk since they were
        // stored, and keeps the index non-negative.
        int sourceStart = Math.floorMod(network.energySourceCursor(), sources.size());
        int consumerStart = Math.floorMod(network.energyConsumerCursor(), consumers.size());
        int nextSourceCursor = sourceStart;
        int nextConsumerCursor = consumerStart;

        for (int consumerOffset = 0; consumerOffset < consumers.size() && budget > 0; consumerOffset++) {
            int consumerIndex = (consumerStart + consumerOffset) % consumers.size();
            AdAstraPipeEndpoint consumerEndpoint = consumers.get(consumerIndex);
            EnergyContainer consumer = consumerEndpoint.getEnergyContainer(level);
            if (consumer == null) {
                continue;
            }

            // Demand comes from a simulated insert, capped at the remaining budget. Example: with
            // budget 1000, consumer A accepting 400 takes up to 400; consumer B, accepting 800,
            // then gets at most the remaining 600.
            long consumerDemand = Math.min(budget, consumer.insertEnergy(budget, true));
            if (consumerDemand <= 0) {
                continue;
            }

            long movedToConsumer = 0L;
            for (int sourceOffset = 0; sourceOffset < sources.size() && consumerDemand > 0 && budget > 0; sourceOffset++) {
                int sourceIndex = (sourceStart + sourceOffset) % sources.size();
                AdAstraPipeEndpoint sourceEndpoint = sources.get(sourceIndex);
                // A machine attached through several pipe sides is not fed from itself.
                if (sourceEndpoint.machinePos().equals(consumerEndpoint.machinePos())) {
                    continue;
                }

                EnergyContainer source = sourceEndpoint.getEnergyContainer(level);
                if (source == null) {
                    continue;
                }

                long requested = Math.min(budget, consumerDemand);
                // A simulated extract finds how much this source can actually give before the real
                // move.
                long available = source.extractEnergy(requested, true);
                if (available <= 0) {
                    continue;
                }

                long moved = EnergyApi.moveEnergy(source, consumer, Math.min(requested, available), false);
                if (moved <= 0) {
                    continue;
                }

                budget -= moved;
                consumerDemand -= moved;
                movedToConsumer += moved;
                // The cursor moves past the last source that gave anything. With 3 sources and a
                // cursor of 1 the order is 1, 2, 0; if source 2 was the last to give, the next
                // start is 0.
                nextSourceCursor = (sourceIndex + 1) % sources.size();
            }
            // The next consumer begins with the source after the last one that supplied, spreading
            // the drain across sources within one tick.
            sourceStart = nextSourceCursor;

            // The saved consumer cursor points just past the last consumer that received energy
            // this tick; if none did, it stays where it was.
            if (movedToConsumer > 0) {
                nextConsumerCursor = (consumerIndex + 1) % consumers.size();
            }
        }

        // Cursors persist on the network so the next tick resumes where this one stopped.
        network.setEnergySourceCursor(nextSourceCursor);
        network.setEnergyConsumerCursor(nextConsumerCursor);
    }

    /**
     * Same endpoint sorting as energy, but fluid moves source-driven in passes limited to one
     * fluid kind. If the network is locked to a fluid, a pass tries only that fluid; if it moves
     * nothing, the lock is dropped and a second pass locks onto whichever fluid moves first.
     * Touched machines are synced afterwards.
     */
    private static void transferFluid(class_3218 level, AdAstraPipeNetwork network) {
        List<AdAstraPipeEndpoint> sources = new ArrayList<>();
        List<AdAstraPipeEndpoint> consumers = new ArrayList<>();
        boolean invalidEndpointFound = false;

        for (AdAstraPipeEndpoint endpoint : network.endpoints()) {
            if (!isEndpointStillValid(level, endpoint, network.type())) {
                invalidEndpointFound = true;
                continue;
            }

            if (endpoint.canExtract()) {
                sources.add(endpoint);
            }
            if (endpoint.canInsert()) {
                consumers.add(endpoint);
            }
        }

        if (invalidEndpointFound) {
            network.markDirty();
        }

        if (sources.isEmpty() || consumers.isEmpty()) {
            return;
        }

        long budget = network.transferLimit();
        int sourceStart = Math.floorMod(network.fluidSourceCursor(), sources.size());
        int consumerStart = Math.floorMod(network.fluidConsumerCursor(), consumers.size());
        FluidHolder activeFluid = network.activeFluid();
        Set<class_2338> changedPositions = new HashSet<>();

        // A lock holder that reports empty is treated as no lock.
        if (activeFluid != null && activeFluid.isEmpty()) {
            network.clearActiveFluid();
            activeFluid = null;
        }

        FluidTransferResult result;
        if (activeFluid != null) {
            result = transferFluidPass(level, sources, consumers, budget, sourceStart, consumerStart, activeFluid, false, changedPositions);
            // The retry reuses the full budget and the same cursors, since the locked pass moved
            // nothing.
            if (!result.movedAny()) {
                network.clearActiveFluid();
                result = transferFluidPass(level, sources, consumers, budget, sourceStart, consumerStart, null, true, changedPositions);
            }
        } else {
            result = transferFluidPass(level, sources, consumers, budget, sourceStart, consumerStart, null, true, changedPositions);
        }

        network.setFluidSourceCursor(result.nextSourceCursor());
        network.setFluidConsumerCursor(result.nextConsumerCursor());
        // After a pass that moved fluid, the lock becomes the fluid that moved; a pass that moved
        // nothing leaves the network unlocked, so the next tick may pick any fluid.
        if (result.movedAny() && result.activeFluid() != null) {
            network.setActiveFluid(result.activeFluid());
        } else if (!result.movedAny()) {
            network.clearActiveFluid();
        }

        // Only machines whose fluid actually changed are synced, each once because they are
        // collected in a set.
        syncChangedFluidEndpoints(level, changedPositions);
    }

    /**
     * One round over the sources in round-robin order, sending each stored fluid to consumers in
     * their own round-robin order within the budget. requiredFluid, if given, limits the pass to
     * matching fluids; otherwise lockOnFirstTransfer makes the first successful move fix the fluid
     * for the rest of the pass. Positions of touched machines are added to changedPositions.
     */
    private static FluidTransferResult transferFluidPass(class_3218 level,
                                                         List<AdAstraPipeEndpoint> sources,
                                                         List<AdAstraPipeEndpoint> consumers,
                                                         long budget,
                                                         int sourceStart,
                                                         int consumerStart,
                                                         @Nullable FluidHolder requiredFluid,
                                                         boolean lockOnFirstTransfer,
                                                         Set<class_2338> changedPositions) {
        int nextSourceCursor = sourceStart;
        int nextConsumerCursor = consumerStart;
        // Only the fluid kind matters for matching, so the lock is held as a one-unit holder.
        FluidHolder activeFluid = requiredFluid == null ? null : requiredFluid.copyWithAmount(1);
        boolean movedAny = false;

        for (int sourceOffset = 0; sourceOffset < sources.size() && budget > 0; sourceOffset++) {
            int sourceIndex = (sourceStart + sourceOffset) % sources.size();
            AdAstraPipeEndpoint sourceEndpoint = sources.get(sourceIndex);
            FluidContainer source = sourceEndpoint.getFluidContainer(level);
            if (source == null || source.isEmpty()) {
                continue;
            }

            long movedFromSource = 0L;
            for (FluidHolder storedFluid : source.getFluids()) {
                if (budget <= 0) {
                    break;
                }
                if (storedFluid.isEmpty()) {
                    continue;
                }
                // Once a lock exists, other fluids in a multi-tank source are skipped, so one pass
                // moves a single fluid kind.
                if (activeFluid != null && !activeFluid.matches(storedFluid)) {
                    continue;
                }

                // Each stored fluid may send at most the budget left, even if it holds more.
                long remainingFluid = Math.min(budget, storedFluid.getFluidAmount());
                if (remainingFluid <= 0) {
                    continue;
                }

                for (int consumerOffset = 0; consumerOffset < consumers.size() && remainingFluid > 0 && budget > 0; consumerOffset++) {
                    int consumerIndex = (consumerStart + consumerOffset) % consumers.size();
                    AdAstraPipeEndpoint consumerEndpoint = consumers.get(consumerIndex);
                    // A machine does not send fluid back to itself through another of its sides.
                    if (consumerEndpoint.machinePos().equals(sourceEndpoint.machinePos())) {
                        continue;
                    }

                    FluidContainer consumer = consumerEndpoint.getFluidContainer(level);
                    if (consumer == null) {
                        continue;
                    }

                    FluidHolder request = storedFluid.copyWithAmount(remainingFluid);
                    // The move is made directly, with no simulation step; its return value is what
                    // gets counted against the budget and the fluid's remainder.
                    long moved = FluidApi.moveFluid(source, consumer, request, false);
                    if (moved <= 0) {
                        continue;
                    }

                    changedPositions.add(sourceEndpoint.machinePos());
                    changedPositions.add(consumerEndpoint.machinePos());
                    if (activeFluid == null && lockOnFirstTransfer) {
                        activeFluid = storedFluid.copyWithAmount(1);
                    }

                    movedAny = true;
                    budget -= moved;
                    remainingFluid -= moved;
                    movedFromSource += moved;
                    nextConsumerCursor = (consumerIndex + 1) % consumers.size();
                }
                // Later fluids and sources start with the consumer after the last one that
                // received, so consumers further along the list also get a turn.
                consumerStart = nextConsumerCursor;
            }

            // The source cursor passes only sources that gave fluid; if none did, it stays put.
            if (movedFromSource > 0) {
                nextSourceCursor = (sourceIndex + 1) % sources.size();
            }
        }

        return new FluidTransferResult(nextSourceCursor, nextConsumerCursor, activeFluid, movedAny);
    }

    /**
     * Marks each touched block entity as changed; machines send their own sync, while other block
     * entities have their unchanged state re-sent as a block update.
     */
    private static void syncChangedFluidEndpoints(class_3218 level, Set<class_2338> changedPositions) {
        for (class_2338 pos : changedPositions) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity == null) {
                continue;
            }

            blockEntity.method_5431();
            if (blockEntity instanceof MachineBlockEntity machine) {
                machine.sync();
                continue;
            }

            class_2680 state = blockEntity.method_11010();
            level.method_8413(pos, state, state, 3);
        }
    }

    /**
     * Rechecks what rebuildNetwork recorded: the pipe is still of this type, its side mode is
     * unchanged and not none, the stored positions and faces are still adjacent and opposite, and
     * the neighbour still exposes a container on that face. A changed mode counts as invalid,
     * which forces a rebuild that records the new mode.
     */
    private static boolean isEndpointStillValid(class_3218 level, AdAstraPipeEndpoint endpoint, TransferablePipe.Type type) {
        class_2680 pipeState = level.method_8320(endpoint.pipePos());
        if (!(pipeState.method_26204() instanceof TransferablePipe pipe) || pipe.type() != type) {
            return false;
        }

        PipeProperty property = pipeState.method_11654(PipeBlock.DIRECTION_TO_CONNECTION.get(endpoint.pipeSide()));
        if (property.isNone() || property != endpoint.property()) {
            return false;
        }

        if (!endpoint.pipePos().method_10093(endpoint.pipeSide()).equals(endpoint.machinePos())
                || endpoint.machineSide() != endpoint.pipeSide().method_10153()) {
            return false;
        }

        class_2586 neighbor = level.method_8321(endpoint.machinePos());
        if (neighbor == null) {
            return false;
        }

        return switch (type) {
            case ENERGY -> EnergyContainer.holdsEnergy(neighbor, endpoint.machineSide());
            case FLUID -> FluidContainer.holdsFluid(neighbor, endpoint.machineSide());
        };
    }

    private static final class LevelState {
        /**
         * Each member position maps to the same shared network instance.
         */
        private final Map<class_2338, AdAstraPipeNetwork> networksByPos = new HashMap<>();
        /**
         * May hold positions that have no network, such as neighbours flagged by markDirty; a
         * rebuild removes the entries for its members.
         */
        private final Set<class_2338> dirtyPositions = new HashSet<>();
    }

    /**
     * Outcome of one fluid pass: the cursors to save, the fluid it moved or was limited to, and
     * whether anything moved at all.
     */
    private record FluidTransferResult(int nextSourceCursor,
                                       int nextConsumerCursor,
                                       @Nullable FluidHolder activeFluid,
                                       boolean movedAny) {
    }
}
