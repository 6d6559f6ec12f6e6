/*
 * Block item for the liquid tank that keeps the superclass tooltip entries and then appends one
 * description line through TooltipUtils. The line is the TOOLTIP_KEY translation, given the text
 * built from the suit flight toggle key name as its argument, and styled with
 * class_124.field_1080.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import earth.terrarium.adastra.common.utils.TooltipUtils;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public class LiquidTankItem extends class_1747 {
    private static final String TOOLTIP_KEY = "tooltip.zalsalix.liquid_tank";

    public LiquidTankItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // The superclass entries are added first, so the description line lands after them in the
        // list.
        super.method_7851(stack, level, tooltip, flag);
        TooltipUtils.addDescriptionComponent(
                tooltip,
                class_2561.method_43469(
                        TOOLTIP_KEY,
                        class_2561.method_43472("key.ad_astra.toggle_suit_flight")
                ).method_27692(class_124.field_1080)
        );
    }
}
