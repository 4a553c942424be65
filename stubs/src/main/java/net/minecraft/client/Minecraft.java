// Plain stand-in of the host class net.minecraft.client.Minecraft, written from the mod's calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * The client: one instance per JVM, holding the local player, its world, the open screen and the
 * renderers. The GUI is 427 x 240 (an 854 x 480 window at GUI scale 2).
 */
public class Minecraft {
    private static Minecraft instance;

    /** player: the local player, or null before login. */
    public LocalPlayer f_91074_;
    /** level: the client world, or null. */
    public ClientLevel f_91073_;
    /** screen: the open screen, or null. */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** gameRenderer */
    public final GameRenderer f_91063_;
    /** options */
    public Options f_91066_ = new Options();
    /** gameMode */
    public MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    /** hitResult: what the crosshair points at, as GameRenderer.pick last set it. */
    public HitResult f_91077_;

    public final ParticleEngine particleEngine;
    public int guiWidth = 427;
    public int guiHeight = 240;

    private final ItemRenderer itemRenderer = new ItemRenderer();
    private EntityModelSet entityModels = new EntityModelSet(Map.of());
    private final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>();

    private Minecraft() {
        this.f_91063_ = new GameRenderer(this);
        this.particleEngine = new ParticleEngine(this);
    }

    /** getInstance */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /**
     * One client tick: ClientTickEvent START, the crosshair's pick, then every player of the client world ticks (the
     * local player too, even when not in the world's list), then the particles, then END.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        f_91063_.pick(1.0F);
        if (f_91073_ != null) {
            List<AbstractClientPlayer> players = new ArrayList<>(f_91073_.m_6907_());
            if (f_91074_ != null && !players.contains(f_91074_)) {
                players.add(f_91074_);
            }
            for (AbstractClientPlayer player : players) {
                player.tick();
            }
        }
        particleEngine.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * startUseItem, a right-click aimed at nothing: the crosshair's pick (GameRenderer.pick) must
     * miss; then Forge's RightClickEmpty is posted with the local player for each empty hand. A
     * held item is used through ServerPlayer.useItem.
     */
    public void startUseItem() {
        if (f_91074_ == null || f_91073_ == null) {
            return;
        }
        f_91063_.pick(1.0F);
        if (f_91077_.m_6662_() != HitResult.Type.MISS) {
            return;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            if (f_91074_.m_21120_(hand).m_41619_()) {
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(f_91074_, hand));
            }
        }
    }

    /** Shows a screen (null closes it); a new screen is laid out at the GUI size. */
    public void setScreen(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screen.init(this, guiWidth, guiHeight);
        }
    }

    /**
     * Leaves the world: posts ClientPlayerNetworkEvent.LoggingOut, then drops the screen, the
     * local player and the client world.
     */
    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91072_, f_91074_));
        f_91080_ = null;
        f_91074_ = null;
        f_91073_ = null;
        f_91077_ = null;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public void setEntityModels(EntityModelSet entityModels) {
        this.entityModels = entityModels;
    }

    /** Player renderers by skin model name ("default", "slim"). */
    public Map<String, PlayerRenderer> playerRenderers() {
        return Collections.unmodifiableMap(playerRenderers);
    }

    public void addPlayerRenderer(String skin, PlayerRenderer renderer) {
        playerRenderers.put(skin, renderer);
    }

    /** The renderer for a player's skin model, or null. */
    public PlayerRenderer getPlayerRenderer(AbstractClientPlayer player) {
        return playerRenderers.get(player.getModelName());
    }
}
