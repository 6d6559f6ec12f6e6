// Stand-in for Minecraft's BufferBuilder (intermediary class_287): a vertex sink that only counts vertices.
package net.minecraft;

public class class_287 implements class_4588 {
    private int vertexCount;
    private class_293.class_5596 drawMode;
    private class_293 format;

    public class_287(int initialCapacity) {
    }

    /**
     * No building-state check; Minecraft throws IllegalStateException if begin is called while
     * already building.
     */
    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        this.vertexCount = 0;
        this.drawMode = drawMode;
        this.format = format;
    }

    @Override
    public void method_1344() {
        vertexCount++;
    }

    public class_7433 method_1326() {
        return new class_7433(drawMode, format, vertexCount);
    }

    public static class class_7433 {
        private final class_293.class_5596 drawMode;
        private final class_293 format;
        private final int vertexCount;

        public class_7433(class_293.class_5596 drawMode, class_293 format, int vertexCount) {
            this.drawMode = drawMode;
            this.format = format;
            this.vertexCount = vertexCount;
        }

        public int vertexCount() {
            return vertexCount;
        }
    }
}
