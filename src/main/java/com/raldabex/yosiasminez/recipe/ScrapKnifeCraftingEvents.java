/*
 * Reacts to ItemCraftedEvent on the game bus. When the crafted stack matches the item registered
 * as yosiasminez:scrap_knife and the inventory is a CraftingContainer, it calls m_41774_(1) on the
 * first tin scrap stack in the grid. This pairs with ScrapKnifeRecipe, which only accepts a scrap
 * stack of two or more.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class ScrapKnifeCraftingEvents {

    private static final ResourceLocation SCRAP_KNIFE_ID =
            new ResourceLocation("yosiasminez", "scrap_knife");

    private ScrapKnifeCraftingEvents() {
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // The item is looked up on every craft, and a null result ends the handler without effect.
        Item scrapKnife = ForgeRegistries.ITEMS.getValue(SCRAP_KNIFE_ID);
        if (scrapKnife == null || !event.getCrafting().m_150930_(scrapKnife)) {
            return;
        }
        // Crafts from any other inventory type take nothing extra.
        if (!(event.getInventory() instanceof CraftingContainer container)) {
            return;
        }
        for (int i = 0; i < container.m_6643_(); i++) {
            var stack = container.m_8020_(i);
            if (stack.m_150930_(ModItems.TIN_SCRAP.get()) && !stack.m_41619_()) {
                stack.m_41774_(1);
                // Returning here limits the extra removal to one slot, even when several slots
                // hold tin scrap.
                return;
            }
        }
    }
}
