/*
 * Defines a short-lived falling drop particle that the provider builds once per spawn. The
 * constructor sets a random starting vertical speed, damped sideways speed, gravity and a
 * randomized lifetime. Each tick applies gravity, moves, damps the speed, and removes the drop
 * when its lifetime runs out, when field_3845 is set, or when it sinks below a block or fluid
 * surface.
 */
package zalsalix.ad_astra.worldgen.titan.weather.client.particle;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class MethaneRainParticle extends class_4003 {
    protected MethaneRainParticle(class_638 level, double x, double y, double z, class_4002 sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        // Only the x and z speeds are scaled to 30%; the vertical speed is replaced outright on
        // the next line.
        this.field_3852 *= 0.3;
        this.field_3869 = level.field_9229.method_43058() * 0.2 + 0.1;
        this.field_3850 *= 0.3;
        this.method_3080(0.01F, 0.01F);
        this.field_3844 = 0.06F;
        this.field_17867 *= 0.85F;
        this.field_3847 = 8 + level.field_9229.method_43048(4);
        this.method_18140(sprites);
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        // The check happens before the decrement: a counter starting at 9 is removed on the tenth
        // tick, when it reads 0.
        if (this.field_3847-- <= 0) {
            this.method_3085();
            return;
        }

        // Gravity is subtracted before the move and the 0.98 damping is applied after it, so each
        // tick's step uses the undamped speed.
        this.field_3869 -= this.field_3844;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
        this.field_3852 *= 0.98;
        this.field_3869 *= 0.98;
        this.field_3850 *= 0.98;
        if (this.field_3845) {
            this.method_3085();
            return;
        }

        // Remove the drop once it falls below the top of the block or fluid it is inside
        class_2338 blockPos = class_2338.method_49637(this.field_3874, this.field_3854, this.field_3871);
        double collisionHeight = Math.max(
                this.field_3851.method_8320(blockPos).method_26220(this.field_3851, blockPos).method_1102(class_2350.class_2351.field_11052, this.field_3874 - blockPos.method_10263(), this.field_3871 - blockPos.method_10260()),
                this.field_3851.method_8316(blockPos).method_15763(this.field_3851, blockPos)
        );
        // A height of zero never removes the drop; for example, a fluid height of 0.5 in the block
        // at y 64 removes a drop at y 64.3 but not one at 64.7.
        if (collisionHeight > 0.0 && this.field_3854 < blockPos.method_10264() + collisionHeight) {
            this.method_3085();
        }
    }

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
            return new MethaneRainParticle(level, x, y, z, this.sprites);
        }
    }
}
