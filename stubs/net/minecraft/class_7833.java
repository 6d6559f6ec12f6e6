// Stand-in for Minecraft's RotationAxis (intermediary class_7833): only what the mod calls.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = a -> new Quaternionf().rotationX(a);
    class_7833 field_40716 = a -> new Quaternionf().rotationY(a);
    class_7833 field_40718 = a -> new Quaternionf().rotationZ(a);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
