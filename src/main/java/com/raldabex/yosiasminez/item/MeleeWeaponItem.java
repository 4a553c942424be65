/*
 * Defines a configurable melee weapon item that holds damage, clamped bleeding and fracture
 * chances and a repair type, and turns an attack cooldown into a main-hand attribute modifier. The
 * constructors set the fixed stats. withAttackCooldownSeconds can then be chained to change the
 * one mutable field, which m_7167_ reads on every call.
 */
package com.raldabex.yosiasminez.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MeleeWeaponItem extends Item {
    /**
     * Subtracted in m_7167_ so that 4.0 plus the modifier equals 1 / attackCooldownSeconds.
     */
    private static final float PLAYER_BASE_ATTACK_SPEED = 4.0F;
    private static final float DEFAULT_ATTACK_COOLDOWN_SECONDS = 0.625F;

    public enum RepairType { SHARPENING_STONE, DUCT_TAPE }

    private final float customDamageHp;
    private final float bleedingChance;
    private final float armFractureChance;
    private final float legFractureChance;
    private final RepairType repairType;
    private float attackCooldownSeconds = DEFAULT_ATTACK_COOLDOWN_SECONDS;

    public MeleeWeaponItem(Properties props, float customDamageHp, float bleedingChance,
                           float armFractureChance, RepairType repairType) {
        // The leg fracture chance reuses the arm chance.
        this(props, customDamageHp, bleedingChance, armFractureChance, armFractureChance, repairType);
    }

    public MeleeWeaponItem(Properties props, float customDamageHp, float bleedingChance,
                           float armFractureChance, float legFractureChance, RepairType repairType) {
        super(props);
        this.customDamageHp = customDamageHp;
        this.bleedingChance = clampChance(bleedingChance);
        this.armFractureChance = clampChance(armFractureChance);
        this.legFractureChance = clampChance(legFractureChance);
        this.repairType = repairType;
    }

    public MeleeWeaponItem withAttackCooldownSeconds(float cooldownSeconds) {
        // Floored at 0.05 s, which caps the rate at 20 attacks per second; returns this so it can
        // be chained after the constructor.
        this.attackCooldownSeconds = Math.max(0.05F, cooldownSeconds);
        return this;
    }

    public float getAttackCooldownSeconds() { return attackCooldownSeconds; }
    public float getCustomDamageHp() { return customDamageHp; }
    /**
     * Fixed 5:1 scale, so 10 HP gives 2.0.
     */
    public float getVanillaDamage() { return customDamageHp / 5.0F; }
    public float getBleedingChance() { return bleedingChance; }
    public float getArmFractureChance() { return armFractureChance; }
    public float getLegFractureChance() { return legFractureChance; }
    public RepairType getRepairType() { return repairType; }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Other slots get the inherited map; the main-hand map holds only the single entry built
        // below.
        if (slot != EquipmentSlot.MAINHAND) return super.m_7167_(slot);
        // The default 0.625 s gives 1.6 attacks/s and a modifier of 1.6 - 4.0 = -2.4; 0.5 s gives
        // 2.0 and -2.0.
        float attacksPerSecond = 1.0F / attackCooldownSeconds;
        double speedModifier = attacksPerSecond - PLAYER_BASE_ATTACK_SPEED;
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22283_, new AttributeModifier(
                f_41375_, "Weapon modifier", speedModifier, AttributeModifier.Operation.ADDITION));
        return builder.build();
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Passes 1, the attacker and a callback that gives MAINHAND to m_21166_; the method always
        // returns true.
        stack.m_41622_(1, attacker, (entity) -> entity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    private static float clampChance(float chance) {
        // Keeps chances in [0, 1], so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        return Math.max(0.0F, Math.min(1.0F, chance));
    }
}
