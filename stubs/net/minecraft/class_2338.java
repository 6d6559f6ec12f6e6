// Stand-in for Minecraft's BlockPos (intermediary class_2338): only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }

    public static long method_10064(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static class_2338 method_10092(long l) {
        return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10081(class_2382 v) { return method_10069(v.method_10263(), v.method_10264(), v.method_10260()); }
    public class_2338 method_10059(class_2382 v) { return method_10069(-v.method_10263(), -v.method_10264(), -v.method_10260()); }
    public class_2338 method_10084() { return method_10093(class_2350.field_11036); }
    public class_2338 method_10086(int n) { return method_10079(class_2350.field_11036, n); }
    public class_2338 method_10074() { return method_10093(class_2350.field_11033); }
    public class_2338 method_10087(int n) { return method_10079(class_2350.field_11033, n); }
    public class_2338 method_10095() { return method_10093(class_2350.field_11043); }
    public class_2338 method_10072() { return method_10093(class_2350.field_11035); }
    public class_2338 method_10067() { return method_10093(class_2350.field_11039); }
    public class_2338 method_10078() { return method_10093(class_2350.field_11034); }
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }

    public class_2338 method_10079(class_2350 d, int n) {
        return method_10069(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n);
    }


    public class_2338 method_10062() { return this; }

    public class_2338.class_2339 method_25503() {
        return new class_2339(method_10263(), method_10264(), method_10260());
    }

    public class_2338 method_10070(class_2470 rotation) {
        int x = method_10263(), y = method_10264(), z = method_10260();
        return switch (rotation) {
            case field_11463 -> new class_2338(-z, y, x);
            case field_11464 -> new class_2338(-x, y, -z);
            case field_11465 -> new class_2338(z, y, -x);
            default -> this;
        };
    }

    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        return method_10094(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()),
                Math.min(a.method_10260(), b.method_10260()), Math.max(a.method_10263(), b.method_10263()),
                Math.max(a.method_10264(), b.method_10264()), Math.max(a.method_10260(), b.method_10260()));
    }

    /**
     * Returns a ready list of distinct immutable positions with x fastest, then z, then y, while
     * Minecraft's iterate is lazy, reuses one mutable position for every step and walks x, then y,
     * then z.
     */
    public static Iterable<class_2338> method_10094(int x0, int y0, int z0, int x1, int y1, int z1) {
        List<class_2338> list = new ArrayList<>();
        for (int y = y0; y <= y1; y++) {
            for (int z = z0; z <= z1; z++) {
                for (int x = x0; x <= x1; x++) {
                    list.add(new class_2338(x, y, z));
                }
            }
        }
        return list;
    }

    // Positions within the box around the centre, nearest (manhattan) first.
    public static Iterable<class_2338> method_25996(class_2338 c, int rx, int ry, int rz) {
        // Builds and sorts the whole box at once into fresh positions; Minecraft yields them
        // lazily through one reused mutable position, so the order among positions at equal
        // distance may differ.
        List<class_2338> list = new ArrayList<>();
        for (int x = -rx; x <= rx; x++) {
            for (int y = -ry; y <= ry; y++) {
                for (int z = -rz; z <= rz; z++) {
                    list.add(c.method_10069(x, y, z));
                }
            }
        }
        list.sort((p, q) -> Integer.compare(p.method_19455(c), q.method_19455(c)));
        return list;
    }


    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        public class_2339(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

        @Override
        public class_2338 method_10069(int dx, int dy, int dz) {
            return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
        }

        public class_2339 method_10103(int x, int y, int z) {
            method_20787(x);
            method_10099(y);
            method_20788(z);
            return this;
        }

        public class_2339 method_25505(class_2382 v, class_2350 d) {
            return method_10103(v.method_10263() + d.method_10148(), v.method_10264() + d.method_10164(), v.method_10260() + d.method_10165());
        }

        public class_2339 method_10098(class_2350 d) { return method_10104(d, 1); }

        public class_2339 method_10104(class_2350 d, int n) {
            return method_10103(method_10263() + d.method_10148() * n, method_10264() + d.method_10164() * n, method_10260() + d.method_10165() * n);
        }

        public class_2339 method_10100(int dx, int dy, int dz) {
            return method_10103(method_10263() + dx, method_10264() + dy, method_10260() + dz);
        }

        public class_2339 method_33098(int y) { method_10099(y); return this; }

        @Override
        public class_2338 method_10062() { return new class_2338(method_10263(), method_10264(), method_10260()); }
    }
}
