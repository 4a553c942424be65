/*
 * Gives the inventory tests their shared tools on top of the host test: one block position that
 * every placement reuses, level and inventory access, stack builders, ground drops and a key
 * press. The key press runs one tick so that its effect is visible to the next assert.
 */
package com.raldabex.yosiasminez.inventory;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.client.ModKeyMappings;
import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Short hands for the inventory tests: stacks, blocks, clicks on the open menu, key presses. */
abstract class InventoryTestBase extends HostTest {
    /**
     * Shared by place and by every useItemOn in the tests, so each place call replaces the last
     * block.
     */
    static final BlockPos BLOCK = new BlockPos(2, 64, 0);
    static final Block CHEST = Blocks.CHEST;

    ServerLevel level() {
        return server.overworld();
    }

    Inventory inv() {
        return player.m_150109_();
    }

    /** Picks the stack up from one slot and puts it down on another. */
    void move(int from, int to) {
        click(from, ClickType.PICKUP);
        click(to, ClickType.PICKUP);
    }

    /** Shift+F with the local player sneaking or not and looking down by pitch degrees. */
    void pressPickup(boolean sneaking, float pitch) {
        LocalPlayer local = local();
        local.f_108618_.f_108573_ = sneaking;
        local.setXRot(pitch);
        ModKeyMappings.PICKUP_ITEM.get().press();
        // One tick lets the pressed key be handled before the caller checks the inventory.
        tick(1);
    }

    ItemEntity drop(double x, double z, ItemStack stack) {
        ItemEntity item = new ItemEntity(level(), x, 64.0D, z, stack);
        level().m_7967_(item);
        return item;
    }

    int groundCount() {
        // Sums stack sizes, not entities, so one entity holding 4 sticks counts as 4.
        return level().getEntities().stream().filter(e -> e instanceof ItemEntity)
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }

    BlockPos place(Block block) {
        level().m_7731_(BLOCK, block.m_49966_(), 3);
        return BLOCK;
    }

    Container chestAt(BlockPos pos) {
        // Casts whatever block entity is at pos; the tests use it for chests and furnaces alike. A
        // block entity that is no Container throws ClassCastException.
        return (Container) level().m_7702_(pos);
    }

    void kill() {
        player.m_6469_(player.m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    String lastMessage() {
        // Reads the newest message. With no messages the index is -1 and get throws.
        return player.messages().get(player.messages().size() - 1).getString();
    }

    static ItemStack backpack() {
        return stack(ModItems.SMALL_BACKPACK_BLACK.get());
    }

    static ItemStack sticks(int count) {
        return stack(Items.f_42398_, count);
    }

    static ItemStack apples(int count) {
        return stack(Items.f_42410_, count);
    }

    static ItemStack bread(int count) {
        return stack(Items.f_42406_, count);
    }
}
