/*
 * Energy pipe block whose constructor hands PipeBlock a transfer rate of 1000, the value 0.344 and
 * block settings built by a chained method_9637 call; TRANSFER_RATE exposes that rate as a public
 * constant.
 */
package zalsalix.ad_astra.machine.pipe.cable;

import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.blocks.pipes.TransferablePipe;

import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class OstrumCableBlock extends PipeBlock {
    public static final long TRANSFER_RATE = 1000L;

    public OstrumCableBlock() {
        super(TRANSFER_RATE, TransferablePipe.Type.ENERGY, 0.344, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9626(class_2498.field_22150).method_9629(0.5f, 16.0f).method_22488());
    }
}
