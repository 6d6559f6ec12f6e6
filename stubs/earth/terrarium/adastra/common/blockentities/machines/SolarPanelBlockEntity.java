// Stand-in for Ad Astra's SolarPanelBlockEntity: generates the planet's solar power by day under open sky, charges slot 0 and pushes energy to its neighbours.
package earth.terrarium.adastra.common.blockentities.machines;

import earth.terrarium.adastra.api.planets.PlanetApi;
import earth.terrarium.adastra.common.blockentities.base.EnergyContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationType;
import earth.terrarium.adastra.common.constants.ConstantComponents;
import earth.terrarium.adastra.common.utils.TransferUtils;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class SolarPanelBlockEntity extends EnergyContainerMachineBlockEntity {
    public SolarPanelBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state, 1);
    }

    @Override
    public ChargeSlotType getChargeSlotType() {
        return ChargeSlotType.POWER_ITEM;
    }

    @Override
    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        if (!canFunction()) return;
        distributeToChargeSlots();
        if (isDay()) generateEnergy(getMaxGeneration());
    }

    // One side-config entry: energy, pushed to every neighbour.
    @Override
    public List<ConfigurationEntry> getDefaultConfig() {
        return List.of(new ConfigurationEntry(ConfigurationType.ENERGY, Configuration.PUSH, ConstantComponents.SIDE_CONFIG_ENERGY));
    }

    @Override
    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> filter, List<ConfigurationEntry> sideConfig) {
        TransferUtils.pushEnergyNearby(this, pos, getEnergyStorage().maxExtract(), sideConfig.get(0), filter);
    }

    public boolean isDay() {
        return level() != null && level().method_8530() && level().method_8311(method_11016().method_10084());
    }

    public long getCurrentGeneration() {
        return isDay() ? getMaxGeneration() : 0L;
    }

    public long getMaxGeneration() {
        return level() == null ? 0L : PlanetApi.API.getSolarPower(level());
    }

    public void generateEnergy(long amount) {
        if (amount > 0) getEnergyStorage().internalInsert(amount, false);
    }
}
