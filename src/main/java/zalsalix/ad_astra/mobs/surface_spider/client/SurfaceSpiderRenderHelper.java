/*
 * Turns and shifts a spider's pose stack so its model lies against the surface that
 * getSurfaceDirection reports. The field_11036 case lifts the model by method_17682 of the surface
 * mob and then flips it 180 degrees. The four side cases lower it by half that amount and give a
 * quarter turn about field_40714 or field_40718. Any other direction leaves the stack as it was.
 * The stack is changed in place, so the call has to come before the model is drawn.
 */
package zalsalix.ad_astra.mobs.surface_spider.client;

import zalsalix.ad_astra.mobs.surface_spider.SurfaceCrawlingSpider;

import net.minecraft.class_2350;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

public final class SurfaceSpiderRenderHelper {
    /**
     * Fraction of method_17682 used to lower the model on side surfaces; a value of 2.0 gives a
     * drop of 1.0.
     */
    private static final double SIDE_SURFACE_VERTICAL_OFFSET_SCALE = 0.5D;

    private SurfaceSpiderRenderHelper() {
    }

    public static void rotateToSurface(SurfaceCrawlingSpider spider, class_4587 poseStack) {
        class_2350 direction = spider.getSurfaceDirection();
        switch (direction) {
            // The translation comes before the rotation, so the lift runs along the unrotated
            // vertical axis; swapping the two would move the model along the flipped axis instead.
            case field_11036 -> {
                poseStack.method_22904(0.0D, spider.asSurfaceMob().method_17682(), 0.0D);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
            }
            case field_11043 -> {
                translateForSideSurface(spider, poseStack);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            }
            case field_11035 -> {
                translateForSideSurface(spider, poseStack);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
            }
            case field_11039 -> {
                translateForSideSurface(spider, poseStack);
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(-90.0F));
            }
            case field_11034 -> {
                translateForSideSurface(spider, poseStack);
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(90.0F));
            }
            // No transform at all, so the model renders in its default pose.
            default -> {
            }
        }
    }

    /**
     * The shift is negative and applied before the caller's rotation, so it lowers the model in
     * the frame that is not yet turned.
     */
    private static void translateForSideSurface(SurfaceCrawlingSpider spider, class_4587 poseStack) {
        poseStack.method_22904(0.0D, -spider.asSurfaceMob().method_17682() * SIDE_SURFACE_VERTICAL_OFFSET_SCALE, 0.0D);
    }
}
