// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** A capability's instance, made by its supplier when first asked for; empty when absent. */
public class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * Forge's LazyOptional can also be invalidated, which makes it absent. This stub has no
     * invalidation, so presence depends only on a supplier being given.
     */
    public boolean isPresent() {
        return supplier != null;
    }

    private T resolve() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (isPresent()) {
            consumer.accept(resolve());
        }
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        return isPresent() ? of(() -> mapper.apply(resolve())) : empty();
    }

    public T orElse(T other) {
        return isPresent() ? resolve() : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        return isPresent() ? resolve() : other.get();
    }
}
