package app.core.util;

import app.core.util.function.Mapper;

/**
 * Holds one value that may be null; map yields an empty holder when either value is null.
 */
public class Holder<T> {
    public T value;

    public Holder() {
    }

    public Holder(T value) {
        this.value = value;
    }

    public static <T> Holder<T> ofNullable(T value) {
        return new Holder<>(value);
    }

    public Holder map(Mapper mapper) {
        return new Holder<>(value == null ? null : mapper.apply(value));
    }
}
