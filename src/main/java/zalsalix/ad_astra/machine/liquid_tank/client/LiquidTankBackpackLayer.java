/*
 * Render layer that draws a liquid tank on a player's back. Tank data comes from the player itself
 * when it carries a tank, and otherwise from a backpack entity that LiquidTankManager finds for
 * the player. The pose follows the body part field_3391 and is then shifted and flipped into block
 * space, so LiquidTankRenderHelper can draw a unit block facing field_11043.
 */
package zalsalix.ad_astra.machine.liquid_tank.client;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBackpackEntity;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankCarrier;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class LiquidTankBackpackLayer extends class_3887<class_742, class_591<class_742>> {

    public LiquidTankBackpackLayer(class_3883<class_742, class_591<class_742>> renderer) {
        super(renderer);
    }

    @Override
    public void method_4199(class_4587 poseStack,
                             class_4597 bufferSource,
                             int light,
                             class_742 player,
                             float limbSwing,
                             float limbSwingAmount,
                             float partialTicks,
                             float ageInTicks,
                             float netHeadYaw,
                             float headPitch) {
        class_2487 tankData = null;

        // Data carried by the player wins, and a backpack entity is only looked up when the player
        // has no tank of its own.
        if (player instanceof LiquidTankCarrier carrier && carrier.zalsalix$hasLiquidTank()) {
            tankData = carrier.zalsalix$getLiquidTankData();
        } else {
            LiquidTankBackpackEntity backpack = LiquidTankManager.findBackpack(player).orElse(null);

            if (backpack != null) {
                tankData = backpack.getTankData();
            }
        }

        // An empty compound is treated the same as no data, so nothing is drawn for it.
        if (tankData == null || tankData.method_33133()) {
            return;
        }

        // The push here is paired with the pop at the end, so later layers get the pose unchanged.
        poseStack.method_22903();
        // The part transform is applied first, so the tank follows that part as it moves or
        // rotates.
        this.method_17165().field_3391.method_22703(poseStack);

        // Move behind the torso and flip into block space
        poseStack.method_22904(0.0, 0.05, 0.46);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180));
        // Together with the 180-degree turn, this scale flips the axes so the block is drawn
        // upright, facing away from the player's back.
        poseStack.method_22905(1.0f, -1.0f, -1.0f);
        // This shift moves the block's 0-to-1 extent, centring it on x and z at -0.5 and lowering
        // it by 0.8.
        poseStack.method_22904(-0.5, -0.8, -0.5);

        LiquidTankRenderHelper.renderTank(tankData, class_2350.field_11043, poseStack, bufferSource, light);

        poseStack.method_22909();
    }
}
