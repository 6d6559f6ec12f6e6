/*
 * Draws a liquid tank from saved tank data as a static block model plus its block entity
 * rendering, at whatever pose the caller has set. One throwaway block entity loads the data only
 * to pick the battery state. A second one is built with that state, loads the data again and is
 * passed to the block entity renderer. Both sit at field_10980 and are placed in no world.
 */
package zalsalix.ad_astra.machine.liquid_tank.client;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlock;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlockEntity;
import zalsalix.ad_astra.register.AddonBlock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

@Environment(EnvType.CLIENT)
public final class LiquidTankRenderHelper {

    private LiquidTankRenderHelper() {}

    public static void renderTank(class_2487 tankData,
                                  class_2350 facing,
                                  class_4587 poseStack,
                                  class_4597 buffer,
                                  int packedLight) {
        // The caller's facing is set on the default state, and every other property keeps its
        // default.
        class_2680 baseState = AddonBlock.LIQUID_TANK.method_9564()
                .method_11657(LiquidTankBlock.FACING, facing);

        // A throwaway block entity is loaded first to work out which battery state to show
        LiquidTankBlockEntity sample = new LiquidTankBlockEntity(class_2338.field_10980, baseState);
        // Each entity loads its own method_10553 result rather than tankData itself.
        sample.method_11014(tankData.method_10553());

        class_2680 displayState = baseState.method_11657(
                LiquidTankBlock.BATTERY, sample.getBatteryStateForDisplay());

        // The second entity is built with displayState, so the renderer sees the battery state
        // chosen above.
        LiquidTankBlockEntity rendered = new LiquidTankBlockEntity(class_2338.field_10980, displayState);
        rendered.method_11014(tankData.method_10553());

        class_310 minecraft = class_310.method_1551();
        // The block model is drawn first, then the block entity, both with the same pose, buffer,
        // light and field_21444 overlay.
        minecraft.method_1541().method_3353(
                displayState, poseStack, buffer, packedLight, class_4608.field_21444);
        minecraft.method_31975().method_23077(
                rendered, poseStack, buffer, packedLight, class_4608.field_21444);
    }
}
