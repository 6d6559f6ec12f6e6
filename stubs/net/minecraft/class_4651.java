// Stand-in for Minecraft's BlockStateProvider (intermediary class_4651): "type" minecraft:simple_state_provider, one state.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_4651 {
    /**
     * Any decoded type is ignored and simple_state_provider is always written; the real codec
     * dispatches on the type.
     */
    public static final Codec<class_4651> field_24937 = RecordCodecBuilder.create(i -> i.group(
            class_2960.field_25139.fieldOf("type").forGetter((class_4651 p) -> new class_2960("simple_state_provider")),
            class_2680.field_24734.fieldOf("state").forGetter((class_4651 p) -> p.state)
    ).apply(i, (type, state) -> new class_4651(state)));
    private final class_2680 state;

    protected class_4651(class_2680 state) { this.state = state; }

    public class_2680 method_23455(class_5819 random, class_2338 pos) { return state; }
}
