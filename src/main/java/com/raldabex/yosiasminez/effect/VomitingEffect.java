/*
 * Fixed neutral, rather than harmful, status effect with colour 0x7A8A3A and no behaviour of its
 * own.
 */
package com.raldabex.yosiasminez.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class VomitingEffect extends MobEffect {

    public VomitingEffect() {
        super(MobEffectCategory.NEUTRAL, 0x7A8A3A);
    }
}
