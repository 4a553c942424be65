// Plain stand-in of the host class net.minecraftforge.common.util.Lazy, written from the mod's calls.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

/** A supplier that asks its source once, on the first get(), and keeps that value. */
public interface Lazy<T> extends Supplier<T> {
    static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Lazy<>() {
            private Supplier<T> source = supplier;
            private T value;

            @Override
            public T get() {
                if (source != null) {
                    value = source.get();
                    source = null;
                }
                return value;
            }
        };
    }
}
