// Stand-in for Minecraft's MathHelper / Mth (intermediary class_3532): only what the mod calls.
package net.minecraft;

public class class_3532 {
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float method_15341(float a, float b) { return (a % b + b) % b; }
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static float method_15355(float v) { return (float) Math.sqrt(v); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
    public static int method_15375(float v) { return (int) Math.floor(v); }
    public static int method_15384(double v) { return (int) Math.ceil(v); }
    public static int method_15386(float v) { return (int) Math.ceil(v); }
    /**
     * Uses exact Math.sin and Math.cos, unlike the game, which reads both from a lookup table, so
     * results can differ slightly.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15362(float v) { return (float) Math.cos(v); }
    public static double method_16436(double t, double a, double b) { return a + t * (b - a); }
    public static float method_16439(float t, float a, float b) { return a + t * (b - a); }

    public static float method_15393(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    public static int method_15395(class_5819 random, int min, int max) { return min >= max ? min : random.method_43048(max - min + 1) + min; }
    public static int method_32751(class_5819 random, int min, int max) { return random.method_43048(max - min + 1) + min; }

    public static int method_15369(float hue, float sat, float val) {
        int h = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) Math.floor(hue * 6.0F);
        float p = val * (1.0F - sat), q = val * (1.0F - f * sat), t = val * (1.0F - (1.0F - f) * sat);
        float r, g, b;
        switch (h) {
            case 0 -> { r = val; g = t; b = p; }
            case 1 -> { r = q; g = val; b = p; }
            case 2 -> { r = p; g = val; b = t; }
            case 3 -> { r = p; g = q; b = val; }
            case 4 -> { r = t; g = p; b = val; }
            // Hues of minus one sixth or less give a negative sector and land here with the
            // sector-5 colours, where the game throws instead.
            default -> { r = val; g = p; b = q; }
        }
        return method_15340((int) (r * 255.0F), 0, 255) << 16 | method_15340((int) (g * 255.0F), 0, 255) << 8 | method_15340((int) (b * 255.0F), 0, 255);
    }
}
