// Stand-in for Minecraft's IntProperty (intermediary class_2758).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class class_2758 extends class_2769<Integer> {
    private final List<Integer> values = new ArrayList<>();
    public final int field_37655;
    public final int field_37656;

    /**
     * No range check here; Minecraft throws IllegalArgumentException when min is negative or max
     * is not above min.
     */
    protected class_2758(String name, int min, int max) {
        super(name, Integer.class);
        this.field_37655 = min;
        this.field_37656 = max;
        for (int i = min; i <= max; i++) {
            values.add(i);
        }
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override
    public Collection<Integer> method_11898() { return values; }
    @Override
    public Optional<Integer> method_11900(String name) {
        try {
            int v = Integer.parseInt(name);
            return v >= field_37655 && v <= field_37656 ? Optional.of(v) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
