/*
 * Source form of the liqxene fluid on Botarium's BotariumSourceFluid, overriding four fluid hooks:
 * two do nothing or return null, one returns false, and one passes its work to a block tick.
 */
package zalsalix.ad_astra.fluid.liqxene;

import earth.terrarium.botarium.common.registry.fluid.BotariumSourceFluid;
import earth.terrarium.botarium.common.registry.fluid.FluidData;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_3610;
import net.minecraft.class_5819;

public class LiqxeneFluidSource extends BotariumSourceFluid {
    public LiqxeneFluidSource(FluidData data) {
        super(data);
    }

    public void method_15776(class_1937 level, class_2338 pos, class_3610 state, class_5819 random) {
    }

    public class_2394 method_15787() {
        return null;
    }

    /**
     * Schedules a tick for AddonBlock.LIQXENE at this position one tick later, so the block
     * handles the update.
     */
    public void method_15778(class_1937 level, class_2338 pos, class_3610 state) {
        level.method_39279(pos, AddonBlock.LIQXENE, 1);
    }

    @Override
    protected boolean method_15737(class_1937 level) {
        return false;
    }
}
