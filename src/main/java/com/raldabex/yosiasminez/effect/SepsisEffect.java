/*
 * Harmful status effect that takes only a colour, so one class backs several registered entries.
 */
package com.raldabex.yosiasminez.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SepsisEffect extends MobEffect {
    public SepsisEffect(int color) { 
        super(MobEffectCategory.HARMFUL, color); 
    }
}
