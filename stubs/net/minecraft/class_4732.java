// Stand-in for Minecraft's DoubleBlockProperties (intermediary class_4732): pairs the two halves of a double block.
package net.minecraft;

import java.util.function.BiPredicate;
import java.util.function.Function;

public class class_4732 {
    public static <S extends class_2586> class_4734<S> method_24173(class_2591<S> type, Function<class_2680, class_4733> typeMapper,
            Function<class_2680, class_2350> directionMapper, class_2753 facing, class_2680 state, class_1936 world, class_2338 pos,
            BiPredicate<class_1936, class_2338> fallbackTester) {
        S self = type.method_24182(world, pos);
        if (self == null || fallbackTester.test(world, pos)) {
            return new class_4734<>() {
                @Override
                public <T> T apply(class_3923<? super S, T> r) { return r.method_24174(); }
            };
        }
        class_4733 kind = typeMapper.apply(state);
        if (kind == class_4733.field_21783) {
            return single(self);
        }
        class_2338 otherPos = pos.method_10093(directionMapper.apply(state));
        class_2680 other = world.method_8320(otherPos);
        // Unlike the real method, the partner's position is not run through fallbackTester, so a
        // partner that would make the real one fall back still pairs here.
        S partner = other.method_27852(state.method_26204()) && typeMapper.apply(other) != class_4733.field_21783
                && typeMapper.apply(other) != kind && other.method_11654(facing) == state.method_11654(facing) ? type.method_24182(world, otherPos) : null;
        if (partner == null) {
            return single(self);
        }
        S first = kind == class_4733.field_21784 ? self : partner, second = first == self ? partner : self;
        return new class_4734<>() {
            @Override
            public <T> T apply(class_3923<? super S, T> r) { return r.method_17465(first, second); }
        };
    }

    private static <S> class_4734<S> single(S s) {
        return new class_4734<>() {
            @Override
            public <T> T apply(class_3923<? super S, T> r) { return r.method_17464(s); }
        };
    }

    public enum class_4733 {
        field_21783, field_21784, field_21785
    }

    public interface class_3923<S, T> {
        T method_17465(S first, S second);
        T method_17464(S single);
        T method_24174();
    }

    public interface class_4734<S> {
        <T> T apply(class_3923<? super S, T> retriever);
    }
}
