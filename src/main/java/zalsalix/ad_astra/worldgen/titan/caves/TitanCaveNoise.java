/*
 * Small random and curve helpers used to shape caves.
 */
package zalsalix.ad_astra.worldgen.titan.caves;

import net.minecraft.class_3532;
import net.minecraft.class_5819;

public final class TitanCaveNoise {
    private TitanCaveNoise() {
    }

    public static double jitter(class_5819 random, double amplitude) {
        // Uniform in [-amplitude, amplitude); for example, a draw of 0.75 with amplitude 4 gives
        // 0.25·2·4 = 2.
        return (random.method_43058() - 0.5D) * 2.0D * amplitude;
    }

    public static double domeWeight(double progress) {
        // sin(progress·π): 0 at progress 0 and 1, and a peak of 1 at 0.5.
        return class_3532.method_15374((float) (progress * Math.PI));
    }

    public static double blend(double start, double end, double progress) {
        // Linear interpolation: progress 0 gives start and 1 gives end; the result is not clamped.
        return class_3532.method_16436(progress, start, end);
    }
}
