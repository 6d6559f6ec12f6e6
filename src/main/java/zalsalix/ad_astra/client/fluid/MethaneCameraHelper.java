/*
 * Answers whether a camera's position lies inside methane, using the same lookup chain as the
 * liqxene check. Its result also decides whether methane underwater particles get drawn.
 */
package zalsalix.ad_astra.client.fluid;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.jetbrains.annotations.Nullable;

public final class MethaneCameraHelper {
    private MethaneCameraHelper() {
    }

    /**
     * Returns false for a null camera, a missing focused entity or a missing world, so renderers
     * can call it on every frame without guarding.
     */
    public static boolean isCameraInMethane(@Nullable class_4184 camera) {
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
        return MethaneFluidHelper.isPositionSubmergedInMethane(
                level,
                cameraPosition.field_1352,
                cameraPosition.field_1351,
                cameraPosition.field_1350
        );
    }

    /**
     * Takes the camera from the client's game renderer; only the client reference is null-checked.
     */
    public static boolean isMainCameraInMethane(@Nullable class_310 minecraft) {
        if (minecraft == null) {
            return false;
        }

        return isCameraInMethane(minecraft.field_1773.method_19418());
    }
}
