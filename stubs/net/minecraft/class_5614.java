// Stand-in for Minecraft's BlockEntityRendererFactory / Provider (intermediary class_5614) and its Context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    class class_5615 {
        private final class_5599 layerRenderDispatcher;

        /** Stand-in constructor: takes the shared pieces from the client instance. */
        public class_5615() {
            class_310 client = class_310.method_1551();
            this.layerRenderDispatcher = client.method_31974();
        }

        public class_630 method_32140(class_5601 layer) {
            return layerRenderDispatcher.method_32072(layer);
        }
    }
}
