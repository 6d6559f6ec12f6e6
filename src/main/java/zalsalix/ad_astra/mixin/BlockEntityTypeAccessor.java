/*
 * Exposes the validBlocks set of the block entity type class, with a getter and, through @Mutable,
 * a setter that can replace the field even though it is declared final.
 */
package zalsalix.ad_astra.mixin;

import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2591.class)
public interface BlockEntityTypeAccessor {

    @Accessor("validBlocks")
    Set<class_2248> zalsalix$getValidBlocks();

    @Mutable
    @Accessor("validBlocks")
    void zalsalix$setValidBlocks(Set<class_2248> validBlocks);
}
