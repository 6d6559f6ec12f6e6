/*
 * Draws the Glacian bed's head and foot models with one shared texture, GLACIAN_BED_MATERIAL. The
 * constructor fetches both model parts from the renderer context once, and method_3569 picks a
 * path on each call. With a level, each block entity draws only its own half: it chooses head or
 * foot from the state's part property, turns it by the state's facing, and uses light merged with
 * the paired half. With no level, the whole bed is drawn facing class_2350.field_11035 with the
 * foot shifted one block. renderPiece applies the shared transform between a push and pop on the
 * pose stack.
 */
package zalsalix.ad_astra.blocks.bed;

import zalsalix.ad_astra.register.AddonBlockEntity;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.minecraft.class_1921;
import net.minecraft.class_2244;
import net.minecraft.class_2281;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_4732;
import net.minecraft.class_4737;
import net.minecraft.class_5602;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;

public class GlacianBedRenderer implements class_827<GlacianBedBlockEntity> {
    /**
     * Both halves draw from zalsalix:entity/bed/glacian_bed on the class_4722.field_21705 sheet.
     */
    private static final class_4730 GLACIAN_BED_MATERIAL = new class_4730(
            class_4722.field_21705,
            new class_2960("zalsalix", "entity/bed/glacian_bed")
    );

    /**
     * Both parts are fetched once here and reused for every draw of every bed of this type.
     */
    private final class_630 headModel;
    private final class_630 footModel;

    public GlacianBedRenderer(class_5614.class_5615 context) {
        this.headModel = context.method_32140(class_5602.field_27681);
        this.footModel = context.method_32140(class_5602.field_27680);
    }

    @Override
    public void method_3569(GlacianBedBlockEntity blockEntity,
                            float partialTick,
                            class_4587 poseStack,
                            class_4597 buffer,
                            int packedLight,
                            int packedOverlay) {

        class_2680 blockState = blockEntity.method_11010();

        // Returns before any class_2244 property is read, because the reads below assume the
        // cached state belongs to a bed.
        if (!(blockState.method_26204() instanceof class_2244)) {
            return;
        }

        // Without a level, the else branch draws both halves together in a fixed orientation
        // instead of looking for a partner.
        if (blockEntity.method_10997() != null) {
            // Combine with the other half of the bed to share its lighting
            class_4732.class_4734<? extends GlacianBedBlockEntity> result = class_4732.method_24173(
                    AddonBlockEntity.GLACIAN_BED.get(),
                    class_2244::method_24164,
                    class_2244::method_24163,
                    class_2281.field_10768,
                    blockState,
                    blockEntity.method_10997(),
                    blockEntity.method_11016(),
                    (levelAccessor, blockPos) -> false
            );

            // The lookup's final predicate always returns false, so the pairing is never treated
            // as blocked; the resulting combiner is applied to packedLight to get the value used
            // for drawing.
            Int2IntFunction brightnessCombiner = result.apply(new class_4737());
            int combinedLight = brightnessCombiner.get(packedLight);
            class_2742 part = blockState.method_11654(class_2244.field_9967);
            // Each half has its own block entity, so one call draws only the half named by the
            // state: a field_12560 part draws headModel, and any other part draws footModel.
            class_630 modelPart = part == class_2742.field_12560 ? this.headModel : this.footModel;
            class_2350 direction = blockState.method_11654(class_2244.field_11177);

            // isFoot stays false because each half already sits at its own block position; the -1
            // shift is only needed when both halves share one origin.
            this.renderPiece(poseStack, buffer, modelPart, direction, combinedLight, packedOverlay, false);
        } else {
            // The fixed field_11035 facing and the raw packedLight are used because there is no
            // placed state or partner to read.
            this.renderPiece(poseStack, buffer, this.headModel, class_2350.field_11035, packedLight, packedOverlay, false);
            // isFoot is true here so the foot lands one block away from the head rather than
            // overlapping it.
            this.renderPiece(poseStack, buffer, this.footModel, class_2350.field_11035, packedLight, packedOverlay, true);
        }
    }

    /**
     * Draws one model part relative to the pose stack's current origin; direction sets the turn
     * about the block centre, and isFoot moves the piece before any rotation.
     */
    private void renderPiece(class_4587 poseStack,
                             class_4597 buffer,
                             class_630 modelPart,
                             class_2350 direction,
                             int packedLight,
                             int packedOverlay,
                             boolean isFoot) {
        // This push and the pop at the end keep the transforms out of the caller's stack and out
        // of the next piece.
        poseStack.method_22903();

        // Lifts the piece by 0.5625 (9/16) and, for the foot, moves it by -1 on z in the unrotated
        // frame.
        poseStack.method_46416(0.0F, 0.5625F, isFoot ? -1.0F : 0.0F);
        // This 90 degree turn is applied before the facing turn; the order matters because each
        // rotation acts in the frame left by the one before.
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
        // Moving to the centre, rotating and then moving back makes the facing turn pivot on the
        // block centre instead of a corner; for example, if method_10144 gives 90, the piece turns
        // 270 degrees.
        poseStack.method_46416(0.5F, 0.5F, 0.5F);
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F + direction.method_10144()));
        poseStack.method_46416(-0.5F, -0.5F, -0.5F);

        // The vertex consumer comes from the material's sheet through the class_1921::method_23572
        // layer factory and is fetched again for each piece.
        class_4588 vertexConsumer = GLACIAN_BED_MATERIAL.method_24145(buffer, class_1921::method_23572);
        modelPart.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);

        poseStack.method_22909();
    }
}
