// Stand-in for Minecraft's SpriteBillboardParticle / TextureSheetParticle (intermediary class_4003): keeps its sprite.
package net.minecraft;

public class class_4003 extends class_3940 {
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY,
                         double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    protected void method_18141(class_1058 sprite) {
        this.field_17886 = sprite;
    }

    public void method_18140(class_4002 spriteProvider) {
        // Uses the world's random, or null when there is no world; the real method uses the
        // particle's own random.
        this.method_18141(spriteProvider.method_18139(this.field_3851 == null ? null : this.field_3851.field_9229));
    }

    public void method_18142(class_4002 spriteProvider) {
        if (!this.field_3843) {
            this.method_18141(spriteProvider.method_18138(this.field_3866, this.field_3847));
        }
    }
}
