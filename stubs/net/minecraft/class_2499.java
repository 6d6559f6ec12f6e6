// Stand-in for Minecraft's NbtList (intermediary class_2499): only what the mod calls.
package net.minecraft;

public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    private final java.util.List<class_2520> list = new java.util.ArrayList<>();
    @Override public class_2520 get(int index) { return list.get(index); }
    public class_2520 method_10534(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    @Override public class_2520 set(int index, class_2520 element) { return list.set(index, element); }
    /**
     * Accepts any tag type, where Minecraft's list throws on an element whose type differs from
     * the list's.
     */
    @Override public void add(int index, class_2520 element) { list.add(index, element); }
    @Override public class_2520 remove(int index) { return list.remove(index); }
    @Override public byte method_10711() { return 9; }
    @Override public class_2499 method_10707() { class_2499 copy = new class_2499(); for (class_2520 e : list) copy.add(e.method_10707()); return copy; }
    public class_2487 method_10602(int index) { return index < list.size() && list.get(index) instanceof class_2487 c ? c : new class_2487(); }
    public String method_10608(int index) { return index < list.size() ? list.get(index).method_10714() : ""; }
    public int method_10601() { return list.isEmpty() ? 0 : list.get(0).method_10711(); }
    @Override public String toString() { return list.toString(); }
}
