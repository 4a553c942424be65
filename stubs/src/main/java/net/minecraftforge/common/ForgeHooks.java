// Plain stand-in of the host class net.minecraftforge.common.ForgeHooks, written from the mod's calls.
package net.minecraftforge.common;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

/** Forge's hooks into vanilla code. */
public class ForgeHooks {
    /** Furnace fuels by item id, in ticks: the stick, the one fuel among the items the stand-in knows. */
    private static final Map<ResourceLocation, Integer> FUELS = Map.of(
            new ResourceLocation("minecraft", "stick"), 100);

    private ForgeHooks() {
    }

    /** How long the stack burns as furnace fuel, 0 when it is no fuel. */
    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        if (stack.m_41619_()) {
            return 0;
        }
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return id == null ? 0 : FUELS.getOrDefault(id, 0);
    }
}
