/*
 * Places one block state at a fixed spot on Titan and focuses the client's main camera inside it.
 * It then runs the fog setup and overlay drawing, and reads back the camera's submersion type and
 * the number of water overlays drawn. Air is the baseline, expecting field_27888 and one overlay.
 * Methane and liqxene each expect field_27886 and no overlay, and each fluid's fog colour is read
 * from class_758 straight after its look call. Each look call restores the camera and clears the
 * block, so the cases do not leak into one another.
 */
package zalsalix.ad_astra.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4603;
import net.minecraft.class_5636;
import net.minecraft.class_758;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.register.AddonBlock;

/** A camera (here on Titan) in methane or liqxene sees water-like submersion, the fluid's fog colour and no water overlay. */
class FluidCameraTest {
    private static final class_2338 POS = new class_2338(920, 70, 900);

    /** Puts the main camera inside the block at POS holding the given state; returns {fluid, overlays drawn}. */
    private static Object[] look(class_2680 state) {
        // Titan is cold enough that methane stays.
        class_3218 level = StandInServer.level("zalsalix:titan");
        class_3222 player = new class_3222(StandInServer.server(), level);
        level.method_8501(POS, state);
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        // The focus point sits 0.2 above the block's floor at its horizontal centre, so the camera
        // is inside the placed block rather than on its edge.
        camera.setFocus(player, new class_243(POS.method_10263() + 0.5, POS.method_10264() + 0.2, POS.method_10260() + 0.5));
        try {
            // Both class_758 calls run while the camera is inside the block, so the fog values
            // they leave behind belong to that block's fluid.
            class_758.method_3210(camera, 0.0F, null, 12, 0.0F);
            class_758.method_3211(camera, class_758.class_4596.field_20946, 192.0F, false, 0.0F);
            // The overlay count is a difference against the counter's value just before drawing,
            // so overlays from earlier calls or tests are not counted.
            int before = class_4603.waterOverlays;
            class_4603.method_23067(class_310.method_1551(), new class_4587());
            return new Object[]{camera.method_19334(), class_4603.waterOverlays - before};
        } finally {
            // The finally block runs even if the render code throws. It clears the camera focus
            // and puts air back, so the next case starts from an empty cell.
            camera.setFocus(null, new class_243(0, 0, 0));
            level.method_8501(POS, class_2246.field_10124.method_9564());
        }
    }

    @Test
    void methaneAndLiqxeneCameraFogAndOverlay() {
        assertArrayEquals(new Object[]{class_5636.field_27888, 1}, look(class_2246.field_10124.method_9564()));

        assertArrayEquals(new Object[]{class_5636.field_27886, 0}, look(AddonBlock.METHANE.method_9564()));
        // The fog colour is read after look returns, so it is whatever the methane call left. It
        // has to be checked before the next look call overwrites it.
        assertArrayEquals(new float[]{65 / 255f, 56 / 255f, 56 / 255f}, class_758.getFogColor(), 1e-4f);

        assertArrayEquals(new Object[]{class_5636.field_27886, 0}, look(AddonBlock.LIQXENE.method_9564()));
        assertArrayEquals(new float[]{10 / 255f, 15 / 255f, 16 / 255f}, class_758.getFogColor(), 1e-4f);
        // The fog end is read after the liqxene call, so 3.0 is the value for liqxene.
        assertEquals(3.0F, RenderSystem.getShaderFogEnd());
    }
}
