// Stand-in for Minecraft's ServerPlayerInteractionManager (intermediary class_3225): item use on a block and on air.
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) { this.field_14008 = player; }

    // The block's own use first; then, if it passed, the held item's useOnBlock (a copy keeps the count in creative).
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        if (!player.method_5715() || stack.method_7960()) {
            class_1269 result = state.method_26174(world, player, hand, hit);
            if (result.method_23665()) {
                return result;
            }
        }
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        class_1838 context = new class_1838(player, hand, hit);
        if (player.method_7337()) {
            int count = stack.method_7947();
            class_1269 result = stack.method_7981(context);
            stack.method_7939(count);
            return result;
        }
        return stack.method_7981(context);
    }

    // The held item's use; the stack it hands back goes into the hand.
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        class_1799 out = result.method_5466();
        if (out != stack || out.method_7947() != stack.method_7947()) {
            player.method_6122(hand, out);
            if (out.method_7960()) {
                player.method_6122(hand, class_1799.field_8037);
            }
        }
        return result.method_5467();
    }
}
