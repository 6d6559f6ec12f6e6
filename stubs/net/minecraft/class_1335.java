// Stand-in for Minecraft's MoveControl (intermediary class_1335): only what the mod calls.
package net.minecraft;

/**
 * method_6239 stores a target and speed and marks them pending; the next method_6240 clears that
 * mark, turns the mob up to 90 degrees toward the target and sets forward speed from the speed
 * attribute.
 */
public class class_1335 {
    protected final class_1308 field_6371;
    protected double field_6370;
    protected double field_6369;
    protected double field_6367;
    protected double field_6372;
    protected class_1335.class_1336 field_6374 = class_1335.class_1336.field_6377;
    private boolean jump;

    public class_1335(class_1308 entity) { this.field_6371 = entity; }
    public boolean method_6241() { return field_6374 == class_1335.class_1336.field_6378; }
    public void method_6239(double x, double y, double z, double speed) {
        field_6370 = x;
        field_6369 = y;
        field_6367 = z;
        field_6372 = speed;
        field_6374 = class_1335.class_1336.field_6378;
    }
    public void standin$jump() { jump = true; }
    public void method_6240() {
        // Unlike Minecraft's MoveControl, a higher target never triggers a step-up jump here.
        if (field_6374 == class_1335.class_1336.field_6378) {
            field_6374 = class_1335.class_1336.field_6377;
            double dx = field_6370 - field_6371.method_23317();
            double dz = field_6367 - field_6371.method_23321();
            double dy = field_6369 - field_6371.method_23318();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
                field_6371.method_5930(0.0F);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            field_6371.method_36456(method_6238(field_6371.method_36454(), yaw, 90.0F));
            field_6371.method_6125((float) (field_6372 * field_6371.method_26825(class_5134.field_23719)));
            field_6371.method_5930(field_6371.method_6029());
        } else {
            field_6371.method_5930(0.0F);
        }
        if (jump) {
            jump = false;
            field_6371.method_6043();
        }
    }
    public float method_6238(float from, float to, float max) {
        float delta = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        delta = Math.max(-max, Math.min(max, delta));
        return from + delta;
    }
    public enum class_1336 {
        field_6377, field_6378;
    }
}
