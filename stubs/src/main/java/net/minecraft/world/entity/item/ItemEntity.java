// Plain stand-in of the host class net.minecraft.world.entity.item.ItemEntity, written from the mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

// A stack lying on the ground.
public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        this.item = item;
        setPos(x, y, z);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return new EntityDimensions(0.25F, 0.25F);
    }

    // getItem
    public ItemStack m_32055_() {
        return item;
    }

    // setItem
    public void m_32045_(ItemStack item) {
        this.item = item;
    }

    // A player touches the item: EntityItemPickupEvent may cancel the pickup; what fits goes into
    // the inventory, an emptied item entity goes away.
    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || isRemoved()) {
            return;
        }
        EntityItemPickupEvent event = new EntityItemPickupEvent(player, this);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        int before = item.m_41613_();
        if (player.m_150109_().add(item)) {
            player.m_7938_(this, before - item.m_41613_());
            if (item.m_41619_()) {
                m_146870_();
            }
        }
    }
}
