// Stand-in for Minecraft's RuleTest (intermediary class_3825): matches a block.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_3825 {
    public static final Codec<class_3825> field_25012 = class_2960.field_25139.xmap(
            id -> new class_3825(class_7923.field_41175.method_10223(id)), r -> class_7923.field_41175.method_10221(r.block));
    private final class_2248 block;

    public class_3825(class_2248 block) { this.block = block; }

    public boolean method_16768(class_2680 state, class_5819 random) { return block != null && state.method_27852(block); }
}
