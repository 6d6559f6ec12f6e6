// Stand-in for Minecraft's NbtCompound (intermediary class_2487): only what the mod calls.
package net.minecraft;

public class class_2487 implements class_2520 {
    private final java.util.Map<String, class_2520> map = new java.util.LinkedHashMap<>();

    @Override public byte method_10711() { return 10; }
    @Override public class_2487 method_10707() { return method_10553(); }
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        map.forEach((k, v) -> copy.map.put(k, v.method_10707()));
        return copy;
    }
    public java.util.Set<String> method_10541() { return map.keySet(); }
    public boolean method_33133() { return map.isEmpty(); }
    public boolean method_10545(String key) { return map.containsKey(key); }
    public boolean method_10573(String key, int type) {
        class_2520 e = map.get(key);
        if (e == null) return false;
        return e.method_10711() == type || (type == 99 && e instanceof class_2514);
    }
    public class_2520 method_10580(String key) { return map.get(key); }
    public class_2520 method_10566(String key, class_2520 value) { return map.put(key, value); }
    public void method_10551(String key) { map.remove(key); }
    public void method_10567(String key, byte v) { map.put(key, new class_2514(v, (byte) 1)); }
    public void method_10575(String key, short v) { map.put(key, new class_2514(v, (byte) 2)); }
    public void method_10569(String key, int v) { map.put(key, new class_2514(v, (byte) 3)); }
    public void method_10544(String key, long v) { map.put(key, new class_2503(v)); }
    public void method_10548(String key, float v) { map.put(key, new class_2514(v, (byte) 5)); }
    public void method_10549(String key, double v) { map.put(key, new class_2514(v, (byte) 6)); }
    public void method_10582(String key, String v) { map.put(key, new class_2519(v)); }
    public void method_10556(String key, boolean v) { method_10567(key, (byte) (v ? 1 : 0)); }
    /**
     * Stored as two longs under key+"Most" and key+"Least", whereas Minecraft stores one four-int
     * array under the key itself, so the two layouts are not interchangeable.
     */
    public void method_25927(String key, java.util.UUID v) { method_10544(key + "Most", v.getMostSignificantBits()); method_10544(key + "Least", v.getLeastSignificantBits()); }
    public java.util.UUID method_25926(String key) { return new java.util.UUID(method_10537(key + "Most"), method_10537(key + "Least")); }
    public boolean method_25928(String key) { return method_10545(key + "Most") && method_10545(key + "Least"); }
    private Number num(String key) { return map.get(key) instanceof class_2514 n ? n.method_10702() : 0; }
    public byte method_10571(String key) { return num(key).byteValue(); }
    public short method_10568(String key) { return num(key).shortValue(); }
    public int method_10550(String key) { return num(key).intValue(); }
    public long method_10537(String key) { return num(key).longValue(); }
    public float method_10583(String key) { return num(key).floatValue(); }
    public double method_10574(String key) { return num(key).doubleValue(); }
    public boolean method_10577(String key) { return method_10571(key) != 0; }
    public String method_10558(String key) { return map.get(key) instanceof class_2519 s ? s.method_10714() : ""; }
    public class_2487 method_10562(String key) { return map.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public class_2499 method_10554(String key, int type) {
        if (map.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type)) return l;
        return new class_2499();
    }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    /**
     * Prints the map's Java form, not Minecraft's SNBT text.
     */
    @Override public String toString() { return map.toString(); }
}
