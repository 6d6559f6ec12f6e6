// Shared base of the stand-in menus: player inventory slots and shift-click moving between menu and player slots.
package earth.terrarium.adastra.common.menus.base;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

public abstract class AbstractMachineMenu extends class_1703 {
    protected AbstractMachineMenu(class_3917<?> type, int id) {
        super(type, id);
    }

    protected int getContainerInputEnd() {
        return 0;
    }

    protected int getInventoryStart() {
        return 0;
    }

    public int getPlayerInvXOffset() {
        return 0;
    }

    public int getPlayerInvYOffset() {
        return 84;
    }

    protected void addMenuSlots() {
    }

    protected void addPlayerInvSlots(class_1661 inventory) {
        int x = getPlayerInvXOffset();
        int y = getPlayerInvYOffset();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                method_7621(new class_1735(inventory, column + row * 9 + 9, x + 8 + column * 18, y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) method_7621(new class_1735(inventory, column, x + 8 + column * 18, y + 58));
    }

    // Menu slots go to the player's inventory, player slots to the menu's input slots.
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        if (index < 0 || index >= field_7761.size()) return class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        boolean moved = index < getInventoryStart()
                ? method_7616(stack, getInventoryStart(), field_7761.size(), true)
                : method_7616(stack, 0, getContainerInputEnd(), false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return original;
    }
}
