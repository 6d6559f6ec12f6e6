/*
 * Draws the centrifuge's spinning rotor and its tube models for a block entity, loading each baked
 * model by id from the model manager. The pose is first turned about the block centre to match the
 * block's facing, then spun about an off-centre rotor axis. The tubes are drawn under the same
 * pose, so they spin with the rotor. Light is raised to the brightest of the block and its
 * neighbours. The spin angle comes from the level's game time plus the partial tick, and stays at
 * zero when the entity reports it is not running.
 */
package zalsalix.ad_astra.machine.laboratory_centrifuge;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_827;

public class LaboratoryCentrifugeRenderer implements class_827<LaboratoryCentrifugeBlockEntity> {
    public static final class_2960 CENTRIFUGE_MODEL = new class_2960("zalsalix", "block/laboratory_centrifuge_rotor");
    public static final class_2960[] TUBE_MODELS = new class_2960[]{
            new class_2960("zalsalix", "block/laboratory_centrifuge_tube_1"),
            new class_2960("zalsalix", "block/laboratory_centrifuge_tube_2"),
            new class_2960("zalsalix", "block/laboratory_centrifuge_tube_3")
    };

    /**
     * At 36 degrees per tick, a full turn takes 360 / 36 = 10 ticks.
     */
    private static final float DEGREES_PER_TICK = 36.0F;
    private static final float ROTATION_CENTER_X = 0.5F;
    /**
     * The rotor axis sits at 0.5625 = 9/16 of a block up and 0.34375 = 5.5/16 of a block along z,
     * in block-local units.
     */
    private static final float ROTATION_CENTER_Y = 0.5625F;
    private static final float ROTATION_CENTER_Z = 0.34375F;

    @SuppressWarnings("unused")
    public LaboratoryCentrifugeRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(LaboratoryCentrifugeBlockEntity blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        class_1087 centrifugeModel = getModel(CENTRIFUGE_MODEL);
        // Without the rotor model, nothing is drawn, tubes included; this return comes before the
        // push, so the pose stack stays balanced.
        if (centrifugeModel == null) {
            return;
        }

        int centrifugeLight = getCentrifugeLight(blockEntity, packedLight);
        class_4588 buffer = bufferSource.getBuffer(class_1921.method_23581());

        // Every path after the push reaches the matching pop at the end of the method, so the
        // translations never leak into other renderers.
        poseStack.method_22903();
        poseStack.method_46416(0.5F, 0.5F, 0.5F);
        // The translate, rotate, translate-back sandwich turns the model about the block centre,
        // not about its corner.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotationFor(blockEntity.method_11010().method_11654(MachineBlock.FACING))));
        poseStack.method_46416(-0.5F, -0.5F, -0.5F);

        poseStack.method_46416(ROTATION_CENTER_X, ROTATION_CENTER_Y, ROTATION_CENTER_Z);
        // The same sandwich around the rotor centre spins the model about that off-centre axis,
        // after the facing turn.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotationAngle(blockEntity, partialTick)));
        poseStack.method_46416(-ROTATION_CENTER_X, -ROTATION_CENTER_Y, -ROTATION_CENTER_Z);

        renderModel(blockEntity, centrifugeModel, poseStack, buffer, centrifugeLight, packedOverlay);
        for (int index = 0; index < TUBE_MODELS.length; index++) {
            // Each tube index 0 to 2 is drawn only when the entity reports it visible and its
            // model is loaded.
            if (blockEntity.hasVisibleTube(index)) {
                class_1087 tubeModel = getModel(TUBE_MODELS[index]);
                if (tubeModel != null) {
                    renderModel(blockEntity, tubeModel, poseStack, buffer, centrifugeLight, packedOverlay);
                }
            }
        }

        poseStack.method_22909();
    }

    // Brightest light of the block itself and its neighbours, so the rotor is not rendered dark inside the casing
    private static int getCentrifugeLight(LaboratoryCentrifugeBlockEntity blockEntity, int fallbackLight) {
        // An entity without a level keeps the light passed in by the caller.
        if (blockEntity.method_10997() == null) {
            return fallbackLight;
        }
        class_1920 level = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        // The result starts from the caller's light, then takes in the block's own position and
        // five neighbouring positions.
        int light = maxLight(fallbackLight, class_761.method_23794(level, pos));
        light = maxLight(light, class_761.method_23794(level, pos.method_10084()));
        light = maxLight(light, class_761.method_23794(level, pos.method_10095()));
        light = maxLight(light, class_761.method_23794(level, pos.method_10072()));
        light = maxLight(light, class_761.method_23794(level, pos.method_10078()));
        return maxLight(light, class_761.method_23794(level, pos.method_10067()));
    }

    private static int maxLight(int first, int second) {
        // Both packed components are maxed separately, so the result can take one component from
        // one source and the other component from another.
        return class_765.method_23687(
                Math.max(class_765.method_24186(first), class_765.method_24186(second)),
                Math.max(class_765.method_24187(first), class_765.method_24187(second))
        );
    }

    private static class_1087 getModel(class_2960 modelId) {
        // The manager is cast to the Fabric interface to look up a baked model by its id; the
        // result can be null, which callers check.
        return ((FabricBakedModelManager) class_310.method_1551().method_1554()).getModel(modelId);
    }

    private static void renderModel(LaboratoryCentrifugeBlockEntity blockEntity, class_1087 model, class_4587 poseStack, class_4588 vertexConsumer, int packedLight, int packedOverlay) {
        class_310.method_1551().method_1541()
                .method_3350()
                .method_3367(
                        poseStack.method_23760(),
                        vertexConsumer,
                        blockEntity.method_11010(),
                        model,
                        1.0F,
                        1.0F,
                        1.0F,
                        packedLight,
                        packedOverlay
                );
    }

    private static float rotationAngle(LaboratoryCentrifugeBlockEntity blockEntity, float partialTick) {
        if (!blockEntity.isCentrifugeVisuallyRunning() || blockEntity.method_10997() == null) {
            return 0.0F;
        }
        // The game time is reduced modulo 10 before multiplying, which keeps the float small. For
        // example, time 1234 gives 4, and with a partial tick of 0.5 the angle is 4.5 * 36 = 162
        // degrees, always within 0 to 360.
        return (blockEntity.method_10997().method_8510() % (long) (360.0F / DEGREES_PER_TICK) + partialTick) * DEGREES_PER_TICK;
    }

    private static float rotationFor(class_2350 direction) {
        // Three facings map to 270, 180 and 90 degrees; every other value, including any vertical
        // one, falls to 0.
        return switch (direction) {
            case field_11034 -> 270.0F;
            case field_11035 -> 180.0F;
            case field_11039 -> 90.0F;
            default -> 0.0F;
        };
    }
}
