/*
 * Draws armor for a player wearing a liquid tank while hiding the armor's own backpack parts.
 * renderWithoutBackpack builds the model through the original factory and strips the "backpack"
 * child when the slot is field_6174. It then raises a thread-local flag for the length of the one
 * render call. While that flag is up, shouldSkipBackCube, called from cube drawing, reports which
 * cubes behind the torso to drop. When the entity is not a player wearing a tank, the method
 * returns false and draws nothing.
 */
package zalsalix.ad_astra.machine.liquid_tank.client;

import earth.terrarium.adastra.client.ClientPlatformUtils;
import earth.terrarium.adastra.common.items.armor.JetSuitItem;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_572;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public final class LiquidTankArmorRenderHelper {

    // Set only while the chest piece is being drawn, so cube rendering can drop the back cubes
    private static final ThreadLocal<Boolean> HIDE_BACK_CUBES = ThreadLocal.withInitial(() -> false);

    private LiquidTankArmorRenderHelper() {}

    public static boolean renderWithoutBackpack(class_2960 texture,
                                                class_5601 layerLocation,
                                                ClientPlatformUtils.ArmorFactory originalFactory,
                                                class_4587 poseStack,
                                                class_4597 bufferSource,
                                                class_1799 stack,
                                                class_1309 livingEntity,
                                                class_1304 slot,
                                                int packedLight,
                                                class_572<class_1309> defaultModel) {
        // Non-players and players without a tank leave before any model is built or any particle
        // is spawned.
        if (!(livingEntity instanceof class_1657 player) || !LiquidTankManager.isWearing(player)) {
            return false;
        }

        // The root part is baked from layerLocation on every call, and the factory then builds the
        // armor model around it for this slot and stack.
        class_630 root = class_310.method_1551().method_31974().method_32072(layerLocation);
        class_572<?> humanoid = originalFactory.create(root, slot, stack, defaultModel);
        // Only the field_6174 slot is split, and this one value drives both the child hiding and
        // the cube flag.
        boolean split = slot == class_1304.field_6174;
        if (split) hideBackpackChild(humanoid.field_3391);

        // Jet suit particles are spawned for any slot on this path, and they use defaultModel
        // rather than the model built above.
        if (stack.method_7909() instanceof JetSuitItem jet) {
            jet.spawnParticles(livingEntity.method_37908(), livingEntity, defaultModel, stack);
        }

        // The flag is raised just before drawing and cleared in finally, so an exception during
        // rendering cannot leave cubes hidden for later draws.
        HIDE_BACK_CUBES.set(split);
        try {
            // The model is drawn in one pass with the texture's render type, overlay field_21444
            // and all four colour factors at 1.0.
            humanoid.method_2828(poseStack,
                    bufferSource.getBuffer(class_1921.method_23580(texture)),
                    packedLight,
                    class_4608.field_21444,
                    1.0F,
                    1.0F,
                    1.0F,
                    1.0F);
        } finally {
            HIDE_BACK_CUBES.set(false);
        }
        return true;
    }

    // Matches cubes spanning the full body width that sit behind the torso
    public static boolean shouldSkipBackCube(class_630.class_628 cube) {
        // The 0.01 slack lets exact half-unit bounds pass, so a cube at -4.5, 4.5, 2.5 and 6.5 is
        // skipped, while one with field_3643 at 2.0 is kept. With the flag down, this always
        // returns false.
        return HIDE_BACK_CUBES.get()
                && cube.field_3645 <= -4.49F
                && cube.field_3648 >= 4.49F
                && cube.field_3643 >= 2.49F
                && cube.field_3646 >= 6.49F;
    }

    private static void hideBackpackChild(class_630 chestpieceBody) {
        // Models without a "backpack" child under this part are left unchanged.
        if (chestpieceBody.method_41919("backpack")) {
            chestpieceBody.method_32086("backpack").field_3665 = false;
        }
    }
}
