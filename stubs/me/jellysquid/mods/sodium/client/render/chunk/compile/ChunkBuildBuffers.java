// Stand-in for Sodium's ChunkBuildBuffers (compile-only).
package me.jellysquid.mods.sodium.client.render.chunk.compile;

public class ChunkBuildBuffers {
}
