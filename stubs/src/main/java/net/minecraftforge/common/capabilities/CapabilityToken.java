// Plain stand-in of the host class net.minecraftforge.common.capabilities.CapabilityToken, written from the mod's calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass {@code new CapabilityToken<X>() {}} so the type X can be read back. */
public abstract class CapabilityToken<T> {
    /** The name of the type argument T. */
    protected final String getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType parameterized)) {
            throw new IllegalStateException("CapabilityToken must be made with a type argument");
        }
        Type argument = parameterized.getActualTypeArguments()[0];
        return argument instanceof Class<?> type ? type.getName() : argument.getTypeName();
    }
}
