// Plain stand-in of the host class net.minecraft.world.level.GameRules, written from the mod's calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

// The game rules of a world; each rule starts at its default value.
public class GameRules {
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", () -> new BooleanValue(false));       // RULE_KEEPINVENTORY
    public static final Key<BooleanValue> f_46139_ = new Key<>("naturalRegeneration", () -> new BooleanValue(true)); // RULE_NATURAL_REGENERATION

    private final Map<Key<?>, Object> rules = new HashMap<>();

    // getRule
    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> k.factory.get());
    }

    // getBoolean
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).get();
    }

    public static final class Key<T> {
        private final String id;
        private final Supplier<T> factory;

        Key(String id, Supplier<T> factory) {
            this.id = id;
            this.factory = factory;
        }

        public String getId() {
            return id;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        // set
        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
