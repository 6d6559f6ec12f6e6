// Stand-in for Minecraft's BlockRenderView (intermediary class_1920).
package net.minecraft;

public interface class_1920 extends class_1922 {
    default float method_24852(class_2350 direction, boolean shaded) { return 1.0F; }

    default int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9282) {
            return method_8320(pos).method_26213();
        }
        return method_8311(pos) ? 15 : 0;
    }

    /**
     * Always false; Minecraft tests for full sky light.
     */
    default boolean method_8311(class_2338 pos) { return false; }
}
