// Plain stand-in of the host class net.minecraft.client.gui.GuiGraphics, written from the mod's calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/**
 * The GUI canvas of one frame. Nothing is painted: each text, rectangle and texture drawn is kept
 * in order, at its position after the current pose.
 */
public class GuiGraphics {
    private final int guiWidth;
    private final int guiHeight;
    private final PoseStack pose = new PoseStack();
    private final List<Text> texts = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();
    private final List<Blit> blits = new ArrayList<>();

    public GuiGraphics(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    /** guiWidth */
    public int m_280182_() {
        return guiWidth;
    }

    /** guiHeight */
    public int m_280206_() {
        return guiHeight;
    }

    /** drawString: returns the x just after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        int[] at = at(x, y);
        texts.add(new Text(text, at[0], at[1], color, shadow));
        return x + font.m_92895_(text);
    }

    /** drawString of a component's text. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawCenteredString: centred on x, with a shadow. */
    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    /** fill: a rectangle from (x1, y1) to (x2, y2), corners sorted. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int[] a = at(Math.min(x1, x2), Math.min(y1, y2));
        int[] b = at(Math.max(x1, x2), Math.max(y1, y2));
        fills.add(new Fill(a[0], a[1], b[0], b[1], color));
    }

    /** blit: a w x h region of a texW x texH texture, from (u, v), drawn at (x, y). */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        int[] at = at(x, y);
        blits.add(new Blit(texture, at[0], at[1], u, v, width, height, textureWidth, textureHeight));
    }

    /** The pose applied to what is drawn. */
    public PoseStack pose() {
        return pose;
    }

    public List<Text> texts() {
        return Collections.unmodifiableList(texts);
    }

    public List<Fill> fills() {
        return Collections.unmodifiableList(fills);
    }

    public List<Blit> blits() {
        return Collections.unmodifiableList(blits);
    }

    private int[] at(int x, int y) {
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(x, y, 0.0F));
        return new int[] {Math.round(p.x), Math.round(p.y)};
    }

    /** A string drawn with its colour at (x, y). */
    public record Text(String text, int x, int y, int color, boolean shadow) {
    }

    /** A filled rectangle from (x1, y1) to (x2, y2). */
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    /** A texture region drawn at (x, y). */
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                       int textureWidth, int textureHeight) {
    }
}
