// Stand-in for Minecraft's ItemUsage (intermediary class_5328): only what the mod calls.
package net.minecraft;

public class class_5328 {
    /**
     * Returns the held stack without setting the player's active hand, unlike Minecraft, which
     * also starts using the item in that hand.
     */
    public static class_1271<class_1799> method_29282(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1271.method_22428(player.method_5998(hand));
    }
    public static class_1799 method_30012(class_1799 input, class_1657 player, class_1799 output) {
        if (player.method_7337()) {
            if (!player.method_31548().method_7379(output)) player.method_31548().method_7394(output);
            return input;
        }
        input.method_7934(1);
        if (input.method_7960()) return output;
        if (!player.method_31548().method_7394(output)) player.method_7328(output, false);
        return input;
    }
}
