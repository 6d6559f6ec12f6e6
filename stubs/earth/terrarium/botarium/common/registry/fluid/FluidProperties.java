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

    /**
     * Only tint, tick rate and source conversion can be read back here. The textures, swim and
     * bloating values the builder takes are stored but never exposed, unlike Botarium's
     * properties.
     */
    public int tintColor() { return builder.tintColor; }
    public int tickRate() { return builder.tickRate; }
    public boolean canConvertToSource() { return builder.canConvertToSource; }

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

        public Builder still(class_2960 value) { still = value; return this; }
        public Builder flowing(class_2960 value) { flowing = value; return this; }
        public Builder overlay(class_2960 value) { overlay = value; return this; }
        public Builder screenOverlay(class_2960 value) { screenOverlay = value; return this; }
        public Builder tintColor(int value) { tintColor = value; return this; }
        public Builder tickRate(int value) { tickRate = value; return this; }
        public Builder canSwim(boolean value) { canSwim = value; return this; }
        public Builder supportsBloating(boolean value) { supportsBloating = value; return this; }
        public Builder canConvertToSource(boolean value) { canConvertToSource = value; return this; }

        public FluidProperties build() {
            return new FluidProperties(this);
        }
    }
}
