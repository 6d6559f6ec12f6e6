// Stand-in for DataFixerUpper's MapCodec: reads and writes some fields of a map-shaped value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Decodes from and encodes into whole map values of T. This is unlike DataFixerUpper's MapCodec,
 * which reads through a MapLike, writes into a RecordBuilder and also declares keys(), which is
 * missing here.
 */
public abstract class MapCodec<A> {
    /** Reads this codec's fields from the map value {@code input}. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    /** Adds this codec's fields to the map value {@code prefix} (or to a new map when it is empty). */
    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        return new MapCodecCodec<>(this);
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return Codecs.map(this + "[flatXmapped]", (ops, in) -> decode(ops, in).flatMap(a -> to.apply(a).map(s -> (S) s)),
                (ops, v, p) -> from.apply(v).map(a -> (A) a).flatMap(a -> encode(a, ops, p)));
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return Codecs.map("Unit", (ops, in) -> DataResult.success(value.get()), (ops, v, p) -> DataResult.success(p));
    }

    public static final class MapCodecCodec<A> implements Codec<A> {
        private final MapCodec<A> codec;

        public MapCodecCodec(MapCodec<A> codec) {
            this.codec = codec;
        }

        public MapCodec<A> codec() {
            return codec;
        }

        @Override
        public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
            if (ops.getMapValues(input).isError()) {
                return DataResult.error(() -> "Not a map: " + input);
            }
            return codec.decode(ops, input).map(a -> Pair.of(a, input));
        }

        @Override
        public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
            return codec.encode(input, ops, prefix == null || prefix.equals(ops.empty()) ? ops.emptyMap() : prefix);
        }

        @Override
        public String toString() {
            return codec.toString();
        }
    }
}
