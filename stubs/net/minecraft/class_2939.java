// Stand-in for Minecraft's Carver (intermediary class_2939): compile-only base for the mod's cave carver.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Function;
import org.apache.commons.lang3.mutable.MutableBoolean;

public class class_2939<C extends class_5871> {
    protected static final class_2680 field_13294 = class_2246.field_10543.method_9564();
    private final Codec<C> codec;

    public class_2939(Codec<C> configCodec) { this.codec = configCodec; }

    public Codec<C> standinCodec() { return codec; }

    public int method_12710() { return 4; }

    public boolean method_12705(C config, class_5819 random) { return random.method_43057() <= config.field_13738; }

    public boolean method_12702(class_5873 context, C config, class_2791 chunk, Function<class_2338, class_6880<class_1959>> biomes, class_5819 random,
            class_6350 aquifer, class_1923 pos, class_6643 mask) {
        return false;
    }

    protected boolean method_33978(class_5873 context, C config, class_2791 chunk, Function<class_2338, class_6880<class_1959>> biomes, class_6350 aquifer,
            double x, double y, double z, double horizontalScale, double verticalScale, class_6643 mask, class_2939.class_5874 skip) {
        return false;
    }

    protected boolean method_16581(class_5873 context, C config, class_2791 chunk, Function<class_2338, class_6880<class_1959>> biomes, class_6643 mask,
            class_2338.class_2339 pos, class_2338.class_2339 downPos, class_6350 aquifer, MutableBoolean replacedGrassy) {
        chunk.method_12010(pos, field_13294, false);
        return true;
    }

    public interface class_5874 {
        boolean shouldSkip(class_5873 context, double scaledRelativeX, double scaledRelativeY, double scaledRelativeZ, int y);
    }
}
