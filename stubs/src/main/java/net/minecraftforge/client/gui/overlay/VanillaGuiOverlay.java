// Plain stand-in of the host class net.minecraftforge.client.gui.overlay.VanillaGuiOverlay, written from the mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * The vanilla HUD overlays, in the order a frame draws them.
 */
public enum VanillaGuiOverlay {
    HOTBAR("hotbar"),
    PLAYER_HEALTH("player_health"),
    FOOD_LEVEL("food_level"),
    EXPERIENCE_BAR("experience_bar");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
    }

    /** The overlay's single NamedGuiOverlay. */
    public NamedGuiOverlay type() {
        return type;
    }
}
