// Stand-in for Minecraft's BillboardParticle / SingleQuadParticle (intermediary class_3940).
package net.minecraft;

public class class_3940 extends class_703 {
    /**
     * Fixed at 0.2; the game picks it randomly from 0.1 to 0.2.
     */
    protected float field_17867 = 0.2F;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY,
                         double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }
}
