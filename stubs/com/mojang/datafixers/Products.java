// Stand-in for DataFixerUpper's Products: field groups P1..P16 (built by RecordCodecBuilder.Instance.group).
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.datafixers.util.Function9;
import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function11;
import com.mojang.datafixers.util.Function12;
import com.mojang.datafixers.util.Function13;
import com.mojang.datafixers.util.Function14;
import com.mojang.datafixers.util.Function15;
import com.mojang.datafixers.util.Function16;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class Products {
    private Products() {
    }

    public abstract static class P<X> {
        private final RecordCodecBuilder<X, ?>[] fields;

        P(RecordCodecBuilder<X, ?>[] fields) {
            this.fields = fields;
        }

        <R extends X> RecordCodecBuilder<R, R> build(Function<Object[], R> constructor) {
            return RecordCodecBuilder.combine(constructor, fields);
        }
    }

    public static final class P1<X, T1> extends P<X> {
        /**
         * Any number of fields is accepted without checking it against the arity; DataFixerUpper's
         * constructors take exactly one typed value for each position.
         */
        public P1(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        /**
         * The instance argument is ignored, and the fields are joined through
         * RecordCodecBuilder.combine; DataFixerUpper's apply uses the given applicative to combine
         * them.
         */
        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> f) {
            return build(v -> f.apply((T1) v[0]));
        }
    }

    public static final class P2<X, T1, T2> extends P<X> {
        public P2(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, BiFunction<T1, T2, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1]));
        }
    }

    public static final class P3<X, T1, T2, T3> extends P<X> {
        public P3(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function3<T1, T2, T3, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2]));
        }
    }

    public static final class P4<X, T1, T2, T3, T4> extends P<X> {
        public P4(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function4<T1, T2, T3, T4, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]));
        }
    }

    public static final class P5<X, T1, T2, T3, T4, T5> extends P<X> {
        public P5(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function5<T1, T2, T3, T4, T5, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]));
        }
    }

    public static final class P6<X, T1, T2, T3, T4, T5, T6> extends P<X> {
        public P6(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function6<T1, T2, T3, T4, T5, T6, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]));
        }
    }

    public static final class P7<X, T1, T2, T3, T4, T5, T6, T7> extends P<X> {
        public P7(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6]));
        }
    }

    public static final class P8<X, T1, T2, T3, T4, T5, T6, T7, T8> extends P<X> {
        public P8(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7]));
        }
    }

    public static final class P9<X, T1, T2, T3, T4, T5, T6, T7, T8, T9> extends P<X> {
        public P9(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8]));
        }
    }

    public static final class P10<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> extends P<X> {
        public P10(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9]));
        }
    }

    public static final class P11<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> extends P<X> {
        public P11(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10]));
        }
    }

    public static final class P12<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> extends P<X> {
        public P12(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11]));
        }
    }

    public static final class P13<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> extends P<X> {
        public P13(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function13<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11], (T13) v[12]));
        }
    }

    public static final class P14<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> extends P<X> {
        public P14(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11], (T13) v[12], (T14) v[13]));
        }
    }

    public static final class P15<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> extends P<X> {
        public P15(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function15<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11], (T13) v[12], (T14) v[13], (T15) v[14]));
        }
    }

    public static final class P16<X, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> extends P<X> {
        public P16(RecordCodecBuilder<X, ?>... fields) {
            super(fields);
        }

        public <R extends X> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<?> instance, Function16<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11], (T13) v[12], (T14) v[13], (T15) v[14], (T16) v[15]));
        }
    }
}
