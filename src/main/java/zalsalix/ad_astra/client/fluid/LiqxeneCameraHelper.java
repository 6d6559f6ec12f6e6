/*
 * Answers whether a camera's position lies inside liqxene. The camera's focused entity supplies
 * the world, and the camera's x, y and z are handed to the liqxene fluid helper, which makes the
 * actual test.
 */
package zalsalix.ad_astra.client.fluid;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.jetbrains.annotations.Nullable;

public final class LiqxeneCameraHelper {
    private LiqxeneCameraHelper() {
    }

    /**
     * A null camera, a camera with no focused entity, or an entity with no world each returns
     * false instead of throwing, so this can be called before a world is loaded.
     */
    public static boolean isCameraInLiqxene(@Nullable class_4184 camera) {
        if (camera == null) {
            return false;
        }
        class_1297 entity = camera.method_19331();

        if (entity == null) {
            return false;
        }

        class_1937 level = entity.method_37908();
        if (level == null) {
            return false;
        }

        class_243 cameraPosition = camera.method_19326();
        return LiqxeneFluidHelper.isPositionSubmergedInLiqxene(level, cameraPosition.field_1352, cameraPosition.field_1351, cameraPosition.field_1350);
    }

    /**
     * Takes the camera from the client's game renderer; only the client itself is null-checked
     * here, not the renderer.
     */
    public static boolean isMainCameraInLiqxene(@Nullable class_310 minecraft) {
        if (minecraft == null) {
            return false;
        }

        return isCameraInLiqxene(minecraft.field_1773.method_19418());
    }
}
