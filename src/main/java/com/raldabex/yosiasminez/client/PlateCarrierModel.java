/*
 * Builds and draws a vest-shaped mesh for players. createLayer defines an empty "body" pivot
 * holding a vest of two same-sized boxes plus five small pouches on a 64 by 64 texture. The
 * constructor picks the "body" part out of the baked root, copyPose mirrors the player model's
 * f_102810_ part onto it, and m_7695_ draws only that part with its children. copyPose has to run
 * before each draw, because m_6973_ leaves the pose untouched, so the vest would otherwise keep
 * whatever values it last copied.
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

public final class PlateCarrierModel extends EntityModel<AbstractClientPlayer> {
    /**
     * The only handle kept: the vest and its pouches hang beneath it, so posing or drawing it
     * carries all of them along.
     */
    private final ModelPart body;

    public PlateCarrierModel(ModelPart root) {
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Named "body" so the constructor's lookup by that string finds it; the vest below sits
        // 5.5 units down from this pivot.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // Two boxes of identical size, inflated by 0.5 and 0.3 and textured from offsets (0,16)
        // and (0,0), give an outer and an inner shell.
        PartDefinition vest = body.m_171599_("vest", CubeListBuilder.m_171558_()
            .m_171514_(0, 16).m_171488_(-4.0F, -6.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.5F))
            .m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F)),
            PartPose.m_171419_(0.0F, 5.5F, 0.0F));

        vest.m_171599_("front_center", CubeListBuilder.m_171558_().m_171514_(24, 23).m_171481_(-1.5F, 0.5F, -3.3F, 3.0F, 5.0F, 2.0F), PartPose.f_171404_);
        // Pouches are turned about the Y axis by 22.5 or 45 degrees, converted with
        // Math.toRadians; right-side parts use negative angles and left-side parts positive.
        vest.m_171599_("front_right", CubeListBuilder.m_171558_().m_171514_(22, 30).m_171481_(1.0F, 0.5F, -4.3F, 3.0F, 5.0F, 2.0F), PartPose.m_171430_(0.0F, (float) Math.toRadians(-22.5D), 0.0F));
        vest.m_171599_("front_left", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171481_(-4.0F, 0.5F, -4.3F, 3.0F, 5.0F, 2.0F), PartPose.m_171430_(0.0F, (float) Math.toRadians(22.5D), 0.0F));
        vest.m_171599_("side_right", CubeListBuilder.m_171558_().m_171514_(24, 8).m_171481_(3.0F, 0.5F, -2.9F, 2.0F, 5.0F, 3.0F), PartPose.m_171430_(0.0F, (float) Math.toRadians(-45.0D), 0.0F));
        vest.m_171599_("side_left", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171481_(-5.0F, 0.5F, -2.9F, 2.0F, 5.0F, 3.0F), PartPose.m_171430_(0.0F, (float) Math.toRadians(45.0D), 0.0F));

        // The UV offsets used above, such as (24, 23), assume this 64 by 64 texture size.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Copies the same six fields from the player model's f_102810_ part onto body; nothing is
     * cached, so the vest only updates when this is called.
     */
    public void copyPose(PlayerModel<AbstractClientPlayer> playerModel) {
        this.body.f_104200_ = playerModel.f_102810_.f_104200_;
        this.body.f_104201_ = playerModel.f_102810_.f_104201_;
        this.body.f_104202_ = playerModel.f_102810_.f_104202_;
        this.body.f_104203_ = playerModel.f_102810_.f_104203_;
        this.body.f_104204_ = playerModel.f_102810_.f_104204_;
        this.body.f_104205_ = playerModel.f_102810_.f_104205_;
    }

    /**
     * Left empty: the pose comes only from copyPose, not from these animation values.
     */
    @Override
    public void m_6973_(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount,
                         float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight,
                         int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws body and its child parts, passing light, overlay and colour through unchanged.
        this.body.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
