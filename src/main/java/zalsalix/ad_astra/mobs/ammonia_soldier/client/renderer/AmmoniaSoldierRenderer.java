/*
 * Renders the ammonia soldier with a class_611 model baked from the context, tilts it to the
 * surface it stands on, and picks a body texture from the soldier's mode. The constructor attaches
 * AmmoniaSoldierEyesLayer so the eyes are drawn on top of the body. The transform override applies
 * SurfaceSpiderRenderHelper's rotation before delegating to super.
 */
package zalsalix.ad_astra.mobs.ammonia_soldier.client.renderer;

import zalsalix.ad_astra.mobs.ammonia_soldier.AmmoniaSoldierEntity;
import zalsalix.ad_astra.mobs.surface_spider.client.SurfaceSpiderRenderHelper;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_611;
import net.minecraft.class_927;

public class AmmoniaSoldierRenderer extends class_927<AmmoniaSoldierEntity, class_611<AmmoniaSoldierEntity>> {
    private static final float SHADOW_RADIUS = 0.8F;
    private static final class_2960 DEFAULT_TEXTURE = new class_2960("zalsalix", "textures/entity/ammonia_soldier/ammonia_soldier.png");
    private static final class_2960 BERSERK_TEXTURE = new class_2960("zalsalix", "textures/entity/ammonia_soldier/ammonia_soldier_berserk.png");
    private static final class_2960 TIRED_TEXTURE = new class_2960("zalsalix", "textures/entity/ammonia_soldier/ammonia_soldier_tired.png");

    public AmmoniaSoldierRenderer(class_5617.class_5618 context) {
        // The model is baked from field_27658, a different model layer from the one the ammonia
        // spider renderer uses. SHADOW_RADIUS is handed to the parent as the shadow size.
        super(context, new class_611<>(context.method_32167(class_5602.field_27658)), SHADOW_RADIUS);
        this.method_4046(new AmmoniaSoldierEyesLayer(this));
    }

    @Override
    protected void method_4058(
            AmmoniaSoldierEntity ammoniaSoldier,
            class_4587 poseStack,
            float bob,
            float yBodyRot,
            float partialTick
    ) {
        // The surface rotation is pushed onto the pose stack first, so the parent's
        // transformations are applied inside that tilted frame. Swapping these two calls would
        // change the final pose.
        SurfaceSpiderRenderHelper.rotateToSurface(ammoniaSoldier, poseStack);

        super.method_4058(ammoniaSoldier, poseStack, bob, yBodyRot, partialTick);
    }

    @Override
    protected float method_4039(AmmoniaSoldierEntity ammoniaSoldier) {
        // This is the same fixed 180 that the ammonia spider renderer returns, whatever the
        // entity's state.
        return 180.0F;
    }

    @Override
    public class_2960 method_3931(AmmoniaSoldierEntity ammoniaSoldier) {
        // BERSERK and TIRED each get their own texture. Any other Mode constant gets the default
        // texture.
        return switch (ammoniaSoldier.getMode()) {
            case BERSERK -> BERSERK_TEXTURE;
            case TIRED -> TIRED_TEXTURE;
            default -> DEFAULT_TEXTURE;
        };
    }
}
