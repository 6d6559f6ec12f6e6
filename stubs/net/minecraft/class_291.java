// Stand-in for Minecraft's VertexBuffer (intermediary class_291): records the last upload, draws nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_291 implements AutoCloseable {
    private final class_8555 usage;
    private class_287.class_7433 uploaded;

    public class_291(class_8555 usage) {
        this.usage = usage;
    }

    /**
     * Only keeps the buffer, where Minecraft uploads it to the GPU.
     */
    public void method_1352(class_287.class_7433 buffer) {
        this.uploaded = buffer;
    }

    public void method_1353() {
    }

    public static void method_1354() {
    }

    public void method_34427(Matrix4f view, Matrix4f projection, class_5944 program) {
    }

    @Override
    public void close() {
        uploaded = null;
    }

    public enum class_8555 {
        field_44793,
        field_44794
    }
}
