/*
 * Runs the improved solar panel's server logic and shows it to clients. It reuses the base solar
 * panel but swaps in a larger energy store. Energy is generated only in daytime, at the level's
 * solar power, raised by half in levels that GalileoPlanetApi reports as having an atmosphere.
 * serverTick, getCurrentGeneration and the screen all read getMaxGeneration, so changing the boost
 * changes all three together.
 */
package zalsalix.ad_astra.machine.improved_solar_panel;

import earth.terrarium.adastra.api.planets.PlanetApi;
import earth.terrarium.adastra.common.blockentities.machines.SolarPanelBlockEntity;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.botarium.common.energy.impl.ExtractOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;

import zalsalix.ad_astra.util.planet.GalileoPlanetApi;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class ImprovedSolarPanelBlockEntity extends SolarPanelBlockEntity {

    public ImprovedSolarPanelBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new ImprovedSolarPanelMenu(syncId, inventory, this);
    }

    /**
     * The container is created on first call and then reused. It allows extraction only, sized by
     * the ostrum tier capacity and transfer settings.
     */
    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        if (this.energyContainer != null) {
            return this.energyContainer;
        }
        this.energyContainer = new WrappedBlockEnergyContainer(this, new ExtractOnlyEnergyContainer(
                MachineConfig.ostrumTierEnergyCapacity,
                MachineConfig.ostrumTierMaxEnergyInOut
        ));
        return this.energyContainer;
    }

    @Override
    public void serverTick(class_3218 level, long tickCount, class_2680 state, class_2338 pos) {
        // When the machine can't function it neither charges items in the charge slots nor
        // generates energy.
        if (!this.canFunction()) {
            return;
        }
        // Charge slots are filled before generating, so they drain what was stored in earlier
        // ticks.
        this.distributeToChargeSlots();
        if (this.isDay()) {
            generateEnergy(getMaxGeneration());
        }
    }

    @Override
    public long getCurrentGeneration() {
        // This is the full rate whenever it is day, even with the storage full; the screen shows
        // zero in that case itself.
        return this.isDay() ? getMaxGeneration() : 0L;
    }

    @Override
    public long getMaxGeneration() {
        if (this.level() == null) {
            return 0L;
        }

        // Boosted dimensions generate 50% more
        long baseGeneration = PlanetApi.API.getSolarPower(this.level());
        // Integer division rounds the bonus down, so a base of 25 becomes 25 + 12 = 37 and a base
        // of 1 stays 1.
        return this.isBoostedDimension() ? baseGeneration + (baseGeneration / 2L) : baseGeneration;
    }

    private boolean isBoostedDimension() {
        if (this.level() == null) {
            return false;
        }

        return GalileoPlanetApi.hasAtmosphere(this.level());
    }
}
