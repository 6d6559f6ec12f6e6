/*
 * Draws the tier 2 rover as an entity and as an item, using the same model and texture. The entity
 * render pushes a transform for lift, yaw, interpolated pitch and an axis flip, draws the model,
 * then pops that transform. Only after that does it draw up to two trunk tanks, each in its own
 * transform that uses yaw alone. The nested item renderer draws the model again with its own fixed
 * offsets and the overlay it is handed.
 */
package zalsalix.ad_astra.vehicles.rover.tier_2.client;

import zalsalix.ad_astra.machine.liquid_tank.client.LiquidTankRenderHelper;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_756;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;

public class Tier2RoverRenderer extends class_897<Tier2RoverEntity> {
    public static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/entity/rover/tier_2_rover.png");
    /**
     * Applied before the rotations, so the model turns about a point this far above the entity
     * position.
     */
    private static final float ENTITY_Y_OFFSET = 1.55F;
    private static final double ITEM_Y_OFFSET = -1.501D;
    /**
     * Shared by entity and item rendering. In the entity path it comes after the mirror scale, so
     * it shifts along the mirrored X axis.
     */
    private static final double MODEL_X_OFFSET = 0.125D;

    private final Tier2RoverModel model;

    public Tier2RoverRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 1.0F;
        this.model = new Tier2RoverModel();
    }

    @Override
    public void method_3936(Tier2RoverEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight) {
        super.method_3936(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        poseStack.method_22903();
        poseStack.method_46416(0.0F, ENTITY_Y_OFFSET, 0.0F);
        // Yaw is applied first, so the pitch below tilts the body about the already-turned axes.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entityYaw));

        // Pitch is blended from the previous-tick value to the current one by partialTick. For
        // example, 0 and 10 degrees at partialTick 0.5 give 5.
        float xRot = class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455());
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-xRot));
        // Mirrors X and Y. Every later translation in this push is expressed in the mirrored
        // space.
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);
        poseStack.method_22904(MODEL_X_OFFSET, 0.0D, 0.0D);

        // Runs the model's per-entity setup before drawing. Every numeric input passed is zero.
        this.model.method_2819(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        class_4588 consumer = buffer.getBuffer(class_1921.method_28116(method_3931(entity)));
        // A white tint with alpha 1 leaves the texture colours as they are, and the overlay is the
        // fixed default constant.
        this.model.method_2828(poseStack, consumer, packedLight, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);

        // Popped before the tanks, so they start again from the entity origin without the lift,
        // pitch or mirror above.
        poseStack.method_22909();

        renderTrunkTanks(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public class_2960 method_3931(Tier2RoverEntity entity) {
        return TEXTURE;
    }

    /**
     * Only trunk slots 0 and 1 are drawn.
     */
    private void renderTrunkTanks(Tier2RoverEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight) {
        renderTrunkTank(entity, 0, entityYaw, partialTick, poseStack, buffer, packedLight);
        renderTrunkTank(entity, 1, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private void renderTrunkTank(Tier2RoverEntity entity,
                                 int trunkIndex,
                                 float entityYaw,
                                 float partialTick,
                                 class_4587 poseStack,
                                 class_4597 buffer,
                                 int packedLight) {
        class_2487 tankData = entity.getTrunkTankData(trunkIndex);
        // An empty compound means the slot holds no tank, so nothing is drawn for it.
        if (tankData.method_33133()) {
            return;
        }

        // Tank offsets in the rover's local frame: 0.43 to either side and 1.225 along negative Z.
        double xOffset = trunkIndex == 0 ? -0.43D : 0.43D;
        double zOffset = -1.225D;
        float bodyYawRad = entityYaw * ((float) Math.PI / 180.0F);
        // A 2D rotation of (x, z) by the yaw. At yaw 0, slot 0 stays at (-0.43, -1.225). At yaw
        // 90, cos is 0 and sin is 1, so it moves to (1.225, -0.43).
        double rotatedX = xOffset * Math.cos(bodyYawRad) - zOffset * Math.sin(bodyYawRad);
        double rotatedZ = xOffset * Math.sin(bodyYawRad) + zOffset * Math.cos(bodyYawRad);
        // Slot 0 gets an extra 90 degrees and slot 1 an extra 270, so the two tanks face opposite
        // ways.
        float slotRotation = trunkIndex == 0 ? 90.0F : 270.0F;

        poseStack.method_22903();
        // The rotated offset is carried by this translation, so the rotation below only spins the
        // tank in place at that point.
        poseStack.method_22904(rotatedX, 0.72D, rotatedZ);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entityYaw + slotRotation));
        // Scaling happens before the -0.5 shift, so the shift moves 0.47 blocks and the unit-sized
        // tank ends up centred on the pivot, spanning -0.47 to 0.47.
        poseStack.method_22905(0.94F, 0.94F, 0.94F);
        poseStack.method_22904(-0.5D, 0.0D, -0.5D);
        LiquidTankRenderHelper.renderTank(tankData, class_2350.field_11043, poseStack, buffer, packedLight);
        poseStack.method_22909();
    }

    /**
     * Item-form renderer. It does not run the model's per-entity setup and uses the overlay passed
     * in rather than a fixed one.
     */
    public static class ItemRenderer extends class_756 {
        private final Tier2RoverModel model;

        public ItemRenderer() {
            // Both constructor arguments are fetched from the client singleton.
            super(
                    class_310.method_1551().method_31975(),
                    class_310.method_1551().method_31974()
            );
            this.model = new Tier2RoverModel();
        }

        @Override
        public void method_3166(class_1799 stack,
                                class_811 displayContext,
                                class_4587 poseStack,
                                class_4597 buffer,
                                int packedLight,
                                int packedOverlay) {
            poseStack.method_22903();
            // Turns the model 180 degrees instead of using the entity path's mirror scale, then
            // drops it by 1.501 and applies the same X offset.
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
            poseStack.method_22904(0.0D, ITEM_Y_OFFSET, 0.0D);
            poseStack.method_22904(MODEL_X_OFFSET, 0.0D, 0.0D);

            class_4588 consumer = buffer.getBuffer(class_1921.method_28116(TEXTURE));
            this.model.method_2828(poseStack, consumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);

            poseStack.method_22909();
        }
    }
}
