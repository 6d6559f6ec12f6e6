package zalsalix.ad_astra.fluid.liqxene;

import earth.terrarium.botarium.common.registry.fluid.BotariumLiquidBlock;
import earth.terrarium.botarium.common.registry.fluid.FluidData;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * The liqxene liquid block. Its scheduled tick, queued by the fluid and by LiqxeneFluidHelper,
 * runs the finite-fluid flow instead of the inherited liquid behaviour.
 */
public class LiqxeneFluidBlock extends BotariumLiquidBlock {
    public LiqxeneFluidBlock(FluidData data, class_4970.class_2251 properties) {
        super(data, properties);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        LiqxeneFluidHelper.tickFiniteFluid(level, pos, state.method_26227());
    }
}
