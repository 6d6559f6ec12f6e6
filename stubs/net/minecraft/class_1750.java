// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft, always offsets, even when the clicked block is replaceable.
 */
public class class_1750 extends class_1838 {
    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) { super(player.method_37908(), player, hand, stack, hit); }
    public class_1750(class_1838 context) { super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), new class_3965(context.method_17698(), context.method_8038(), context.method_8037(), false)); }
    public class_2338 method_8037() { return super.method_8037().method_10093(method_8038()); }
}
