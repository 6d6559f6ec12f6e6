/*
 * Records one pipe-to-machine link found by the network scan: pipe and machine positions, the
 * facing sides, and the connection mode. Its predicates sort endpoints into sources and consumers,
 * and its getters fetch the machine's container from the level on each call.
 */
package zalsalix.ad_astra.util.pipe_fix;

import earth.terrarium.adastra.common.blocks.properties.PipeProperty;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public record AdAstraPipeEndpoint(class_2338 pipePos,
                                  class_2338 machinePos,
                                  class_2350 pipeSide,
                                  class_2350 machineSide,
                                  PipeProperty property) {
    /**
     * Every mode except insert lets the machine act as a source.
     */
    public boolean canExtract() {
        return !this.property.isInsert();
    }

    /**
     * Normal and insert modes let it receive, so a normal connection is both source and consumer.
     */
    public boolean canInsert() {
        return this.property.isNormal() || this.property.isInsert();
    }

    @Nullable
    public class_2586 getBlockEntity(class_3218 level) {
        return level.method_8321(this.machinePos);
    }

    @Nullable
    public EnergyContainer getEnergyContainer(class_3218 level) {
        class_2586 blockEntity = this.getBlockEntity(level);
        return blockEntity == null ? null : EnergyContainer.of(blockEntity, this.machineSide);
    }

    @Nullable
    public FluidContainer getFluidContainer(class_3218 level) {
        class_2586 blockEntity = this.getBlockEntity(level);
        return blockEntity == null ? null : FluidContainer.of(blockEntity, this.machineSide);
    }
}
