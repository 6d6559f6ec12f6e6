// Stand-in for Ad Astra's PlanetConstants: well-known planet/solar-system ids.
package earth.terrarium.adastra.common.constants;

import net.minecraft.class_2960;

public final class PlanetConstants {
    public static final class_2960 SOLAR_SYSTEM = new class_2960("ad_astra", "solar_system");

    private PlanetConstants() {
    }
}
