/*
 * Supplies an item's tint colour; SyringeGunItem copies it when loading medicine.
 */
package zalsalix.ad_astra.item.radiation;

public interface RadiationTintedItem {
    int zalsalix$getTintColor();
}
