/*
 * Block on class_2482 whose settings are copied from AddonBlock.AMMONIA, which must already exist
 * when this constructor runs.
 */
package zalsalix.ad_astra.blocks.titan;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_2482;
import net.minecraft.class_4970;

public class AmmoniaSlab extends class_2482 {
    public AmmoniaSlab() {
        super(class_4970.class_2251.method_9630(AddonBlock.AMMONIA));
    }
}
