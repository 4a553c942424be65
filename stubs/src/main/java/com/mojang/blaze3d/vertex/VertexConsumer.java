// Plain stand-in of the host class com.mojang.blaze3d.vertex.VertexConsumer, written from the mod's calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix4f;

/**
 * Receives what is drawn with one render type. No vertices are made: each model part drawn is
 * kept with its pose, light, overlay and colour.
 */
public class VertexConsumer {
    private final RenderType renderType;
    private final List<DrawnPart> parts = new ArrayList<>();

    public VertexConsumer(RenderType renderType) {
        this.renderType = renderType;
    }

    public RenderType renderType() {
        return renderType;
    }

    /** Called by ModelPart when it draws its own cubes (host-internal). */
    public void addPart(ModelPart part, Matrix4f pose, int light, int overlay,
                        float red, float green, float blue, float alpha) {
        parts.add(new DrawnPart(part, new Matrix4f(pose), light, overlay, red, green, blue, alpha));
    }

    /** Parts drawn into this consumer, in order. */
    public List<DrawnPart> parts() {
        return Collections.unmodifiableList(parts);
    }

    /** One model part drawn, with the pose it was drawn at. */
    public record DrawnPart(ModelPart part, Matrix4f pose, int light, int overlay,
                            float red, float green, float blue, float alpha) {
    }
}
