// Stand-in for Minecraft's StringIdentifiable (intermediary class_3542): only what the mod calls.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.function.Supplier;

public interface class_3542 {
    String method_15434();

    static <E extends Enum<E> & class_3542> class_7292<E> method_28140(Supplier<E[]> values) {
        return new class_7292<>(values.get());
    }

    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final E[] values;
        private final Codec<E> codec;

        public class_7292(E[] values) {
            this.values = values;
            // Reads and writes only the string name, unlike the game's codec, which also reads and
            // writes the ordinal for compressed formats.
            this.codec = Codec.STRING.comapFlatMap(id -> {
                E e = method_42633(id);
                return e != null ? DataResult.success(e) : DataResult.error(() -> "Unknown element name: " + id);
            }, class_3542::method_15434);
        }

        @Override
        public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input); }

        @Override
        public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) { return codec.encode(input, ops, prefix); }

        public E method_42633(String id) {
            for (E e : values) {
                if (e.method_15434().equals(id)) {
                    return e;
                }
            }
            return null;
        }
    }
}
