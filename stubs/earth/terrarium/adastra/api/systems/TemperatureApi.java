// Stand-in for Ad Astra's TemperatureApi: temperature (deg C) per dimension from a plain table.
package earth.terrarium.adastra.api.systems;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class TemperatureApi {
    public static final TemperatureApi API = new TemperatureApi();
    private final Map<String, Short> temperatures = new HashMap<>(Map.of(
            "minecraft:overworld", (short) 20, "minecraft:the_nether", (short) 100, "minecraft:the_end", (short) -20,
            "ad_astra:moon", (short) -160, "ad_astra:mars", (short) -65, "ad_astra:venus", (short) 465,
            "ad_astra:mercury", (short) 167, "ad_astra:glacio", (short) -20, "zalsalix:titan", (short) -180));

    public short getTemperature(class_1937 level) {
        String id = level.method_27983().method_29177().toString();
        return id.endsWith("_orbit") ? (short) -270 : temperatures.getOrDefault(id, (short) 20);
    }

    /**
     * The position is ignored here; the real API can report a different temperature inside a
     * temperature-regulated area.
     */
    public short getTemperature(class_1937 level, class_2338 pos) {
        return getTemperature(level);
    }

    // Stand-in only: change the table.
    public void setTemperature(String dimension, short temperature) {
        temperatures.put(dimension, temperature);
    }
}
