// Stand-in for Minecraft's BlockEntityRendererFactory / Provider (intermediary class_5614) and its Context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    class class_5615 {
        private final class_824 renderDispatcher;
        private final class_776 renderManager;
        private final class_5599 layerRenderDispatcher;
        private final class_327 textRenderer;

        /** Stand-in constructor: takes the shared pieces from the client instance. */
        public class_5615() {
            class_310 client = class_310.method_1551();
            this.renderDispatcher = client.method_31975();
            this.renderManager = client.method_1541();
            this.layerRenderDispatcher = client.method_31974();
            this.textRenderer = client.field_1772;
        }

        public class_824 method_32139() {
            return renderDispatcher;
        }

        public class_776 method_32141() {
            return renderManager;
        }

        public class_5599 method_32142() {
            return layerRenderDispatcher;
        }

        public class_630 method_32140(class_5601 layer) {
            return layerRenderDispatcher.method_32072(layer);
        }

        public class_327 method_32143() {
            return textRenderer;
        }
    }
}
