// Stand-in for Minecraft's Identifier / ResourceLocation (intermediary class_2960): only what the mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_2960 implements Comparable<class_2960> {
    /**
     * Decoding an invalid string throws here; Minecraft's codec returns an error result instead.
     */
    public static final Codec<class_2960> field_25139 = Codec.STRING.xmap(class_2960::new, class_2960::toString);
    protected final String field_13353;
    protected final String field_13355;

    public class_2960(String namespace, String path) {
        if (!method_20209(namespace) || !method_20208(path)) {
            // Throws IllegalArgumentException here; Minecraft throws its own
            // InvalidIdentifierException, which is what its method_12829 catches.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        }
        this.field_13353 = namespace;
        this.field_13355 = path;
    }

    public class_2960(String id) { this(split(id)); }

    private class_2960(String[] parts) { this(parts[0], parts[1]); }

    private static String[] split(String id) {
        int i = id.indexOf(':');
        return i >= 0 ? new String[]{i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1)} : new String[]{"minecraft", id};
    }

    public static class_2960 method_12829(String id) {
        try {
            return new class_2960(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean method_20208(String path) {
        for (char c : path.toCharArray()) {
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.')) {
                return false;
            }
        }
        return true;
    }

    public static boolean method_20209(String ns) {
        for (char c : ns.toCharArray()) {
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.')) {
                return false;
            }
        }
        return true;
    }

    public String method_12832() { return field_13355; }
    public String method_12836() { return field_13353; }

    @Override
    public String toString() { return field_13353 + ":" + field_13355; }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2960 id && id.field_13353.equals(field_13353) && id.field_13355.equals(field_13355);
    }

    @Override
    public int hashCode() { return 31 * field_13353.hashCode() + field_13355.hashCode(); }

    @Override
    public int compareTo(class_2960 o) {
        int c = field_13355.compareTo(o.field_13355);
        return c != 0 ? c : field_13353.compareTo(o.field_13353);
    }
}
