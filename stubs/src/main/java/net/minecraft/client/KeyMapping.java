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
    private final IKeyConflictContext keyConflictContext;
    private final KeyModifier keyModifier;
    private final InputConstants.Type type;
    private final int keyCode;
    private final String category;
    private int clickCount;

    /** Forge's constructor with a conflict context and a modifier. */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier,
                      InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyConflictContext = keyConflictContext;
        this.keyModifier = keyModifier;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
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

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return keyConflictContext;
    }

    public KeyModifier getKeyModifier() {
        return keyModifier;
    }

    public InputConstants.Type getType() {
        return type;
    }

    public int getKeyCode() {
        return keyCode;
    }

    @Override
    public String toString() {
        return "KeyMapping[" + name + "]";
    }
}
