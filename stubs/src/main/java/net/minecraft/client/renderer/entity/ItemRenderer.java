// Plain stand-in of the host class net.minecraft.client.renderer.entity.ItemRenderer, written from the mod's calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

/**
 * Draws item stacks in the world. Each stack drawn is kept with its pose.
 */
public class ItemRenderer {
    private final List<RenderedItem> rendered = new ArrayList<>();

    /** renderStatic */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        rendered.add(new RenderedItem(stack, context, packedLight, packedOverlay,
                new Matrix4f(poseStack.last().pose()), seed));
    }

    /** Every stack drawn, in order (host-internal). */
    public List<RenderedItem> rendered() {
        return Collections.unmodifiableList(rendered);
    }

    public void clear() {
        rendered.clear();
    }

    /** One stack drawn, with the pose it was drawn at. */
    public record RenderedItem(ItemStack stack, ItemDisplayContext context, int light, int overlay,
                               Matrix4f pose, int seed) {
    }
}
