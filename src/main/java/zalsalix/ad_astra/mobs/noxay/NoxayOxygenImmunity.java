/*
 * Hooks two Ad Astra events for Noxay-typed entities: the oxygen check reports oxygen as present
 * for them, and the cold-temperature tick handler returns false for them and true for every other
 * entity.
 */
package zalsalix.ad_astra.mobs.noxay;

import earth.terrarium.adastra.api.events.AdAstraEvents;

import zalsalix.ad_astra.register.AddonEntity;

import net.minecraft.class_1297;

public final class NoxayOxygenImmunity {
    private NoxayOxygenImmunity() {
    }

    public static void register() {
        AdAstraEvents.EntityOxygenEvent.register((entity, hasOxygen) -> hasOxygen || isNoxay(entity));
        AdAstraEvents.ColdTemperatureTickEvent.register((level, entity) -> !isNoxay(entity));
    }

    private static boolean isNoxay(class_1297 entity) {
        return entity.method_5864() == AddonEntity.NOXAY;
    }
}
