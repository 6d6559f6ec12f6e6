// Stand-in for Minecraft's InGameOverlayRenderer / ScreenEffectRenderer (intermediary class_4603): mixin target; draws nothing.
package net.minecraft;

public class class_4603 {
    public static void method_23067(class_310 client, class_4587 matrices) {
        method_23069(client, matrices);
    }

    /** Stand-in only: how many times the water overlay was drawn. */
    public static int waterOverlays;

    private static void method_23069(class_310 client, class_4587 matrices) {
        waterOverlays++;
    }
}
