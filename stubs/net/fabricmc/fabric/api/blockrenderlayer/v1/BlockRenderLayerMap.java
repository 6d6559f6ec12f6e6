// Stand-in for Fabric API's BlockRenderLayerMap: render layers by block and fluid, readable back.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_3611;

public class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    /**
     * Fabric gives each entry to the game's render layer table; this stub only records it in these
     * maps.
     */
    public final Map<class_2248, class_1921> blocks = new LinkedHashMap<>();
    public final Map<class_3611, class_1921> fluids = new LinkedHashMap<>();

    public void putBlock(class_2248 block, class_1921 renderLayer) {
        blocks.put(block, renderLayer);
    }

    public void putFluid(class_3611 fluid, class_1921 renderLayer) {
        fluids.put(fluid, renderLayer);
    }

    public void putFluids(class_1921 renderLayer, class_3611... fluids) {
        for (class_3611 fluid : fluids) {
            putFluid(fluid, renderLayer);
        }
    }
}
