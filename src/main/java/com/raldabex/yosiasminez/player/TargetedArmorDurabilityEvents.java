/*
 * Keeps vanilla armor wear off this mod's head gear and its three dubok armor pieces, and replaces
 * it with wear that depends on where the hit landed. beforeArmorDamage records each tracked
 * piece's damage per player before Forge's armor step. afterArmorDamage takes that record back out
 * of the shared map, writes the old values back, and then applies one point of wear only to the
 * pieces covering the struck body part. Those pieces include a plate carrier and face gear kept at
 * fixed inventory indices. The two handlers work as a pair for the same hit: without a snapshot,
 * the after-handler does nothing.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.item.FaceGearItem;
import com.raldabex.yosiasminez.item.HeadGearItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.PlateCarrierItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class TargetedArmorDurabilityEvents {
    /**
     * Fixed player-inventory indices read by damageVest and damageFaceGear; this class wears no
     * vest or face item held anywhere else.
     */
    private static final int VEST_INVENTORY_INDEX = 27;
    private static final int FACE_INVENTORY_INDEX = 31;
    /**
     * Per-player snapshot kept between the hurt and damage events. put overwrites any older entry
     * for the same UUID, and remove in afterArmorDamage consumes it, so one snapshot serves one
     * hit.
     */
    private static final Map<UUID, ArmorSnapshot> SNAPSHOTS = new HashMap<>();

    private TargetedArmorDurabilityEvents() {
    }

    /**
     * Forge fires LivingHurtEvent before armor absorbs damage, so this captures durability before
     * vanilla wear is applied, and HIGHEST runs it ahead of other hurt listeners. Zero or negative
     * amounts leave no snapshot, so such hits cause no targeted wear.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void beforeArmorDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getAmount() <= 0.0F) {
            return;
        }

        // Each field is -1 when the slot lacks the expected item, which tells the restore step to
        // leave that slot alone.
        SNAPSHOTS.put(player.m_20148_(), new ArmorSnapshot(
                getHeadDamage(player),
                getDamage(player, EquipmentSlot.CHEST, ModItems.DUBOK_JACKET.get()),
                getDamage(player, EquipmentSlot.LEGS, ModItems.DUBOK_PANTS.get()),
                getDamage(player, EquipmentSlot.FEET, ModItems.DUBOK_BOOTS.get())
        ));
    }

    /**
     * LivingDamageEvent comes after armor absorption, so vanilla wear has already landed on the
     * pieces; LOWEST runs this after the other damage listeners.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void afterArmorDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ArmorSnapshot snapshot = SNAPSHOTS.remove(player.m_20148_());
        if (snapshot == null) {
            return;
        }

        // Example: a jacket at damage 10 that vanilla wear pushed to 12 is set back to 10 here,
        // and a melee hit to an arm then brings it to 11.
        restoreHeadDamage(player, snapshot.headDamage);
        restoreDamage(player, EquipmentSlot.CHEST, ModItems.DUBOK_JACKET.get(), snapshot.jacketDamage);
        restoreDamage(player, EquipmentSlot.LEGS, ModItems.DUBOK_PANTS.get(), snapshot.pantsDamage);
        restoreDamage(player, EquipmentSlot.FEET, ModItems.DUBOK_BOOTS.get(), snapshot.bootsDamage);

        DamageSource source = event.getSource();
        // Sources carrying this first tag wear only the boots and skip the body-part routing
        // entirely.
        if (source.m_269533_(DamageTypeTags.f_268549_)) {
            damageArmorSlot(player, EquipmentSlot.FEET, ModItems.DUBOK_BOOTS.get());
            return;
        }

        Entity attacker = source.m_7639_();
        BodyPart part = DamageHitContext.get(player, attacker);
        boolean projectile = source.m_269533_(DamageTypeTags.f_268524_);
        boolean explosion = source.m_269533_(DamageTypeTags.f_268415_);
        // Melee means neither tag matched and an attacker exists, so a source with no attacker
        // that is neither projectile nor explosion wears nothing below.
        boolean melee = !projectile && !explosion && attacker != null;

        // The jacket and pants wear only from melee, while the vest, head gear and face gear also
        // wear from projectiles and explosions on their body part.
        if (melee && (part == BodyPart.TORSO || part.isArm())) {
            damageArmorSlot(player, EquipmentSlot.CHEST, ModItems.DUBOK_JACKET.get());
        }
        if (melee && part.isLeg()) {
            damageArmorSlot(player, EquipmentSlot.LEGS, ModItems.DUBOK_PANTS.get());
        }
        if (part == BodyPart.TORSO && (melee || projectile || explosion)) {
            damageVest(player);
        }
        if (part == BodyPart.HEAD && (melee || projectile || explosion)) {
            damageHeadGear(player);
            damageFaceGear(player);
        }
    }

    private static int getHeadDamage(ServerPlayer player) {
        ItemStack stack = player.m_6844_(EquipmentSlot.HEAD);
        // Any HeadGearItem counts here, unlike getDamage, which needs one exact item.
        return stack.m_41720_() instanceof HeadGearItem ? stack.m_41773_() : -1;
    }

    private static void restoreHeadDamage(ServerPlayer player, int damage) {
        // A -1 from getHeadDamage means no head gear was worn at snapshot time, so nothing is
        // restored.
        if (damage < 0) {
            return;
        }
        ItemStack stack = player.m_6844_(EquipmentSlot.HEAD);
        revive(stack);
        if (stack.m_41720_() instanceof HeadGearItem) {
            stack.m_41721_(damage);
        }
    }

    private static int getDamage(ServerPlayer player, EquipmentSlot slot, Item expected) {
        ItemStack stack = player.m_6844_(slot);
        return stack.m_150930_(expected) ? stack.m_41773_() : -1;
    }

    private static void restoreDamage(ServerPlayer player, EquipmentSlot slot, Item expected, int damage) {
        if (damage < 0) {
            return;
        }
        ItemStack stack = player.m_6844_(slot);
        revive(stack);
        // The item check runs after revive, so a piece broken by vanilla wear on this hit is
        // brought back. A different item swapped into the slot since the snapshot is left
        // untouched.
        if (stack.m_150930_(expected)) {
            stack.m_41721_(damage);
        }
    }

    /**
     * Vanilla wear on this hit may have broken a worn piece; its emptied stack still holds the
     * item, so it is given its count back before the restore.
     */
    private static void revive(ItemStack stack) {
        // The shared empty constant is excluded, so only a real worn stack gets its count set back
        // to 1.
        if (stack.m_41619_() && stack != ItemStack.f_41583_) {
            stack.m_41764_(1);
        }
    }

    private static void damageArmorSlot(ServerPlayer player, EquipmentSlot slot, Item expected) {
        ItemStack stack = player.m_6844_(slot);
        if (!stack.m_150930_(expected)) {
            return;
        }
        // This wear is applied after the restore, so it counts from the snapshot value rather than
        // the vanilla-worn one.
        stack.m_41622_(1, player, brokenPlayer -> brokenPlayer.m_21166_(slot));
    }

    private static void damageHeadGear(ServerPlayer player) {
        ItemStack stack = player.m_6844_(EquipmentSlot.HEAD);
        if (!(stack.m_41720_() instanceof HeadGearItem)) {
            return;
        }
        stack.m_41622_(1, player, brokenPlayer -> brokenPlayer.m_21166_(EquipmentSlot.HEAD));
    }

    private static void damageVest(ServerPlayer player) {
        // The plate carrier sits at an inventory index, not an equipment slot, so it was never in
        // the snapshot and is only worn here.
        ItemStack vest = player.m_150109_().m_8020_(VEST_INVENTORY_INDEX);
        if (!(vest.m_41720_() instanceof PlateCarrierItem)) {
            return;
        }

        // When the call reports the piece broken, the index is replaced with the empty stack. The
        // inventory is flagged afterward either way, because the stack's damage changed in place.
        boolean broken = vest.m_220157_(1, player.m_217043_(), player);
        if (broken) {
            player.m_150109_().m_6836_(VEST_INVENTORY_INDEX, ItemStack.f_41583_);
        }
        player.m_150109_().m_6596_();
    }

    private static void damageFaceGear(ServerPlayer player) {
        ItemStack faceItem = player.m_150109_().m_8020_(FACE_INVENTORY_INDEX);
        if (!(faceItem.m_41720_() instanceof FaceGearItem)) {
            return;
        }

        boolean broken = faceItem.m_220157_(1, player.m_217043_(), player);
        if (broken) {
            player.m_150109_().m_6836_(FACE_INVENTORY_INDEX, ItemStack.f_41583_);
        }
        player.m_150109_().m_6596_();
    }

    private record ArmorSnapshot(int headDamage, int jacketDamage, int pantsDamage, int bootsDamage) {
    }
}
