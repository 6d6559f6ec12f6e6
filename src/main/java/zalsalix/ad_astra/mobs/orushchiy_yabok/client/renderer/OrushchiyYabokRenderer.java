/*
 * Draws the mob with one of two textures and adds a layer that renders whatever the mob holds in
 * its main hand at the model's right hand. The entity's screaming and giving flags both switch it
 * to the scream texture. The layer reads the held stack on every render call, so nothing beyond
 * that stack has to stay in step with the entity.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok.client.renderer;

import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokEntity;
import zalsalix.ad_astra.mobs.orushchiy_yabok.client.model.OrushchiyYabokModel;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_927;

public class OrushchiyYabokRenderer extends class_927<OrushchiyYabokEntity, OrushchiyYabokModel> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/entity/orushchiy_yabok/orushchiy_yabok.png");
    private static final class_2960 SCREAM_TEXTURE = new class_2960("zalsalix", "textures/entity/orushchiy_yabok/orushchiy_yabok_scream.png");

    public OrushchiyYabokRenderer(class_5617.class_5618 context) {
        // 0.55F is the shadow radius. The layer gets the context's item-in-hand renderer, which it
        // needs to draw the stack.
        super(context, new OrushchiyYabokModel(), 0.55F);
        this.method_4046(new HeldIcePotatoLayer(this, context.method_43338()));
    }

    @Override
    public class_2960 method_3931(OrushchiyYabokEntity entity) {
        // Either flag picks the scream texture. A mob that is neither screaming nor giving uses
        // the plain one.
        return entity.isScreaming() || entity.isGiving() ? SCREAM_TEXTURE : TEXTURE;
    }

    private static final class HeldIcePotatoLayer extends class_3887<OrushchiyYabokEntity, OrushchiyYabokModel> {
        private final class_759 itemInHandRenderer;

        private HeldIcePotatoLayer(OrushchiyYabokRenderer renderer, class_759 itemInHandRenderer) {
            super(renderer);
            this.itemInHandRenderer = itemInHandRenderer;
        }

        @Override
        public void method_4199(class_4587 poseStack, class_4597 buffer, int packedLight, OrushchiyYabokEntity entity,
                float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            class_1799 stack = entity.method_6047();
            // An empty main hand draws nothing. The method returns before the push, so the pose
            // stack stays balanced.
            if (stack.method_7960()) {
                return;
            }

            // Every transform below is undone by the pop at the end, so none of them leak into
            // later layers.
            poseStack.method_22903();
            this.method_17165().translateToRightHand(poseStack);
            poseStack.method_46416(0.085F, 0.07F, -0.25F);
            // Orient the held item relative to the right hand.
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(-180.0F));
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-90.0F));
            // Scaling to 85% comes after the offset and turns, so the offset itself is not shrunk.
            poseStack.method_22905(0.85F, 0.85F, 0.85F);
            this.itemInHandRenderer.method_3233(entity, stack, class_811.field_4320, false, poseStack, buffer, packedLight);
            poseStack.method_22909();
        }
    }
}
