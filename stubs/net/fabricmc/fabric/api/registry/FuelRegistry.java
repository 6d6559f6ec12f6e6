// Stand-in for Fabric API's FuelRegistry: burn times by item, readable back.
package net.fabricmc.fabric.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1935;

public class FuelRegistry {
    public static final FuelRegistry INSTANCE = new FuelRegistry();

    public final Map<class_1935, Integer> fuels = new LinkedHashMap<>();

    public Integer get(class_1935 item) {
        return fuels.get(item);
    }

    public void add(class_1935 item, Integer cookTime) {
        fuels.put(item, cookTime);
    }
}
