// Stand-in for Minecraft's PlayerEntityRenderer (intermediary class_1007).
package net.minecraft;

import java.util.HashMap;
import java.util.List;

/**
 * Unlike Minecraft, no feature renderers are added, and a null context gets an empty model part
 * instead of failing.
 */
public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_591<>(ctx == null ? new class_630(List.of(), new HashMap<>())
                : ctx.method_32167(new class_5601(new class_2960("minecraft", slim ? "player_slim" : "player"), "main")),
                slim), 0.5F);
    }
}
