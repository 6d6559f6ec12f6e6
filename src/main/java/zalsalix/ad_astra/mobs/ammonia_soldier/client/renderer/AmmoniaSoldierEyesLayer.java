/*
 * Draws the ammonia soldier's eye overlay, choosing the berserk eye texture while the soldier's
 * mode is BERSERK and the default eye texture otherwise. The overridden render method gets the
 * render type for each entity through renderTypeFor and draws the parent model with it.
 * method_23193 reports only the default type.
 */
package zalsalix.ad_astra.mobs.ammonia_soldier.client.renderer;

import zalsalix.ad_astra.mobs.ammonia_soldier.AmmoniaSoldierEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_4608;
import net.minecraft.class_611;

public class AmmoniaSoldierEyesLayer extends class_4606<AmmoniaSoldierEntity, class_611<AmmoniaSoldierEntity>> {
    /**
     * Both render types are built once, when the class loads, and every soldier shares them. They
     * differ only in their texture path.
     */
    private static final class_1921 DEFAULT_EYES = class_1921.method_23026(new class_2960("zalsalix", "textures/entity/ammonia_soldier/ammonia_soldier_eyes.png"));
    private static final class_1921 BERSERK_EYES = class_1921.method_23026(new class_2960("zalsalix", "textures/entity/ammonia_soldier/ammonia_soldier_berserk_eyes.png"));

    public AmmoniaSoldierEyesLayer(class_3883<AmmoniaSoldierEntity, class_611<AmmoniaSoldierEntity>> renderer) {
        super(renderer);
    }

    @Override
    public void method_4199(
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight,
            AmmoniaSoldierEntity ammoniaSoldier,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // The vertex consumer is fetched for the mode-dependent render type on every call. A
        // soldier that switches to BERSERK therefore shows the berserk eyes on the next frame,
        // with no stored state.
        class_4588 vertexConsumer = buffer.getBuffer(this.renderTypeFor(ammoniaSoldier));

        // Fixed packed light so the eyes glow regardless of the surroundings.
        this.method_17165().method_2828(
                poseStack,
                vertexConsumer,
                15728640,
                class_4608.field_21444,
                1.0F,
                1.0F,
                1.0F,
                1.0F
        );
    }

    @Override
    public class_1921 method_23193() {
        // This always returns the default type, even for a berserk soldier. The per-mode choice is
        // made only in renderTypeFor.
        return DEFAULT_EYES;
    }

    private class_1921 renderTypeFor(AmmoniaSoldierEntity ammoniaSoldier) {
        // Any mode other than BERSERK, including TIRED, falls back to the default eyes.
        return ammoniaSoldier.getMode() == AmmoniaSoldierEntity.Mode.BERSERK
                ? BERSERK_EYES
                : DEFAULT_EYES;
    }
}
