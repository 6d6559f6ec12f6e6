// Stand-in for Ad Astra's SolarPanelBlockEntity: generates the planet's solar power by day under open sky and charges slot 0.
package earth.terrarium.adastra.common.blockentities.machines;

import earth.terrarium.adastra.api.planets.PlanetApi;
import earth.terrarium.adastra.common.blockentities.base.EnergyContainerMachineBlockEntity;
import net.minecraft.class_2338;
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
