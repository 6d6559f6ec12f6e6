/*
 * Builds the Liqxene pump's menu around its block entity, fixing the slot layout to one machine
 * slot before the player inventory and adding the energy and fluid side-configuration panels.
 */
package zalsalix.ad_astra.machine.liqxene_pump;

import earth.terrarium.adastra.common.menus.base.MachineMenu;
import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;
import earth.terrarium.adastra.common.menus.configuration.FluidConfiguration;

import zalsalix.ad_astra.register.AddonMenu;

import net.minecraft.class_1661;

public class LiqxenePumpMenu extends MachineMenu<LiqxenePumpBlockEntity> {
    public LiqxenePumpMenu(int containerId, class_1661 inventory, LiqxenePumpBlockEntity entity) {
        super(AddonMenu.LIQXENE_PUMP.get(), containerId, inventory, entity);
    }

    @Override
    protected int getContainerInputEnd() {
        // Container index 0 is the battery slot, so machine slots end and player inventory begins
        // at index 1.
        return 1;
    }

    @Override
    protected int getInventoryStart() {
        return 1;
    }

    @Override
    protected int startIndex() {
        return 1;
    }

    @Override
    public int getPlayerInvYOffset() {
        return 109;
    }

    @Override
    protected void addConfigSlots() {
        // Config slot indices 0 and 1 line up with the energy and fluid entries of the block
        // entity's SIDE_CONFIG; the fluid panel shows tank 0.
        this.addConfigSlot(new EnergyConfiguration(0, 146, 30, this.entity.getEnergyStorage()));
        this.addConfigSlot(new FluidConfiguration(1, 81, 31, this.entity.getFluidContainer(), 0));
    }
}
