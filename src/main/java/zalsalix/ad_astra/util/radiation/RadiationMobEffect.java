/*
 * Mob effect type with category field_18272 and a fixed color value.
 */
package zalsalix.ad_astra.util.radiation;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class RadiationMobEffect extends class_1291 {
    public RadiationMobEffect() {
        super(class_4081.field_18272, 0x6DBA45);
    }
}
