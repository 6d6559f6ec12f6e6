// Stand-in for Minecraft's Feature (intermediary class_3031).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public class class_3031<FC extends class_3037> {
    private final Codec<FC> codec;

    public class_3031(Codec<FC> configCodec) { this.codec = configCodec; }

    public Codec<FC> standinCodec() { return codec; }

    public boolean method_13151(class_5821<FC> context) { return false; }

    protected void method_13153(class_1945 world, class_2338 pos, class_2680 state) { world.method_8652(pos, state, 3); }

    // Stand-in only: runs the feature at a position (as /place feature would).
    public boolean standinPlace(FC config, class_5281 world, class_5819 random, class_2338 origin) {
        return method_13151(new class_5821<>(Optional.empty(), world, null, random, origin, config));
    }
}
