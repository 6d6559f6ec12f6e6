// Stand-in for Minecraft's Property (intermediary class_2769): a named set of values a block state holds.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

/**
 * Keeps identity equals and hashCode; Minecraft's properties compare equal by name and type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final Class<T> field_24742;
    private final String field_24743;

    protected class_2769(String name, Class<T> type) {
        this.field_24743 = name;
        this.field_24742 = type;
    }

    public abstract Collection<T> method_11898();
    public abstract Optional<T> method_11900(String name);

    public String method_11899() { return field_24743; }
    public Class<T> method_11902() { return field_24742; }

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + field_24743 + ", clazz=" + field_24742 + ", values=" + method_11898() + "}"; }

}
