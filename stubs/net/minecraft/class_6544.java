// Stand-in for Minecraft's MultiNoiseUtil (intermediary class_6544): the noise point type; every sample is zero.
package net.minecraft;

public class class_6544 {
    public static float method_38666(long value) { return value / 10000.0F; }

    public static class class_6552 {
        public class_6553 method_40444(int x, int y, int z) { return new class_6553(0L, 0L, 0L, 0L, 0L, 0L); }
    }

    public record class_6553(long comp_112, long comp_113, long comp_114, long comp_115, long comp_116, long comp_117) {
    }
}
