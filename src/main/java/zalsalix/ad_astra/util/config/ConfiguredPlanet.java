package zalsalix.ad_astra.util.config;

/** Planet registration data loaded from {@code [[custom_planets]]} TOML entries. */
public record ConfiguredPlanet(
        String dimension,
        boolean hasAtmosphere,
        double starDistance,
        int radiationLevel,
        int radiationSpreadLevel,
        String solarSystem,
        boolean magneticField,
        double starActivity) {
}
