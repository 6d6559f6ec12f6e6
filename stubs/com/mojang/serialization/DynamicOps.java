// Stand-in for DataFixerUpper's DynamicOps: how codecs read and build values of one format T.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Declares only part of DataFixerUpper's DynamicOps: calls such as getMap, getList, createIntList
 * and remove are missing. mergeToMap and convertTo, which are abstract there, get default bodies
 * below.
 */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createList(Stream<T> input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    default Number getNumberValue(T input, Number defaultValue) {
        return getNumberValue(input).result().orElse(defaultValue);
    }

    default T createMap(Map<T, T> map) {
        return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
    }

    default T emptyMap() {
        return createMap(Stream.empty());
    }

    default DataResult<T> mergeToMap(T map, T key, T value) {
        if (Objects.equals(map, empty())) {
            return DataResult.success(createMap(Stream.of(Pair.of(key, value))));
        }
        return getMapValues(map).map(entries -> {
            List<Pair<T, T>> list = entries.filter(p -> !Objects.equals(p.getFirst(), key)).collect(Collectors.toCollection(ArrayList::new));
            list.add(Pair.of(key, value));
            return createMap(list.stream());
        });
    }

    /** Value under a string key of a map, or an error when the input is no map or lacks the key. */
    default DataResult<T> get(T input, String key) {
        return getMapValues(input).flatMap(entries -> entries
                .filter(p -> getStringValue(p.getFirst()).result().filter(key::equals).isPresent())
                .findFirst()
                .map(p -> DataResult.success(p.getSecond()))
                .orElseGet(() -> DataResult.error(() -> "No key " + key + " in " + input)));
    }

    /** Copies a value into another format (maps, lists, strings, then numbers). */
    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        if (input == null || Objects.equals(input, empty())) {
            return outOps.empty();
        }
        Stream<Pair<T, T>> map = getMapValues(input).result().orElse(null);
        if (map != null) {
            Map<U, U> out = new LinkedHashMap<>();
            map.forEach(p -> out.put(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond())));
            return outOps.createMap(out);
        }
        Stream<T> list = getStream(input).result().orElse(null);
        if (list != null) {
            return outOps.createList(list.map(e -> convertTo(outOps, e)));
        }
        String string = getStringValue(input).result().orElse(null);
        if (string != null) {
            return outOps.createString(string);
        }
        // Booleans reach this number branch whenever getNumberValue accepts them, as it does in
        // the JsonOps stub. They then come out of outOps as 1 or 0, whereas DataFixerUpper's
        // JsonOps passes them to createBoolean.
        return getNumberValue(input).result().map(outOps::createNumeric).orElseGet(outOps::empty);
    }
}
