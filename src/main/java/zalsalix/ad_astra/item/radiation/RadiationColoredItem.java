/*
 * Item with a fixed tint colour chosen at construction, exposed through RadiationTintedItem for
 * colour lookups.
 */
package zalsalix.ad_astra.item.radiation;

import net.minecraft.class_1792;

public class RadiationColoredItem extends class_1792 implements RadiationTintedItem {
    private final int tintColor;

    public RadiationColoredItem(int tintColor, class_1792.class_1793 properties) {
        super(properties);
        this.tintColor = tintColor;
    }

    @Override
    public int zalsalix$getTintColor() {
        return tintColor;
    }
}
