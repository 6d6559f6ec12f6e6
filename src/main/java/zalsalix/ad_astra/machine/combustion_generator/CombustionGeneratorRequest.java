/*
 * Lists the generator modes a player can request from the screen, each with its button tooltip
 * key, and says which modes need cryo fuel to start.
 */
package zalsalix.ad_astra.machine.combustion_generator;

public enum CombustionGeneratorRequest {
    OFF(""),
    FIRST("tooltip.zalsalix.combustion_generator.button.first"),
    SECOND("tooltip.zalsalix.combustion_generator.button.second"),
    THIRD("tooltip.zalsalix.combustion_generator.button.third");

    private final String tooltipKey;

    CombustionGeneratorRequest(String tooltipKey) {
        this.tooltipKey = tooltipKey;
    }

    public String tooltipKey() {
        return tooltipKey;
    }

    public boolean requiresCryoFuelToStart() {
        return this == SECOND || this == THIRD;
    }

    /**
     * An out-of-range ordinal, such as a bad byte, becomes OFF instead of throwing.
     */
    public static CombustionGeneratorRequest fromOrdinal(int ordinal) {
        CombustionGeneratorRequest[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            return OFF;
        }
        return values[ordinal];
    }
}
