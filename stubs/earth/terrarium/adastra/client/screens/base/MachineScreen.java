// Stand-in for Ad Astra's MachineScreen: a machine menu's screen (texture, size, options bar, progress bars; no drawing here).
package earth.terrarium.adastra.client.screens.base;

import earth.terrarium.adastra.client.components.machines.OptionsBarWidget;
import earth.terrarium.adastra.common.blockentities.base.ContainerMachineBlockEntity;
import earth.terrarium.adastra.common.menus.base.MachineMenu;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class MachineScreen<M extends MachineMenu<T>, T extends ContainerMachineBlockEntity> extends class_465<M> {
    protected final T entity;
    protected final class_2960 texture;

    /**
     * slotTexture is unused here; the real screen draws slots with it.
     */
    public MachineScreen(M menu, class_1661 inventory, class_2561 title, class_2960 texture, class_2960 slotTexture, int width, int height) {
        super(menu, inventory, title);
        this.entity = menu.getEntity();
        this.texture = texture;
        this.field_2792 = width;
        this.field_2779 = height;
    }

    public OptionsBarWidget.Builder createOptionsBar() {
        return new OptionsBarWidget.Builder();
    }

    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
    }

    /**
     * Empty here; the real method draws a bar filled to progress/max.
     */
    public void drawHorizontalProgressBar(class_332 graphics, class_2960 texture, int mouseX, int mouseY, int x, int y, int width, int height, int progress, int max, boolean reverse) {
    }
}
