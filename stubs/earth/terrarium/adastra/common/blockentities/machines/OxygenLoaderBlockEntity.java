// Stand-in for Ad Astra's OxygenLoaderBlockEntity: water in, oxygen out (two tanks); only the members the mod's mixins touch.
package earth.terrarium.adastra.common.blockentities.machines;

import earth.terrarium.adastra.common.blockentities.base.EnergyContainerMachineBlockEntity;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.container.BiFluidContainer;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import earth.terrarium.botarium.common.fluid.base.BotariumFluidBlock;
import earth.terrarium.botarium.common.fluid.impl.WrappedBlockFluidContainer;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

public class OxygenLoaderBlockEntity extends EnergyContainerMachineBlockEntity implements BotariumFluidBlock<WrappedBlockFluidContainer> {
    private WrappedBlockFluidContainer fluidContainer;

    public OxygenLoaderBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state, 5);
    }

    @Override
    public WrappedBlockFluidContainer getFluidContainer() {
        if (fluidContainer == null) {
            fluidContainer = new WrappedBlockFluidContainer(this, new BiFluidContainer(
                    FluidConstants.fromMillibuckets(MachineConfig.steelTierFluidCapacity), 1, 1, (tank, holder) -> true, (tank, holder) -> true));
        }
        return fluidContainer;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return new int[]{1, 3};
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        getFluidContainer().deserialize(tag);
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        getFluidContainer().serialize(tag);
    }
}
