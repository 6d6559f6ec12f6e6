// Stand-in for Ad Astra's CoalGeneratorBlockEntity: a container machine the mod only targets with its hopper-fix mixin.
package earth.terrarium.adastra.common.blockentities.machines;

import earth.terrarium.adastra.common.blockentities.base.EnergyContainerMachineBlockEntity;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

public class CoalGeneratorBlockEntity extends EnergyContainerMachineBlockEntity {
    public CoalGeneratorBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state, 2);
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return new int[]{1};
    }
}
