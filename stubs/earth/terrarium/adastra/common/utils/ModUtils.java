// Stand-in for Ad Astra's ModUtils: turns a machine-relative side into a world direction by the machine's facing.
package earth.terrarium.adastra.common.utils;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class ModUtils {
    private ModUtils() {
    }

    public static class_2350 relative(class_2586 machine, class_2350 side) {
        if (side == class_2350.field_11036 || side == class_2350.field_11033) return side;
        class_2680 state = machine.method_11010();
        if (!state.method_28498(MachineBlock.FACING)) return side;
        class_2350 facing = state.method_11654(MachineBlock.FACING);
        class_2350 result = side;
        class_2350 step = class_2350.field_11043;
        for (int turns = 0; turns < 4 && step != facing; turns++) {
            result = result.method_10170();
            step = step.method_10170();
        }
        return result;
    }
}
