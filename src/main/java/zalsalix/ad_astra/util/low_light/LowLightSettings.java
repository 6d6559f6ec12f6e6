/*
 * Holds a dimension's sky-light cap and rejects any value outside 0 to 15 when the record is
 * constructed.
 */
package zalsalix.ad_astra.util.low_light;

public record LowLightSettings(int maxSkyLight) {
    public LowLightSettings {
        if (maxSkyLight < 0 || maxSkyLight > 15) {
            throw new IllegalArgumentException("maxSkyLight must be between 0 and 15");
        }
    }
}
