// Stand-in for Ad Astra's BaseEntityContainerMenu: an entity's menu, its slots then the player's.
package earth.terrarium.adastra.common.menus.base;

import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_3917;

public class BaseEntityContainerMenu<T extends class_1297> extends AbstractMachineMenu {
    protected final T entity;
    protected final class_1661 inventory;

    public BaseEntityContainerMenu(class_3917<?> type, int id, class_1661 inventory, T entity) {
        super(type, id);
        this.entity = entity;
        this.inventory = inventory;
        addMenuSlots();
        addPlayerInvSlots(inventory);
    }

    public T getEntity() {
        return entity;
    }
}
