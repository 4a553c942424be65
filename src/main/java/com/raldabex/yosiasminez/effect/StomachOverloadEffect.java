/*
 * Fixed harmful status effect with colour 0xD9B86C and no behaviour of its own.
 */
package com.raldabex.yosiasminez.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class StomachOverloadEffect extends MobEffect {

    public StomachOverloadEffect() {
        super(MobEffectCategory.HARMFUL, 0xD9B86C);
    }
}
