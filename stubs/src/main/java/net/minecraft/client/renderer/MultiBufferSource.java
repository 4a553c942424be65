// Plain stand-in of the host class net.minecraft.client.renderer.MultiBufferSource, written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * Hands out one vertex consumer per render type.
 */
public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType renderType);

    /**
     * The host's buffer source: keeps every consumer it handed out, by render type, in the order
     * first asked for, so a run can read what was drawn with each texture.
     */
    final class BufferSource implements MultiBufferSource {
        private final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, VertexConsumer::new);
        }

        public Map<RenderType, VertexConsumer> buffers() {
            return Collections.unmodifiableMap(buffers);
        }
    }
}
