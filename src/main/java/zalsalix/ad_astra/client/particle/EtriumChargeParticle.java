/*
 * Defines a short-lived sprite particle that floats without gravity and animates through its
 * sprite set as it ages. The nested Provider holds the sprite set handed over at registration and
 * builds one particle per spawn request.
 */
package zalsalix.ad_astra.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class EtriumChargeParticle extends class_4003 {
    private final class_4002 sprites;

    protected EtriumChargeParticle(class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_4002 sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        // Zero gravity plus a 0.88 velocity multiplier means the particle keeps its spawn
        // direction but slows a little each tick.
        field_3844 = 0.0F;
        field_28786 = 0.88F;
        // Scales the default size by a random factor from 0.75 up to 1.10.
        field_17867 *= 0.75F + level.field_9229.method_43057() * 0.35F;
        // Lifetime is 10 to 17 ticks, since the random bound of 8 yields 0 to 7.
        field_3847 = 10 + level.field_9229.method_43048(8);
        field_3862 = false;
        method_18142(sprites);
    }

    @Override
    public void method_3070() {
        // The sprite is re-chosen after every tick so the frame follows the particle's current
        // age.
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
            return new EtriumChargeParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
