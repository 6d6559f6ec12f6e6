/*
 * Holds one connected group of same-type pipes: their positions, the machine endpoints found
 * around them, and a per-tick transfer budget. Beyond that fixed shape it carries mutable runtime
 * state that the manager reads and writes each tick. A dirty flag forces a rebuild, and a tick
 * stamp lets a shared network run its transfer once per tick even though every member pipe ticks.
 * Round-robin cursors for energy and fluid sources and consumers, and the fluid kind the network
 * is locked to, carry fairness and fluid choice from one tick to the next.
 */
package zalsalix.ad_astra.util.pipe_fix;

import earth.terrarium.adastra.common.blocks.pipes.TransferablePipe;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

public final class AdAstraPipeNetwork {
    private final TransferablePipe.Type type;
    private final Set<class_2338> members;
    private final List<AdAstraPipeEndpoint> endpoints;
    /**
     * The builder sets this to the lowest transfer rate among the member pipes.
     */
    private final long transferLimit;
    private boolean dirty;
    /**
     * Starts at the smallest long so the first comparison with a real game time never matches.
     */
    private long lastProcessedTick = Long.MIN_VALUE;
    /**
     * Raw round-robin start indices; the caller wraps them to the current list sizes, so they may
     * be out of range here.
     */
    private int energySourceCursor;
    private int energyConsumerCursor;
    private int fluidSourceCursor;
    private int fluidConsumerCursor;
    /**
     * The fluid kind the network is locked to, or null when any fluid may be picked.
     */
    @Nullable
    private FluidHolder activeFluid;

    public AdAstraPipeNetwork(TransferablePipe.Type type,
                              Set<class_2338> members,
                              List<AdAstraPipeEndpoint> endpoints,
                              long transferLimit) {
        this.type = type;
        this.members = members;
        this.endpoints = endpoints;
        this.transferLimit = transferLimit;
    }

    public TransferablePipe.Type type() {
        return this.type;
    }

    public Set<class_2338> members() {
        return this.members;
    }

    public List<AdAstraPipeEndpoint> endpoints() {
        return this.endpoints;
    }

    public long transferLimit() {
        return this.transferLimit;
    }

    /**
     * A dirty network is rebuilt the next time one of its pipes ticks.
     */
    public boolean isDirty() {
        return this.dirty;
    }

    public void markDirty() {
        this.dirty = true;
    }

    public void clearDirty() {
        this.dirty = false;
    }

    public long lastProcessedTick() {
        return this.lastProcessedTick;
    }

    public void setLastProcessedTick(long lastProcessedTick) {
        this.lastProcessedTick = lastProcessedTick;
    }

    /**
     * Takes the cursors and fluid lock from the network this one replaces; the dirty flag and tick
     * stamp are not carried over.
     */
    public void copyRuntimeStateFrom(AdAstraPipeNetwork other) {
        this.energySourceCursor = other.energySourceCursor;
        this.energyConsumerCursor = other.energyConsumerCursor;
        this.fluidSourceCursor = other.fluidSourceCursor;
        this.fluidConsumerCursor = other.fluidConsumerCursor;
        this.activeFluid = other.activeFluid == null ? null : other.activeFluid.copyWithAmount(1);
    }

    public int energySourceCursor() {
        return this.energySourceCursor;
    }

    public void setEnergySourceCursor(int energySourceCursor) {
        this.energySourceCursor = energySourceCursor;
    }

    public int energyConsumerCursor() {
        return this.energyConsumerCursor;
    }

    public void setEnergyConsumerCursor(int energyConsumerCursor) {
        this.energyConsumerCursor = energyConsumerCursor;
    }

    public int fluidSourceCursor() {
        return this.fluidSourceCursor;
    }

    public void setFluidSourceCursor(int fluidSourceCursor) {
        this.fluidSourceCursor = fluidSourceCursor;
    }

    public int fluidConsumerCursor() {
        return this.fluidConsumerCursor;
    }

    public void setFluidConsumerCursor(int fluidConsumerCursor) {
        this.fluidConsumerCursor = fluidConsumerCursor;
    }

    @Nullable
    public FluidHolder activeFluid() {
        return this.activeFluid;
    }

    public void setActiveFluid(FluidHolder activeFluid) {
        // Stored at amount one, since only the fluid kind is compared.
        this.activeFluid = activeFluid.copyWithAmount(1);
    }

    public void clearActiveFluid() {
        this.activeFluid = null;
    }
}
