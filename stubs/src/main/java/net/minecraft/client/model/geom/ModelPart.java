// Plain stand-in of the host class net.minecraft.client.model.geom.ModelPart, written from the mod's calls.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

/**
 * A baked part of a model: a pose, its cubes and named children. Drawing a part records it, with
 * its pose, in the vertex consumer.
 */
public final class ModelPart {
    /** x, y, z: pivot in pixels (1/16 block). */
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    /** xRot, yRot, zRot in radians. */
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    /** visible: a hidden part draws neither itself nor its children. */
    public boolean f_104207_ = true;

    private final String name;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, List<Cube> cubes, Map<String, ModelPart> children) {
        this.name = name;
        this.cubes = List.copyOf(cubes);
        this.children = Collections.unmodifiableMap(new LinkedHashMap<>(children));
    }

    /** getChild: throws when there is no child of that name. */
    public ModelPart m_171324_(String childName) {
        ModelPart child = children.get(childName);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + childName);
        }
        return child;
    }

    /** translateAndRotate: moves the pose to this part's pivot and turns it by Z, Y, X. */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /** render: records this part (if it has cubes) and then its children, when visible. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!cubes.isEmpty()) {
            consumer.addPart(this, poseStack.last().pose(), packedLight, packedOverlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** Sets all six pose values (host-internal, used when baking). */
    public void setPose(PartPose pose) {
        f_104200_ = pose.x;
        f_104201_ = pose.y;
        f_104202_ = pose.z;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
    }

    /** The name this part has in its parent ("root" for a baked layer). */
    public String name() {
        return name;
    }

    public List<Cube> cubes() {
        return cubes;
    }

    public Map<String, ModelPart> children() {
        return children;
    }

    @Override
    public String toString() {
        return "ModelPart[" + name + "]";
    }

    /**
     * A baked box in pixels, already grown by its deformation, with its texture offset.
     */
    public record Cube(int u, int v, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    }
}
