// Stand-in for Sodium's FluidRenderer (compile-only): render and setVertex as the liqxene mixin targets them.
package me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline;

import me.jellysquid.mods.sodium.client.model.quad.ModelQuadViewMutable;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;
import me.jellysquid.mods.sodium.client.world.WorldSlice;
import net.minecraft.class_2338;
import net.minecraft.class_3610;

public class FluidRenderer {
    // Stand-in only: the quad render writes, and the (x, y, z, u, v) of each of its vertices.
    public ModelQuadViewMutable quad;
    public float[][] vertices = new float[0][];

    public void render(WorldSlice world, class_3610 fluidState, class_2338 blockPos, class_2338 offset, ChunkBuildBuffers buffers) {
        for (int i = 0; i < vertices.length; i++) {
            setVertex(quad, i, vertices[i][0], vertices[i][1], vertices[i][2], vertices[i][3], vertices[i][4]);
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
