// Stand-in for Minecraft's AbstractNbtNumber (intermediary class_2514): only what the mod calls.
package net.minecraft;

public class class_2514 implements class_2520 {
    protected final Number value;
    protected final byte type;

    public class_2514(Number value, byte type) {
        this.value = value;
        this.type = type;
    }

    public long method_10699() { return value.longValue(); }
    public int method_10701() { return value.intValue(); }
    public short method_10696() { return value.shortValue(); }
    public byte method_10698() { return value.byteValue(); }
    public double method_10697() { return value.doubleValue(); }
    public float method_10700() { return value.floatValue(); }
    public Number method_10702() { return value; }
    @Override public byte method_10711() { return type; }
    @Override public class_2520 method_10707() { return this; }
    /**
     * Prints only the number, where the game's SNBT form adds a type suffix, such as 5L for a long
     * or 1.5f for a float.
     */
    @Override public String toString() { return String.valueOf(value); }
    @Override public boolean equals(Object o) { return o instanceof class_2514 n && n.type == type && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
