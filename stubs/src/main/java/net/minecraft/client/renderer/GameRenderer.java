// Plain stand-in of the host class net.minecraft.client.renderer.GameRenderer, written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

/**
 * Draws a frame the plain way: no pixels, no shaders. It records which post effect is loaded, and
 * each frame drawn returns what it drew.
 */
public class GameRenderer {
    private final Minecraft minecraft;
    private ResourceLocation postEffect;
    private final List<ResourceLocation> loadedEffects = new ArrayList<>();
    /** Full sky and block light, as packed for a renderer. */
    private static final int FULL_BRIGHT = 0xF000F0;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * loadEffect: made public by Forge's access transformer. A chain that is not among the
     * resources leaves no effect, as the game's failed load does.
     */
    public void m_109128_(ResourceLocation location) {
        postEffect = null;
        if (GameRenderer.class.getClassLoader()
                .getResource("assets/" + location.m_135827_() + "/" + location.m_135815_()) == null) {
            return;
        }
        postEffect = location;
        loadedEffects.add(location);
    }

    /** shutdownEffect */
    public void m_109086_() {
        postEffect = null;
    }

    /** The post effect loaded now, or null. */
    public ResourceLocation currentEffect() {
        return postEffect;
    }

    /** Every post effect loaded, in order. */
    public List<ResourceLocation> loadedEffects() {
        return Collections.unmodifiableList(loadedEffects);
    }

    /**
     * The crosshair's target (Minecraft.f_91077_), picked each tick: the first block or entity
     * along the look within the reach of 4.5.
     */
    public void pick(float partialTick) {
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null) {
            return;
        }
        HitResult hit = player.m_19907_(4.5D, partialTick, false);
        Vec3 eye = player.m_20299_(partialTick);
        Vec3 end = hit.getLocation();
        double nearest = eye.m_82557_(end);
        for (Entity entity : minecraft.f_91073_.getEntities()) {
            Vec3 at = entity == player ? null : entity.m_20191_().m_82371_(eye, end).orElse(null);
            if (at != null && eye.m_82557_(at) < nearest) {
                nearest = eye.m_82557_(at);
                hit = new EntityHitResult(entity, at);
            }
        }
        minecraft.f_91077_ = hit;
    }

    /**
     * Draws one frame: with a world and a player, the camera angles (level to start with) go
     * through ViewportEvent.ComputeCameraAngles, each player of the client world is drawn by its
     * renderer (the local one only when the camera is not first person), and each vanilla HUD
     * overlay goes through RenderGuiOverlayEvent.Pre, the overlay itself unless Pre was cancelled,
     * and then Post. An open screen is drawn last.
     */
    public Frame render(float partialTick, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(minecraft.guiWidth, minecraft.guiHeight);
        List<NamedGuiOverlay> drawnOverlays = new ArrayList<>();
        Map<AbstractClientPlayer, MultiBufferSource.BufferSource> players = new LinkedHashMap<>();
        float yaw = 0.0F;
        float pitch = 0.0F;
        float roll = 0.0F;
        if (minecraft.f_91073_ != null && minecraft.f_91074_ != null) {
            ViewportEvent.ComputeCameraAngles angles =
                    new ViewportEvent.ComputeCameraAngles(this, partialTick, yaw, pitch, roll);
            MinecraftForge.EVENT_BUS.post(angles);
            yaw = angles.getYaw();
            pitch = angles.getPitch();
            roll = angles.getRoll();

            for (AbstractClientPlayer player : minecraft.f_91073_.m_6907_()) {
                PlayerRenderer renderer = minecraft.getPlayerRenderer(player);
                if (renderer != null && (player != minecraft.f_91074_ || !minecraft.f_91066_.m_92176_().m_90612_())) {
                    MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
                    renderer.render(player, player.getYRot(), partialTick, new PoseStack(), buffers, FULL_BRIGHT);
                    players.put(player, buffers);
                }
            }

            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, partialTick, overlay.type()))) {
                    continue;
                }
                drawnOverlays.add(overlay.type());
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, partialTick, overlay.type()));
            }
        }
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
        return new Frame(graphics, List.copyOf(drawnOverlays), yaw, pitch, roll, players);
    }

    /**
     * What one frame drew: the GUI canvas, the vanilla overlays that were not cancelled, the
     * camera angles after the viewport event, and what each player drawn went into.
     */
    public record Frame(GuiGraphics graphics, List<NamedGuiOverlay> vanillaOverlays,
                        float yaw, float pitch, float roll,
                        Map<AbstractClientPlayer, MultiBufferSource.BufferSource> players) {
    }
}
