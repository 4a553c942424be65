/*
 * Draws mod gear on player models on the client: one layer for the backpack and one for the
 * camouflage set, helmets or berets, the gas mask and the plate carrier. Model layer definitions
 * are registered on the mod bus. Both player skin renderers then get one layer of each kind, built
 * from those definitions. At render time, chest, leg, feet and head gear come from the player's
 * equipment slots. The backpack, vest and face item are looked up by player UUID in the
 * client-side maps, which the logout handler empties.
 */
package com.raldabex.yosiasminez.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.raldabex.yosiasminez.item.BackpackItem;
import com.raldabex.yosiasminez.item.FaceGearItem;
import com.raldabex.yosiasminez.item.HeadGearItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.PlateCarrierItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Quaternionf;

public final class ClientBackpackRenderEvents {
    /**
     * These layer locations are used both when definitions are registered and when models are
     * built in addLayers, so the two stay in step.
     */
    public static final ModelLayerLocation MILITARY_LAYER =
            new ModelLayerLocation(new ResourceLocation("yosiasminez", "military_clothing"), "main");

    public static final ModelLayerLocation PLATE_CARRIER_LAYER =
            new ModelLayerLocation(new ResourceLocation("yosiasminez", "plate_carrier"), "main");

    public static final ModelLayerLocation COMBAT_HELMET_LAYER =
            new ModelLayerLocation(new ResourceLocation("yosiasminez", "combat_helmet"), "main");

    public static final ModelLayerLocation MILITARY_BERET_LAYER =
            new ModelLayerLocation(new ResourceLocation("yosiasminez", "military_beret"), "main");

    public static final ModelLayerLocation GAS_MASK_LAYER =
            new ModelLayerLocation(new ResourceLocation("yosiasminez", "pmk_40_gas_mask"), "main");

    /**
     * There is one clothing sheet, so jacket, pants and boots all draw from it; which parts show
     * is set on each frame.
     */
    private static final ResourceLocation MILITARY_TEXTURE =
            new ResourceLocation("yosiasminez", "textures/entity/clothing/desert_military_armor.png");

    private static final ResourceLocation BLACK_VEST_TEXTURE =
            new ResourceLocation("yosiasminez", "textures/entity/clothing/black_plate_carrier.png");

    private static final ResourceLocation OLIVE_VEST_TEXTURE =
            new ResourceLocation("yosiasminez", "textures/entity/clothing/olive_plate_carrier.png");

    private static final ResourceLocation BLACK_HELMET_TEXTURE =
            new ResourceLocation("yosiasminez", "textures/entity/headgear/combat_helmet.png");

    private static final ResourceLocation OLIVE_HELMET_TEXTURE =
            new ResourceLocation("yosiasminez", "textures/entity/headgear/olive_combat_helmet.png");

    private static final ResourceLocation RED_BERET_TEXTURE =
            new ResourceLocation("yosiasminez", "textures/entity/headgear/red_military_beret.png");

    private static final ResourceLocation VDV_BERET_TEXTURE =
            new ResourceLocation("yosiasminez", "textures/entity/headgear/un_military_beret.png");

    private static final ResourceLocation GAS_MASK_TEXTURE =
            new ResourceLocation("yosiasminez", "textures/entity/headgear/pmk_40_gas_mask.png");

    @Mod.EventBusSubscriber(modid = "yosiasminez", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class LayerRegistration {
        @SubscribeEvent
        public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(MILITARY_LAYER, MilitaryClothingModel::createLayer);
            event.registerLayerDefinition(PLATE_CARRIER_LAYER, PlateCarrierModel::createLayer);
            event.registerLayerDefinition(COMBAT_HELMET_LAYER, CombatHelmetModel::createLayer);
            event.registerLayerDefinition(MILITARY_BERET_LAYER, MilitaryBeretModel::createLayer);
            event.registerLayerDefinition(GAS_MASK_LAYER, GasMaskModel::createLayer);
        }

        @SubscribeEvent
        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
            // The default and slim skin renderers each get their own layers and model instances,
            // so gear appears whichever arm model a player uses.
            addLayers(event.getSkin("default"), event);
            addLayers(event.getSkin("slim"), event);
        }

        private static void addLayers(PlayerRenderer renderer, EntityRenderersEvent.AddLayers event) {
            // A null renderer is skipped, so the other skin still gets its layers.
            if (renderer == null) {
                return;
            }

            // The backpack layer is handed to the renderer before the clothing layer.
            renderer.m_115326_(new BackpackLayer(renderer));
            renderer.m_115326_(new ClothingLayer(
                    renderer,
                    new MilitaryClothingModel(event.getEntityModels().m_171103_(MILITARY_LAYER)),
                    new PlateCarrierModel(event.getEntityModels().m_171103_(PLATE_CARRIER_LAYER)),
                    new CombatHelmetModel(event.getEntityModels().m_171103_(COMBAT_HELMET_LAYER)),
                    new MilitaryBeretModel(event.getEntityModels().m_171103_(MILITARY_BERET_LAYER)),
                    new GasMaskModel(event.getEntityModels().m_171103_(GAS_MASK_LAYER))));
        }

        private LayerRegistration() {
        }
    }

    /**
     * Draws worn gear in a fixed order on each call: camouflage set, head gear, face gear, then
     * vest. Each piece is skipped on its own when it is not worn.
     */
    private static final class ClothingLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
        private final MilitaryClothingModel militaryModel;
        private final PlateCarrierModel vestModel;
        private final CombatHelmetModel helmetModel;
        private final MilitaryBeretModel beretModel;
        private final GasMaskModel gasMaskModel;

        private ClothingLayer(
                RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                MilitaryClothingModel militaryModel,
                PlateCarrierModel vestModel,
                CombatHelmetModel helmetModel,
                MilitaryBeretModel beretModel,
                GasMaskModel gasMaskModel) {
            super(parent);
            this.militaryModel = militaryModel;
            this.vestModel = vestModel;
            this.helmetModel = helmetModel;
            this.beretModel = beretModel;
            this.gasMaskModel = gasMaskModel;
        }

        @Override
        public void m_6494_(
                PoseStack poseStack,
                MultiBufferSource buffers,
                int packedLight,
                AbstractClientPlayer player,
                float limbSwing,
                float limbSwingAmount,
                float partialTick,
                float ageInTicks,
                float netHeadYaw,
                float headPitch) {
            ItemStack jacket = player.m_6844_(EquipmentSlot.CHEST);
            ItemStack pants = player.m_6844_(EquipmentSlot.LEGS);
            ItemStack boots = player.m_6844_(EquipmentSlot.FEET);

            // Each flag is true only when its slot holds the matching DUBOK item, so any other
            // chest item, for example, leaves the jacket hidden.
            boolean jacketVisible = jacket.m_150930_(ModItems.DUBOK_JACKET.get());
            boolean pantsVisible = pants.m_150930_(ModItems.DUBOK_PANTS.get());
            boolean bootsVisible = boots.m_150930_(ModItems.DUBOK_BOOTS.get());

            // The shared model is drawn once with per-part visibility, so wearing only the boots
            // shows just the boot parts.
            if (jacketVisible || pantsVisible || bootsVisible) {
                // Each model takes its pose from the m_117386_ model before drawing, so worn gear
                // follows that frame's limb positions.
                militaryModel.copyPose(this.m_117386_());
                militaryModel.setVisible(jacketVisible, pantsVisible, bootsVisible);

                VertexConsumer clothingConsumer =
                        buffers.m_6299_(RenderType.m_110458_(MILITARY_TEXTURE));
                militaryModel.m_7695_(
                        poseStack,
                        clothingConsumer,
                        packedLight,
                        OverlayTexture.f_118083_,
                        1.0F,
                        1.0F,
                        1.0F,
                        1.0F);
            }

            // Head and face gear are drawn whether or not any clothing was, and before the vest
            // check, whose early return would otherwise skip them.
            renderHeadGear(poseStack, buffers, packedLight, player);
            renderFaceGear(poseStack, buffers, packedLight, player);

            // The vest is read from the client map keyed by the player's UUID, not from an armor
            // slot. A missing entry yields the fallback stack, which fails the PlateCarrierItem
            // test and ends the method.
            ItemStack vest = ClientEquippedVests.get(player.m_20148_());
            if (!(vest.m_41720_() instanceof PlateCarrierItem)) {
                return;
            }

            // Any plate carrier other than the olive one is drawn with the black texture.
            ResourceLocation vestTexture = vest.m_150930_(ModItems.OLIVE_PLATE_CARRIER.get())
                    ? OLIVE_VEST_TEXTURE
                    : BLACK_VEST_TEXTURE;

            vestModel.copyPose(this.m_117386_());

            VertexConsumer vestConsumer = buffers.m_6299_(RenderType.m_110458_(vestTexture));
            poseStack.m_85836_();
            poseStack.m_85841_(1.1F, 1.1F, 1.1F);
            vestModel.m_7695_(
                    poseStack,
                    vestConsumer,
                    packedLight,
                    OverlayTexture.f_118083_,
                    1.0F,
                    1.0F,
                    1.0F,
                    1.0F);
            poseStack.m_85849_();
        }

        /**
         * Only the HEAD slot is checked, and a HeadGearItem that is neither a combat helmet nor a
         * beret draws nothing.
         */
        private void renderHeadGear(
                PoseStack poseStack,
                MultiBufferSource buffers,
                int packedLight,
                AbstractClientPlayer player) {
            ItemStack headItem = player.m_6844_(EquipmentSlot.HEAD);
            if (!(headItem.m_41720_() instanceof HeadGearItem)) {
                return;
            }

            // Helmets are tested first and return after drawing, so the beret branch is reached
            // only for non-helmets.
            if (headItem.m_150930_(ModItems.BLACK_COMBAT_HELMET.get())
                    || headItem.m_150930_(ModItems.OLIVE_COMBAT_HELMET.get())) {
                // Black is the default: only the olive helmet selects the olive sheet.
                ResourceLocation texture = headItem.m_150930_(ModItems.OLIVE_COMBAT_HELMET.get())
                        ? OLIVE_HELMET_TEXTURE
                        : BLACK_HELMET_TEXTURE;
                helmetModel.copyPose(this.m_117386_());

                VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(texture));
                helmetModel.m_7695_(
                        poseStack,
                        consumer,
                        packedLight,
                        OverlayTexture.f_118083_,
                        1.0F,
                        1.0F,
                        1.0F,
                        1.0F);
                return;
            }

            if (headItem.m_150930_(ModItems.RED_MILITARY_BERET.get())
                    || headItem.m_150930_(ModItems.VDV_MILITARY_BERET.get())) {
                // Only the VDV beret uses VDV_BERET_TEXTURE; the red beret falls through to
                // RED_BERET_TEXTURE.
                ResourceLocation texture = headItem.m_150930_(ModItems.VDV_MILITARY_BERET.get())
                        ? VDV_BERET_TEXTURE
                        : RED_BERET_TEXTURE;
                beretModel.copyPose(this.m_117386_());

                VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(texture));
                beretModel.m_7695_(
                        poseStack,
                        consumer,
                        packedLight,
                        OverlayTexture.f_118083_,
                        1.0F,
                        1.0F,
                        1.0F,
                        1.0F);
            }
        }

        /**
         * Face gear is read by UUID from ClientEquippedFaceItems, not from an equipment slot. Of
         * the FaceGearItem kinds, only the PMK_40 gas mask has a model here, and any other face
         * item returns without drawing.
         */
        private void renderFaceGear(
                PoseStack poseStack,
                MultiBufferSource buffers,
                int packedLight,
                AbstractClientPlayer player) {
            var faceItem = ClientEquippedFaceItems.get(player.m_20148_());
            if (!(faceItem.m_41720_() instanceof FaceGearItem) || !faceItem.m_150930_(ModItems.PMK_40_GAS_MASK.get())) {
                return;
            }

            gasMaskModel.copyPose(this.m_117386_());

            VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(GAS_MASK_TEXTURE));
            gasMaskModel.m_7695_(
                    poseStack,
                    consumer,
                    packedLight,
                    OverlayTexture.f_118083_,
                    1.0F,
                    1.0F,
                    1.0F,
                    1.0F);
        }
    }

    /**
     * Draws the stored backpack on the player's back by rendering the item stack itself, with a
     * size set by its slot count.
     */
    private static final class BackpackLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
        private BackpackLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(
                PoseStack poseStack,
                MultiBufferSource buffers,
                int packedLight,
                AbstractClientPlayer player,
                float limbSwing,
                float limbSwingAmount,
                float partialTick,
                float ageInTicks,
                float netHeadYaw,
                float headPitch) {
            ItemStack backpack = ClientEquippedBackpacks.get(player.m_20148_());
            // A missing map entry gives the fallback stack, which this check rejects along with
            // any non-backpack item.
            if (backpack.m_41619_() || !(backpack.m_41720_() instanceof BackpackItem backpackItem)) {
                return;
            }

            // Attach to the body, move onto the back and turn the item around
            poseStack.m_85836_();
            this.m_117386_().f_102810_.m_104299_(poseStack);
            poseStack.m_85837_(0.0, 0.18, 0.26);
            poseStack.m_252781_(new Quaternionf()
                    .rotateY((float) Math.PI)
                    .rotateZ((float) Math.PI));

            float scale = getScale(backpackItem);
            poseStack.m_85841_(scale, scale, scale);

            var itemRenderer = Minecraft.m_91087_().m_91291_();
            itemRenderer.m_269128_(
                    backpack,
                    ItemDisplayContext.NONE,
                    packedLight,
                    OverlayTexture.f_118083_,
                    poseStack,
                    buffers,
                    player.m_9236_(),
                    player.m_19879_());

            poseStack.m_85849_();
        }

        /**
         * Maps slot count to scale: 9 gives 0.58, 12 gives 0.64 and 18 gives 0.72. Any other
         * count, such as 15 or 27, gives 0.80.
         */
        private static float getScale(BackpackItem backpack) {
            return switch (backpack.getSlotCount()) {
                case 9 -> 0.58F;
                case 12 -> 0.64F;
                case 18 -> 0.72F;
                default -> 0.80F;
            };
        }
    }

    /**
     * No bus is given here, so this listens on the game event bus rather than the mod bus used for
     * layer setup.
     */
    @Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
    public static final class ClientEvents {
        @SubscribeEvent
        public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            // All three maps are emptied on logout, so stacks stored for players in one session
            // are not drawn after joining another world or server.
            ClientEquippedBackpacks.clear();
            ClientEquippedVests.clear();
            ClientEquippedFaceItems.clear();
        }

        private ClientEvents() {
        }
    }

    private ClientBackpackRenderEvents() {
    }
}
