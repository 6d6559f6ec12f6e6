/*
 * Reads and sets a boolean flag per side, keyed by direction.
 */
package zalsalix.ad_astra.util.pipe_fix;

import net.minecraft.class_2350;

public interface ManualFluidPipeOutletAccess {
    boolean zalsalix$isManualFluidOutlet(class_2350 side);

    void zalsalix$setManualFluidOutlet(class_2350 side, boolean manual);
}
