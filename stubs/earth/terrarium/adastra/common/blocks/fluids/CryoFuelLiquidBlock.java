// Stand-in for Ad Astra's CryoFuelLiquidBlock: cryo fuel's liquid block (the mod's mixin hooks onPlace and neighborChanged).
package earth.terrarium.adastra.common.blocks.fluids;

import earth.terrarium.botarium.common.registry.fluid.BotariumLiquidBlock;
import earth.terrarium.botarium.common.registry.fluid.FluidData;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class CryoFuelLiquidBlock extends BotariumLiquidBlock {
    public CryoFuelLiquidBlock(FluidData data, class_4970.class_2251 properties) {
        super(data, properties);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
        super.method_9615(state, level, pos, oldState, moved);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighbor, class_2338 neighborPos, boolean moved) {
        super.method_9612(state, level, pos, neighbor, neighborPos, moved);
    }
}
