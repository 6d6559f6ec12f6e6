// Stand-in for Minecraft's Particle (intermediary class_703): position, velocity, age and colour with the plain tick (no collisions).
package net.minecraft;

public class class_703 {
    protected final class_638 field_3851;
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected boolean field_3845;
    protected boolean field_3862 = true;
    protected boolean field_3843;
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;
    protected float field_28786 = 0.98F;
    protected float field_3861 = 1.0F;
    protected float field_3842 = 1.0F;
    protected float field_3859 = 1.0F;
    protected float field_3867 = 0.6F;
    protected float field_3870 = 1.8F;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
        // Lifetime is fixed at 20 ticks here; Minecraft rolls a random one between 4 and 40.
        this.field_3847 = 20;
    }

    public class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY,
                     double velocityZ) {
        this(world, x, y, z);
        // Velocity is kept as given; Minecraft adds random jitter and upward lift.
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }
        this.field_3869 -= 0.04 * (double) this.field_3844;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
        this.field_3852 *= this.field_28786;
        this.field_3869 *= this.field_28786;
        this.field_3850 *= this.field_28786;
        if (this.field_3845) {
            this.field_3852 *= 0.7F;
            this.field_3850 *= 0.7F;
        }
    }

    /**
     * Only shifts the position; Minecraft also collides with blocks and sets the ground flag,
     * which nothing here sets.
     */
    public void method_3069(double dx, double dy, double dz) {
        this.field_3874 += dx;
        this.field_3854 += dy;
        this.field_3871 += dz;
    }

    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
    }

    public class_3999 method_18122() {
        return class_3999.field_17832;
    }

    protected void method_3080(float spacingXZ, float spacingY) {
        this.field_3867 = spacingXZ;
        this.field_3870 = spacingY;
    }

    public void method_3084(float red, float green, float blue) {
        this.field_3861 = red;
        this.field_3842 = green;
        this.field_3859 = blue;
    }

    public void method_3085() {
        this.field_3843 = true;
    }
}
