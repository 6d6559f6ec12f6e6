/*
 * Defines a methane-tinted ambient particle that slowly rises and is drawn only while the viewing
 * camera is itself inside methane. It still ticks and ages normally when hidden. The nested
 * Provider keeps the sprite set and creates one particle per spawn request.
 */
package zalsalix.ad_astra.client.particle.methane;

import zalsalix.ad_astra.client.fluid.MethaneCameraHelper;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class MethaneUnderwaterParticle extends class_4003 {
    /**
     * Tint applied in the constructor, with the same red, green and blue factors as the dripping
     * particle.
     */
    private static final float METHANE_RED = 0.1764706F;
    private static final float METHANE_GREEN = 0.14509805F;
    private static final float METHANE_BLUE = 0.14509805F;

    private final class_4002 sprites;

    protected MethaneUnderwaterParticle(class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_4002 sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        // Size becomes 0.35 to 0.55 of the default.
        field_17867 *= 0.35F + level.field_9229.method_43057() * 0.2F;
        // Slight negative gravity and the extra +0.01 vertical speed together make it drift
        // upward.
        field_3844 = -0.01F;
        field_28786 = 0.92F;
        // Lifetime is 20 to 29 ticks.
        field_3847 = 20 + level.field_9229.method_43048(10);
        field_3862 = false;
        // Only a fifth of the requested speed is kept on each axis.
        field_3852 = xSpeed * 0.2D;
        field_3869 = ySpeed * 0.2D + 0.01D;
        field_3850 = zSpeed * 0.2D;
        method_3084(METHANE_RED, METHANE_GREEN, METHANE_BLUE);
        method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        method_18142(sprites);
    }

    /**
     * The check runs on every render call with the camera currently drawing, so the particle
     * appears and disappears as the view enters or leaves methane.
     */
    @Override
    public void method_3074(class_4588 buffer, class_4184 camera, float partialTick) {
        // Returning early only skips drawing for this frame; it does not remove the particle.
        if (!MethaneCameraHelper.isCameraInMethane(camera)) {
            return;
        }
        super.method_3074(buffer, camera, partialTick);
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
            return new MethaneUnderwaterParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
