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

/**
 * A head-only helmet. Its pose comes from the player model through copyPose, not from m_6973_.
 */
public final class CombatHelmetModel extends EntityModel<AbstractClientPlayer> {
    private final ModelPart head;

    public CombatHelmetModel(ModelPart root) {
        this.head = root.m_171324_("head");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // A shell over the top 5 pixels of the head, inflated by 0.75, with a rim round its lower
        // edge inflated by 0.95 so it sticks out past the shell.
        PartDefinition head = root.m_171599_(
                "head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 5.0F, 8.0F, new CubeDeformation(0.75F))
                        .m_171514_(0, 16)
                        .m_171488_(-4.0F, -3.5F, -4.0F, 8.0F, 1.0F, 8.0F, new CubeDeformation(0.95F)),
                PartPose.f_171404_
        );

        // A small mount plate on the front, a child of head so it follows its rotation.
        head.m_171599_(
                "front_mount",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0)
                        .m_171481_(-1.5F, -7.0F, -5.5F, 3.0F, 2.0F, 1.0F),
                PartPose.f_171404_
        );

        // 64x64 must match the texture size the UV offsets above assume.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Must run before rendering: m_6973_ is empty, so nothing else moves the head.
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
        // Only head is rendered. The mount is drawn through it as its child.
        this.head.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
