// Plain stand-in of the host class net.minecraft.world.item.ArmorItem, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A wearable armour piece; its durability comes from the material unless set before. */
public class ArmorItem extends Item implements Equipable {
    private final ArmorItem.Type type;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.type = type;
    }

    public ArmorItem.Type getType() {
        return type;
    }

    /** getEquipmentSlot */
    @Override
    public EquipmentSlot m_40402_() {
        return type.getSlot();
    }

    /** use: swaps the held piece with what is worn in its slot. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = m_40402_();
        ItemStack worn = player.m_6844_(slot);
        if (ItemStack.m_150942_(held, worn) && held.m_41613_() == worn.m_41613_()) {
            return InteractionResultHolder.m_19100_(held);
        }
        ItemStack back = worn.m_41619_() ? held : worn.m_41777_();
        ItemStack toWear = held.m_41777_();
        held.m_41764_(0);
        player.setItemSlot(slot, toWear);
        return InteractionResultHolder.m_19092_(back, level.f_46443_);
    }

    /** The four armour slots. */
    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }
    }
}
