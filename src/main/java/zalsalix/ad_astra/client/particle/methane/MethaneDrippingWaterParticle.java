/*
 * Defines a falling droplet particle tinted with a methane color. Unlike the other methane
 * particles it collides with the world, and it lives noticeably longer. The nested Provider keeps
 * the sprite set and creates one droplet per spawn request.
 */
package zalsalix.ad_astra.client.particle.methane;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class MethaneDrippingWaterParticle extends class_4003 {
    /**
     * Color factors from 0 to 1 applied in the constructor, with red slightly above green and
     * blue, which are equal.
     */
    private static final float METHANE_RED = 0.1764706F;
    private static final float METHANE_GREEN = 0.14509805F;
    private static final float METHANE_BLUE = 0.14509805F;

    private final class_4002 sprites;

    protected MethaneDrippingWaterParticle(class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_4002 sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        // Shrinks the droplet to 0.08 to 0.12 of the default size.
        field_17867 *= 0.08F + level.field_9229.method_43057() * 0.04F;
        // Positive gravity combined with a 0.98 multiplier gives a steady fall with little drag.
        field_3844 = 0.06F;
        field_28786 = 0.98F;
        // Lifetime is 48 to 63 ticks.
        field_3847 = 48 + level.field_9229.method_43048(16);
        // Collision is on, so droplets stop on blocks instead of passing through them.
        field_3862 = true;
        field_3852 = xSpeed * 0.05D;
        // Keeps 5% of the requested speed and adds a slight downward start, so a spawn with zero
        // speed still begins to fall.
        field_3869 = ySpeed * 0.05D - 0.01D;
        field_3850 = zSpeed * 0.05D;
        method_3084(METHANE_RED, METHANE_GREEN, METHANE_BLUE);
        method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        method_18142(sprites);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new MethaneDrippingWaterParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
