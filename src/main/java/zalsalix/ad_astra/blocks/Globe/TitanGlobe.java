/*
 * Globe block that takes every behaviour from GlobeBlock and only supplies settings copied from
 * class_2246.field_10340, then passed through method_22488.
 */
package zalsalix.ad_astra.blocks.Globe;

import earth.terrarium.adastra.common.blocks.GlobeBlock;

import net.minecraft.class_2246;
import net.minecraft.class_4970;

public class TitanGlobe extends GlobeBlock {

    public TitanGlobe() {
        super(class_4970.class_2251.method_9630(class_2246.field_10340)
                .method_22488());
    }
}
