/*
 * Exposes the private chunkSource field of light section storage so the sky light mixin can reach
 * the level.
 */
package zalsalix.ad_astra.mixin.low_light;

import net.minecraft.class_2823;
import net.minecraft.class_3560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3560.class)
public interface LayerLightSectionStorageAccessor {
    @Accessor("chunkSource")
    class_2823 zalsalix$getChunkSource();
}
