/*
 * Renders a dropped tank entity as a tank block. The base entity rendering runs first. The tank is
 * then turned by the entity's method_16439-derived yaw for this frame, centred on the entity's
 * position and drawn through LiquidTankRenderHelper with a fixed field_11043 facing.
 */
package zalsalix.ad_astra.machine.liquid_tank.client;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankDropEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class LiquidTankDropRenderer extends class_897<LiquidTankDropEntity> {

    private static final class_2960 TEXTURE =
            new class_2960("zalsalix", "textures/block/liquid_tank/liquid_tank.png");

    public LiquidTankDropRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.35F;
    }

    @Override
    public void method_3936(LiquidTankDropEntity entity,
                             float entityYaw,
                             float partialTicks,
                             class_4587 poseStack,
                             class_4597 buffer,
                             int packedLight) {
        // The base rendering runs outside the push/pop, so it uses the untouched pose.
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        poseStack.method_22903();
        // The angle is recomputed each frame from partialTicks, field_5982 and method_36454,
        // rather than stepping only once per tick.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(
                class_3532.method_16439(partialTicks, entity.field_5982, entity.method_36454())));
        // Because this shift follows the rotation, the 0-to-1 block spins around its own centre
        // rather than around a corner.
        poseStack.method_22904(-0.5, 0, -0.5);

        // The facing is constant, so all turning comes from the pose.
        LiquidTankRenderHelper.renderTank(entity.getTankData(), class_2350.field_11043, poseStack, buffer, packedLight);

        poseStack.method_22909();
    }

    @Override
    public class_2960 method_3931(LiquidTankDropEntity entity) {
        return TEXTURE;
    }
}
