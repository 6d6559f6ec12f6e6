// Stand-in for Ad Astra's GlobeBlockEntityRenderer: only its built-in item renderer (draws nothing).
package earth.terrarium.adastra.client.renderers.blocks;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import net.minecraft.class_811;

public final class GlobeBlockEntityRenderer {
    private GlobeBlockEntityRenderer() {
    }

    public static class ItemRenderer extends class_756 {
        public ItemRenderer() {
            super(class_310.method_1551().method_31975(), class_310.method_1551().method_31974());
        }

        @Override
        public void method_3166(class_1799 stack, class_811 mode, class_4587 poseStack, class_4597 buffer, int light, int overlay) {
        }
    }
}
