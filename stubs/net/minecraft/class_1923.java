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
    public long method_8324() { return method_8331(field_9181, field_9180); }
    public int method_8326() { return field_9181 << 4; }
    public int method_8328() { return field_9180 << 4; }
    public int method_8327() { return (field_9181 << 4) + 15; }
    public int method_8329() { return (field_9180 << 4) + 15; }
    public int method_33940() { return (field_9181 << 4) + 8; }
    public int method_33942() { return (field_9180 << 4) + 8; }

    @Override
    public boolean equals(Object o) { return this == o || o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }
    @Override
    public int hashCode() { return 1664525 * field_9181 + 1013904223 ^ 1664525 * (field_9180 ^ -559038737) + 1013904223; }
    @Override
    public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
