// Stand-in for Botarium's BotariumLiquidBlock: the liquid block of a FluidData fluid.
package earth.terrarium.botarium.common.registry.fluid;

import net.minecraft.class_2404;
import net.minecraft.class_4970;

public class BotariumLiquidBlock extends class_2404 {
    public BotariumLiquidBlock(FluidData data, class_4970.class_2251 properties) {
        super(data.getStillFluid(), properties);
        data.setBlock(this);
    }
}
