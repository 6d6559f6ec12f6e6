/*
 * Block item for the condenser. After the parent's tooltip lines, it appends one description line
 * built from the key tooltip.zalsalix.atmospheric_condenser, styled with class_124.field_1080 and
 * added through TooltipUtils.addDescriptionComponent.
 */
package zalsalix.ad_astra.machine.atmospheric_condenser;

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

public class AtmosphericCondenserItem extends class_1747 {
    private static final String TOOLTIP_KEY = "tooltip.zalsalix.atmospheric_condenser";

    public AtmosphericCondenserItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 context) {
        // The super call runs first so the description follows any lines the parent adds.
        super.method_7851(stack, level, tooltip, context);
        TooltipUtils.addDescriptionComponent(tooltip,
                class_2561.method_43471(TOOLTIP_KEY).method_27692(class_124.field_1080));
    }
}
