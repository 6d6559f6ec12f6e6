/*
 * Entity renderer for the backpack entity that draws nothing. Its render method is empty, and the
 * texture is only handed out on request. The tank this entity holds is drawn on the player by
 * LiquidTankBackpackLayer, which reads the entity's tank data.
 */
package zalsalix.ad_astra.machine.liquid_tank.client;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBackpackEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class LiquidTankBackpackRenderer extends class_897<LiquidTankBackpackEntity> {

    /**
     * This is the same texture path LiquidTankDropRenderer uses.
     */
    private static final class_2960 TEXTURE =
            new class_2960("zalsalix", "textures/block/liquid_tank/liquid_tank.png");

    public LiquidTankBackpackRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * The body is empty and does not call super.
     */
    @Override
    public void method_3936(LiquidTankBackpackEntity entity,
                             float yaw,
                             float partialTicks,
                             class_4587 poseStack,
                             class_4597 buffer,
                             int packedLight) {}

    @Override
    public class_2960 method_3931(LiquidTankBackpackEntity entity) {
        return TEXTURE;
    }
}
