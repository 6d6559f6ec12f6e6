// Stand-in for Minecraft's Random (intermediary class_5819): only what the mod calls.
package net.minecraft;

public interface class_5819 {
    /**
     * Unlike Minecraft's default generator, this one does not detect use from two threads at once.
     */
    static class_5819 method_43047() { return new Impl(new java.util.Random()); }
    static class_5819 method_43049(long seed) { return new Impl(new java.util.Random(seed)); }

    int method_43054();
    int method_43048(int bound);
    long method_43055();
    boolean method_43056();
    float method_43057();
    double method_43058();

    // Plain java.util.Random behind the interface.
    class Impl implements class_5819 {
        private final java.util.Random random;

        public Impl(java.util.Random random) { this.random = random; }

        @Override public int method_43054() { return random.nextInt(); }
        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public long method_43055() { return random.nextLong(); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
    }
}
