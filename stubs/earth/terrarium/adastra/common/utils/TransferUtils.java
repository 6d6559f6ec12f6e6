// Stand-in for Ad Astra's TransferUtils: a machine's per-side push/pull of items, energy and fluid with its neighbours.
package earth.terrarium.adastra.common.utils;

import earth.terrarium.adastra.common.blockentities.base.ContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.EnergyContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.botarium.common.energy.EnergyApi;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.fluid.FluidApi;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.class_1263;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2614;

public final class TransferUtils {
    private TransferUtils() {
    }

    private interface SideAction {
        void run(class_2350 direction, class_2338 neighbor);
    }

    private static void forSides(ContainerMachineBlockEntity machine, class_2338 pos, ConfigurationEntry config, Predicate<class_2350> filter, boolean push, SideAction action) {
        if (machine.level() == null || config == null) return;
        for (Map.Entry<class_2350, Configuration> entry : config.sides().entrySet()) {
            if (push ? !entry.getValue().canPush() : !entry.getValue().canPull()) continue;
            class_2350 direction = ModUtils.relative(machine, entry.getKey());
            if (filter.test(direction)) action.run(direction, pos.method_10093(direction));
        }
    }

    public static void pullItemsNearby(ContainerMachineBlockEntity machine, class_2338 pos, int[] slots, ConfigurationEntry config, Predicate<class_2350> filter) {
        forSides(machine, pos, config, filter, false, (direction, neighbor) -> {
            class_1263 container = class_2614.method_11250(machine.level(), neighbor);
            if (container != null) ItemUtils.pull(container, machine, slots, direction);
        });
    }

    public static void pushItemsNearby(ContainerMachineBlockEntity machine, class_2338 pos, int[] slots, ConfigurationEntry config, Predicate<class_2350> filter) {
        forSides(machine, pos, config, filter, true, (direction, neighbor) -> {
            class_1263 container = class_2614.method_11250(machine.level(), neighbor);
            if (container != null) ItemUtils.push(machine, container, slots, direction);
        });
    }

    public static void pullEnergyNearby(EnergyContainerMachineBlockEntity machine, class_2338 pos, long amount, ConfigurationEntry config, Predicate<class_2350> filter) {
        forSides(machine, pos, config, filter, false, (direction, neighbor) -> {
            EnergyContainer other = EnergyContainer.of(machine.level().method_8321(neighbor), direction.method_10153());
            if (other == null) return;
            long moved = other.extractEnergy(Math.min(amount, machine.getEnergyStorage().internalInsert(amount, true)), false);
            machine.getEnergyStorage().internalInsert(moved, false);
        });
    }

    public static void pushEnergyNearby(EnergyContainerMachineBlockEntity machine, class_2338 pos, long amount, ConfigurationEntry config, Predicate<class_2350> filter) {
        forSides(machine, pos, config, filter, true, (direction, neighbor) -> {
            EnergyContainer other = EnergyContainer.of(machine.level().method_8321(neighbor), direction.method_10153());
            if (other == null) return;
            long moved = other.insertEnergy(machine.getEnergyStorage().internalExtract(amount, true), false);
            machine.getEnergyStorage().internalExtract(moved, false);
        });
    }

    public static void pullFluidNearby(ContainerMachineBlockEntity machine, class_2338 pos, FluidContainer container, long amount, int tank, ConfigurationEntry config, Predicate<class_2350> filter) {
        forSides(machine, pos, config, filter, false, (direction, neighbor) -> {
            class_2586 entity = machine.level().method_8321(neighbor);
            FluidContainer other = FluidContainer.of(entity, direction.method_10153());
            if (other == null) return;
            for (FluidHolder held : other.getFluids()) {
                if (held.isEmpty() || !container.isFluidValid(tank, held)) continue;
                FluidHolder request = held.copyWithAmount(Math.min(amount, held.getFluidAmount()));
                if (FluidApi.moveFluid(other, FluidUtils.internal(container), request, false) > 0) return;
            }
        });
    }

    public static void pushFluidNearby(ContainerMachineBlockEntity machine, class_2338 pos, FluidContainer container, long amount, int tank, ConfigurationEntry config, Predicate<class_2350> filter) {
        forSides(machine, pos, config, filter, true, (direction, neighbor) -> {
            FluidContainer other = FluidContainer.of(machine.level().method_8321(neighbor), direction.method_10153());
            if (other == null || tank >= container.getSize()) return;
            FluidHolder held = container.getFluids().get(tank);
            if (held.isEmpty()) return;
            long moved = other.insertFluid(held.copyWithAmount(Math.min(amount, held.getFluidAmount())), false);
            if (moved > 0) container.internalExtract(held.copyWithAmount(moved), false);
        });
    }
}
