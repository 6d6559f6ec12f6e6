/*
 * Draws the deer with DeerModel and its own texture, scales the pose down for a baby before
 * drawing, and adds one layer for the saddle. The layer returns at once for an unsaddled deer.
 * Otherwise it pushes the pose, moves to the point the base model gives through translateToSaddle,
 * and copies the baby flag and animation state into the saddle model. It then draws with the horse
 * texture and pops the pose, so the translation does not leak into anything drawn afterwards.
 */
package zalsalix.ad_astra.mobs.deer.client.renderer;

import zalsalix.ad_astra.mobs.deer.DeerEntity;
import zalsalix.ad_astra.mobs.deer.client.model.DeerModel;
import zalsalix.ad_astra.mobs.deer.client.model.DeerSaddleModel;

import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class DeerRenderer extends class_927<DeerEntity, DeerModel> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/entity/deer/deer.png");
    private static final class_2960 SADDLE_TEXTURE = new class_2960("minecraft", "textures/entity/horse/horse_white.png");
    /**
     * Applied on all three axes, so a baby is drawn at 40% of adult size.
     */
    private static final float BABY_SCALE = 0.4f;

    public DeerRenderer(class_5617.class_5618 context) {
        super(context, new DeerModel(), 0.8f);
        this.method_4046(new DeerSaddleLayer(this, new DeerSaddleModel()));
    }

    @Override
    public class_2960 method_3931(DeerEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void method_4042(DeerEntity deer, class_4587 poseStack, float partialTickTime) {
        if (deer.method_6109()) {
            // The same factor on each axis keeps proportions; when method_6109 is false the pose
            // is left unscaled.
            poseStack.method_22905(BABY_SCALE, BABY_SCALE, BABY_SCALE);
        }
    }

    private static final class DeerSaddleLayer extends class_3887<DeerEntity, DeerModel> {
        private final DeerSaddleModel saddleModel;

        private DeerSaddleLayer(class_3883<DeerEntity, DeerModel> renderer, DeerSaddleModel saddleModel) {
            super(renderer);
            this.saddleModel = saddleModel;
        }

        @Override
        public void method_4199(class_4587 poseStack, class_4597 buffer, int packedLight, DeerEntity deer, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            // Leaving before the push means no pose-stack work is done for an unsaddled deer.
            if (!deer.method_6725()) {
                return;
            }

            poseStack.method_22903();
            ((DeerModel) this.method_17165()).translateToSaddle(poseStack);
            // Copying this flag makes the saddle model follow the same young or adult state as the
            // deer it sits on.
            this.saddleModel.field_3448 = deer.method_6109();
            // Animation state is set before the visibility pass and the draw, so the parts are
            // placed and shown for this frame.
            this.saddleModel.method_2816(deer, limbSwing, limbSwingAmount, partialTick);
            this.saddleModel.method_2819(deer, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            class_4588 vertexConsumer = buffer.getBuffer(this.saddleModel.method_23500(SADDLE_TEXTURE));
            // All four colour factors are 1.0, so the saddle texture is drawn with its own colours
            // at full opacity.
            this.saddleModel.method_2828(poseStack, vertexConsumer, packedLight, class_4608.field_21444, 1.0f, 1.0f, 1.0f, 1.0f);
            poseStack.method_22909();
        }
    }
}
