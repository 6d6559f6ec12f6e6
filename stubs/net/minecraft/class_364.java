// Stand-in for Minecraft's gui Element (intermediary class_364): focus and mouse hooks with no-op defaults.
package net.minecraft;

public interface class_364 {
    default void method_25365(boolean focused) {
    }

    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }
}
