// Plain stand-in of the host class net.minecraft.world.entity.player.Player, written from the mod's calls.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

// A player: name, inventory, abilities, hunger, item cooldowns and the open menu.
public abstract class Player extends LivingEntity {
    // The persistent-data sub-tag that Forge carries over to the respawned player.
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private Pose forcedPose;
    private int attackStrengthTicker;

    public final InventoryMenu inventoryMenu;
    // containerMenu: the menu the player has open (the inventory menu when none)
    public AbstractContainerMenu f_36096_;

    public Player(Level level, UUID uuid, String name) {
        super(level);
        this.uuid = uuid;
        this.name = name;
        this.inventoryMenu = new InventoryMenu(inventory, !level.f_46443_, this);
        this.f_36096_ = inventoryMenu;
    }

    public String getScoreboardName() {
        return name;
    }

    // getName
    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    // saveWithoutId: the inventory is saved with the player
    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.m_128365_("Inventory", inventory.save());
        return super.saveWithoutId(tag);
    }

    // load: the inventory comes back with the player
    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        inventory.load(tag.getList("Inventory", Tag.TAG_COMPOUND));
    }

    // Forge posts PlayerTickEvent START before and END after the player's tick. On the server the
    // open menu then sends its changes (broadcastChanges).
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        attackStrengthTicker++;
        if (!m_9236_().f_46443_) {
            foodData.tick(this);
            touchItems();
            f_36096_.m_38946_();
        }
        cooldowns.tick();
        updatePlayerPose();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // A living player touches the items its box, grown by 1, meets.
    private void touchItems() {
        if (!m_6084_()) {
            return;
        }
        AABB reach = m_20191_().m_82400_(1.0D);
        for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, reach, item -> true)) {
            item.playerTouch(this);
        }
    }

    // The pose follows a forced pose (Forge), else swimming, crouching or standing.
    protected void updatePlayerPose() {
        if (forcedPose != null) {
            m_20124_(forcedPose);
            return;
        }
        if (m_6069_()) {
            m_20124_(Pose.SWIMMING);
        } else if (m_6144_()) {
            m_20124_(Pose.CROUCHING);
        } else {
            m_20124_(Pose.STANDING);
        }
    }

    // Forge
    public void setForcedPose(Pose pose) {
        this.forcedPose = pose;
    }

    // Forge
    public Pose getForcedPose() {
        return forcedPose;
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return switch (pose) {
            case CROUCHING -> new EntityDimensions(0.6F, 1.5F);
            case SWIMMING -> new EntityDimensions(0.6F, 0.6F);
            default -> new EntityDimensions(0.6F, 1.8F);
        };
    }

    @Override
    protected float getEyeHeight(Pose pose) {
        return switch (pose) {
            case CROUCHING -> 1.27F;
            case SWIMMING -> 0.4F;
            default -> 1.62F;
        };
    }

    // handleEntityEvent: 9 is the server telling this player's client that the item use is complete.
    public void handleEntityEvent(byte id) {
        if (id == 9) {
            completeUsingItem();
        }
    }

    // getInventory
    public Inventory m_150109_() {
        return inventory;
    }

    // getAbilities
    public Abilities m_150110_() {
        return abilities;
    }

    // getFoodData
    public FoodData m_36324_() {
        return foodData;
    }

    // getCooldowns
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    // Equipment lives in the inventory slots.
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return inventory.m_8020_(inventory.slotFor(slot));
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.m_6836_(inventory.slotFor(slot), stack);
    }

    @Override
    protected void hurtArmor(DamageSource source, float amount) {
        inventory.hurtArmor();
    }

    // On death the inventory drops unless keepInventory is on.
    @Override
    protected void dropEquipment() {
        if (!m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            inventory.dropAll();
        }
    }

    // Drops a stack from about the player's chest.
    public ItemEntity drop(ItemStack stack) {
        return spawnAtLocation(stack, (float) (m_146892_().f_82480_ - m_20186_() - 0.3D));
    }

    // Whether the player may eat now.
    public boolean canEat(boolean alwaysEat) {
        return alwaysEat || foodData.needsFood();
    }

    // eat: fills the food data, then the item is used up (not in creative)
    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties();
        if (food != null) {
            foodData.eat(food.getNutrition(), food.getSaturationModifier());
            if (!abilities.f_35937_) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    // How far the attack has recharged, 0 to 1: a full recharge takes 20 / attack speed ticks.
    public float getAttackStrengthScale(float partialTicks) {
        float delay = (float) (20.0D / getAttributeValue(Attributes.f_22283_));
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTicks) / delay));
    }

    // Attacks the target: AttackEntityEvent may cancel it; else the target is hurt by the attack
    // damage, and after a hit on a living target the main-hand item's hurtEnemy runs (a stack
    // used up leaves the hand empty).
    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            return;
        }
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        attackStrengthTicker = 0;
        ItemStack weapon = m_21205_();
        if (target.m_6469_(m_269291_().playerAttack(this), damage) && target instanceof LivingEntity living
                && !weapon.m_41619_()) {
            weapon.hurtEnemy(living, this);
            if (weapon.m_41619_()) {
                setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        }
    }
}
