/*
 * Draws the radiometer held in first person, with the player's arm, equip motion and swing motion.
 * renderInHand draws the arm through the caller's ArmRenderer, then moves the pose to where the
 * device goes. renderRadiometer flips and scales the pose and draws the body quad, then an
 * optional mode light, an optional lit screen and the digits from ClientRadiometer. Overlay
 * positions are given in the body texture's 70 by 127 pixel space and mapped onto the 142-unit
 * body quad by the map helpers. Each quad goes through drawTextureRegion with its own small z
 * offset, so overlays do not share the body's depth.
 */
package zalsalix.ad_astra.client.radiation.radiometer;

import zalsalix.ad_astra.util.radiation.radiometer.RadiometerItem;

import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

public final class RadiometerRenderer {
    private static final class_2960 COUNTER = new class_2960("zalsalix", "textures/gui/radiometer/radiometer_counter.png");
    private static final class_2960 LIGHT = new class_2960("zalsalix", "textures/gui/radiometer/radiometer_light_on.png");
    private static final class_2960 LIGHT_GLOW = new class_2960("zalsalix", "textures/gui/radiometer/radiometer_light_on_glow.png");
    private static final class_2960 SCREEN = new class_2960("zalsalix", "textures/gui/radiometer/radiometer_screen_on.png");
    private static final class_2960 NUMBERS = new class_2960("zalsalix", "textures/gui/radiometer/radiometer_numbers.png");

    /**
     * Packed light value that the lit screen, glow and lit digits use instead of world light.
     */
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final float TEXTURE_WIDTH = 70.0F;
    private static final float TEXTURE_HEIGHT = 127.0F;
    /**
     * The body quad spans -7 to 135 on both axes of the scaled pose.
     */
    private static final float TI69_QUAD_MIN = -7.0F;
    private static final float TI69_QUAD_SIZE = 142.0F;
    private static final float DIGIT_WIDTH = 6.0F;
    private static final float DIGIT_HEIGHT = 9.0F;
    /**
     * Left edges of the three digit slots in texture pixels, 8 apart: 6 for the digit and a
     * 2-pixel gap.
     */
    private static final float[] DIGIT_X = {31.0F, 39.0F, 47.0F};

    private RadiometerRenderer() {
    }

    public static void renderInHand(class_4587 poseStack, class_4597 buffer, int packedLight, float equipProgress, class_1306 arm, float swingProgress, class_1799 stack, ArmRenderer armRenderer) {
        boolean rightArm = arm == class_1306.field_6183;
        float side = rightArm ? 1.0F : -1.0F;

        // Applied outside the push/pop pairs, so it moves both the arm and the device.
        poseStack.method_46416(side * 0.125F, -0.125F, 0.0F);

        poseStack.method_22903();
        // The 10-degree tilt toward the arm's side is kept to the arm by the surrounding push/pop.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(side * 10.0F));
        armRenderer.renderPlayerArm(poseStack, buffer, packedLight, equipProgress, swingProgress, arm);
        poseStack.method_22909();

        poseStack.method_22903();
        // equipProgress lowers the device: at 1.0 its y becomes -0.1 - 1.2 = -1.3.
        poseStack.method_46416(side * 0.51F, -0.1F + equipProgress * -1.2F, -0.75F);

        // Every swing offset is zero at progress 0 and 1; at 0.25 the root is 0.5 and swingSin is
        // 1, giving x -0.5, y 0 and z about -0.21.
        float swingRoot = (float) Math.sqrt(swingProgress);
        float swingSin = (float) Math.sin(swingRoot * Math.PI);
        float xOffset = -0.5F * swingSin;
        float yOffset = 0.4F * (float) Math.sin(swingRoot * Math.PI * 2.0F);
        float zOffset = -0.3F * (float) Math.sin(swingProgress * Math.PI);
        poseStack.method_46416(side * xOffset, yOffset * swingSin, zOffset);

        poseStack.method_22907(class_7833.field_40714.rotationDegrees(swingSin * -45.0F));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(side * swingSin * -30.0F));

        // The extra x nudge differs slightly between arms.
        poseStack.method_46416(rightArm ? 0.1F : 0.09F, 0.0F, 0.0F);
        renderRadiometer(poseStack, buffer, packedLight, stack);
        poseStack.method_22909();
    }

    private static void renderRadiometer(class_4587 poseStack, class_4597 buffer, int packedLight, class_1799 stack) {
        // Together the two half-turns flip the y and z axes, so the y-down pixel coordinates below
        // run downward on screen.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F));

        poseStack.method_22905(0.5F, 0.5F, 0.5F);

        poseStack.method_46416(-0.5F, -0.75F, 0.0F);

        // 1/128 per unit; with the earlier 0.5, the 142-unit quad ends up about 0.33 wide and 0.59
        // tall after the next scale.
        poseStack.method_22905(0.0078125F, 0.0078125F, 0.0078125F);

        // The 0.6 to 1.06 ratio narrows x against y, bringing the square quad close to the
        // texture's 70:127 shape.
        poseStack.method_22905(0.6F, 1.06F, 1.0F);

        // The body uses world light so it darkens with its surroundings.
        drawTexture(poseStack, buffer, COUNTER, TI69_QUAD_MIN, TI69_QUAD_MIN, TI69_QUAD_SIZE, TI69_QUAD_SIZE, 0.0F, 0xFFFFFF, packedLight);

        int mode = RadiometerItem.getMode(stack);
        // Mode 0 draws no light; mode n lights the slot at x = 15 + 8(n - 1), so mode 3 sits at
        // 31.
        if (mode > 0) {
            drawModeLight(poseStack, buffer, mode, packedLight);
        }

        boolean screenOn = RadiometerItem.isScreenOn(stack);
        if (screenOn) {
            drawMappedTexture(poseStack, buffer, SCREEN, 11.0F, 22.0F, 48.0F, 11.0F, -0.02F, 0xFFFFFF, FULL_BRIGHT);
        }

        // Digits are full bright only while the screen is lit; otherwise they take world light.
        drawDigits(poseStack, buffer, ClientRadiometer.displayedMremPerSecond(), screenOn ? FULL_BRIGHT : packedLight);
    }

    private static void drawModeLight(class_4587 poseStack, class_4597 buffer, int mode, int packedLight) {
        float x = 15.0F + (mode - 1) * 8.0F;
        drawMappedTexture(poseStack, buffer, LIGHT, x, 58.0F, 5.0F, 9.0F, -0.03F, 0xFFFFFF, packedLight);
        drawMappedTexture(poseStack, buffer, LIGHT_GLOW, x, 58.0F, 5.0F, 9.0F, -0.04F, 0xFFFFFF, FULL_BRIGHT);
    }

    private static void drawDigits(class_4587 poseStack, class_4597 buffer, int value, int light) {
        // Clamping keeps the text to at most three digits; a negative value shows as 0.
        int clampedValue = Math.max(0, Math.min(999, value));
        String text = Integer.toString(clampedValue);
        // Right-aligns the number: 7 goes in the last slot at x 47, and 42 fills slots at 39 and
        // 47.
        int firstSlot = Math.max(0, DIGIT_X.length - text.length());

        for (int i = 0; i < text.length(); i++) {
            drawDigit(poseStack, buffer, text.charAt(i), DIGIT_X[firstSlot + i], 23.0F, light);
        }
    }

    private static void drawDigit(class_4587 poseStack, class_4597 buffer, char digit, float x, float y, int light) {
        // The digit strip is ordered 1-9 followed by 0
        int index = digit == '0' ? 9 : digit - '1';
        // The 60-pixel strip holds ten 6-pixel digits; '3' has index 2, so u runs from 12/60 = 0.2
        // to 18/60 = 0.3.
        float u0 = index * DIGIT_WIDTH / 60.0F;
        float u1 = (index * DIGIT_WIDTH + DIGIT_WIDTH) / 60.0F;
        // y 23 places the digits inside the screen band, which spans texture rows 22 to 33.
        drawTextureRegion(poseStack, buffer, NUMBERS, mapX(x), mapY(y), mapWidth(DIGIT_WIDTH), mapHeight(DIGIT_HEIGHT), -0.04F, u0, 0.0F, u1, 1.0F, 0xFFFFFF, light);
    }

    private static void drawMappedTexture(class_4587 poseStack, class_4597 buffer, class_2960 texture, float x, float y, float width, float height, float z, int color, int light) {
        drawTexture(poseStack, buffer, texture, mapX(x), mapY(y), mapWidth(width), mapHeight(height), z, color, light);
    }

    /**
     * Converts a texture pixel to quad units: mapX(11) = -7 + 11 * 142 / 70, about 15.3.
     */
    private static float mapX(float x) {
        return TI69_QUAD_MIN + x * TI69_QUAD_SIZE / TEXTURE_WIDTH;
    }

    private static float mapY(float y) {
        return TI69_QUAD_MIN + y * TI69_QUAD_SIZE / TEXTURE_HEIGHT;
    }

    /**
     * Sizes scale by the same factor as positions but without the -7 offset.
     */
    private static float mapWidth(float width) {
        return width * TI69_QUAD_SIZE / TEXTURE_WIDTH;
    }

    private static float mapHeight(float height) {
        return height * TI69_QUAD_SIZE / TEXTURE_HEIGHT;
    }

    private static void drawTexture(class_4587 poseStack, class_4597 buffer, class_2960 texture, float x, float y, float width, float height, float z, int color, int light) {
        drawTextureRegion(poseStack, buffer, texture, x, y, width, height, z, 0.0F, 0.0F, 1.0F, 1.0F, color, light);
    }

    private static void drawTextureRegion(class_4587 poseStack, class_4597 buffer, class_2960 texture, float x, float y, float width, float height, float z, float u0, float v0, float u1, float v1, int color, int light) {
        // Each call fetches the buffer for this texture's render layer, so different textures end
        // up in separate layers.
        class_4588 consumer = buffer.getBuffer(class_1921.method_23028(texture));
        Matrix4f pose = poseStack.method_23760().method_23761();
        // Alpha is always opaque; the 0xFFFFFF every caller passes splits into 255, 255, 255, an
        // untinted white.
        int alpha = 0xFF;
        int red = color >> 16 & 0xFF;
        int green = color >> 8 & 0xFF;
        int blue = color & 0xFF;

        // Vertices run bottom-left, bottom-right, top-right, top-left, with v1 on the y + height
        // edge so the texture's top row lands at y.
        consumer.method_22918(pose, x, y + height, z).method_1336(red, green, blue, alpha).method_22913(u0, v1).method_22916(light).method_1344();
        consumer.method_22918(pose, x + width, y + height, z).method_1336(red, green, blue, alpha).method_22913(u1, v1).method_22916(light).method_1344();
        consumer.method_22918(pose, x + width, y, z).method_1336(red, green, blue, alpha).method_22913(u1, v0).method_22916(light).method_1344();
        consumer.method_22918(pose, x, y, z).method_1336(red, green, blue, alpha).method_22913(u0, v0).method_22916(light).method_1344();
    }

    /**
     * Lets the caller supply the arm drawing; renderInHand calls it once, inside its own push/pop.
     */
    @FunctionalInterface
    public interface ArmRenderer {
        void renderPlayerArm(class_4587 poseStack, class_4597 buffer, int packedLight, float equipProgress, float swingProgress, class_1306 arm);
    }
}
