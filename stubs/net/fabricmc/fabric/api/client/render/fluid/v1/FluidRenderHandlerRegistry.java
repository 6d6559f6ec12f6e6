// Stand-in for Fabric API's FluidRenderHandlerRegistry: render handlers by fluid, readable back.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_3611;

/**
 * Lacks Fabric API's register overload for a still and flowing fluid pair.
 */
public class FluidRenderHandlerRegistry {
    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();

    public final Map<class_3611, FluidRenderHandler> handlers = new LinkedHashMap<>();

    public FluidRenderHandler get(class_3611 fluid) {
        return handlers.get(fluid);
    }

    public void register(class_3611 fluid, FluidRenderHandler renderer) {
        handlers.put(fluid, renderer);
    }
}
