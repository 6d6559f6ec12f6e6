/*
 * Defines a brief splash sprite particle for methane that falls under light gravity. The nested
 * Provider keeps the sprite set and creates a splash for each spawn request.
 */
package zalsalix.ad_astra.client.particle.methane;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class MethaneSplashParticle extends class_4003 {
    private final class_4002 sprites;

    protected MethaneSplashParticle(class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_4002 sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        field_3844 = 0.04F;
        field_28786 = 0.98F;
        field_17867 *= 0.75F;
        // Lifetime is 8 to 11 ticks.
        field_3847 = 8 + level.field_9229.method_43048(4);

        // When the request has only horizontal speed, for example (0.3, 0, 0), the velocity
        // becomes (0.3, 0.1, 0) so the splash kicks upward. In every other case, including
        // all-zero speed, it keeps whatever velocity the superclass constructor set.
        if (ySpeed == 0.0D && (xSpeed != 0.0D || zSpeed != 0.0D)) {
            field_3852 = xSpeed;
            field_3869 = 0.1D;
            field_3850 = zSpeed;
        }

        // Chooses the first sprite frame now, before the first tick.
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
            return new MethaneSplashParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
