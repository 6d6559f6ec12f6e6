// Stand-in for Ad Astra's GlobeBlockEntity: a plain block entity.
package earth.terrarium.adastra.common.blockentities;

import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class GlobeBlockEntity extends class_2586 {
    public GlobeBlockEntity(class_2338 pos, class_2680 state) {
        super(BasicEntityBlock.typeOf(state), pos, state);
    }
}
