// Stand-in helper (not in DataFixerUpper): builds codecs from format-erased read/write functions.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

@SuppressWarnings({"unchecked", "rawtypes"})
final class Codecs {
    private Codecs() {
    }

    interface Reader<A> {
        DataResult<A> read(DynamicOps<Object> ops, Object input);
    }

    interface Writer<A> {
        DataResult<Object> write(DynamicOps<Object> ops, A value, Object prefix);
    }

    static <A> Codec<A> of(String name, Reader<A> reader, Writer<A> writer) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return reader.read((DynamicOps) ops, input).map(a -> Pair.of(a, ops.empty()));
            }

            @Override
            public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
                return (DataResult<T>) (DataResult) writer.write((DynamicOps) ops, value, prefix);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    static <A> MapCodec<A> map(String name, Reader<A> reader, Writer<A> writer) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return reader.read((DynamicOps) ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
                return (DataResult<T>) (DataResult) writer.write((DynamicOps) ops, value, prefix);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    static <N extends Number & Comparable<N>> Codec<N> range(Codec<N> codec, N min, N max) {
        return codec.validate(value -> value.compareTo(min) >= 0 && value.compareTo(max) <= 0 ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]", value));
    }

    static <T> DataResult<T> field(DynamicOps<T> ops, T map, String name, T value) {
        return ops.mergeToMap(map == null || map.equals(ops.empty()) ? ops.emptyMap() : map, ops.createString(name), value);
    }
}
