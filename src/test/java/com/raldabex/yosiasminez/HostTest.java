package com.raldabex.yosiasminez;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.raldabex.yosiasminez.client.ModKeyMappings;
import com.raldabex.yosiasminez.menu.DayZInventoryMenu;
import com.raldabex.yosiasminez.player.PlayerStats;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod through the host's loader (once per JVM) and gives each test a fresh server whose
 * first player is logged in and is the client's local player.
 */
public abstract class HostTest {
    protected MinecraftServer server;
    protected ServerPlayer player;

    @BeforeEach
    void startHost() {
        server = MinecraftServer.start();
        player = server.login("Player");
    }

    /** Runs game ticks as the host's main loop does: a server tick, then a client tick. */
    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            mc().tick();
        }
    }

    protected static Minecraft mc() {
        return Minecraft.m_91087_();
    }

    /** The client's copy of the first player. */
    protected static LocalPlayer local() {
        return mc().f_91074_;
    }

    protected static PlayerStats stats(Player player) {
        return player.getCapability(PlayerStatsProvider.PLAYER_STATS).orElse(null);
    }

    protected static ItemStack stack(ItemLike item) {
        return new ItemStack(item);
    }

    protected static ItemStack stack(ItemLike item, int count) {
        return new ItemStack(item, count);
    }

    /** Puts the items in the player's main hand; returns the stack. */
    protected static ItemStack hold(ServerPlayer who, ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        who.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    protected ItemStack hand() {
        return player.m_21205_();
    }

    /** Right-click, then hold for the item's whole use duration; returns the right-click's result. */
    protected InteractionResult useFully(ServerPlayer who) {
        int duration = who.m_21205_().m_41779_();
        InteractionResult result = who.useItem(InteractionHand.MAIN_HAND);
        if (who.m_6117_()) {
            tick(duration);
        }
        return result;
    }

    /** How often the sound has played in the player's level. */
    protected long sounds(SoundEvent sound) {
        return player.m_284548_().playedSounds().stream().filter(s -> s.sound() == sound).count();
    }

    /** Presses E: the DayZ inventory (vicinity screen with the personal 2x2 grid) opens. */
    protected void openInventory() {
        ModKeyMappings.DAYZ_INVENTORY.get().press();
        tick(1);
    }

    /** The menu the player has open, which must be the DayZ screen's. */
    protected DayZInventoryMenu menu() {
        return assertInstanceOf(DayZInventoryMenu.class, player.f_36096_);
    }

    /** The stack in a slot of the open menu. */
    protected ItemStack item(int slot) {
        return player.f_36096_.f_38839_.get(slot).m_7993_();
    }

    protected void click(int slot, ClickType type) {
        player.f_36096_.clicked(slot, 0, type, player);
    }
}
