// Stand-in for Minecraft's BlockEntityRenderDispatcher (intermediary class_824): renders through registered factories.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_824 {
    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> method_3550(E blockEntity) {
        class_2591<?> type = blockEntity.method_11017();
        // Renderers are built lazily from the registered factories here; a type with no factory
        // gives null, which computeIfAbsent does not store.
        return (class_827<E>) renderers.computeIfAbsent(type, t -> {
            class_5614<?> factory = class_5616.getFactory(t);
            return factory == null ? null : factory.create(new class_5614.class_5615());
        });
    }

    public <E extends class_2586> boolean method_23077(E blockEntity, class_4587 matrices,
                                                       class_4597 vertexConsumers, int light, int overlay) {
        class_827<E> renderer = method_3550(blockEntity);
        if (renderer == null) {
            return true;
        }
        renderer.method_3569(blockEntity, 0.0F, matrices, vertexConsumers, light, overlay);
        return true;
    }
}
