// Stand-in for Minecraft's Structure (intermediary class_3195): compile-level base for the mod's structures.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public abstract class class_3195 {
    protected final class_3195.class_7302 field_37743;

    protected class_3195(class_3195.class_7302 config) { this.field_37743 = config; }

    /**
     * Unlike Minecraft, whose codec also reads biomes, spawn overrides and terrain adaptation,
     * this stub's codec reads only the step, as a plain string.
     */
    public static <S extends class_3195> Codec<S> method_42699(Function<class_3195.class_7302, S> factory) {
        return RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.optionalFieldOf("step", "surface_structures").forGetter((S s) -> s.field_37743.step)
        ).apply(i, step -> factory.apply(new class_7302(step))));
    }

    protected abstract Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context);
    public abstract class_7151<?> method_41618();

    public static class class_7302 {
        final String step;

        public class_7302(String step) { this.step = step; }
    }

    public record class_7149(class_5455 comp_561, class_2794 comp_562, class_1966 comp_563, class_7138 comp_564, class_3485 comp_565,
            long comp_566, class_1923 comp_568, class_5539 comp_569, Predicate<class_6880<class_1959>> comp_570) {
    }

    public record class_7150(class_2338 comp_571, Either<Consumer<Object>, Object> comp_572) {
    }
}
