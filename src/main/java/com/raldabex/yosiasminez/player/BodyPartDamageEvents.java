/*
 * Rescales damage taken by server players according to the body part that was hit and the gear
 * they wear. It runs at lowest priority, so it works on the amount the earlier handlers leave.
 * onLivingHurt first swaps in a melee weapon's fixed damage and then handles sources in the first
 * tag on their own. It skips sources that come from neither a player nor a mob and are neither
 * projectiles nor explosions. For the rest it asks determineBodyPart for a zone, records that zone
 * in DamageHitContext and multiplies in the zone factor and each matching gear reduction.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.item.FaceGearItem;
import com.raldabex.yosiasminez.item.HeadGearItem;
import com.raldabex.yosiasminez.item.MeleeWeaponItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.PlateCarrierItem;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class BodyPartDamageEvents {
    private static final int VEST_INVENTORY_INDEX = 27;
    private static final int FACE_INVENTORY_INDEX = 31;

    private BodyPartDamageEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        // Amounts of zero or less are left untouched, and no hit record is written or cleared for
        // them.
        if (event.getAmount() <= 0.0F) {
            return;
        }

        // A melee weapon in the main hand of a player who struck directly replaces the amount
        // outright; shots and explosions keep theirs. This happens for any victim, before the
        // victim check.
        if (event.getSource().m_7640_() instanceof Player attackerPlayer) {
            ItemStack mainHand = attackerPlayer.m_21205_();
            if (mainHand.m_41720_() instanceof MeleeWeaponItem meleeWeapon) {
                event.setAmount(meleeWeapon.getVanillaDamage());
            }
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        DamageSource damageSource = event.getSource();
        // Sources in this tag clear any stored hit and skip zone scaling entirely. DUBOK_BOOTS at
        // armour index 0 cut them by a tenth, so 5 becomes 4.5.
        if (damageSource.m_269533_(DamageTypeTags.f_268549_)) {
            DamageHitContext.clear(player);
            if (player.m_150109_().m_36052_(0).m_150930_(ModItems.DUBOK_BOOTS.get())) {
                event.setAmount(event.getAmount() * 0.9F);
            }
            return;
        }

        Entity attacker = event.getSource().m_7639_();
        Entity directEntity = event.getSource().m_7640_();
        boolean projectile = damageSource.m_269533_(DamageTypeTags.f_268524_);
        boolean explosion = damageSource.m_269533_(DamageTypeTags.f_268415_);
        // These sources get no zone, and clearing the record here stops an older hit from being
        // returned by DamageHitContext.get.
        if (!(attacker instanceof Player) && !(attacker instanceof Mob) && !projectile && !explosion) {
            DamageHitContext.clear(player);
            return;
        }

        BodyPart bodyPart = determineBodyPart(player, attacker, directEntity);
        // The hit is recorded before any reduction, so it stays available to DamageHitContext.get
        // even when gear brings the final amount down to 0.
        DamageHitContext.remember(player, attacker, bodyPart);
        float modifiedDamage = event.getAmount() * bodyPart.getDamageMultiplier();

        // After the guard above, any hit that is not melee is a projectile or an explosion.
        boolean meleeDamage = !projectile
                && !explosion
                && (attacker instanceof Player || attacker instanceof Mob);

        // Reductions multiply in turn, so they stack. A melee torso hit of 10 with the jacket and
        // a plate carrier becomes 10 × 1.0 × 0.9 × 0.5 = 4.5.
        if (meleeDamage && (bodyPart == BodyPart.TORSO || bodyPart.isArm()) && player.m_150109_().m_36052_(2).m_150930_(ModItems.DUBOK_JACKET.get())) {
            modifiedDamage *= 0.9F;
        }

        if (meleeDamage && bodyPart.isLeg() && player.m_150109_().m_36052_(1).m_150930_(ModItems.DUBOK_PANTS.get())) {
            modifiedDamage *= 0.9F;
        }

        if (bodyPart == BodyPart.TORSO) {
            ItemStack vest = player.m_150109_().m_8020_(VEST_INVENTORY_INDEX);
            if (vest.m_41720_() instanceof PlateCarrierItem) {
                if (projectile || explosion) {
                    modifiedDamage *= 0.75F;
                } else if (meleeDamage) {
                    modifiedDamage *= 0.5F;
                }
            }
        }

        if (bodyPart == BodyPart.HEAD) {
            ItemStack headArmor = player.m_6844_(EquipmentSlot.HEAD);
            if (headArmor.m_41720_() instanceof HeadGearItem headGear) {
                // Explosions use the helmet's explosion factor and every other source its general
                // one. For example, 8 damage to the head becomes 16 after the zone factor, and 16
                // × (1 − 0.25) = 12 with a protection of 0.25.
                float protection = explosion
                        ? headGear.getExplosionProtection()
                        : headGear.getDamageProtection();
                modifiedDamage *= (1.0F - protection);
            }

            ItemStack faceGear = player.m_150109_().m_8020_(FACE_INVENTORY_INDEX);
            if (faceGear.m_41720_() instanceof FaceGearItem faceItem) {
                if (explosion) {
                    modifiedDamage *= (1.0F - faceItem.getExplosionProtection());
                } else if (meleeDamage) {
                    modifiedDamage *= (1.0F - faceItem.getMeleeProtection());
                }
            }
        }

        // The clamp keeps the amount at zero or above, even if a protection value over 1 makes a
        // factor negative.
        event.setAmount(Math.max(0.0F, modifiedDamage));
    }

    /**
     * A direct entity that differs from the attacker is classified by its own position. A mob
     * attacker gets a random zone. A player attacker's view ray is clipped against the victim's
     * box, grown by 0.12. A miss, or any other attacker, falls back to TORSO.
     */
    private static BodyPart determineBodyPart(ServerPlayer victim, Entity attacker, Entity directEntity) {
        if (directEntity != null && directEntity != attacker) {
            return classifyHitPosition(victim, directEntity.m_20182_());
        }

        if (attacker instanceof Mob) {
            return chooseMobBodyPart(victim);
        }

        if (attacker instanceof Player playerAttacker) {
            Vec3 start = playerAttacker.m_146892_();
            // Reach is never below 4.5 and always reaches one past the m_20270_ value for the
            // victim, so 6 gives 7.
            double maxReach = Math.max(4.5D, playerAttacker.m_20270_(victim) + 1.0D);
            Vec3 end = start.m_82549_(playerAttacker.m_20154_().m_82490_(maxReach));
            AABB hitBox = victim.m_20191_().m_82400_(0.12D);
            Optional<Vec3> hit = hitBox.m_82371_(start, end);
            if (hit.isPresent()) {
                return classifyHitPosition(victim, hit.get());
            }
        }

        return BodyPart.TORSO;
    }

    private static BodyPart chooseMobBodyPart(ServerPlayer victim) {
        float roll = victim.m_217043_().m_188501_();
        // When m_6047_ is true, rolls below 0.15 give the head, rolls up to 0.5 the torso, up to
        // 0.75 the left arm and the rest the right arm. Mobs never choose a leg, and only this
        // branch can choose the head.
        if (victim.m_6047_()) {
            if (roll < 0.15F) {
                return BodyPart.HEAD;
            }
            if (roll < 0.5F) {
                return BodyPart.TORSO;
            }
            if (roll < 0.75F) {
                return BodyPart.LEFT_ARM;
            }
            return BodyPart.RIGHT_ARM;
        }

        if (roll < 0.4F) {
            return BodyPart.TORSO;
        }
        if (roll < 0.7F) {
            return BodyPart.LEFT_ARM;
        }
        return BodyPart.RIGHT_ARM;
    }

    /**
     * Height is normalised to the box. With a minimum Y of 64 and a height of 1.8, a hit at Y 65.5
     * gives (65.5 − 64) / 1.8 ≈ 0.83, which counts as a head hit.
     */
    private static BodyPart classifyHitPosition(ServerPlayer victim, Vec3 hitPosition) {
        AABB box = victim.m_20191_();
        // These floors keep the divisions away from zero on a flat box.
        double height = Math.max(0.001D, box.m_82376_());
        double localY = (hitPosition.f_82480_ - box.f_82289_) / height;

        if (localY >= 0.82D) {
            return BodyPart.HEAD;
        }

        double centerX = (box.f_82288_ + box.f_82291_) * 0.5D;
        double centerZ = (box.f_82290_ + box.f_82293_) * 0.5D;
        double offsetX = hitPosition.f_82479_ - centerX;
        double offsetZ = hitPosition.f_82481_ - centerZ;

        // Projection of the offset onto the victim's right-hand axis: negative is left, positive is right.
        double yaw = Math.toRadians(victim.f_20883_);
        double rightX = Math.cos(yaw);
        double rightZ = Math.sin(yaw);
        double side = (offsetX * rightX) + (offsetZ * rightZ);

        // The lower 45% of the box is a leg, split only by side, and a side of exactly 0 counts as
        // right.
        if (localY < 0.45D) {
            return side < 0.0D ? BodyPart.LEFT_LEG : BodyPart.RIGHT_LEG;
        }

        double halfWidth = Math.max(0.001D, box.m_82362_() * 0.5D);
        // Arms are the outer part of each side. With a width of 0.6, halfWidth is 0.3, so |side|
        // of 0.135 or more is an arm and anything closer to the centre is torso.
        boolean lateralArmZone = Math.abs(side) >= halfWidth * 0.45D;

        if (!lateralArmZone) {
            return BodyPart.TORSO;
        }

        return side < 0.0D ? BodyPart.LEFT_ARM : BodyPart.RIGHT_ARM;
    }
}
