// Stand-in for Minecraft's Vec3i (intermediary class_2382): only what the mod calls.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    public static final class_2382 field_11176 = new class_2382(0, 0, 0);
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    protected class_2382 method_20787(int x) { this.x = x; return this; }
    protected class_2382 method_10099(int y) { this.y = y; return this; }
    protected class_2382 method_20788(int z) { this.z = z; return this; }

    public double method_10262(class_2382 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_40081(double px, double py, double pz) {
        double dx = x + 0.5 - px, dy = y + 0.5 - py, dz = z + 0.5 - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_19771(class_2382 o, double distance) {
        return method_10262(o) < distance * distance;
    }

    public int method_19455(class_2382 o) {
        return Math.abs(x - o.x) + Math.abs(y - o.y) + Math.abs(z - o.z);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public int compareTo(class_2382 o) {
        return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }

    @Override
    public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
