/*
 * Lays out the condenser menu on top of MachineMenu. It adds a one-item filter slot, two output
 * slots that refuse placement, and config widgets for the item outputs and energy. Container slots
 * take indices 0 to 3, and the player inventory starts at 4. On shift-click, method_7601 first
 * tries to move a single item from the player inventory into the filter slot, then falls back to
 * the parent. After every click, normalizeFilterSlot runs on the server and hands back anything
 * beyond one item in the filter slot.
 */
package zalsalix.ad_astra.machine.atmospheric_condenser;

import earth.terrarium.adastra.common.menus.base.MachineMenu;
import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;
import earth.terrarium.adastra.common.menus.configuration.SlotConfiguration;
import earth.terrarium.adastra.common.menus.slots.CustomSlot;

import zalsalix.ad_astra.register.AddonMenu;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class AtmosphericCondenserMenu extends MachineMenu<AtmosphericCondenserBlockEntity> {
    public AtmosphericCondenserMenu(int containerId, class_1661 inventory, AtmosphericCondenserBlockEntity entity) {
        super(AddonMenu.ATMOSPHERIC_CONDENSER.get(), containerId, inventory, entity);
    }

    @Override
    protected int getContainerInputEnd() {
        // Only slots 0 and 1 accept quick-moved items; the output slots 2 and 3 refuse placement.
        return 2;
    }

    @Override
    protected int getInventoryStart() {
        return 4;
    }

    @Override
    protected int startIndex() {
        return 1;
    }

    @Override
    public int getPlayerInvYOffset() {
        return 102;
    }

    @Override
    protected void addMenuSlots() {
        super.addMenuSlots();
        // The limits of 1 set here are backed up by normalizeFilterSlot after every click.
        method_7621(new class_1735(entity, 1, 12, 52) {
            @Override
            public int method_7675() {
                return 1;
            }

            @Override
            public int method_7676(class_1799 stack) {
                return 1;
            }
        });
        method_7621(CustomSlot.noPlace(entity, 2, 127, 22));
        method_7621(CustomSlot.noPlace(entity, 3, 127, 52));
    }

    @Override
    protected void addConfigSlots() {
        // Config indices 0 and 1 line up with the SIDE_CONFIG entries for output slots and energy.
        // The slot widget spans 18 by 40 from 127, 22, the first output slot's position, so it
        // covers both outputs.
        addConfigSlot(new SlotConfiguration(0, 127, 22, 18, 40));
        addConfigSlot(new EnergyConfiguration(1, 150, 22, entity.getEnergyStorage()));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Only shift-clicks on player slots (index 4 and up) get the filter shortcut. Container
        // slots go straight to the parent.
        if (index >= getInventoryStart() && index < field_7761.size()) {
            class_1735 sourceSlot = field_7761.get(index);
            if (sourceSlot.method_7681()) {
                class_1799 sourceStack = sourceSlot.method_7677();
                class_1735 filterSlot = field_7761.get(1);
                // Applies only when the filter slot is empty and its method_7680 accepts the
                // stack.
                if (!filterSlot.method_7681() && filterSlot.method_7680(sourceStack)) {
                    // Moves exactly one item. For example, shift-clicking a stack of 3 filters
                    // puts 1 in the slot, leaves 2 behind and returns the moved single stack.
                    class_1799 movedStack = sourceStack.method_7972();
                    movedStack.method_7939(1);
                    filterSlot.method_7673(movedStack);
                    filterSlot.method_7668();
                    sourceStack.method_7934(1);
                    if (sourceStack.method_7960()) {
                        sourceSlot.method_7673(class_1799.field_8037);
                    } else {
                        sourceSlot.method_7668();
                    }
                    return movedStack;
                }
            }
        }

        return super.method_7601(player, index);
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 clickType, class_1657 player) {
        super.method_7593(slotIndex, button, clickType, player);
        normalizeFilterSlot(player);
    }

    private void normalizeFilterSlot(class_1657 player) {
        // Runs only on the server side, so the overflow is handed back once.
        if (player.method_37908().field_9236) {
            return;
        }

        class_1735 filterSlot = field_7761.get(1);
        if (!filterSlot.method_7681()) {
            return;
        }

        class_1799 filterStack = filterSlot.method_7677();
        if (filterStack.method_7947() <= 1) {
            return;
        }

        // Splits off all but one item. For example, a filter stack of 4 keeps 1 and returns 3,
        // which go to method_7328 if method_7394 returns false.
        class_1799 overflow = filterStack.method_7971(filterStack.method_7947() - 1);
        filterSlot.method_7668();
        if (!player.method_31548().method_7394(overflow)) {
            player.method_7328(overflow, false);
        }
        method_37420();
    }
}
