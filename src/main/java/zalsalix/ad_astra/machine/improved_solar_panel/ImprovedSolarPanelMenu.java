package zalsalix.ad_astra.machine.improved_solar_panel;

import earth.terrarium.adastra.common.menus.base.MachineMenu;
import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;

import zalsalix.ad_astra.register.AddonMenu;

import net.minecraft.class_1661;

/**
 * Menu for the improved solar panel. Its one container slot is the charge slot, so machine slots
 * end and the player inventory starts at index 1.
 */
public class ImprovedSolarPanelMenu extends MachineMenu<ImprovedSolarPanelBlockEntity> {
    public ImprovedSolarPanelMenu(int containerId, class_1661 inventory, ImprovedSolarPanelBlockEntity entity) {
        super(AddonMenu.IMPROVED_SOLAR_PANEL.get(), containerId, inventory, entity);
    }

    @Override
    protected int getContainerInputEnd() {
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
        // The screen is 230 high; the player inventory sits in its bottom 82 pixels.
        return 148;
    }

    @Override
    protected void addConfigSlots() {
        // The panel has one side configuration, its energy.
        this.addConfigSlot(new EnergyConfiguration(0, 146, 30, this.entity.getEnergyStorage()));
    }
}
