/*
 * Per-machine slot rule whose two-argument constructor makes field_11036 the only input side. The
 * arrays are kept as passed, not copied.
 */
package zalsalix.ad_astra.util.hopper_fix;

import net.minecraft.class_2350;

public record HopperFixRule(int[] inputSlots, int[] outputSlots, class_2350[] inputSides) {
    public HopperFixRule(int[] inputSlots, int[] outputSlots) {
        this(inputSlots, outputSlots, new class_2350[] {class_2350.field_11036});
    }
}
