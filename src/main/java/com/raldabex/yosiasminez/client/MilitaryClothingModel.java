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
 * The dubok set drawn over the player: jacket on the body and arms, pants and boots on the legs.
 * Its pose comes only from copyPose, and setVisible picks which pieces are drawn.
 */
public final class MilitaryClothingModel extends EntityModel<AbstractClientPlayer> {
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightPants;
    private final ModelPart leftPants;
    private final ModelPart rightBoot;
    private final ModelPart leftBoot;

    public MilitaryClothingModel(ModelPart root) {
        // The root must come from createLayer, which names every part read here.
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightPants = this.rightLeg.m_171324_("pants");
        this.leftPants = this.leftLeg.m_171324_("pants");
        this.rightBoot = this.rightLeg.m_171324_("boot");
        this.leftBoot = this.leftLeg.m_171324_("boot");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The jacket sits 0.30 outside the body and arms, so it covers the skin layer.
        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.30F)),
                PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.30F)),
                PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.30F)),
                PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // The legs are empty pivots, so pants and boots can be hidden one without the other.
        PartDefinition rightLeg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        PartDefinition leftLeg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        rightLeg.m_171599_("pants", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.f_171404_);
        leftLeg.m_171599_("pants", CubeListBuilder.m_171558_()
                .m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.f_171404_);

        // Boots cover the lowest 5 pixels of each leg and stand 0.45 out, over the pants.
        rightLeg.m_171599_("boot", CubeListBuilder.m_171558_()
                .m_171514_(0, 32).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.45F)),
                PartPose.f_171404_);
        leftLeg.m_171599_("boot", CubeListBuilder.m_171558_()
                .m_171514_(16, 32).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.45F)),
                PartPose.f_171404_);

        // 64x64 must match the texture size the UV offsets above assume.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Must run before drawing: m_6973_ is empty, so each part keeps its last pose otherwise.
     */
    public void copyPose(PlayerModel<AbstractClientPlayer> playerModel) {
        copyPart(playerModel.f_102810_, this.body);
        copyPart(playerModel.f_102811_, this.rightArm);
        copyPart(playerModel.f_102812_, this.leftArm);
        copyPart(playerModel.f_102813_, this.rightLeg);
        copyPart(playerModel.f_102814_, this.leftLeg);
    }

    /**
     * The jacket shows on the body and both arms, pants and boots on both legs.
     */
    public void setVisible(boolean jacket, boolean pants, boolean boots) {
        this.body.f_104207_ = jacket;
        this.rightArm.f_104207_ = jacket;
        this.leftArm.f_104207_ = jacket;
        this.rightPants.f_104207_ = pants;
        this.leftPants.f_104207_ = pants;
        this.rightBoot.f_104207_ = boots;
        this.leftBoot.f_104207_ = boots;
    }

    private static void copyPart(ModelPart from, ModelPart to) {
        to.f_104200_ = from.f_104200_;
        to.f_104201_ = from.f_104201_;
        to.f_104202_ = from.f_104202_;
        to.f_104203_ = from.f_104203_;
        to.f_104204_ = from.f_104204_;
        to.f_104205_ = from.f_104205_;
    }

    /**
     * Does nothing: the pose comes only from copyPose.
     */
    @Override
    public void m_6973_(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha) {
        // Hidden parts skip themselves, so all five are passed on every time.
        this.body.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightArm.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftArm.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLeg.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLeg.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
