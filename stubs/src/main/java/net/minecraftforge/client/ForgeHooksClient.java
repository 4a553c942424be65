// Plain stand-in of the host class net.minecraftforge.client.ForgeHooksClient, written from the mod's calls.
package net.minecraftforge.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The client half of loading. What the mod registers is kept where a run can read it: key
 * mappings in Minecraft's options, particle providers in its particle engine, layer definitions
 * in its entity model set, player renderers by skin name, screens in MenuScreens.
 */
public final class ForgeHooksClient {
    private static boolean loaded;

    private ForgeHooksClient() {
    }

    /**
     * Posts on the mod bus, in order: RegisterKeyMappingsEvent, RegisterParticleProvidersEvent,
     * EntityRenderersEvent.RegisterLayerDefinitions; then bakes the player layers and the
     * registered ones into the entity model set, builds the "default" and "slim" player renderers
     * and posts EntityRenderersEvent.AddLayers; then FMLClientSetupEvent, running its enqueued
     * work. Runs once per JVM; later calls do nothing.
     */
    public static synchronized void loadClient(IEventBus modBus) {
        if (loaded) {
            return;
        }
        loaded = true;
        Minecraft minecraft = Minecraft.m_91087_();

        modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
        modBus.post(new RegisterParticleProvidersEvent(minecraft.particleEngine));

        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
        roots.put(ModelLayers.PLAYER, LayerDefinition.m_171565_(PlayerModel.createMesh(), 64, 64));
        roots.put(ModelLayers.PLAYER_SLIM, LayerDefinition.m_171565_(PlayerModel.createMesh(), 64, 64));
        layers.definitions().forEach((location, supplier) -> roots.put(location, supplier.get()));
        EntityModelSet models = new EntityModelSet(roots);
        minecraft.setEntityModels(models);

        minecraft.addPlayerRenderer("default", new PlayerRenderer(models, false));
        minecraft.addPlayerRenderer("slim", new PlayerRenderer(models, true));
        modBus.post(new EntityRenderersEvent.AddLayers(minecraft.playerRenderers(), models));

        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
    }
}
