/*
 * Fixed harmful status effect with colour 0x7A6B42 and no behaviour of its own.
 */
package com.raldabex.yosiasminez.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CholeraEffect extends MobEffect {

    public CholeraEffect() {
        super(MobEffectCategory.HARMFUL, 0x7A6B42);
    }
}
