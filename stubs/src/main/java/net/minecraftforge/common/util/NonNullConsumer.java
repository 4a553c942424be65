// Plain stand-in of the host class net.minecraftforge.common.util.NonNullConsumer, written from the mod's calls.
package net.minecraftforge.common.util;

import org.jetbrains.annotations.NotNull;

/** A consumer that is never given null. */
@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(@NotNull T t);
}
