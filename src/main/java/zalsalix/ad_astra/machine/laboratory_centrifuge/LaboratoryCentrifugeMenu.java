/*
 * Defines the container menu for the laboratory centrifuge, which adds five machine slots on top
 * of whatever the base machine menu adds. Three tube slots hold one item each, one plain slot sits
 * beside them, and an output slot refuses placement. A quick-move from the player's side fills the
 * first empty tube that accepts the item, one item per move, and otherwise falls back to the base
 * handling. After every click, the server side splits any tube stack larger than one and hands the
 * excess back to the player. Side-configuration entries group the tube row with the plain slot,
 * the output with its own entry, and add an energy entry.
 */
package zalsalix.ad_astra.machine.laboratory_centrifuge;

import earth.terrarium.adastra.common.menus.base.MachineMenu;
import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;
import earth.terrarium.adastra.common.menus.configuration.SlotConfiguration;
import earth.terrarium.adastra.common.menus.slots.CustomSlot;

import zalsalix.ad_astra.register.AddonMenu;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class LaboratoryCentrifugeMenu extends MachineMenu<LaboratoryCentrifugeBlockEntity> {
    public LaboratoryCentrifugeMenu(int syncId, class_1661 inventory, LaboratoryCentrifugeBlockEntity entity) {
        super(AddonMenu.LABORATORY_CENTRIFUGE.get(), syncId, inventory, entity);
    }

    @Override
    protected int getContainerInputEnd() {
        // Slots 0 to 4 accept quick-moved items; the output slot 5 refuses placement.
        return 5;
    }

    @Override
    protected int getInventoryStart() {
        // The quick-move override only handles source indices from 6 to the end of the slot list,
        // so clicks on lower indices go straight to the base handling.
        return 6;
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
        // The tube slots are the three SingleItemSlot instances, at container slots 1 to 3; the
        // quick-move and normalize loops address them by menu indices 1 to 3.
        this.method_7621(new SingleItemSlot(entity, 1, 32, 41));
        this.method_7621(new SingleItemSlot(entity, 2, 56, 41));
        this.method_7621(new SingleItemSlot(entity, 3, 80, 41));
        // Container slot 4 is a plain slot with no per-slot cap, unlike the tubes.
        this.method_7621(new class_1735(entity, 4, 106, 26));
        this.method_7621(CustomSlot.noPlace(entity, 5, 106, 56));
    }

    @Override
    protected void addConfigSlots() {
        // The 66 by 18 area starts at x 32 and ends at x 98, covering the tube slots at x 32, 56
        // and 80 (80 + 18 = 98). The second entry reuses id 0, so slot 4 is configured together
        // with the tubes.
        this.addConfigSlot(new SlotConfiguration(0, 32, 41, 66, 18));
        this.addConfigSlot(new SlotConfiguration(0, 106, 26));
        this.addConfigSlot(new SlotConfiguration(1, 106, 56));
        this.addConfigSlot(new EnergyConfiguration(2, 150, 22, entity.getEnergyStorage()));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Only sources at player-side indices get the tube handling; an out-of-range index or an
        // empty source falls through to the base method.
        if (index >= getInventoryStart() && index < this.field_7761.size()) {
            class_1735 sourceSlot = this.field_7761.get(index);
            if (sourceSlot.method_7681()) {
                class_1799 sourceStack = sourceSlot.method_7677();

                // Shift-clicking puts a single item into the first free tube slot
                for (int targetIndex = 1; targetIndex <= 3; targetIndex++) {
                    class_1735 targetSlot = this.field_7761.get(targetIndex);
                    // The target must be empty and pass its placement check; for tubes that check
                    // defers to the container's per-slot rule.
                    if (!targetSlot.method_7681() && targetSlot.method_7680(sourceStack)) {
                        // The copy is set to a count of 1, so a source of 16 leaves 1 in the tube
                        // and 15 in the source.
                        class_1799 movedStack = sourceStack.method_7972();
                        movedStack.method_7939(1);
                        targetSlot.method_7673(movedStack);
                        targetSlot.method_7668();

                        sourceStack.method_7934(1);
                        // When the last item leaves, the slot gets the empty-stack constant
                        // instead of keeping a zero-count stack; otherwise the slot is only
                        // notified of the change.
                        if (sourceStack.method_7960()) {
                            sourceSlot.method_7673(class_1799.field_8037);
                        } else {
                            sourceSlot.method_7668();
                        }
                        // Returning after the first placement means one move fills at most one
                        // tube.
                        return movedStack;
                    }
                }
            }
        }

        // Reached when the source is out of range, the source is empty, or no tube is empty and
        // accepting.
        return super.method_7601(player, index);
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 clickType, class_1657 player) {
        super.method_7593(slotIndex, button, clickType, player);
        // Normalization runs after every click, whatever its type, so any tube left above one item
        // by the base click handling is cut back down.
        this.normalizeTubeSlots(player);
    }

    // Keeps at most one item in each tube slot and returns the rest to the player
    private void normalizeTubeSlots(class_1657 player) {
        // Nothing happens when the player's level has field_9236 set, so the splitting and handing
        // back run on one side only.
        if (player.method_37908().field_9236) {
            return;
        }

        boolean changed = false;
        for (int slotIndex = 1; slotIndex <= 3; slotIndex++) {
            class_1735 slot = this.field_7761.get(slotIndex);
            if (slot.method_7681() && slot.method_7677().method_7947() > 1) {
                // Everything except one item is split off. For example, a count of 5 yields an
                // overflow of 4 and leaves 1 in the tube.
                class_1799 overflow = slot.method_7677().method_7971(slot.method_7677().method_7947() - 1);
                slot.method_7668();

                // If the player's inventory cannot take the overflow, it is passed to method_7328
                // with false instead, so the items are not lost.
                if (!player.method_31548().method_7394(overflow)) {
                    player.method_7328(overflow, false);
                }
                changed = true;
            }
        }

        if (changed) {
            // The broadcast runs only when at least one tube was trimmed.
            this.method_37420();
        }
    }

    /**
     * A slot whose limits both return 1 for any stack, and whose placement check asks the
     * container about this slot's own index.
     */
    private static class SingleItemSlot extends class_1735 {
        SingleItemSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public int method_7675() {
            return 1;
        }

        @Override
        public int method_7676(class_1799 stack) {
            return 1;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return field_7871.method_5437(method_34266(), stack);
        }
    }
}
