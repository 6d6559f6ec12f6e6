// Stand-in for Ad Astra's EnvironmentEffects: freezing water on cold planets and the per-entity oxygen/cold checks with their events.
package earth.terrarium.adastra.common.systems;

import earth.terrarium.adastra.api.events.AdAstraEvents;
import earth.terrarium.adastra.api.planets.PlanetApi;
import earth.terrarium.adastra.api.systems.TemperatureApi;
import earth.terrarium.adastra.common.registry.ModDamageSources;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_8111;

public final class EnvironmentEffects {
    private EnvironmentEffects() {
    }

    // Water at a freezing position becomes ice (the add-on swaps the ice block on its planet).
    public static void tickCold(class_3218 level, class_2338 pos) {
        if (TemperatureApi.API.getTemperature(level, pos) >= 0) return;
        if (!level.method_8316(pos).method_39360(class_3612.field_15910)) return;
        level.method_8652(pos, class_2246.field_10295.method_9564(), 3);
    }

    // Whether the entity breathes here (listeners may grant oxygen).
    public static boolean hasOxygen(class_1309 entity) {
        return AdAstraEvents.EntityOxygenEvent.fire(entity, PlanetApi.API.hasOxygen(entity.method_37908()));
    }

    // Whether the cold of this level applies to the entity (listeners may cancel it).
    public static boolean isCold(class_3218 level, class_1309 entity) {
        return TemperatureApi.API.getTemperature(level, entity.method_24515()) < -50 && AdAstraEvents.ColdTemperatureTickEvent.fire(level, entity);
    }

    // Ad Astra's living-entity tick (players, who would need space suits, left out): once a second, no oxygen
    // hurts (ad_astra:oxygen) and cold freezes (minecraft:freeze) an entity that can freeze.
    public static void standin$tickEntity(class_1309 entity) {
        if (!(entity.method_37908() instanceof class_3218 level) || entity instanceof class_1657 || entity.field_6012 % 20 != 0) return;
        if (!hasOxygen(entity)) entity.method_5643(entity.method_48923().method_48795(ModDamageSources.OXYGEN), 1.0F);
        if (isCold(level, entity) && entity.method_32316()) entity.method_5643(entity.method_48923().method_48795(class_8111.field_42354), 1.0F);
    }
}
