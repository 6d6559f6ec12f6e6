// Stand-in for Minecraft's Direction (intermediary class_2350): only what the mod calls.
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;

public enum class_2350 implements class_3542 {
    field_11033(0, 1, -1, 0, -1, 0),
    field_11036(1, 0, -1, 0, 1, 0),
    field_11043(2, 3, 2, 0, 0, -1),
    field_11035(3, 2, 0, 0, 0, 1),
    field_11039(4, 5, 1, -1, 0, 0),
    field_11034(5, 4, 3, 1, 0, 0);

    private static final String[] NAMES = {"down", "up", "north", "south", "west", "east"};
    private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};
    private final int id;
    private final int oppositeId;
    private final int horizontal;
    private final class_2382 vector;

    class_2350(int id, int oppositeId, int horizontal, int x, int y, int z) {
        this.id = id;
        this.oppositeId = oppositeId;
        this.horizontal = horizontal;
        this.vector = new class_2382(x, y, z);
    }

    public int method_10148() { return vector.method_10263(); }
    public int method_10164() { return vector.method_10264(); }
    public int method_10165() { return vector.method_10260(); }
    public class_2350 method_10153() { return values()[oppositeId]; }
    public String method_10151() { return NAMES[id]; }
    @Override
    public String method_15434() { return NAMES[id]; }
    @Override
    public String toString() { return NAMES[id]; }

    public class_2350.class_2351 method_10166() {
        return vector.method_10263() != 0 ? class_2351.field_11048 : vector.method_10264() != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public float method_10144() { return (float) ((horizontal & 3) * 90); }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    public static class_2350 method_10139(int h) { return HORIZONTAL[Math.abs(h % 4)]; }
    public static class_2350 method_10150(double yaw) { return method_10139((int) Math.floor(yaw / 90.0 + 0.5) & 3); }

    public static class_2350 method_10168(String name) {
        if (name == null) {
            return null;
        }
        String n = name.toLowerCase(Locale.ROOT);
        for (class_2350 d : values()) {
            if (d.method_10151().equals(n)) {
                return d;
            }
        }
        return null;
    }

    public static class_2350 method_10142(double x, double y, double z) {
        // Starting from negative infinity means a zero vector gives down here, since 0 beats it on
        // the first direction, while Minecraft starts from Float.MIN_VALUE and returns north for
        // that vector.
        class_2350 best = field_11043;
        double max = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double v = x * d.method_10148() + y * d.method_10164() + z * d.method_10165();
            if (v > max) {
                max = v;
                best = d;
            }
        }
        return best;
    }

    public enum class_2351 implements class_3542, Predicate<class_2350> {
        field_11048("x"), field_11052("y"), field_11051("z");

        public static final class_3542.class_7292<class_2351> field_25065 = class_3542.method_28140(class_2351::values);
        private final String name;

        class_2351(String name) { this.name = name; }

        public boolean method_10179() { return this != field_11052; }
        @Override
        public String method_15434() { return name; }
        @Override
        public String toString() { return name; }
        @Override
        public boolean test(class_2350 d) { return d != null && d.method_10166() == this; }
    }

    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        field_11062(new class_2350[]{field_11043, field_11034, field_11035, field_11039}),
        field_11064(new class_2350[]{field_11036, field_11033});

        private final class_2350[] facings;

        class_2353(class_2350[] facings) { this.facings = facings; }

        @Override
        public boolean test(class_2350 d) { return d != null && Arrays.asList(facings).contains(d); }
        @Override
        public Iterator<class_2350> iterator() { return Arrays.asList(facings).iterator(); }
        public Stream<class_2350> method_29716() { return Arrays.stream(facings); }
    }
}
