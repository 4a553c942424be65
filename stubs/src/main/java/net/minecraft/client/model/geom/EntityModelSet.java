// Plain stand-in of the host class net.minecraft.client.model.geom.EntityModelSet, written from the mod's calls.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * The layer definitions known to the client. Each bake makes a fresh part tree.
 */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots;

    public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> roots) {
        this.roots = Collections.unmodifiableMap(new LinkedHashMap<>(roots));
    }

    /** bakeLayer: throws when no definition was registered for the location. */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }

    /** The definitions by location (host-internal). */
    public Map<ModelLayerLocation, LayerDefinition> roots() {
        return roots;
    }
}
