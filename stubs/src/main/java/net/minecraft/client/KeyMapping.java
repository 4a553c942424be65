// Plain stand-in of the host class net.minecraft.client.KeyMapping, written from the mod's calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

/**
 * A named key binding. Each press adds one click; consumeClick takes them back one at a time.
 */
public class KeyMapping {
    private final String name;
    private int clickCount;

    /** Forge's constructor with a conflict context and a modifier; presses come through press(), so only the name is kept. */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier,
                      InputConstants.Type type, int keyCode, String category) {
        this.name = name;
    }

    /** consumeClick: true once for every press not yet consumed. */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** The key (with its modifier) was pressed once (host-internal). */
    public void press() {
        clickCount++;
    }

    @Override
    public String toString() {
        return "KeyMapping[" + name + "]";
    }
}
