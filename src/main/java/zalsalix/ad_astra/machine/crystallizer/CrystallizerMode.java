/*
 * Two-state operating mode of the crystallizer, carrying a reverse flag and a tooltip translation
 * key. next toggles between the states, and fromOrdinal turns a network byte back into a mode.
 */
package zalsalix.ad_astra.machine.crystallizer;

public enum CrystallizerMode {
    /**
     * The ordinal is what travels in the mode packet, so reordering these constants changes what
     * every sent byte means.
     */
    NORMAL(false, "tooltip.zalsalix.crystallizer_mode.normal"),
    REVERSE(true, "tooltip.zalsalix.crystallizer_mode.reverse");

    private final boolean reverse;
    private final String tooltipKey;

    CrystallizerMode(boolean reverse, String tooltipKey) {
        this.reverse = reverse;
        this.tooltipKey = tooltipKey;
    }

    public boolean isReverse() {
        return reverse;
    }

    public String tooltipKey() {
        return tooltipKey;
    }

    public CrystallizerMode next() {
        return this == NORMAL ? REVERSE : NORMAL;
    }

    /**
     * Out-of-range input, such as a byte of 5 or -1 from a bad packet, falls back to NORMAL
     * instead of throwing.
     */
    public static CrystallizerMode fromOrdinal(int ordinal) {
        CrystallizerMode[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            return NORMAL;
        }
        return values[ordinal];
    }
}
