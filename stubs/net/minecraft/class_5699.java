// Stand-in for Minecraft's Codecs (intermediary class_5699): only what the mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.Function;

public class class_5699 {
    public static <T> Codec<T> method_48112(Codec<T> codec, Function<T, DataResult<T>> validator) { return codec.flatXmap(validator, validator); }
}
