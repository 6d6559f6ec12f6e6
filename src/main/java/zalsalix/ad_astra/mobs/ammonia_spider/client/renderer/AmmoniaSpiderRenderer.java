/*
 * Draws the spider through three overrides. The transform override tilts the pose to the surface
 * and then defers to the parent. The scale override shrinks the model evenly on all axes. The
 * texture getter returns one fixed texture. The constructor adds the eyes layer.
 */
package zalsalix.ad_astra.mobs.ammonia_spider.client.renderer;

import zalsalix.ad_astra.mobs.ammonia_spider.AmmoniaSpiderEntity;
import zalsalix.ad_astra.mobs.surface_spider.client.SurfaceSpiderRenderHelper;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_611;
import net.minecraft.class_927;

/**
 * Renders the ammonia spider with the vanilla {@link class_611} model at a
 * smaller size (0.56x), aligned to the surface it stands on, with an eyes layer.
 */
public class AmmoniaSpiderRenderer extends class_927<AmmoniaSpiderEntity, class_611<AmmoniaSpiderEntity>> {

    /** Scale factor applied to the model. */
    private static final float SCALE = 0.56F;

    /** Shadow radius. */
    private static final float SHADOW_RADIUS = 0.45F;

    /** Base texture. */
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/entity/ammonia_spider/ammonia_spider.png");

    public AmmoniaSpiderRenderer(class_5617.class_5618 context) {
        // The model is baked from field_27688, a different layer from the soldier's. The 0.45
        // shadow is used here, against the soldier's 0.8.
        super(context, new class_611<>(context.method_32167(class_5602.field_27688)), SHADOW_RADIUS);

        this.method_4046(new AmmoniaSpiderEyesLayer(this));
    }

    @Override
    protected void method_4058(
            AmmoniaSpiderEntity ammoniaSpider,
            class_4587 poseStack,
            float bob,
            float yBodyRot,
            float partialTick
    ) {
        // Tilting comes before the parent call, so every later transformation happens in the
        // tilted frame.
        SurfaceSpiderRenderHelper.rotateToSurface(ammoniaSpider, poseStack);

        super.method_4058(ammoniaSpider, poseStack, bob, yBodyRot, partialTick);
    }

    @Override
    protected void method_4042(AmmoniaSpiderEntity ammoniaSpider, class_4587 poseStack, float partialTickTime) {
        // Scaling by 0.56 on all axes draws a model one block long at about 0.56 blocks. super is
        // not called here, so this scaling takes the place of the parent's.
        poseStack.method_22905(SCALE, SCALE, SCALE);
    }

    @Override
    protected float method_4039(AmmoniaSpiderEntity ammoniaSpider) {
        // This is the same constant 180 the soldier renderer returns.
        return 180.0F;
    }

    @Override
    public class_2960 method_3931(AmmoniaSpiderEntity ammoniaSpider) {
        // Every spider gets this one texture, since the entity has no mode to switch on.
        return TEXTURE;
    }
}
