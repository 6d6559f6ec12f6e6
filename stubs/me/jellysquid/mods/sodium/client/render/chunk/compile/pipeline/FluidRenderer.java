// Stand-in for Sodium's FluidRenderer (compile-only): render and setVertex as the liqxene mixin targets them.
package me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline;

import me.jellysquid.mods.sodium.client.model.quad.ModelQuadViewMutable;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;
import me.jellysquid.mods.sodium.client.world.WorldSlice;
import net.minecraft.class_2338;
import net.minecraft.class_3610;

public class FluidRenderer {
    protected ModelQuadViewMutable quad;

    public void render(WorldSlice world, class_3610 fluidState, class_2338 blockPos, class_2338 offset, ChunkBuildBuffers buffers) {
        if (quad != null) {
            setVertex(quad, 0, 0f, 0f, 0f, 0f, 0f);
        }
    }

    private static void setVertex(ModelQuadViewMutable quad, int i, float x, float y, float z, float u, float v) {
        quad.setX(i, x);
        quad.setY(i, y);
        quad.setZ(i, z);
        quad.setTexU(i, u);
        quad.setTexV(i, v);
    }
}
