package zalsalix.ad_astra.mixin.pipe_fix;

import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes PipeBlock's update and canConnect. Calls through zalsalix$canConnect still pass through
 * the canConnect injection in PipeBlockMixin.
 */
@Mixin(PipeBlock.class)
public interface PipeBlockInvoker {
    @Invoker("update")
    void zalsalix$update(class_1937 level, class_2338 pos);

    @Invoker("canConnect")
    boolean zalsalix$canConnect(class_1937 level, class_2338 pos, class_2350 direction);
}
