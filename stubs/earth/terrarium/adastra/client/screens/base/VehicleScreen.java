// Stand-in for Ad Astra's VehicleScreen: a vehicle menu's screen (no drawing here).
package earth.terrarium.adastra.client.screens.base;

import earth.terrarium.adastra.common.menus.base.BaseEntityContainerMenu;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class VehicleScreen<M extends BaseEntityContainerMenu<T>, T extends class_1297> extends class_465<M> {
    protected final T entity;
    protected final class_2960 texture;

    public VehicleScreen(M menu, class_1661 inventory, class_2561 title, class_2960 texture, int width, int height) {
        super(menu, inventory, title);
        this.entity = menu.getEntity();
        this.texture = texture;
        this.field_2792 = width;
        this.field_2779 = height;
    }

    public void drawFluidBar(class_332 graphics, int mouseX, int mouseY, int x, int y, FluidHolder fluid, long capacity) {
    }

    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
    }
}
