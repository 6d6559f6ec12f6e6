/*
 * Container menu showing a deer's two-slot inventory, saddle at index 0 and carpet at index 1,
 * followed by 27 player inventory slots and 9 hotbar slots. On the server it is built with the
 * deer directly; on the client the deer is looked up by an entity id read from the buffer. Both
 * paths meet in the private constructor, which calls the container's open hook, and method_7595
 * calls the matching close hook. method_7601 depends on this slot order to choose where
 * shift-clicked stacks go.
 */
package zalsalix.ad_astra.mobs.deer;

import zalsalix.ad_astra.register.AddonMenu;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_3917;

import org.jetbrains.annotations.NotNull;

public class DeerMenu extends class_1703 {
    private static final int SADDLE_SLOT_X = 18;
    private static final int SADDLE_SLOT_Y = 28;
    private static final int CARPET_SLOT_X = 18;
    private static final int CARPET_SLOT_Y = 46;
    private static final int PLAYER_INV_X = 18;
    private static final int PLAYER_INV_Y = 94;

    private final class_1263 deerContainer;
    private final DeerEntity deer;

    public DeerMenu(int containerId, class_1661 inventory, DeerEntity deer) {
        this(containerId, inventory, deer, deer.deerInventory());
    }

    public DeerMenu(int containerId, class_1661 inventory, class_2540 buffer) {
        this(containerId, inventory, readEntity(inventory, buffer));
    }

    private DeerMenu(int containerId, class_1661 inventory, DeerEntity deer, class_1263 deerContainer) {
        super((class_3917<?>) AddonMenu.DEER.get(), containerId);
        this.deer = deer;
        this.deerContainer = deerContainer;
        // This open call is paired with the close call in method_7595.
        this.deerContainer.method_5435(inventory.field_7546);

        this.method_7621(new class_1735(deerContainer, 0, SADDLE_SLOT_X, SADDLE_SLOT_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The saddle slot takes only one item type, and only while the slot is empty and
                // the deer's method_6765 check passes; that same check enables the slot.
                return stack.method_31574(class_1802.field_8175) && !method_7681() && DeerMenu.this.deer.method_6765();
            }

            @Override
            public boolean method_7682() {
                return DeerMenu.this.deer.method_6765();
            }
        });

        this.method_7621(new class_1735(deerContainer, 1, CARPET_SLOT_X, CARPET_SLOT_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The carpet slot defers to the deer's own method_6773 test and holds at most one
                // item.
                return DeerMenu.this.deer.method_6735() && DeerMenu.this.deer.method_6773(stack);
            }

            @Override
            public int method_7675() {
                return 1;
            }

            @Override
            public boolean method_7682() {
                return DeerMenu.this.deer.method_6735();
            }
        });

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Inventory indices 9..35 are laid out in three rows of nine on an 18-pixel grid
                // starting at Y 94.
                this.method_7621(new class_1735(inventory, column + row * 9 + 9, PLAYER_INV_X + column * 18, PLAYER_INV_Y + row * 18));
            }
        }

        for (int slot = 0; slot < 9; ++slot) {
            // Hotbar indices 0..8 sit at Y 152, which leaves a 4-pixel gap below the last
            // inventory row, which ends at 148.
            this.method_7621(new class_1735(inventory, slot, PLAYER_INV_X + slot * 18, PLAYER_INV_Y + 58));
        }
    }

    public DeerEntity getDeer() {
        return deer;
    }

    @Override
    public boolean method_7597(@NotNull class_1657 player) {
        // The menu stays usable only while the deer's method_33338 check against this container is
        // false, the container accepts the player, the deer is alive and it is under 8 blocks
        // away.
        return !deer.method_33338(deerContainer)
                && deerContainer.method_5443(player)
                && deer.method_5805()
                && deer.method_5739(player) < 8.0F;
    }

    @NotNull
    @Override
    public class_1799 method_7601(@NotNull class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        // Menu indices follow the constructor's order. With a container size of 2, inventory slots
        // are 2..28 and hotbar slots are 29..37.
        class_1735 slot = this.field_7761.get(index);

        if (slot != null && slot.method_7681()) {
            class_1799 slotStack = slot.method_7677();
            result = slotStack.method_7972();

            int containerSize = deerContainer.method_5439();
            if (index < containerSize) {
                // Stacks leaving the deer slots fill the player slots starting from the end.
                if (!this.method_7616(slotStack, containerSize, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (this.method_7611(1).method_7680(slotStack) && !this.method_7611(1).method_7681()) {
                if (!this.method_7616(slotStack, 1, 2, false)) {
                    return class_1799.field_8037;
                }
            } else if (this.method_7611(0).method_7680(slotStack)) {
                if (!this.method_7616(slotStack, 0, 1, false)) {
                    return class_1799.field_8037;
                }
            } else {
                int inventoryStart = containerSize;
                int inventoryEnd = inventoryStart + 27;
                int hotbarStart = inventoryEnd;
                int hotbarEnd = hotbarStart + 9;

                // Any stack neither deer slot accepts is moved between hotbar and main inventory,
                // in whichever direction it did not come from.
                if (index >= hotbarStart && index < hotbarEnd) {
                    if (!this.method_7616(slotStack, inventoryStart, inventoryEnd, false)) {
                        return class_1799.field_8037;
                    }
                } else if (index >= inventoryStart && index < inventoryEnd) {
                    if (!this.method_7616(slotStack, hotbarStart, hotbarEnd, false)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(slotStack, hotbarStart, inventoryEnd, false)) {
                    return class_1799.field_8037;
                }
            }

            // A stack that has been fully moved leaves the slot empty; otherwise the slot is only
            // marked changed.
            if (slotStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return result;
    }

    @Override
    public void method_7595(@NotNull class_1657 player) {
        super.method_7595(player);
        deerContainer.method_5432(player);
    }

    private static DeerEntity readEntity(class_1661 inventory, class_2540 buffer) {
        // The entity id is read as a varint and resolved in the client player's world. Anything
        // that is not a deer, or is missing, throws.
        class_1297 entity = inventory.field_7546.method_37908().method_8469(buffer.method_10816());
        if (entity instanceof DeerEntity deer) {
            return deer;
        }
        throw new IllegalStateException("Deer menu opened without deer entity on client.");
    }
}
