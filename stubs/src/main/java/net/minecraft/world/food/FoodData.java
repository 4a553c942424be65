// Plain stand-in of the host class net.minecraft.world.food.FoodData, written from the mod's calls.
package net.minecraft.world.food;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;

// A player's hunger: food level and saturation. While the naturalRegeneration rule is on, a
// well-fed player who is hurt heals a little every few seconds.
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private int tickTimer;

    // Adds what eating gives, capped at 20 food and at the food level for saturation.
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    // One server tick of hunger for the player: natural regeneration.
    public void tick(Player player) {
        boolean regen = player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_);
        if (regen && foodLevel >= 18 && player.m_21223_() < player.m_21233_() && ++tickTimer >= 80) {
            player.m_5634_(1.0F);
            tickTimer = 0;
        }
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }

    // setFoodLevel
    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    // setSaturation
    public void m_38717_(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
