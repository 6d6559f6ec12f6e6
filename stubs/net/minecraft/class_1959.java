// Stand-in for Minecraft's Biome (intermediary class_1959): temperature and precipitation.
package net.minecraft;

public class class_1959 {
    private static final class_1959 PLAINS = new class_1959(0.8F, true);
    private final float temperature;
    private final boolean hasPrecipitation;

    public class_1959(float temperature, boolean hasPrecipitation) {
        this.temperature = temperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    // Stand-in only: the biome levels report when nothing else says.
    public static class_1959 standinPlains() { return PLAINS; }

    public class_1959.class_1963 method_48162(class_2338 pos) {
        if (!hasPrecipitation) {
            return class_1963.field_9384;
        }
        return temperature < 0.15F ? class_1963.field_9383 : class_1963.field_9382;
    }

    // Cold enough, and a still water source with open air above.
    public boolean method_8705(class_4538 world, class_2338 pos) {
        if (temperature >= 0.15F || world.method_31606(pos)) {
            return false;
        }
        class_3610 fluid = world.method_8316(pos);
        return fluid.method_39360(class_3612.field_15910) && world.method_8320(pos).method_26204() instanceof class_2404;
    }

    public enum class_1963 implements class_3542 {
        field_9384("none"), field_9382("rain"), field_9383("snow");

        private final String name;

        class_1963(String name) { this.name = name; }

        @Override
        public String method_15434() { return name; }
    }
}
