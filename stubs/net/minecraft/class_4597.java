// Stand-in for Minecraft's VertexConsumerProvider / MultiBufferSource (intermediary class_4597).
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * The buffer is ignored and each getBuffer makes a new class_287; the real provider reuses the
     * given buffer.
     */
    static class_4598 method_22991(class_287 buffer) {
        return new class_4598();
    }

    class class_4598 implements class_4597 {
        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return new class_287(256);
        }
    }
}
