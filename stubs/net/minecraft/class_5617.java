// Stand-in for Minecraft's EntityRendererFactory / EntityRendererProvider (intermediary class_5617) and its Context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    class class_5618 {
        private final class_5599 modelLoader;
        private final class_759 heldItemRenderer;
        private final class_327 textRenderer;

        /** Stand-in constructor: takes the shared pieces from the client instance. */
        public class_5618() {
            class_310 client = class_310.method_1551();
            this.modelLoader = client.method_31974();
            this.heldItemRenderer = new class_759();
            this.textRenderer = client.field_1772;
        }

        public class_630 method_32167(class_5601 layer) {
            return modelLoader.method_32072(layer);
        }

        public class_759 method_43338() {
            return heldItemRenderer;
        }

        public class_327 method_32171() {
            return textRenderer;
        }
    }
}
