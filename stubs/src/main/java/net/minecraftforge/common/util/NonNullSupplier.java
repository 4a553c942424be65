// Plain stand-in of the host class net.minecraftforge.common.util.NonNullSupplier, written from the mod's calls.
package net.minecraftforge.common.util;

import org.jetbrains.annotations.NotNull;

/** A supplier that never gives null. */
@FunctionalInterface
public interface NonNullSupplier<T> {
    @NotNull
    T get();
}
