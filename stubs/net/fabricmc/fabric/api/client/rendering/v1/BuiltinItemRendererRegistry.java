// Stand-in for Fabric API's BuiltinItemRendererRegistry: dynamic item renderers by item, readable back.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

public class BuiltinItemRendererRegistry {
    public static final BuiltinItemRendererRegistry INSTANCE = new BuiltinItemRendererRegistry();

    /**
     * Keys are the objects as passed; Fabric keys by asItem(), so a block and its item match
     * there.
     */
    public final Map<class_1935, DynamicItemRenderer> renderers = new LinkedHashMap<>();

    public void register(class_1935 item, DynamicItemRenderer renderer) {
        if (renderers.putIfAbsent(item, renderer) != null) {
            throw new IllegalArgumentException("Item " + item + " already has a builtin renderer!");
        }
    }

    public DynamicItemRenderer get(class_1935 item) {
        return renderers.get(item);
    }

    @FunctionalInterface
    public interface DynamicItemRenderer {
        void render(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);
    }
}
