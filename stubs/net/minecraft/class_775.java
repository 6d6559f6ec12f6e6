// Stand-in for Minecraft's FluidRenderer / LiquidBlockRenderer (intermediary class_775): mixin target; simple helpers.
package net.minecraft;

public class class_775 {
    public void method_3347(class_1920 world, class_2338 pos, class_4588 vertexConsumer, class_2680 blockState,
                            class_3610 fluidState) {
    }

    /**
     * Only the same-fluid test here; the game also hides sides the neighbour covers.
     */
    public static boolean method_29708(class_1920 world, class_2338 pos, class_3610 fluidState, class_2680 blockState,
                                       class_2350 direction, class_3610 neighborFluidState) {
        return !neighborFluidState.method_15772().method_15780(fluidState.method_15772());
    }

    private static boolean method_3344(class_1922 world, class_2338 pos, class_2350 direction, float height,
                                       class_2680 state) {
        return false;
    }

    private float method_40079(class_1920 world, class_3611 fluid, class_2338 pos, class_2680 blockState,
                               class_3610 fluidState) {
        // A fixed height for a matching fluid here; the game reads the state's level and the fluid
        // above.
        return fluid.method_15780(fluidState.method_15772()) ? 0.8888889F : 0.0F;
    }

    private float method_40077(class_1920 world, class_3611 fluid, float originHeight, float northSouthHeight,
                               float eastWestHeight, class_2338 pos) {
        return (originHeight + northSouthHeight + eastWestHeight) / 3.0F;
    }

    private void method_23072(class_4588 vertexConsumer, double x, double y, double z, float red, float green,
                              float blue, float u, float v, int light) {
        vertexConsumer.method_22912(x, y, z).method_22915(red, green, blue, 1.0F).method_22913(u, v)
                .method_22916(light).method_22914(0.0F, 1.0F, 0.0F).method_1344();
    }

    private int method_3343(class_1920 world, class_2338 pos) {
        return class_761.method_23794(world, pos);
    }
}
