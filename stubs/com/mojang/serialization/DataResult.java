// Stand-in for DataFixerUpper's DataResult: a success value, or an error message with an optional partial value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Carries no Lifecycle, unlike DataFixerUpper's DataResult, where every success and error also
 * holds one.
 */
public final class DataResult<R> {
    private final R value;
    private final boolean hasValue;
    private final Supplier<String> message;

    private DataResult(R value, boolean hasValue, Supplier<String> message) {
        this.value = value;
        this.hasValue = hasValue;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, true, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, false, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(partialResult, true, message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public boolean isError() {
        return message != null;
    }

    public Optional<R> result() {
        return message == null ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<PartialResult<R>> error() {
        return message == null ? Optional.empty() : Optional.of(new PartialResult<>(message.get(), hasValue ? Optional.ofNullable(value) : Optional.empty()));
    }

    public Either<R, PartialResult<R>> get() {
        return message == null ? Either.left(value) : Either.right(error().get());
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (message != null) {
            onError.accept(message.get());
        }
        return hasValue ? Optional.ofNullable(value) : Optional.empty();
    }

    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (message == null) {
            return value;
        }
        String text = message.get();
        onError.accept(text);
        if (allowPartial && hasValue) {
            return value;
        }
        throw new RuntimeException(text);
    }

    public R getOrThrow() {
        return getOrThrow(false, m -> { });
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(hasValue ? function.apply(value) : null, hasValue, message);
    }

    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
        if (!hasValue) {
            return new DataResult<>(null, false, message);
        }
        DataResult<R2> next = function.apply(value);
        if (message == null) {
            return next;
        }
        Supplier<String> joined = next.message == null ? message : () -> message.get() + "; " + next.message.get();
        return new DataResult<>(next.value, next.hasValue, joined);
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return message == null ? this : new DataResult<>(value, hasValue, () -> function.apply(message.get()));
    }

    @Override
    public String toString() {
        return message == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + message.get() + "'" + (hasValue ? ": " + value : "") + "]";
    }

    public static final class PartialResult<R> {
        private final String message;
        private final Optional<R> partialResult;

        PartialResult(String message, Optional<R> partialResult) {
            this.message = message;
            this.partialResult = partialResult;
        }

        public String message() {
            return message;
        }

        public Optional<R> partialResult() {
            return partialResult;
        }

        @Override
        public String toString() {
            return "DataResult.Error['" + message + "']";
        }
    }
}
