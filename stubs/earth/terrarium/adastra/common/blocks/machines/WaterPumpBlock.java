// Stand-in for Ad Astra's WaterPumpBlock: a machine block.
package earth.terrarium.adastra.common.blocks.machines;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;
import net.minecraft.class_4970;

public class WaterPumpBlock extends MachineBlock {
    public WaterPumpBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
