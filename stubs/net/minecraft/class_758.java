// Stand-in for Minecraft's BackgroundRenderer / FogRenderer (intermediary class_758): fog colour state; mixin targets.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    private static float field_4034;
    private static float field_4033;
    private static float field_4032;

    /**
     * Only clears to the stored colour here; the game computes that colour first.
     */
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance,
                                   float skyDarkness) {
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0F);
    }

    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog,
                                   float tickDelta) {
        // The start is a fixed ratio here; the game varies it by fog type.
        RenderSystem.setShaderFogStart(viewDistance * 0.75F);
        RenderSystem.setShaderFogEnd(viewDistance);
    }

    public static void method_3212() {
        RenderSystem.setShaderFogStart(Float.MAX_VALUE);
    }

    /** Stand-in only: the current fog colour {red, green, blue}. */
    public static float[] getFogColor() {
        return new float[]{field_4034, field_4033, field_4032};
    }

    public enum class_4596 {
        field_20945,
        field_20946
    }
}
