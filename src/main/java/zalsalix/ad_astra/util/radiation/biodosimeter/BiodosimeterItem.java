/*
 * Stores a radiation dose and a medicine dose, in rem, in an item stack's tag, and turns them into
 * tint colours. The static helpers clamp every value through RadiationConstants on both write and
 * read, so callers always see values inside those ranges. A stack with no tag reads as zero for
 * both doses. Items whose Type is not DEVELOPED tint only layer 0, with their fixed colour.
 * DEVELOPED items blend each dose from a pale colour toward a dark one as the dose rises.
 */
package zalsalix.ad_astra.util.radiation.biodosimeter;

import earth.terrarium.adastra.common.utils.TooltipUtils;

import zalsalix.ad_astra.util.radiation.RadiationConstants;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

public class BiodosimeterItem extends class_1792 {
    /**
     * Tag keys shared by putSampleData and the two getters; renaming one leaves existing stacks
     * reading as zero.
     */
    public static final String RADIATION_TAG = "RadiationRem";
    public static final String MEDICINE_TAG = "MedicineRem";

    private static final int WHITE = 0xFFFFFF;
    private static final int RADIATION_MIN_COLOR = 0xF09E75;
    private static final int RADIATION_MAX_COLOR = 0xAF2C00;
    private static final int MEDICINE_MIN_COLOR = 0xF07575;
    private static final int MEDICINE_MAX_COLOR = 0xAF002C;
    /**
     * Doses at or above these values give the full MAX colour, because interpolateColor clamps
     * progress to 1.
     */
    private static final double MAX_RADIATION_COLOR_REM = 400.0;
    private static final double MAX_MEDICINE_COLOR_REM = 300.0;

    public enum Type {
        EMPTY,
        UNDEVELOPED,
        DEVELOPED
    }

    private final Type type;
    private final String tooltipKey;
    private final int tintColor;

    public BiodosimeterItem(Type type, String tooltipKey, int tintColor, class_1792.class_1793 properties) {
        super(properties.method_7889(1));
        this.type = type;
        this.tooltipKey = tooltipKey;
        this.tintColor = tintColor;
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);
        TooltipUtils.addDescriptionComponent(tooltip, class_2561.method_43471(tooltipKey).method_27692(class_124.field_1080));
    }

    public Type type() {
        return type;
    }

    /**
     * With both doses positive, layer 1 shows medicine and every other layer shows radiation. With
     * a single positive dose, every layer gets that dose's colour. For example, 200 rem of
     * radiation and no medicine gives progress 0.5, which blends to red 208, green 101, blue 59.
     */
    public int getTintColor(class_1799 stack, int tintIndex) {
        if (type != Type.DEVELOPED) {
            return tintIndex == 0 ? tintColor : WHITE;
        }

        double radiation = getRadiationRem(stack);
        double medicine = getMedicineRem(stack);

        if (radiation <= 0.0 && medicine <= 0.0) {
            return WHITE;
        }
        if (radiation <= 0.0) {
            return interpolateColor(MEDICINE_MIN_COLOR, MEDICINE_MAX_COLOR, medicine / MAX_MEDICINE_COLOR_REM);
        }
        if (medicine <= 0.0) {
            return interpolateColor(RADIATION_MIN_COLOR, RADIATION_MAX_COLOR, radiation / MAX_RADIATION_COLOR_REM);
        }

        return tintIndex == 1
                ? interpolateColor(MEDICINE_MIN_COLOR, MEDICINE_MAX_COLOR, medicine / MAX_MEDICINE_COLOR_REM)
                : interpolateColor(RADIATION_MIN_COLOR, RADIATION_MAX_COLOR, radiation / MAX_RADIATION_COLOR_REM);
    }

    /**
     * The item is not checked, so any item passed in gets the sample tags.
     */
    public static class_1799 createUndeveloped(class_1792 item, double radiationRem, double medicineRem) {
        class_1799 stack = new class_1799(item);
        putSampleData(stack, radiationRem, medicineRem);
        return stack;
    }

    /**
     * A source without a tag gives zero for both doses, and those zeros overwrite any values the
     * target already has.
     */
    public static void copySampleData(class_1799 from, class_1799 to) {
        putSampleData(to, getRadiationRem(from), getMedicineRem(from));
    }

    public static void putSampleData(class_1799 stack, double radiationRem, double medicineRem) {
        class_2487 tag = stack.method_7948();
        tag.method_10549(RADIATION_TAG, RadiationConstants.clampPlayerRadiation(radiationRem));
        tag.method_10549(MEDICINE_TAG, RadiationConstants.clampMedicine(medicineRem));
    }

    public static double getRadiationRem(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag == null ? 0.0 : RadiationConstants.clampPlayerRadiation(tag.method_10574(RADIATION_TAG));
    }

    public static double getMedicineRem(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag == null ? 0.0 : RadiationConstants.clampMedicine(tag.method_10574(MEDICINE_TAG));
    }

    /**
     * Each 8-bit channel is blended separately, and the result has no alpha byte. Progress is
     * clamped to 0..1, so negative or excessive fractions stick to the end colours.
     */
    private static int interpolateColor(int from, int to, double progress) {
        double clampedProgress = Math.max(0.0, Math.min(1.0, progress));
        int red = interpolateChannel((from >> 16) & 0xFF, (to >> 16) & 0xFF, clampedProgress);
        int green = interpolateChannel((from >> 8) & 0xFF, (to >> 8) & 0xFF, clampedProgress);
        int blue = interpolateChannel(from & 0xFF, to & 0xFF, clampedProgress);
        return (red << 16) | (green << 8) | blue;
    }

    /**
     * Math.round rounds halves upward, so 240 to 175 at 0.5 gives 207.5, which becomes 208.
     */
    private static int interpolateChannel(int from, int to, double progress) {
        return (int) Math.round(from + ((to - from) * progress));
    }
}
