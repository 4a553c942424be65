// Plain stand-in of the host class net.minecraftforge.common.capabilities.Capability, written from the mod's calls.
package net.minecraftforge.common.capabilities;

/** One capability, named by its type; CapabilityManager gives one instance per type. */
public class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
