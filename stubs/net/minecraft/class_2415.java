// Stand-in for Minecraft's BlockMirror (intermediary class_2415): only what the mod calls.
package net.minecraft;

public enum class_2415 implements class_3542 {
    field_11302("none"), field_11300("left_right"), field_11301("front_back");

    private final String id;

    class_2415(String id) { this.id = id; }

    @Override
    public String method_15434() { return id; }

    public class_2350 method_10343(class_2350 d) {
        if (this == field_11301 && d.method_10166() == class_2350.class_2351.field_11048
                || this == field_11300 && d.method_10166() == class_2350.class_2351.field_11051) {
            return d.method_10153();
        }
        return d;
    }

    public class_2470 method_10345(class_2350 d) {
        return method_10343(d) != d ? class_2470.field_11464 : class_2470.field_11467;
    }
}
