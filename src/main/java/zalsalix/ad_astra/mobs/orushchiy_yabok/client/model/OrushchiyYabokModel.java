/*
 * Builds and animates a textured box model for OrushchiyYabokEntity and writes its vertices into a
 * buffer. The constructor assembles a tree of Bone nodes. Each node holds TexturedCuboid boxes
 * whose six faces carry FaceUv rectangles on a 64 by 64 texture. Every animation pass resets the
 * whole tree to its built pose, then applies one of the give, scream, walk or neutral poses, which
 * add offsets and rotations to a few bones. Rendering walks the tree depth-first, applying each
 * bone's translation and rotation before emitting its boxes and then its children.
 * translateToRightHand replays that transform chain down to the right hand.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok.client.model;

import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_583;
import net.minecraft.class_7833;

public class OrushchiyYabokModel extends class_583<OrushchiyYabokEntity> {
    private static final float TEXTURE_WIDTH = 64.0F;
    private static final float TEXTURE_HEIGHT = 64.0F;
    /**
     * Converts ageInTicks to seconds in loopSeconds, so 30 ticks equal 1.5 seconds, one full
     * neutral cycle.
     */
    private static final float TICKS_PER_SECOND = 20.0F;
    private static final float NEUTRAL_LENGTH = 1.5F;
    private static final float WALK_LENGTH = 1.0F;
    private static final float SCREAM_LENGTH = 0.5F;
    /**
     * A limbSwingAmount at or below this value counts as standing still and falls through to the
     * neutral pose.
     */
    private static final float MOVING_THRESHOLD = 0.08F;
    /**
     * Scales ageInTicks before looping, so the 1 second walk cycle repeats every 20 / 1.6 = 12.5
     * ticks.
     */
    private static final float WALK_SPEED_MULTIPLIER = 1.6F;

    /**
     * Top of the bone tree; animations never touch it, so it keeps its all-zero pose.
     */
    private final Bone root = new Bone(0.0F, 0.0F, 0.0F);
    /**
     * Initialised as a field so it already exists when the constructor body attaches the legs,
     * body and head to it.
     */
    private final Bone yebok = this.root.addChild(new Bone(7.0F, 22.0F, 0.0F));

    private final Bone leftLeg;
    private final Bone rightLeg;
    private final Bone bodyRoot;
    private final Bone handsRoot;
    private final Bone lowerBody;
    private final Bone rightHand;
    private final Bone leftHand;
    private final Bone head;

    public OrushchiyYabokModel() {
        super(class_1921::method_23578);

        // All positions and box coordinates in this constructor are in pixel units relative to the
        // parent bone; Bone and TexturedCuboid divide them by 16 when drawing.
        Bone legsRoot = this.yebok.addChild(new Bone(0.0F, 0.0F, 0.0F));
        this.leftLeg = legsRoot.addChild(new Bone(0.0F, -8.0F, 0.0F));
        // bbRotX(-10) gives +10 degrees, about 0.1745 radians, so the upper leg starts slightly
        // tilted; reset restores this tilt rather than zero.
        Bone leftLegTop = this.leftLeg.addChild(new Bone(0.0F, 8.0F, 0.0F, bbRotX(-10.0F), 0.0F, 0.0F));
        leftLegTop.addCuboid(new TexturedCuboid(-15.0F, -9.0F, -1.0F, 2.0F, 4.0F, 2.0F, uv(18.0F, 34.0F, 20.0F, 38.0F), uv(20.0F, 34.0F, 22.0F, 38.0F), uv(22.0F, 34.0F, 24.0F, 38.0F), uv(34.0F, 23.0F, 36.0F, 27.0F), uv(36.0F, 18.0F, 34.0F, 16.0F), uv(36.0F, 27.0F, 34.0F, 29.0F)));
        this.leftLeg.addCuboid(new TexturedCuboid(-14.6F, 8.9F, -1.3F, 1.0F, 1.1F, 0.8F, uv(12.0F, 38.0F, 13.0F, 39.0F), uv(38.0F, 12.0F, 39.0F, 13.0F), uv(13.0F, 38.0F, 14.0F, 39.0F), uv(38.0F, 13.0F, 39.0F, 14.0F), uv(15.0F, 39.0F, 14.0F, 38.0F), uv(39.0F, 14.0F, 38.0F, 15.0F)));
        this.leftLeg.addCuboid(new TexturedCuboid(-14.9F, 2.9F, -1.8F, 1.8F, 6.1F, 1.8F, uv(4.0F, 33.0F, 6.0F, 39.0F), uv(6.0F, 33.0F, 8.0F, 39.0F), uv(8.0F, 33.0F, 10.0F, 39.0F), uv(10.0F, 33.0F, 12.0F, 39.0F), uv(38.0F, 14.0F, 36.0F, 12.0F), uv(38.0F, 14.0F, 36.0F, 16.0F)));

        this.rightLeg = legsRoot.addChild(new Bone(-14.0F, -8.5F, -1.0F));
        Bone rightLegTop = this.rightLeg.addChild(new Bone(0.0F, 8.51764F, 0.93185F, bbRotX(-10.0F), 0.0F, 0.0F));
        rightLegTop.addCuboid(new TexturedCuboid(13.0F, -9.0F, -1.0F, 2.0F, 4.0F, 2.0F, uv(12.0F, 33.0F, 14.0F, 37.0F), uv(34.0F, 12.0F, 36.0F, 16.0F), uv(14.0F, 34.0F, 16.0F, 38.0F), uv(16.0F, 34.0F, 18.0F, 38.0F), uv(16.0F, 29.0F, 14.0F, 27.0F), uv(18.0F, 27.0F, 16.0F, 29.0F)));
        this.rightLeg.addCuboid(new TexturedCuboid(13.4F, 9.41764F, -0.36815F, 1.0F, 1.1F, 0.8F, uv(37.0F, 34.0F, 38.0F, 35.0F), uv(35.0F, 37.0F, 36.0F, 38.0F), uv(37.0F, 35.0F, 38.0F, 36.0F), uv(36.0F, 37.0F, 37.0F, 38.0F), uv(38.0F, 37.0F, 37.0F, 36.0F), uv(38.0F, 37.0F, 37.0F, 38.0F)));
        this.rightLeg.addCuboid(new TexturedCuboid(13.1F, 3.41764F, -0.86815F, 1.8F, 6.1F, 1.8F, uv(32.0F, 12.0F, 34.0F, 18.0F), uv(32.0F, 23.0F, 34.0F, 29.0F), uv(0.0F, 33.0F, 2.0F, 39.0F), uv(2.0F, 33.0F, 4.0F, 39.0F), uv(34.0F, 36.0F, 32.0F, 34.0F), uv(36.0F, 34.0F, 34.0F, 36.0F)));

        // Body and hands hang under bodyRoot, so translateToRightHand must pass through it before
        // reaching the right hand.
        this.bodyRoot = this.yebok.addChild(new Bone(0.0F, -2.0F, -7.0F));
        this.lowerBody = this.bodyRoot.addChild(new Bone(-16.0F, 3.0F, 7.0F));
        this.lowerBody.addCuboid(new TexturedCuboid(0.0F, -14.0F, -6.0F, 18.0F, 5.0F, 11.0F, uv(18.0F, 18.0F, 36.0F, 23.0F), uv(14.0F, 29.0F, 25.0F, 34.0F), uv(0.0F, 22.0F, 18.0F, 27.0F), uv(25.0F, 29.0F, 36.0F, 34.0F), uv(18.0F, 9.75F, 0.0F, 0.0F), uv(18.0F, 11.0F, 0.0F, 22.0F)));

        this.handsRoot = this.bodyRoot.addChild(new Bone(-14.0F, 0.0F, 0.0F));
        this.rightHand = this.handsRoot.addChild(new Bone(0.0F, -8.0F, 1.0F));
        this.rightHand.addCuboid(new TexturedCuboid(0.0F, -1.0F, -2.0F, 1.0F, 1.0F, 2.0F, uv(36.0F, 28.0F, 37.0F, 29.0F), uv(36.0F, 16.0F, 38.0F, 17.0F), uv(36.0F, 29.0F, 37.0F, 30.0F), uv(36.0F, 17.0F, 38.0F, 18.0F), uv(37.0F, 20.0F, 36.0F, 18.0F), uv(37.0F, 20.0F, 36.0F, 22.0F)));
        this.leftHand = this.handsRoot.addChild(new Bone(14.0F, -8.0F, 1.0F));
        this.leftHand.addCuboid(new TexturedCuboid(-1.0F, -1.0F, -2.0F, 1.0F, 1.0F, 2.0F, uv(37.0F, 29.0F, 38.0F, 30.0F), uv(36.0F, 22.0F, 38.0F, 23.0F), uv(37.0F, 30.0F, 38.0F, 31.0F), uv(36.0F, 23.0F, 38.0F, 24.0F), uv(37.0F, 26.0F, 36.0F, 24.0F), uv(37.0F, 26.0F, 36.0F, 28.0F)));

        // The head is a direct child of yebok, separate from bodyRoot, so scream and give can move
        // it without moving the hands.
        this.head = this.yebok.addChild(new Bone(-7.0F, -14.0F, 0.0F));
        this.head.addCuboid(new TexturedCuboid(-7.0F, -5.0F, -5.0F, 14.0F, 6.0F, 9.0F, uv(18.0F, 23.0F, 32.0F, 29.0F), uv(32.0F, 0.0F, 41.0F, 6.0F), uv(0.0F, 27.0F, 14.0F, 33.0F), uv(32.0F, 6.0F, 41.0F, 12.0F), uv(32.0F, 9.0F, 18.0F, 0.0F), uv(32.0F, 9.0F, 18.0F, 18.0F)));
        this.head.addCuboid(new TexturedCuboid(6.0F, -10.0F, -4.0F, 1.0F, 1.0F, 1.0F, uv(36.0F, 36.0F, 37.0F, 37.0F), uv(12.0F, 37.0F, 13.0F, 38.0F), uv(13.0F, 37.0F, 14.0F, 38.0F), uv(37.0F, 18.0F, 38.0F, 19.0F), uv(38.0F, 20.0F, 37.0F, 19.0F), uv(38.0F, 20.0F, 37.0F, 21.0F)));
        this.head.addCuboid(new TexturedCuboid(5.0F, -11.0F, -4.0F, 1.0F, 6.0F, 1.0F, uv(24.0F, 34.0F, 25.0F, 40.0F), uv(25.0F, 34.0F, 26.0F, 40.0F), uv(26.0F, 34.0F, 27.0F, 40.0F), uv(27.0F, 34.0F, 28.0F, 40.0F), uv(35.0F, 37.0F, 34.0F, 36.0F), uv(37.0F, 34.0F, 36.0F, 35.0F)));
        this.head.addCuboid(new TexturedCuboid(-6.0F, -11.0F, -4.0F, 1.0F, 6.0F, 1.0F, uv(28.0F, 34.0F, 29.0F, 40.0F), uv(29.0F, 34.0F, 30.0F, 40.0F), uv(30.0F, 34.0F, 31.0F, 40.0F), uv(31.0F, 34.0F, 32.0F, 40.0F), uv(36.0F, 37.0F, 35.0F, 36.0F), uv(37.0F, 35.0F, 36.0F, 36.0F)));
        this.head.addCuboid(new TexturedCuboid(-7.0F, -10.0F, -4.0F, 1.0F, 1.0F, 1.0F, uv(37.0F, 21.0F, 38.0F, 22.0F), uv(37.0F, 24.0F, 38.0F, 25.0F), uv(37.0F, 25.0F, 38.0F, 26.0F), uv(37.0F, 26.0F, 38.0F, 27.0F), uv(38.0F, 28.0F, 37.0F, 27.0F), uv(38.0F, 28.0F, 37.0F, 29.0F)));
    }

    @Override
    public void method_2819(OrushchiyYabokEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Animations only add to current values, so without this reset the offsets would pile up
        // on every frame.
        this.root.reset();

        // Order sets priority: giving wins over screaming, screaming over walking, and walking
        // over standing.
        if (entity.isGiving()) {
            applyGiveAnimation(ageInTicks);
            return;
        }

        if (entity.isScreaming()) {
            applyScreamAnimation(ageInTicks);
            return;
        }

        if (limbSwingAmount > MOVING_THRESHOLD) {
            // limbSwingAmount is clamped to 0..1 and used as the strength, so leg swing grows with
            // movement but never exceeds the keyed angles.
            applyWalkAnimation(ageInTicks, class_3532.method_15363(limbSwingAmount, 0.0F, 1.0F));
            return;
        }

        applyNeutralAnimation(ageInTicks);
    }

    private void applyNeutralAnimation(float ageInTicks) {
        // Lower body and head bob together from -0.5 at 0 s to 0 at 0.75 s and back to -0.5 at 1.5
        // s; at 0.375 s both sit at -0.25.
        float time = loopSeconds(ageInTicks, NEUTRAL_LENGTH);
        // A fixed lift of the left leg that applies only while standing, on top of the built pose.
        this.leftLeg.y -= 0.6F;
        this.lowerBody.y += sampleThreeKey(time, 0.75F, 1.5F, -0.5F, 0.0F, -0.5F);
        this.head.y += sampleThreeKey(time, 0.75F, 1.5F, -0.5F, 0.0F, -0.5F);
        applyNeutralHandAnimation(ageInTicks, 1.0F);
    }

    private void applyWalkAnimation(float ageInTicks, float strength) {
        float time = loopSeconds(ageInTicks * WALK_SPEED_MULTIPLIER, WALK_LENGTH);
        // The two legs use opposite keys, so they swing in opposite directions. At time 0 the left
        // leg is at 90 degrees, and it crosses 0 at 0.25 s. At 0.5 s it reaches -90, then it
        // returns to 90 at 1 s.
        float leftLegX = sampleThreeKey(time, 0.5F, 1.0F, 90.0F, -90.0F, 90.0F);
        float rightLegX = sampleThreeKey(time, 0.5F, 1.0F, -90.0F, 90.0F, -90.0F);

        this.leftLeg.xRot += bbRotX(leftLegX) * strength;
        this.rightLeg.xRot += bbRotX(rightLegX) * strength;
        // The right leg drops by up to 0.3 pixels, scaled by the same strength as the swing.
        this.rightLeg.y += 0.3F * strength;
        applyNeutralHandAnimation(ageInTicks, 1.0F);
    }

    /**
     * Scream and give apply the same pose: the right leg drops 0.5, and the head pitches by
     * bbRotX(90), which is -pi/2. The head also shifts 3 up and 2 along negative z.
     */
    private void applyScreamAnimation(float ageInTicks) {
        this.rightLeg.y += 0.5F;
        this.head.xRot += bbRotX(90.0F);
        this.head.y -= 3.0F;
        this.head.z += -2.0F;
        // A multiplier of 2 halves the hand cycle from 1.5 s to 0.75 s, or 15 ticks.
        applyNeutralHandAnimation(ageInTicks, 2.0F);
    }

    private void applyGiveAnimation(float ageInTicks) {
        this.rightLeg.y += 0.5F;
        this.head.xRot += bbRotX(90.0F);
        this.head.y -= 3.0F;
        this.head.z += -2.0F;
        applyNeutralHandAnimation(ageInTicks, 2.0F);
    }

    /**
     * Every pose ends here, so the hands always swing between 15 and -15 degrees of yaw at the
     * given speed.
     */
    private void applyNeutralHandAnimation(float ageInTicks, float speedMultiplier) {
        float time = loopSeconds(ageInTicks * speedMultiplier, NEUTRAL_LENGTH);
        float handYaw = sampleThreeKey(time, 0.75F, 1.5F, 15.0F, -15.0F, 15.0F);
        applyHandPose(handYaw);
    }

    private void applyHandPose(float yawDegrees) {
        this.rightHand.yRot += bbRotY(yawDegrees);
        // The left hand gets the negated angle, so the two hands turn as mirror images.
        this.leftHand.yRot += bbRotY(-yawDegrees);
    }

    /**
     * Draws the whole tree from root; it uses the bone values set by the last method_2819 call.
     */
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.root.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Applies the transforms of yebok, bodyRoot, handsRoot and rightHand to poseStack without
     * saving or restoring it, so the caller's pose stays moved. Skipping root changes nothing
     * because its pose is all zero. It reflects whatever pose method_2819 last set.
     */
    public void translateToRightHand(class_4587 poseStack) {
        this.yebok.translateAndRotate(poseStack);
        this.bodyRoot.translateAndRotate(poseStack);
        this.handsRoot.translateAndRotate(poseStack);
        this.rightHand.translateAndRotate(poseStack);
    }

    /**
     * Wraps game time into one animation cycle. For example, 50 ticks with a 1.5 s length is 2.5 %
     * 1.5 = 1.0 s.
     */
    private static float loopSeconds(float ageInTicks, float animationLengthSeconds) {
        float time = (ageInTicks / TICKS_PER_SECOND) % animationLengthSeconds;
        // Java's % keeps the sign of the dividend, so -10 ticks gives -0.5 and is shifted to 1.0
        // to stay in 0..length.
        return time < 0.0F ? time + animationLengthSeconds : time;
    }

    /**
     * Interpolates linearly from start to middle over 0..middleTime, then from middle to end up to
     * endTime. middleTime must be positive and endTime larger, or the divisions fail.
     */
    private static float sampleThreeKey(float time, float middleTime, float endTime, float start, float middle, float end) {
        if (time <= middleTime) {
            return class_3532.method_16439(time / middleTime, start, middle);
        }

        // With middleTime 0.5 and endTime 1.0, time 0.75 gives a fraction of 0.5 between middle
        // and end.
        return class_3532.method_16439((time - middleTime) / (endTime - middleTime), middle, end);
    }

    /**
     * Turns corner pairs into origin plus size; a reversed pair such as uv(36, 18, 34, 16) yields
     * width and height of -2, which mirrors that face's texture.
     */
    private static FaceUv uv(float u0, float v0, float u1, float v1) {
        return new FaceUv(u0, v0, u1 - u0, v1 - v0);
    }

    /**
     * Negates the angle before converting degrees to radians, so bbRotX(90) is about -1.5708.
     */
    private static float bbRotX(float degrees) {
        return (-degrees) * ((float) Math.PI / 180.0F);
    }

    private static float bbRotY(float degrees) {
        return (-degrees) * ((float) Math.PI / 180.0F);
    }

    /**
     * Holds a resettable pose (offset plus Euler rotation in radians), its own boxes, and child
     * bones drawn inside its transform.
     */
    private static final class Bone {
        /**
         * Pose captured at construction; reset copies these back into the live fields below.
         */
        private final float defaultX;
        private final float defaultY;
        private final float defaultZ;
        private final float defaultXRot;
        private final float defaultYRot;
        private final float defaultZRot;
        private final List<TexturedCuboid> cuboids = new ArrayList<>();
        private final List<Bone> children = new ArrayList<>();
        /**
         * Live pose that the animation methods add to between resets.
         */
        private float x;
        private float y;
        private float z;
        private float xRot;
        private float yRot;
        private float zRot;

        private Bone(float x, float y, float z) {
            this(x, y, z, 0.0F, 0.0F, 0.0F);
        }

        private Bone(float x, float y, float z, float xRot, float yRot, float zRot) {
            this.defaultX = x;
            this.defaultY = y;
            this.defaultZ = z;
            this.defaultXRot = xRot;
            this.defaultYRot = yRot;
            this.defaultZRot = zRot;
            // The live fields start equal to the defaults, so a bone is drawable before any
            // animation runs.
            reset();
        }

        /**
         * Returns the child so construction can chain it into a field or local variable.
         */
        private Bone addChild(Bone child) {
            this.children.add(child);
            return child;
        }

        private void addCuboid(TexturedCuboid cuboid) {
            this.cuboids.add(cuboid);
        }

        /**
         * Recurses through every descendant, so one call on root restores the entire model.
         */
        private void reset() {
            this.x = this.defaultX;
            this.y = this.defaultY;
            this.z = this.defaultZ;
            this.xRot = this.defaultXRot;
            this.yRot = this.defaultYRot;
            this.zRot = this.defaultZRot;
            for (Bone child : this.children) {
                child.reset();
            }
        }

        private void render(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // Saves the pose before transforming and restores it at the end, so sibling bones do
            // not inherit this bone's offset or rotation.
            poseStack.method_22903();
            // Pixel units become block units by dividing by 16; an offset of 16 moves exactly one
            // block.
            poseStack.method_46416(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);

            // Rotations are applied about Z, then Y, then X. Zero angles are skipped, which leaves
            // the matrix as it was.
            if (this.zRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40718.rotation(this.zRot));
            }

            if (this.yRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40716.rotation(this.yRot));
            }

            if (this.xRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40714.rotation(this.xRot));
            }

            // Boxes are drawn before children, so child bones receive this bone's full transform.
            for (TexturedCuboid cuboid : this.cuboids) {
                cuboid.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }

            for (Bone child : this.children) {
                child.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }

            poseStack.method_22909();
        }

        /**
         * Same translation and rotation order as render, minus the save and restore and the
         * drawing.
         */
        private void translateAndRotate(class_4587 poseStack) {
            poseStack.method_46416(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);

            if (this.zRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40718.rotation(this.zRot));
            }

            if (this.yRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40716.rotation(this.yRot));
            }

            if (this.xRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40714.rotation(this.xRot));
            }
        }
    }

    /**
     * One axis-aligned box in bone-local pixels, starting at (x, y, z) and extending by (dx, dy,
     * dz), with a separate texture rectangle per face.
     */
    private static final class TexturedCuboid {
        private final float x;
        private final float y;
        private final float z;
        private final float dx;
        private final float dy;
        private final float dz;
        private final FaceUv north;
        private final FaceUv east;
        private final FaceUv south;
        private final FaceUv west;
        private final FaceUv up;
        private final FaceUv down;

        private TexturedCuboid(float x, float y, float z, float dx, float dy, float dz,
                               FaceUv north, FaceUv east, FaceUv south,
                               FaceUv west, FaceUv up, FaceUv down) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
            this.north = north;
            this.east = east;
            this.south = south;
            this.west = west;
            this.up = up;
            this.down = down;
        }

        /**
         * Computes the two opposite corners in block units and emits six quads, each with a fixed
         * axis normal that the pose's normal matrix transforms.
         */
        private void render(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            class_4587.class_4665 pose = poseStack.method_23760();

            float x0 = this.x / 16.0F;
            float y0 = this.y / 16.0F;
            float z0 = this.z / 16.0F;
            float x1 = (this.x + this.dx) / 16.0F;
            float y1 = (this.y + this.dy) / 16.0F;
            float z1 = (this.z + this.dz) / 16.0F;

            // Each face lists its four corners in a set winding that matches the u0v0, u1v0, u1v1,
            // u0v1 texture order in emitFace.
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.north, 0.0F, 0.0F, -1.0F,
                    x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.east, 1.0F, 0.0F, 0.0F,
                    x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.south, 0.0F, 0.0F, 1.0F,
                    x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.west, -1.0F, 0.0F, 0.0F,
                    x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
            // The face labelled up lies at the smaller y and faces negative y, while down lies at
            // the larger y.
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.up, 0.0F, -1.0F, 0.0F,
                    x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.down, 0.0F, 1.0F, 0.0F,
                    x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0);
        }

        /**
         * Writes one textured quad; the four corners must be given in order around the face.
         */
        private static void emitFace(class_4587.class_4665 pose, class_4588 buffer, int packedLight, int packedOverlay,
                                     float red, float green, float blue, float alpha,
                                     FaceUv uv, float normalX, float normalY, float normalZ,
                                     float x0, float y0, float z0, float x1, float y1, float z1,
                                     float x2, float y2, float z2, float x3, float y3, float z3) {
            // Pixel coordinates on the 64 by 64 texture become 0..1 fractions; u = 18 gives
            // 0.28125.
            float u0 = uv.u / TEXTURE_WIDTH;
            float v0 = uv.v / TEXTURE_HEIGHT;
            float u1 = (uv.u + uv.width) / TEXTURE_WIDTH;
            float v1 = (uv.v + uv.height) / TEXTURE_HEIGHT;

            vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x0, y0, z0, u0, v0, normalX, normalY, normalZ);
            vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x1, y1, z1, u1, v0, normalX, normalY, normalZ);
            vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x2, y2, z2, u1, v1, normalX, normalY, normalZ);
            vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x3, y3, z3, u0, v1, normalX, normalY, normalZ);
        }

        private static void vertex(class_4587.class_4665 pose, class_4588 buffer, int packedLight, int packedOverlay,
                                   float red, float green, float blue, float alpha,
                                   float x, float y, float z, float u, float v,
                                   float normalX, float normalY, float normalZ) {
            // The position is transformed by the pose matrix and the normal by the pose's normal
            // matrix. Colour, texture coordinate, overlay and light come next, and the final call
            // ends the vertex.
            buffer.method_22918(pose.method_23761(), x, y, z)
                    .method_22915(red, green, blue, alpha)
                    .method_22913(u, v)
                    .method_22922(packedOverlay)
                    .method_22916(packedLight)
                    .method_23763(pose.method_23762(), normalX, normalY, normalZ)
                    .method_1344();
        }
    }

    /**
     * A texture rectangle in pixels: origin plus a size that may be negative to flip the face.
     */
    private static final class FaceUv {
        private final float u;
        private final float v;
        private final float width;
        private final float height;

        private FaceUv(float u, float v, float width, float height) {
            this.u = u;
            this.v = v;
            this.width = width;
            this.height = height;
        }
    }
}
