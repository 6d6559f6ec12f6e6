// Stand-in for Botarium's Fabric fluid render handler: compile-only, sprites come from nowhere here.
package earth.terrarium.botarium.fabric.client;

import earth.terrarium.botarium.common.registry.fluid.FluidProperties;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.minecraft.class_1058;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_3610;

/**
 * Gives no sprites; Fabric expects the still and flowing sprites first.
 */
public class BoatriumFluidRenderHandler implements FluidRenderHandler {
    private final FluidProperties properties;

    public BoatriumFluidRenderHandler(FluidProperties properties) {
        this.properties = properties;
    }

    @Override
    public class_1058[] getFluidSprites(class_1920 view, class_2338 pos, class_3610 state) {
        return new class_1058[0];
    }

    @Override
    public int getFluidColor(class_1920 view, class_2338 pos, class_3610 state) {
        return properties.tintColor();
    }
}
