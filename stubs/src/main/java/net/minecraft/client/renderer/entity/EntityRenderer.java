// Plain stand-in of the host class net.minecraft.client.renderer.entity.EntityRenderer, written from the mod's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/**
 * Draws one kind of entity.
 */
public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer() {
    }

    /** Draws the entity into the buffers at the current pose. */
    public abstract void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                                MultiBufferSource buffers, int packedLight);
}
