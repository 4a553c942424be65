// Plain stand-in of the host class net.minecraft.client.gui.screens.Screen, written from the mod's calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A screen with a title, shown over the game. init gives it the client, the font and its size.
 */
public abstract class Screen {
    /** title */
    protected final Component f_96539_;
    /** minecraft: null until init. */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Opens the screen at the given size (host-internal). */
    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        init();
    }

    /** Lays the screen out once its size is known. */
    protected void init() {
    }

    /** renderBackground: dims the whole screen with a translucent dark fill. */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, width, height, 0xC0101010);
    }

    /** render: a bare screen has nothing of its own to draw. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
