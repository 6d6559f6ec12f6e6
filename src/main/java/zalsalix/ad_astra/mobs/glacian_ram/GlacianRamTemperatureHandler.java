/*
 * Registers a listener on Ad Astra's cold-temperature tick. For any entity that is not a glacian
 * ram, the listener returns true. For a glacian ram, it returns false when field_27857 is set or
 * when the block state from method_36601 is class_2246.field_27879, and true otherwise.
 */
package zalsalix.ad_astra.mobs.glacian_ram;

import earth.terrarium.adastra.api.events.AdAstraEvents;
import earth.terrarium.adastra.common.registry.ModEntityTypes;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_3218;

public final class GlacianRamTemperatureHandler {
    private GlacianRamTemperatureHandler() {
    }

    public static void register() {
        AdAstraEvents.ColdTemperatureTickEvent.register(GlacianRamTemperatureHandler::preventPowderSnowFreezing);
    }

    private static boolean preventPowderSnowFreezing(class_3218 level, class_1309 entity) {
        if (entity.method_5864() != ModEntityTypes.GLACIAN_RAM.get()) {
            return true;
        }

        return !entity.field_27857 && !entity.method_36601().method_27852(class_2246.field_27879);
    }
}
