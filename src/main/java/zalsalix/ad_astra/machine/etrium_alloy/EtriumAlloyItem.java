/*
 * Provides the placeable item form of a block. Its tooltip adds one formatted, translated
 * description line after the lines the parent item builds.
 */
package zalsalix.ad_astra.machine.etrium_alloy;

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

public class EtriumAlloyItem extends class_1747 {
    private static final String TOOLTIP_KEY = "tooltip.zalsalix.etrium_alloy";

    public EtriumAlloyItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);
        // The parent tooltip is built first, so the etrium description is appended after the
        // inherited lines. Its text comes from the translation key.
        TooltipUtils.addDescriptionComponent(tooltip, class_2561.method_43471(TOOLTIP_KEY).method_27692(class_124.field_1080));
    }
}
