// Plain stand-in of the host class net.minecraftforge.client.gui.overlay.NamedGuiOverlay, written from the mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * A HUD overlay known by its id. Each overlay has one instance, so it is compared by identity.
 */
public final class NamedGuiOverlay {
    private final ResourceLocation id;

    public NamedGuiOverlay(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "NamedGuiOverlay[" + id + "]";
    }
}
