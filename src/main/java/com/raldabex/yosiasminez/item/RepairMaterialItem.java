/*
 * Crafting material whose only behaviour is an extra gray tooltip line built from the key passed
 * to the constructor.
 */
package com.raldabex.yosiasminez.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RepairMaterialItem extends Item {
    private final String descriptionKey;

    public RepairMaterialItem(Properties properties, String descriptionKey) {
        super(properties);
        this.descriptionKey = descriptionKey;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The stored key is handed to Component.m_237115_ and styled GRAY. The line is added for
        // every stack whatever the flag.
        tooltip.add(Component.m_237115_(descriptionKey).m_130940_(ChatFormatting.GRAY));
    }
}
