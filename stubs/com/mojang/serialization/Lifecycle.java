// Stand-in for DataFixerUpper's Lifecycle: registry entry stability marker (no behaviour).
package com.mojang.serialization;

public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle();
    private static final Lifecycle EXPERIMENTAL = new Lifecycle();

    public static Lifecycle stable() {
        return STABLE;
    }

    public static Lifecycle experimental() {
        return EXPERIMENTAL;
    }

    public Lifecycle add(Lifecycle other) {
        return this == EXPERIMENTAL || other == EXPERIMENTAL ? EXPERIMENTAL : STABLE;
    }
}
