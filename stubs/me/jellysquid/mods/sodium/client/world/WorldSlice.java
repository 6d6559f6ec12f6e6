// Stand-in for Sodium's WorldSlice (compile-only): a BlockRenderView (class_1920) over a chunk section.
package me.jellysquid.mods.sodium.client.world;

import net.minecraft.class_1920;

public abstract class WorldSlice implements class_1920 {
}
