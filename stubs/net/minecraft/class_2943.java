// Stand-in for Minecraft's TrackedDataHandlerRegistry (intermediary class_2943): only what the mod calls.
package net.minecraft;

/**
 * Only copy values; Minecraft's handlers also serialise them for network sync.
 */
public class class_2943 {
    public static final class_2941<Integer> field_13327 = new class_2941<>() { };
    public static final class_2941<Boolean> field_13323 = new class_2941<>() { };
    public static final class_2941<class_2350> field_13321 = new class_2941<>() { };
    public static final class_2941<class_1799> field_13322 = new class_2941<>() {
        public class_1799 method_12714(class_1799 value) { return value.method_7972(); }
    };
    public static final class_2941<class_2487> field_13318 = new class_2941<>() {
        public class_2487 method_12714(class_2487 value) { return value.method_10553(); }
    };
}
