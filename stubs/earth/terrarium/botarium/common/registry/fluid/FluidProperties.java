// Stand-in for Botarium's FluidProperties: the look and behaviour values a registered fluid was given.
package earth.terrarium.botarium.common.registry.fluid;

import net.minecraft.class_2960;

public class FluidProperties {
    private final Builder builder;

    private FluidProperties(Builder builder) {
        this.builder = builder;
    }

    public static Builder create() {
        return new Builder();
    }

    public class_2960 still() { return builder.still; }
    public class_2960 flowing() { return builder.flowing; }
    public class_2960 overlay() { return builder.overlay; }
    public class_2960 screenOverlay() { return builder.screenOverlay; }
    public int tintColor() { return builder.tintColor; }
    public int tickRate() { return builder.tickRate; }
    public boolean canSwim() { return builder.canSwim; }
    public boolean supportsBloating() { return builder.supportsBloating; }
    public boolean canConvertToSource() { return builder.canConvertToSource; }
    public int density() { return builder.density; }
    public int viscosity() { return builder.viscosity; }
    public int temperature() { return builder.temperature; }
    public int lightLevel() { return builder.lightLevel; }

    public static class Builder {
        private class_2960 still;
        private class_2960 flowing;
        private class_2960 overlay;
        private class_2960 screenOverlay;
        private int tintColor = -1;
        private int tickRate = 5;
        private boolean canSwim = true;
        private boolean supportsBloating = true;
        private boolean canConvertToSource;
        private int density = 1000;
        private int viscosity = 1000;
        private int temperature = 300;
        private int lightLevel;

        public Builder still(class_2960 value) { still = value; return this; }
        public Builder flowing(class_2960 value) { flowing = value; return this; }
        public Builder overlay(class_2960 value) { overlay = value; return this; }
        public Builder screenOverlay(class_2960 value) { screenOverlay = value; return this; }
        public Builder tintColor(int value) { tintColor = value; return this; }
        public Builder tickRate(int value) { tickRate = value; return this; }
        public Builder canSwim(boolean value) { canSwim = value; return this; }
        public Builder supportsBloating(boolean value) { supportsBloating = value; return this; }
        public Builder canConvertToSource(boolean value) { canConvertToSource = value; return this; }
        public Builder density(int value) { density = value; return this; }
        public Builder viscosity(int value) { viscosity = value; return this; }
        public Builder temperature(int value) { temperature = value; return this; }
        public Builder lightLevel(int value) { lightLevel = value; return this; }

        public FluidProperties build() {
            return new FluidProperties(this);
        }
    }
}
