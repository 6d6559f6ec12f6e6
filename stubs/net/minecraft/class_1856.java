// Stand-in for Minecraft's Ingredient (intermediary class_1856): only what the mod calls.
package net.minecraft;

/**
 * Matches a stack by item alone; an empty ingredient matches only empty stacks, and null never
 * matches.
 */
public class class_1856 implements java.util.function.Predicate<class_1799> {
    private final java.util.List<class_1799> stacks;

    protected class_1856(java.util.List<class_1799> stacks) { this.stacks = stacks; }

    public static class_1856 method_8091(class_1935... items) {
        java.util.List<class_1799> list = new java.util.ArrayList<>();
        for (class_1935 item : items) list.add(new class_1799(item));
        return new class_1856(list);
    }
    public boolean method_8093(class_1799 stack) {
        if (stack == null) return false;
        if (stacks.isEmpty()) return stack.method_7960();
        for (class_1799 s : stacks) if (s.method_31574(stack.method_7909())) return true;
        return false;
    }
    @Override
    public boolean test(class_1799 stack) { return method_8093(stack); }
}
