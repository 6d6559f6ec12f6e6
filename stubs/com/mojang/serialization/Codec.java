// Stand-in for DataFixerUpper's Codec: decodes and encodes values of A through any DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    Codec<Boolean> BOOL = Codecs.of("Bool", DynamicOps::getBooleanValue, (ops, v, p) -> DataResult.success(ops.createBoolean(v)));
    Codec<Byte> BYTE = Codecs.of("Byte", (ops, in) -> ops.getNumberValue(in).map(Number::byteValue), (ops, v, p) -> DataResult.success(ops.createByte(v)));
    Codec<Short> SHORT = Codecs.of("Short", (ops, in) -> ops.getNumberValue(in).map(Number::shortValue), (ops, v, p) -> DataResult.success(ops.createShort(v)));
    Codec<Integer> INT = Codecs.of("Int", (ops, in) -> ops.getNumberValue(in).map(Number::intValue), (ops, v, p) -> DataResult.success(ops.createInt(v)));
    Codec<Long> LONG = Codecs.of("Long", (ops, in) -> ops.getNumberValue(in).map(Number::longValue), (ops, v, p) -> DataResult.success(ops.createLong(v)));
    Codec<Float> FLOAT = Codecs.of("Float", (ops, in) -> ops.getNumberValue(in).map(Number::floatValue), (ops, v, p) -> DataResult.success(ops.createFloat(v)));
    Codec<Double> DOUBLE = Codecs.of("Double", (ops, in) -> ops.getNumberValue(in).map(Number::doubleValue), (ops, v, p) -> DataResult.success(ops.createDouble(v)));
    Codec<String> STRING = Codecs.of("String", DynamicOps::getStringValue, (ops, v, p) -> DataResult.success(ops.createString(v)));

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return Codecs.of(this + "[flatXmapped]", (ops, in) -> parse(ops, in).flatMap(a -> to.apply(a).map(s -> (S) s)),
                (ops, v, p) -> from.apply(v).map(a -> (A) a).flatMap(a -> encode(a, ops, p)));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default Codec<A> validate(Function<A, DataResult<A>> checker) {
        return flatXmap(checker, checker);
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default MapCodec<A> fieldOf(String name) {
        return Codecs.map(name, (ops, in) -> ops.get(in, name).flatMap(v -> parse(ops, v)).mapError(e -> "Field " + name + ": " + e),
                (ops, v, p) -> encodeStart(ops, v).flatMap(e -> Codecs.field(ops, p, name, e)));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return Codecs.map(name + "?", (ops, in) -> ops.get(in, name).result().filter(v -> !Objects.equals(v, ops.empty()))
                        .map(v -> parse(ops, v).map(Optional::of).mapError(e -> "Field " + name + ": " + e))
                        .orElseGet(() -> DataResult.success(Optional.empty())),
                (ops, v, p) -> v.isEmpty() ? DataResult.success(p) : encodeStart(ops, v.get()).flatMap(e -> Codecs.field(ops, p, name, e)));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    /** Map-shaped values carry the type key beside their own fields, others go under "value". */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return Codecs.of("Dispatch[" + typeKey + "]", (ops, in) -> ops.get(in, typeKey).flatMap(t -> parse(ops, t)).flatMap(t -> {
            Codec<? extends E> inner = codec.apply(t);
            // The inner codec is tried on the whole input first, and on the "value" entry only if
            // that fails; DataFixerUpper picks one path by the inner codec's kind and reads the
            // whole map only for map codecs.
            DataResult<? extends E> whole = inner.parse(ops, in);
            DataResult<Object> value = ops.get(in, "value");
            return (DataResult<E>) (whole.isError() && value.isSuccess() ? value.flatMap(v -> inner.parse(ops, v)) : whole);
        }), (ops, v, p) -> {
            A t = type.apply(v);
            Codec<E> inner = (Codec<E>) codec.apply(t);
            return encodeStart(ops, t).flatMap(te -> inner.encodeStart(ops, v).flatMap(e -> {
                Map<Object, Object> out = new LinkedHashMap<>();
                out.put(ops.createString(typeKey), te);
                // Any encoded result that is a map is merged flat, and putIfAbsent keeps the type
                // key on a clash; DataFixerUpper nests the output of any codec that is not a map
                // codec under "value", whatever its shape.
                Optional<java.util.stream.Stream<Pair<Object, Object>>> fields = ops.getMapValues(e).result();
                if (fields.isPresent()) {
                    fields.get().forEach(f -> out.putIfAbsent(f.getFirst(), f.getSecond()));
                } else {
                    out.put(ops.createString("value"), e);
                }
                return DataResult.success(ops.createMap(out));
            }));
        });
    }

    default <E> Codec<E> dispatchStable(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return dispatch(typeKey, type, codec);
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return Codecs.of(element + "[list]", (ops, in) -> ops.getStream(in).flatMap(stream -> {
            List<A> out = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            stream.forEach(e -> element.parse(ops, e).resultOrPartial(errors::add).ifPresent(out::add));
            List<A> result = Collections.unmodifiableList(out);
            return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
        }), (ops, v, p) -> {
            List<Object> out = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            v.forEach(a -> element.encodeStart(ops, a).resultOrPartial(errors::add).ifPresent(out::add));
            Object list = ops.createList(out.stream());
            return errors.isEmpty() ? DataResult.success(list) : DataResult.error(() -> String.join("; ", errors), list);
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return Codecs.of("Map[" + keyCodec + " -> " + elementCodec + "]", (ops, in) -> ops.getMapValues(in).flatMap(stream -> {
            Map<K, V> out = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            stream.forEach(e -> keyCodec.parse(ops, e.getFirst()).flatMap(k -> elementCodec.parse(ops, e.getSecond()).map(v -> Pair.of(k, v)))
                    .resultOrPartial(errors::add).ifPresent(kv -> out.put(kv.getFirst(), kv.getSecond())));
            Map<K, V> result = Collections.unmodifiableMap(out);
            return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
        }), (ops, v, p) -> {
            Map<Object, Object> out = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            v.forEach((k, e) -> keyCodec.encodeStart(ops, k).flatMap(ke -> elementCodec.encodeStart(ops, e).map(ve -> Pair.of(ke, ve)))
                    .resultOrPartial(errors::add).ifPresent(kv -> out.put(kv.getFirst(), kv.getSecond())));
            Object map = ops.createMap(out);
            return errors.isEmpty() ? DataResult.success(map) : DataResult.error(() -> String.join("; ", errors), map);
        });
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return Codecs.of("Either[" + first + ", " + second + "]", (ops, in) -> {
            DataResult<F> left = first.parse(ops, in);
            if (left.isSuccess()) {
                return left.map(Either::left);
            }
            DataResult<S> right = second.parse(ops, in);
            return right.isSuccess() ? right.map(Either::right)
                    : DataResult.error(() -> "Failed to parse either. First: " + left.error().get().message() + "; Second: " + right.error().get().message());
        }, (ops, v, p) -> v.map(f -> first.encode(f, ops, p), s -> second.encode(s, ops, p)));
    }

    static <A> Codec<A> unit(A value) {
        return MapCodec.unit(value).codec();
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.unit(value).codec();
    }

    static Codec<Integer> intRange(int min, int max) {
        return Codecs.range(INT, min, max);
    }

    static Codec<Float> floatRange(float min, float max) {
        return Codecs.range(FLOAT, min, max);
    }

    static Codec<Double> doubleRange(double min, double max) {
        return Codecs.range(DOUBLE, min, max);
    }
}
