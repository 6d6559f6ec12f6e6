// Stand-in for Ad Astra's GlobeBlock: a decorative block entity block (Ad Astra's globe type).
package earth.terrarium.adastra.common.blocks;

import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;
import earth.terrarium.adastra.common.registry.ModBlockEntityTypes;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class GlobeBlock extends BasicEntityBlock {
    public GlobeBlock(class_4970.class_2251 properties) {
        super(properties, false);
    }

    @Override
    public class_2591<?> entity(class_2680 state) {
        return ModBlockEntityTypes.GLOBE.get();
    }
}
