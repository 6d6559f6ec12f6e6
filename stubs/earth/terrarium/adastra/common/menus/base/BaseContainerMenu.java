// Stand-in for Ad Astra's BaseContainerMenu: a block-entity menu, its slots then the player's.
package earth.terrarium.adastra.common.menus.base;

import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3917;

public class BaseContainerMenu<T extends class_2586> extends AbstractMachineMenu {
    protected final T entity;
    protected final class_1661 inventory;

    public BaseContainerMenu(class_3917<?> type, int id, class_1661 inventory, T entity) {
        super(type, id);
        this.entity = entity;
        this.inventory = inventory;
        addMenuSlots();
        addPlayerInvSlots(inventory);
    }

    public static <T extends class_2586> T getBlockEntityFromBuf(class_1937 level, class_2540 buf, Class<T> type) {
        if (level == null || buf == null) return null;
        class_2586 entity = level.method_8321(buf.method_10811());
        return type.isInstance(entity) ? type.cast(entity) : null;
    }

    public T getEntity() {
        return entity;
    }
}
