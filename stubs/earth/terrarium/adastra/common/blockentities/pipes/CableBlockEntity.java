// Stand-in for Ad Astra's CableBlockEntity: an energy pipe block entity.
package earth.terrarium.adastra.common.blockentities.pipes;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class CableBlockEntity extends PipeBlockEntity {
    public CableBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state);
    }
}
