// Plain stand-in of the host class net.minecraft.world.food.FoodData, written from the mod's calls.
package net.minecraft.world.food;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;

// A player's hunger: food level, saturation and exhaustion, with vanilla's regeneration and
// starving (normal difficulty).
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    // Adds what eating gives, capped at 20 food and at the food level for saturation.
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    // One server tick of hunger for the player.
    public void tick(Player player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }

        boolean regen = player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_);
        boolean hurt = player.m_21223_() > 0.0F && player.m_21223_() < player.m_21233_();
        if (regen && saturationLevel > 0.0F && hurt && foodLevel >= 20) {
            tickTimer++;
            if (tickTimer >= 10) {
                float used = Math.min(saturationLevel, 6.0F);
                player.m_5634_(used / 6.0F);
                addExhaustion(used);
                tickTimer = 0;
            }
        } else if (regen && foodLevel >= 18 && hurt) {
            tickTimer++;
            if (tickTimer >= 80) {
                player.m_5634_(1.0F);
                addExhaustion(6.0F);
                tickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            tickTimer++;
            if (tickTimer >= 80) {
                if (player.m_21223_() > 1.0F) {
                    player.m_6469_(player.m_269291_().m_269064_(), 1.0F);
                }
                tickTimer = 0;
            }
        } else {
            tickTimer = 0;
        }
    }

    public void addExhaustion(float amount) {
        exhaustionLevel = Math.min(exhaustionLevel + amount, 40.0F);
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
