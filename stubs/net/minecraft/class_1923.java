// Stand-in for Minecraft's ChunkPos (intermediary class_1923): only what the mod calls.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }
    public class_1923(long l) { this((int) l, (int) (l >> 32)); }

    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
    public static int method_8325(long l) { return (int) l; }
    public static int method_8332(long l) { return (int) (l >>> 32); }
    public long method_8324() { return method_8331(field_9181, field_9180); }
    public int method_8326() { return field_9181 << 4; }
    public int method_8328() { return field_9180 << 4; }
    public int method_8327() { return (field_9181 << 4) + 15; }
    public int method_8329() { return (field_9180 << 4) + 15; }
    public int method_33940() { return (field_9181 << 4) + 8; }
    public int method_33942() { return (field_9180 << 4) + 8; }
    public class_2338 method_8323() { return new class_2338(method_8326(), 0, method_8328()); }
    public class_2338 method_33943(int y) { return new class_2338(method_33940(), y, method_33942()); }
    public class_2338 method_35231(int x, int y, int z) { return new class_2338(method_8326() + x, y, method_8328() + z); }
    public int method_24022(class_1923 o) { return Math.max(Math.abs(field_9181 - o.field_9181), Math.abs(field_9180 - o.field_9180)); }

    @Override
    public boolean equals(Object o) { return this == o || o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }
    @Override
    public int hashCode() { return 1664525 * field_9181 + 1013904223 ^ 1664525 * (field_9180 ^ -559038737) + 1013904223; }
    @Override
    public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
