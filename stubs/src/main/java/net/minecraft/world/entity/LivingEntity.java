// Plain stand-in of the host class net.minecraft.world.entity.LivingEntity, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

// An entity with health, effects, equipment and item use.
public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Attribute, Double> attributeBases = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private boolean swinging;

    // yBodyRot
    public float f_20883_;

    protected LivingEntity(Level level) {
        super(level);
        this.health = m_21233_();
    }

    // One tick: the entity's own tick, then effects count down, then item use goes on.
    @Override
    public void tick() {
        super.tick();
        tickEffects();
        updatingUsingItem();
    }

    // --- health

    // getHealth
    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    // getMaxHealth
    public float m_21233_() {
        return 20.0F;
    }

    // heal
    public void m_5634_(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    // isAlive
    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !isDeadOrDying();
    }

    // hurt: LivingHurtEvent, armour wear, LivingDamageEvent, health, death
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isRemoved() || isDeadOrDying()) {
            return false;
        }
        actuallyHurt(source, amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return;
        }
        amount = hurt.getAmount();
        if (amount <= 0.0F) {
            return;
        }
        if (!source.m_269533_(DamageTypeTags.BYPASSES_ARMOR)) {
            hurtArmor(source, amount);
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) {
            return;
        }
        amount = damage.getAmount();
        if (amount != 0.0F) {
            setHealth(health - amount);
        }
    }

    // Wears the armour for a hit; a plain living entity has none that wears.
    protected void hurtArmor(DamageSource source, float amount) {
    }

    // Death: the drops are collected and offered to LivingDropsEvent; what is left falls.
    public void die(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        captureDrops(new ArrayList<>());
        dropEquipment();
        Collection<ItemEntity> drops = captureDrops(null);
        boolean recentlyHit = source.m_7639_() instanceof Player;
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recentlyHit))) {
            for (ItemEntity drop : drops) {
                m_9236_().m_7967_(drop);
            }
        }
    }

    // Drops what the entity carries when it dies.
    protected void dropEquipment() {
    }

    // A fall: LivingFallEvent may change or cancel it, then damage above three blocks.
    public boolean causeFallDamage(float distance, float damageMultiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) {
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    // A jump: upward motion, then LivingJumpEvent.
    public void jumpFromGround() {
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, 0.42D, motion.f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    // --- effects

    // hasEffect
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    // addEffect: a new effect is added, an existing one is merged
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance existing = activeEffects.get(instance.getEffect());
        if (existing == null) {
            activeEffects.put(instance.getEffect(), instance);
            onEffectChanged(instance.getEffect());
            return true;
        }
        boolean updated = existing.update(instance);
        if (updated) {
            onEffectChanged(instance.getEffect());
        }
        return updated;
    }

    // removeEffect
    public boolean m_21195_(MobEffect effect) {
        boolean removed = activeEffects.remove(effect) != null;
        if (removed) {
            onEffectChanged(effect);
        }
        return removed;
    }

    // Puts an effect in as it is, replacing the one there (the client's copy of the server's).
    public void forceAddEffect(MobEffectInstance instance) {
        activeEffects.put(instance.getEffect(), instance);
    }

    // saveWithoutId: the active effects are saved with the entity ("ActiveEffects")
    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Id", ForgeRegistries.MOB_EFFECTS.getKey(instance.getEffect()).toString());
            entry.m_128405_("Duration", instance.getDuration());
            entry.m_128405_("Amplifier", instance.getAmplifier());
            effects.add(entry);
        }
        tag.m_128365_("ActiveEffects", effects);
        return super.saveWithoutId(tag);
    }

    // load: the saved effects come back as they were
    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        ListTag effects = tag.getList("ActiveEffects", Tag.TAG_COMPOUND);
        for (int i = 0; i < effects.size(); i++) {
            CompoundTag entry = effects.getCompound(i);
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(entry.m_128461_("Id")));
            forceAddEffect(new MobEffectInstance(effect, entry.m_128451_("Duration"), entry.m_128451_("Amplifier"), false, false, true));
        }
    }

    // Called when an effect was added, changed or removed; the server player tells its client.
    protected void onEffectChanged(MobEffect effect) {
    }

    // Counts every effect down by one tick and removes those that ran out.
    protected void tickEffects() {
        Iterator<MobEffectInstance> iterator = activeEffects.values().iterator();
        while (iterator.hasNext()) {
            MobEffectInstance instance = iterator.next();
            if (!instance.tick()) {
                iterator.remove();
                onEffectChanged(instance.getEffect());
            }
        }
    }

    // --- attributes

    public void setAttributeBase(Attribute attribute, double value) {
        attributeBases.put(attribute, value);
    }

    // getAttributeValue: the base value plus the modifiers of the items worn or held.
    public double getAttributeValue(Attribute attribute) {
        double sum = attributeBases.getOrDefault(attribute, attribute.getDefaultValue());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            for (AttributeModifier modifier : m_6844_(slot).m_41720_().m_7167_(slot).get(attribute)) {
                sum += modifier.getAmount();
            }
        }
        return sum;
    }

    // --- equipment

    // getItemBySlot
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    // getItemInHand
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    // getMainHandItem
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    // getOffhandItem
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    // broadcastBreakEvent: tells watchers an item broke (sound and particles); nothing to show here
    public void m_21166_(EquipmentSlot slot) {
    }

    // swing
    public void m_6674_(InteractionHand hand) {
        m_21011_(hand, false);
    }

    // swing(hand, updateSelf)
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        swinging = true;
    }

    public boolean isSwinging() {
        return swinging;
    }

    // take: the pickup animation for an item entity; nothing to show here
    public void m_7938_(Entity entity, int amount) {
    }

    // hasLineOfSight: no block between the two pairs of eyes
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) {
            return false;
        }
        return clipBlocks(m_146892_(), other.m_146892_(), false) == null;
    }

    // --- eating

    // eat: one item of the stack is used up
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties();
        if (food != null) {
            stack.m_41774_(1);
        }
        return stack;
    }

    // --- using an item

    // startUsingItem: LivingEntityUseItemEvent.Start may cancel or change the duration
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) {
            return;
        }
        LivingEntityUseItemEvent.Start event =
                new LivingEntityUseItemEvent.Start(this, stack, stack.m_41720_().m_8105_(stack));
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0) {
            return;
        }
        useItem = stack;
        usedItemHand = hand;
        useItemRemaining = event.getDuration();
    }

    // isUsingItem
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    // getUseItem
    public ItemStack m_21211_() {
        return useItem;
    }

    // getUseItemRemainingTicks
    public int m_21212_() {
        return useItemRemaining;
    }

    public InteractionHand getUsedItemHand() {
        return usedItemHand;
    }

    // Counts the use down; at zero the server finishes it.
    protected void updatingUsingItem() {
        if (!m_6117_()) {
            return;
        }
        if (m_21120_(usedItemHand) != useItem) {
            stopUsingItem();
            return;
        }
        if (--useItemRemaining == 0 && !m_9236_().f_46443_) {
            completeUsingItem();
        }
    }

    // The item's finishUsingItem runs first, then LivingEntityUseItemEvent.Finish may replace
    // the result; a different result stack takes the place of the one in hand.
    protected void completeUsingItem() {
        if (m_21120_(usedItemHand) != useItem) {
            m_21253_();
            return;
        }
        if (!useItem.m_41619_() && m_6117_()) {
            ItemStack copy = useItem.m_41777_();
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            LivingEntityUseItemEvent.Finish event =
                    new LivingEntityUseItemEvent.Finish(this, copy, useItemRemaining, result);
            MinecraftForge.EVENT_BUS.post(event);
            result = event.getResultStack();
            if (result != useItem) {
                setItemInHand(usedItemHand, result);
            }
            stopUsingItem();
        }
    }

    // releaseUsingItem: LivingEntityUseItemEvent.Stop, then the use ends
    public void m_21253_() {
        if (!useItem.m_41619_()) {
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem, useItemRemaining));
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    // The client's copy follows the server's "using an item" flag (entity data): the item in that
    // hand is in use for its whole duration, without the events of a use started here.
    public void startUsingItemFromServer(InteractionHand hand) {
        useItem = m_21120_(hand);
        usedItemHand = hand;
        useItemRemaining = useItem.m_41779_();
    }
}
