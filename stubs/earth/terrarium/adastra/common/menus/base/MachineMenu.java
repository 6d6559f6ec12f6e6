// Stand-in for Ad Astra's MachineMenu: a machine menu with the battery slot (0) and side-config slots.
package earth.terrarium.adastra.common.menus.base;

import earth.terrarium.adastra.common.blockentities.base.ContainerMachineBlockEntity;
import earth.terrarium.adastra.common.menus.configuration.MenuConfiguration;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_3917;

public class MachineMenu<T extends ContainerMachineBlockEntity> extends BaseContainerMenu<T> {
    protected final List<MenuConfiguration> configurations = new ArrayList<>();

    public MachineMenu(class_3917<?> type, int id, class_1661 inventory, T entity) {
        super(type, id, inventory, entity);
        addConfigSlots();
    }

    protected int startIndex() {
        return 0;
    }

    @Override
    protected void addMenuSlots() {
        if (entity != null && entity.method_5439() > 0) method_7621(new class_1735(entity, 0, 150, 69));
    }

    protected void addConfigSlots() {
    }

    protected void addConfigSlot(MenuConfiguration configuration) {
        configurations.add(configuration);
    }

    public List<MenuConfiguration> getConfigurations() {
        return configurations;
    }
}
