/*
 * Poses the Noxay model from the entity's state each time it is animated: every part is reset to
 * its default pose, then the head follows the look angles, the arms flap on a cosine of age, the
 * body and arms switch to a reaching pose while the entity is charging, and the wings beat on a
 * faster cosine. Angles are radians, and 0.017453292 converts degrees to them.
 */
package zalsalix.ad_astra.mobs.noxay.client;

import zalsalix.ad_astra.mobs.noxay.NoxayEntity;

import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_630;

public class NoxayModel extends class_5597<NoxayEntity> {
    private final class_630 root;
    private final class_630 body;
    private final class_630 rightArm;
    private final class_630 leftArm;
    private final class_630 rightWing;
    private final class_630 leftWing;
    private final class_630 head;

    public NoxayModel(class_630 root) {
        this.root = root.method_32086("root");
        this.body = this.root.method_32086("body");
        this.rightArm = this.body.method_32086("right_arm");
        this.leftArm = this.body.method_32086("left_arm");
        this.rightWing = this.body.method_32086("right_wing");
        this.leftWing = this.body.method_32086("left_wing");
        this.head = this.root.method_32086("head");
    }

    @Override
    public void method_2819(NoxayEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                            float netHeadYaw, float headPitch) {
        // Resetting first matters because the charging pose sets arm pitch and yaw that the normal
        // pose never clears.
        method_32008().method_32088().forEach(class_630::method_41923);

        this.head.field_3675 = netHeadYaw * 0.017453292F;
        this.head.field_3654 = headPitch * 0.017453292F;

        // The flap swings between -0.1 and 0.1 radians around a 36-degree arm roll (0.628
        // radians); the left arm mirrors the right.
        float armFlap = class_3532.method_15362(ageInTicks * 5.5F * 0.017453292F) * 0.1F;
        this.rightArm.field_3674 = 0.62831855F + armFlap;
        this.leftArm.field_3674 = -this.rightArm.field_3674;
        if (entity.isCharging()) {
            this.body.field_3654 = 0.0F;
            this.setArmsCharging(armFlap);
        } else {
            // The idle body leans 9 degrees; charging stands it upright.
            this.body.field_3654 = 0.15707964F;
        }

        // Wing yaw swings 16.2 degrees either side of 63 degrees, advancing 0.8 radians of phase
        // per tick.
        this.leftWing.field_3675 = 1.0995574F + class_3532.method_15362(ageInTicks * 45.836624F * 0.017453292F) * 0.017453292F * 16.2F;
        this.rightWing.field_3675 = -this.leftWing.field_3675;

        this.leftWing.field_3654 = 0.47123888F;
        this.leftWing.field_3674 = -0.47123888F;
        this.rightWing.field_3654 = 0.47123888F;
        this.rightWing.field_3674 = 0.47123888F;
    }

    public class_630 method_32008() {
        return this.root;
    }

    private void setArmsCharging(float armFlap) {
        // Charging arms pitch 70 degrees, turn 15 degrees in opposite directions and keep the flap
        // on a 27-degree roll.
        this.rightArm.field_3654 = -1.2217305F;
        this.rightArm.field_3675 = 0.2617994F;
        this.rightArm.field_3674 = -0.47123888F - armFlap;
        this.leftArm.field_3654 = -1.2217305F;
        this.leftArm.field_3675 = -0.2617994F;
        this.leftArm.field_3674 = 0.47123888F + armFlap;
    }
}
