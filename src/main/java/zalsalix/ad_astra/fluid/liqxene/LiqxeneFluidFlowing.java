package zalsalix.ad_astra.fluid.liqxene;

import earth.terrarium.botarium.common.registry.fluid.BotariumFlowingFluid;
import earth.terrarium.botarium.common.registry.fluid.FluidData;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_3610;
import net.minecraft.class_5819;

/**
 * Flowing state for Liqxene.
 *
 * Scheduled fluid ticks do not spread the fluid; they schedule a block tick
 * on the Liqxene block instead.
 */
public class LiqxeneFluidFlowing extends BotariumFlowingFluid {
    public LiqxeneFluidFlowing(FluidData data) {
        super(data);
    }

    @Override
    public void method_15776(class_1937 level, class_2338 pos, class_3610 state, class_5819 random) {
        // no random animation particles
    }

    /**
     * Returns no particle.
     */
    @Override
    public class_2394 method_15787() {
        return null;
    }

    /**
     * Overrides the fluid tick entirely; the block tick one tick later does the work instead of
     * spreading here.
     */
    @Override
    public void method_15778(class_1937 level, class_2338 pos, class_3610 state) {
        // Hand the tick over to the Liqxene block one tick later.
        level.method_39279(pos, AddonBlock.LIQXENE, 1);
    }

    /**
     * Always false, whatever the level.
     */
    @Override
    protected boolean method_15737(class_1937 level) {
        return false;
    }
}
