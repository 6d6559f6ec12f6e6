/*
 * Defines a small rising bubble sprite particle for methane. It damps and jitters the spawn
 * velocity, and its lifetime varies inversely with a random draw. The nested Provider keeps the
 * sprite set and creates a bubble for each spawn request.
 */
package zalsalix.ad_astra.client.particle.methane;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class MethaneBubbleParticle extends class_4003 {
    private final class_4002 sprites;

    protected MethaneBubbleParticle(class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_4002 sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        // Size becomes 0.2 to 0.55 of the default.
        field_17867 *= 0.2F + level.field_9229.method_43057() * 0.35F;
        // Each axis keeps one fifth of the requested speed plus a random jitter in the range of
        // plus or minus 0.02.
        field_3852 = xSpeed * 0.2D + (level.field_9229.method_43058() * 2.0D - 1.0D) * 0.02D;
        field_3869 = ySpeed * 0.2D + (level.field_9229.method_43058() * 2.0D - 1.0D) * 0.02D;
        field_3850 = zSpeed * 0.2D + (level.field_9229.method_43058() * 2.0D - 1.0D) * 0.02D;
        // Negative gravity makes the bubble drift upward.
        field_3844 = -0.02F;
        field_28786 = 0.85F;
        // A random r in [0, 1) gives 8 / (0.8r + 0.2) ticks: r = 0 gives 40, r = 0.5 gives 13
        // after truncation, and r close to 1 approaches 8.
        field_3847 = (int) (8.0D / (level.field_9229.method_43058() * 0.8D + 0.2D));
        field_3862 = false;
        method_18142(sprites);
    }

    @Override
    public void method_3070() {
        // Refreshes the sprite frame after each tick to match the bubble's age.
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
            return new MethaneBubbleParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
