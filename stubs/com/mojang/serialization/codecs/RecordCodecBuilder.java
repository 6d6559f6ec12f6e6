// Stand-in for DataFixerUpper's RecordCodecBuilder: record codecs from fields (1 to 16) and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * One field of a record type O: its getter and the MapCodec of its value. The builder lambda of create/mapCodec
 * gets an {@code Instance<?>}; group(...) takes the record type from the fields' getters.
 */
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public MapCodec<F> fieldCodec() {
        return codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, String name, Codec<F> fieldCodec) {
        return of(getter, fieldCodec.fieldOf(name));
    }

    public static <O, F> RecordCodecBuilder<O, F> point(F instance) {
        return of(o -> instance, MapCodec.unit(instance));
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<?>, ? extends RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).fieldCodec();
    }

    public static <O> Codec<O> create(Function<Instance<?>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    /** Joins fields into the builder of the whole record; {@code constructor} gets the decoded values in order. */
    @SafeVarargs
    public static <R> RecordCodecBuilder<R, R> combine(Function<Object[], R> constructor, RecordCodecBuilder<? super R, ?>... fields) {
        return of(Function.identity(), new MapCodec<R>() {
            @Override
            public <T> DataResult<R> decode(DynamicOps<T> ops, T input) {
                Object[] values = new Object[fields.length];
                List<String> errors = new ArrayList<>();
                for (int i = 0; i < fields.length; i++) {
                    DataResult<?> result = fields[i].codec.decode(ops, input);
                    if (result.isError()) {
                        errors.add(result.error().get().message());
                    } else {
                        values[i] = result.result().orElse(null);
                    }
                }
                return errors.isEmpty() ? DataResult.success(constructor.apply(values)) : DataResult.error(() -> String.join("; ", errors));
            }

            @Override
            public <T> DataResult<T> encode(R value, DynamicOps<T> ops, T prefix) {
                DataResult<T> result = DataResult.success(prefix);
                for (RecordCodecBuilder<? super R, ?> field : fields) {
                    // Encoding stops at the first field whose encode fails without a partial
                    // value: later fields are skipped, and only that field's message is kept.
                    // DataFixerUpper's RecordCodecBuilder instead writes through a RecordBuilder,
                    // which goes on adding the later fields and joins their errors.
                    result = result.flatMap(map -> encodeField(field, value, ops, map));
                }
                return result;
            }

            @Override
            public String toString() {
                return "RecordCodec[" + fields.length + "]";
            }
        });
    }

    private static <O, F, T> DataResult<T> encodeField(RecordCodecBuilder<O, F> field, O value, DynamicOps<T> ops, T prefix) {
        return field.codec.encode(field.getter.apply(value), ops, prefix);
    }

    public static final class Instance<O> {
        public <X, F> RecordCodecBuilder<X, F> point(F instance) {
            return RecordCodecBuilder.point(instance);
        }

        public <X, T1> Products.P1<X, T1> group(RecordCodecBuilder<X, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <X, T1, T2> Products.P2<X, T1, T2> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <X, T1, T2, T3> Products.P3<X, T1, T2, T3> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <X, T1, T2, T3, T4> Products.P4<X, T1, T2, T3, T4> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        public <X, T1, T2, T3, T4, T5> Products.P5<X, T1, T2, T3, T4, T5> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5) {
            return new Products.P5<>(t1, t2, t3, t4, t5);
        }

        public <X, T1, T2, T3, T4, T5, T6> Products.P6<X, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6) {
            return new Products.P6<>(t1, t2, t3, t4, t5, t6);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7> Products.P7<X, T1, T2, T3, T4, T5, T6, T7> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7) {
            return new Products.P7<>(t1, t2, t3, t4, t5, t6, t7);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8> Products.P8<X, T1, T2, T3, T4, T5, T6, T7, T8> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8) {
            return new Products.P8<>(t1, t2, t3, t4, t5, t6, t7, t8);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8, T9> Products.P9<X, T1, T2, T3, T4, T5, T6, T7, T8, T9> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8, RecordCodecBuilder<X, T9> t9) {
            return new Products.P9<>(t1, t2, t3, t4, t5, t6, t7, t8, t9);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Products.P10<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8, RecordCodecBuilder<X, T9> t9, RecordCodecBuilder<X, T10> t10) {
            return new Products.P10<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> Products.P11<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8, RecordCodecBuilder<X, T9> t9, RecordCodecBuilder<X, T10> t10, RecordCodecBuilder<X, T11> t11) {
            return new Products.P11<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> Products.P12<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8, RecordCodecBuilder<X, T9> t9, RecordCodecBuilder<X, T10> t10, RecordCodecBuilder<X, T11> t11, RecordCodecBuilder<X, T12> t12) {
            return new Products.P12<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> Products.P13<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8, RecordCodecBuilder<X, T9> t9, RecordCodecBuilder<X, T10> t10, RecordCodecBuilder<X, T11> t11, RecordCodecBuilder<X, T12> t12, RecordCodecBuilder<X, T13> t13) {
            return new Products.P13<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> Products.P14<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8, RecordCodecBuilder<X, T9> t9, RecordCodecBuilder<X, T10> t10, RecordCodecBuilder<X, T11> t11, RecordCodecBuilder<X, T12> t12, RecordCodecBuilder<X, T13> t13, RecordCodecBuilder<X, T14> t14) {
            return new Products.P14<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> Products.P15<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8, RecordCodecBuilder<X, T9> t9, RecordCodecBuilder<X, T10> t10, RecordCodecBuilder<X, T11> t11, RecordCodecBuilder<X, T12> t12, RecordCodecBuilder<X, T13> t13, RecordCodecBuilder<X, T14> t14, RecordCodecBuilder<X, T15> t15) {
            return new Products.P15<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15);
        }

        public <X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> Products.P16<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> group(RecordCodecBuilder<X, T1> t1, RecordCodecBuilder<X, T2> t2, RecordCodecBuilder<X, T3> t3, RecordCodecBuilder<X, T4> t4, RecordCodecBuilder<X, T5> t5, RecordCodecBuilder<X, T6> t6, RecordCodecBuilder<X, T7> t7, RecordCodecBuilder<X, T8> t8, RecordCodecBuilder<X, T9> t9, RecordCodecBuilder<X, T10> t10, RecordCodecBuilder<X, T11> t11, RecordCodecBuilder<X, T12> t12, RecordCodecBuilder<X, T13> t13, RecordCodecBuilder<X, T14> t14, RecordCodecBuilder<X, T15> t15, RecordCodecBuilder<X, T16> t16) {
            return new Products.P16<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16);
        }
    }
}
