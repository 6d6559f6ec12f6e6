// Stand-in for Minecraft's DimensionEffects / DimensionSpecialEffects (intermediary class_5294).
package net.minecraft;

public class class_5294 {
    private final float cloudsHeight;

    /**
     * Keeps only the cloud height, dropping the sky colour flag, the sky type and both lighting
     * flags, all of which Minecraft's class stores.
     */
    public class_5294(float cloudsHeight, boolean alternateSkyColor, class_5401 skyType, boolean brightenLighting,
                      boolean darkened) {
        this.cloudsHeight = cloudsHeight;
    }

    public float method_28108() {
        return cloudsHeight;
    }

    // The sunrise/sunset colour near the horizon, null at other times of day (as the host's).
    public float[] method_28109(float skyAngle, float tickDelta) {
        float cos = class_3532.method_15362(skyAngle * 6.2831855F);
        if (cos < -0.4F || cos > 0.4F) {
            return null;
        }
        float i = cos / 0.4F * 0.5F + 0.5F;
        float alpha = 1.0F - (1.0F - class_3532.method_15374(i * 3.1415927F)) * 0.99F;
        return new float[]{i * 0.3F + 0.7F, i * i * 0.7F + 0.2F, 0.2F, alpha * alpha};
    }

    public enum class_5401 {
        field_25639,
        field_25640,
        field_25641
    }

    public static class class_5297 extends class_5294 {
        public class_5297() {
            super(192.0F, true, class_5401.field_25640, false, false);
        }
    }
}
