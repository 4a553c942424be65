/*
 * Adds green stat lines and a gray durability line to the tooltips of clothing and armour items.
 * It runs at the lowest event priority, so the lines follow what other handlers have added. The
 * three Dubok items are matched by exact item and the others by item class: plate carrier, head
 * gear, then face gear. Only the first match adds lines, each block starting with a blank
 * separator. The private helpers build single styled lines and turn fractions into whole
 * percentages.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.item.FaceGearItem;
import com.raldabex.yosiasminez.item.HeadGearItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.PlateCarrierItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public final class ClothingTooltips {
    private ClothingTooltips() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Empty stacks get no extra lines.
        if (stack.m_41619_()) {
            return;
        }

        List<Component> tooltip = event.getToolTip();
        // The Dubok figures are fixed text and are not read from the items.
        if (stack.m_150930_(ModItems.DUBOK_JACKET.get())) {
            addSeparator(tooltip);
            addPositive(tooltip, "Карманы: 6 слотов");
            addPositive(tooltip, "Удары по туловищу и рукам: -10% урона");
            addPositive(tooltip, "Защита от кровотечения: 5%");
            addDurability(tooltip, stack);
            return;
        }

        if (stack.m_150930_(ModItems.DUBOK_PANTS.get())) {
            addSeparator(tooltip);
            addPositive(tooltip, "Карманы: 4 слота");
            addPositive(tooltip, "Удары по ногам: -10% урона");
            addPositive(tooltip, "Защита от кровотечения: 5%");
            addDurability(tooltip, stack);
            return;
        }

        if (stack.m_150930_(ModItems.DUBOK_BOOTS.get())) {
            addSeparator(tooltip);
            addPositive(tooltip, "Урон от падения: -10%");
            addDurability(tooltip, stack);
            return;
        }

        if (stack.m_41720_() instanceof PlateCarrierItem vest) {
            addSeparator(tooltip);
            // Only the pocket count comes from the vest; every percentage is fixed text.
            addPositive(tooltip, "Карманы: " + vest.getPocketCount() + " слотов");
            addPositive(tooltip, "Удары по туловищу: -50% урона");
            addPositive(tooltip, "Попадания по туловищу: -25% урона");
            addPositive(tooltip, "Взрывы по туловищу: -25% урона");
            addPositive(tooltip, "Защита от кровотечения: 50%");
            addDurability(tooltip, stack);
            return;
        }

        if (stack.m_41720_() instanceof HeadGearItem headGear) {
            addSeparator(tooltip);
            // Head gear with zero damage protection shows a gray "no protection" line instead. The
            // explosion and bleeding lines appear only when their values are above zero.
            if (headGear.getDamageProtection() > 0.0F) {
                addPositive(tooltip, "Защита головы от урона: " + percent(headGear.getDamageProtection()) + "%");
            } else {
                addInfo(tooltip, "Защитных свойств нет");
            }
            if (headGear.getExplosionProtection() > 0.0F) {
                addPositive(tooltip, "Защита головы от взрывов: " + percent(headGear.getExplosionProtection()) + "%");
            }
            if (headGear.getBleedingProtection() > 0.0F) {
                addPositive(tooltip, "Защита головы от кровотечения: " + percent(headGear.getBleedingProtection()) + "%");
            }
            addDurability(tooltip, stack);
            return;
        }

        if (stack.m_41720_() instanceof FaceGearItem faceGear) {
            addSeparator(tooltip);
            // Face gear always prints all three lines, so a zero value shows as "-0%".
            addPositive(tooltip, "Удары по голове: -" + percent(faceGear.getMeleeProtection()) + "% урона");
            addPositive(tooltip, "Взрывы по голове: -" + percent(faceGear.getExplosionProtection()) + "% урона");
            addPositive(tooltip, "Защита головы от кровотечения: " + percent(faceGear.getBleedingProtection()) + "%");
            addDurability(tooltip, stack);
        }
    }

    /**
     * Rounds a fraction to a whole percent: 0.25F gives 25 and 0.125F gives 12.5, which Math.round
     * takes to 13.
     */
    private static int percent(float value) {
        return Math.round(value * 100.0F);
    }

    private static void addSeparator(List<Component> tooltip) {
        // A literal empty component renders as a blank line that sets these stats apart from
        // earlier tooltip text.
        tooltip.add(Component.m_237113_(""));
    }

    private static void addPositive(List<Component> tooltip, String text) {
        tooltip.add(Component.m_237113_(text).m_130940_(ChatFormatting.GREEN));
    }

    private static void addInfo(List<Component> tooltip, String text) {
        tooltip.add(Component.m_237113_(text).m_130940_(ChatFormatting.GRAY));
    }

    private static void addDurability(List<Component> tooltip, ItemStack stack) {
        // Stacks for which m_41763_ is false get no durability line.
        if (!stack.m_41763_()) {
            return;
        }
        // Remaining is m_41776_ minus m_41773_, so 200 and 30 print "Прочность: 170/200".
        int remaining = stack.m_41776_() - stack.m_41773_();
        tooltip.add(Component.m_237113_("Прочность: " + remaining + "/" + stack.m_41776_())
                .m_130940_(ChatFormatting.GRAY));
    }
}
