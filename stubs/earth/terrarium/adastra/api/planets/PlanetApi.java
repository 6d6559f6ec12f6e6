// Stand-in for Ad Astra's PlanetApi: planet facts per dimension from a plain table (ad_astra planets, orbits, the add-on's titan).
package earth.terrarium.adastra.api.planets;

import java.util.Map;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class PlanetApi {
    public static final PlanetApi API = new PlanetApi();
    private final Map<String, Long> solarPower = Map.of(
            "minecraft:overworld", 16L, "ad_astra:moon", 24L, "ad_astra:mars", 12L, "ad_astra:venus", 8L,
            "ad_astra:mercury", 32L, "ad_astra:glacio", 10L, "zalsalix:titan", 2L);

    private static String id(class_1937 level) {
        return level.method_27983().method_29177().toString();
    }

    public boolean isOrbit(class_1937 level) {
        return id(level).endsWith("_orbit");
    }

    public boolean isSpace(class_1937 level) {
        return !id(level).startsWith("minecraft:");
    }

    public long getSolarPower(class_1937 level) {
        return isOrbit(level) ? 32L : solarPower.getOrDefault(id(level), 16L);
    }

    /**
     * Here every dimension outside the minecraft namespace lacks oxygen, glacio included, while
     * the real API reads each planet's oxygen setting.
     */
    public boolean hasOxygen(class_1937 level) {
        return !isSpace(level);
    }

    public class_5321<class_1937> dimension(class_2960 id) {
        return class_5321.method_29179(net.minecraft.class_7924.field_41223, id);
    }
}
