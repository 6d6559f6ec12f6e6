/*
 * Redirects every Map.Entry.getValue call inside the server's createLevels method. Each level stem
 * read there is passed to DimensionBiomeSourcePatcher.patch with its dimension key and the biome
 * registry. Level creation then uses whatever stem patch returns.
 */
package zalsalix.ad_astra.mixin;

import zalsalix.ad_astra.worldgen.biome.DimensionBiomeSourcePatcher;

import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7659;
import net.minecraft.class_7780;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {

    /**
     * The server's registry holder, from which the biome registry is looked up under
     * class_7924.field_41236 each time an entry is read.
     */
    @Shadow @Final
    private class_7780<class_7659> field_25132;

    // Swaps each level stem for a patched one while the server creates its levels
    @Redirect(
        method = "createLevels",
        at = @At(
            value = "INVOKE",
            target = "Ljava/util/Map$Entry;getValue()Ljava/lang/Object;"
        )
    )
    private Object zalsalix$patchLevelStem(Map.Entry<class_5321<class_5363>, class_5363> entry) {
        // This getValue call sits inside the mixin, not createLevels, so the redirect does not
        // catch it and it returns the original stem.
        class_5363 levelStem = entry.getValue();
        class_2378<class_1959> biomeRegistry = field_25132.method_45926()
            .method_30530(class_7924.field_41236);

        return DimensionBiomeSourcePatcher.patch(entry.getKey(), levelStem, biomeRegistry);
    }
}
