/*
 * Menu for the crusher block entity. The base MachineMenu builds its slots through addMenuSlots
 * and addConfigSlots and uses the overridden indices and offsets to place and route slots. The
 * player inventory starts after the crusher's four slots.
 */
package zalsalix.ad_astra.machine.crusher;

import earth.terrarium.adastra.common.menus.base.MachineMenu;
import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;
import earth.terrarium.adastra.common.menus.configuration.SlotConfiguration;
import earth.terrarium.adastra.common.menus.slots.CustomSlot;

import zalsalix.ad_astra.register.AddonMenu;

import net.minecraft.class_1661;
import net.minecraft.class_1735;

public class CrusherMenu extends MachineMenu<CrusherBlockEntity> {
    public CrusherMenu(int id, class_1661 inventory, CrusherBlockEntity entity) {
        super(AddonMenu.CRUSHER.get(), id, inventory, entity);
    }

    @Override
    protected int getContainerInputEnd() {
        // Only slots 0 and 1 accept quick-moved items; the output slots 2 and 3 refuse placement.
        return 2;
    }

    @Override
    protected int getInventoryStart() {
        // Equals the crusher's slot count of 4.
        return 4;
    }

    @Override
    protected int startIndex() {
        return 1;
    }

    @Override
    public int getPlayerInvXOffset() {
        return 12;
    }

    @Override
    public int getPlayerInvYOffset() {
        return 114;
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    protected void addMenuSlots() {
        super.addMenuSlots();
        // Slot 1 takes items normally, while slots 2 and 3 are made with CustomSlot.noPlace so the
        // player can only take from them.
        this.method_7621(new class_1735(entity, 1, 47, 58));
        this.method_7621(CustomSlot.noPlace(entity, 2, 95, 58));
        this.method_7621(CustomSlot.noPlace(entity, 3, 117, 58));
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    protected void addConfigSlots() {
        // Config indices 0, 1 and 2 line up with the SIDE_CONFIG entries for input, output and
        // energy; the output box is 40 wide so it spans from x 95 to 135, covering both output
        // slots at 95 and 117, each 18 wide.
        this.addConfigSlot(new SlotConfiguration(0, 47, 58));
        this.addConfigSlot(new SlotConfiguration(1, 95, 58, 40, 18));
        this.addConfigSlot(new EnergyConfiguration(2, 150, 42, entity.getEnergyStorage()));
    }
}
