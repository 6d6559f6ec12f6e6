/*
 * Gives the radiometer item a mode and a screen flag, both kept in the stack's tag. Using the item
 * flips the screen flag when player.method_5715() is true and otherwise advances the mode through
 * RadiometerConstants.nextMode. The static getters and setters are what RadiometerManager reads
 * each tick. Both getters return default values when the stack has no tag.
 */
package zalsalix.ad_astra.util.radiation.radiometer;

import earth.terrarium.adastra.common.utils.TooltipUtils;

import zalsalix.ad_astra.register.AddonSound;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3419;

public class RadiometerItem extends class_1792 {
    public RadiometerItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 usedHand) {
        // The stack is changed in place on both sides, and the click sound is gated separately
        // below.
        class_1799 stack = player.method_5998(usedHand);
        if (player.method_5715()) {
            setScreenOn(stack, !isScreenOn(stack));
        } else {
            setMode(stack, RadiometerConstants.nextMode(getMode(stack)));
        }

        // The sound plays only when level.method_8608() is false. That same flag is passed into
        // the returned result.
        if (!level.method_8608()) {
            level.method_8396(null, player.method_24515(), AddonSound.RADIOMETER_CLICK, class_3419.field_15248, 0.6F, 1.0F);
        }

        return class_1271.method_29237(stack, level.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);
        TooltipUtils.addDescriptionComponent(tooltip, class_2561.method_43471("tooltip.zalsalix.radiometer").method_27692(class_124.field_1080));
    }

    /**
     * A stack without a tag reads as mode 0, and a stored value outside 0 to 5 is clamped on read.
     */
    public static int getMode(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag == null ? 0 : RadiometerConstants.clampMode(tag.method_10550(RadiometerConstants.MODE_TAG));
    }

    public static void setMode(class_1799 stack, int mode) {
        stack.method_7948().method_10569(RadiometerConstants.MODE_TAG, RadiometerConstants.clampMode(mode));
    }

    /**
     * The flag reads false until setScreenOn has written it.
     */
    public static boolean isScreenOn(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10577(RadiometerConstants.SCREEN_TAG);
    }

    public static void setScreenOn(class_1799 stack, boolean screenOn) {
        stack.method_7948().method_10556(RadiometerConstants.SCREEN_TAG, screenOn);
    }
}
