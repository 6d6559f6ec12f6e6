/*
 * Defines the item form of the laboratory centrifuge, which shows the inherited block-item tooltip
 * plus one description line from the centrifuge's translation key.
 */
package zalsalix.ad_astra.machine.laboratory_centrifuge;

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

public class LaboratoryCentrifugeItem extends class_1747 {

    public LaboratoryCentrifugeItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip,
                            class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);
        // The description is added after the inherited lines, using a fixed formatting.
        TooltipUtils.addDescriptionComponent(tooltip, class_2561.method_43471(
                "tooltip.zalsalix.laboratory_centrifuge")
                .method_27692(class_124.field_1080));
    }
}
