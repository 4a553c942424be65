/*
 * Builds and renders a gas mask model attached to a single head part. createLayer defines the mesh
 * on a 64x64 texture: two 8x8x8 shells with slightly different inflation, a snout box, and three
 * filter cubes as children of the head. m_6973_ has an empty body, so the only pose the mask gets
 * comes from copyPose, which copies six values from the player model's f_102808_. Call copyPose
 * before m_7695_ on each frame, or the mask keeps the last copied pose. Rendering the head also
 * draws its children.
 */
package com.raldabex.yosiasminez.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;

public final class GasMaskModel extends EntityModel<AbstractClientPlayer> {
    private final ModelPart head;

    public GasMaskModel(ModelPart root) {
        this.head = root.m_171324_("head");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Both shells share the same bounds but inflate by 0.60 and 0.55, so their surfaces sit at
        // different depths and use separate UV regions, (0,16) and (0,0). The snout box sits at z
        // -5.6, in front of the shells' front faces, which reach about -4.6.
        PartDefinition head = root.m_171599_(
                "head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16)
                        .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.60F))
                        .m_171514_(0, 0)
                        .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.55F))
                        .m_171514_(0, 32)
                        .m_171481_(-2.0F, -2.0F, -5.6F, 4.0F, 3.0F, 1.0F),
                PartPose.f_171404_
        );

        // The left and right filters use the same box, mirrored by a yaw of -45 and +45 degrees,
        // and both are tilted down 22.5 degrees. As children of the head they inherit its
        // transform.
        head.m_171599_(
                "left_filter",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 16)
                        .m_171481_(-2.0F, -4.0F, -7.0F, 4.0F, 4.0F, 2.0F),
                PartPose.m_171430_((float) Math.toRadians(22.5F), (float) Math.toRadians(-45.0F), 0.0F)
        );

        head.m_171599_(
                "right_filter",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 0)
                        .m_171481_(-2.0F, -4.0F, -7.0F, 4.0F, 4.0F, 2.0F),
                PartPose.m_171430_((float) Math.toRadians(22.5F), (float) Math.toRadians(45.0F), 0.0F)
        );

        // The centre filter is a 2x2x3 box pitched 45 degrees. Its UV origin (29, 29) lies inside
        // the 64x64 texture.
        head.m_171599_(
                "center_filter",
                CubeListBuilder.m_171558_()
                        .m_171514_(29, 29)
                        .m_171481_(-1.0F, -3.0F, -5.0F, 2.0F, 2.0F, 3.0F),
                PartPose.m_171430_((float) Math.toRadians(45.0F), 0.0F, 0.0F)
        );

        // Every UV origin used above must fit within this 64x64 texture size.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * The six values are copied field by field from the player model's f_102808_ onto this head,
     * replacing whatever was set before.
     */
    public void copyPose(PlayerModel<AbstractClientPlayer> playerModel) {
        this.head.f_104203_ = playerModel.f_102808_.f_104203_;
        this.head.f_104204_ = playerModel.f_102808_.f_104204_;
        this.head.f_104205_ = playerModel.f_102808_.f_104205_;
        this.head.f_104200_ = playerModel.f_102808_.f_104200_;
        this.head.f_104201_ = playerModel.f_102808_.f_104201_;
        this.head.f_104202_ = playerModel.f_102808_.f_104202_;
    }

    @Override
    public void m_6973_(
            AbstractClientPlayer entity,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
    }

    @Override
    public void m_7695_(
            PoseStack poseStack,
            VertexConsumer consumer,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        this.head.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
