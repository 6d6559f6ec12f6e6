/*
 * Container menu for the crystallizer that places the block entity's slots on screen and declares
 * the side-configuration entries the machine GUI offers. The base class adds its own slots first,
 * then this menu adds slots 1 to 3, and the index bounds below must stay in step with that count
 * so that shift-click moves between machine and player slots land in the right range.
 */
package zalsalix.ad_astra.machine.crystallizer;

import earth.terrarium.adastra.common.menus.base.MachineMenu;
import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;
import earth.terrarium.adastra.common.menus.configuration.FluidConfiguration;
import earth.terrarium.adastra.common.menus.configuration.SlotConfiguration;
import earth.terrarium.adastra.common.menus.slots.CustomSlot;

import zalsalix.ad_astra.register.AddonMenu;

import net.minecraft.class_1661;
import net.minecraft.class_1735;

public class CrystallizerMenu extends MachineMenu<CrystallizerBlockEntity> {

    public CrystallizerMenu(int syncId, class_1661 inventory, CrystallizerBlockEntity entity) {
        super(AddonMenu.CRYSTALLIZER.get(), syncId, inventory, entity);
    }

    /**
     * Index 4 follows slot 3, the last machine slot added below, so player inventory slots start
     * right after it.
     */
    protected int getContainerInputEnd() { return 4; }
    protected int getInventoryStart() { return 4; }
    protected int startIndex() { return 1; }

    public int getPlayerInvYOffset() { return 102; }

    @Override
    protected void addMenuSlots() {
        super.addMenuSlots();
        // Slot 3 at 127,22 is where normal-mode results go and where reverse mode reads its input;
        // slot 2 is take-only because reverse mode fills it with empty test tubes.
        method_7621(new class_1735(entity, 1, 12, 22));
        method_7621(CustomSlot.noPlace(entity, 2, 12, 52));
        method_7621(new class_1735(entity, 3, 127, 22));
    }

    protected void addConfigSlots() {
        // The entries at 12,52 and 127,22 both pass 1 as their first argument, while energy and
        // fluid use 2 and 3, the fluid entry pointing at tank 0.
        addConfigSlot(new SlotConfiguration(0, 12, 22));
        addConfigSlot(new SlotConfiguration(1, 12, 52));
        addConfigSlot(new SlotConfiguration(1, 127, 22));
        addConfigSlot(new EnergyConfiguration(2, 150, 22, entity.getEnergyStorage()));
        addConfigSlot(new FluidConfiguration(3, 43, 22, entity.getFluidContainer(), 0));
    }
}
