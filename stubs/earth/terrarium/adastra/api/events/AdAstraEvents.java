// Stand-in for Ad Astra's AdAstraEvents: listeners that may veto oxygen damage and cold effects (fired by EnvironmentEffects).
package earth.terrarium.adastra.api.events;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class AdAstraEvents {
    private AdAstraEvents() {
    }

    @FunctionalInterface
    public interface EntityOxygenEvent {
        List<EntityOxygenEvent> LISTENERS = new ArrayList<>();

        // Returns whether the entity counts as having oxygen.
        boolean tick(class_1309 entity, boolean hasOxygen);

        static void register(EntityOxygenEvent listener) {
            LISTENERS.add(listener);
        }

        static boolean fire(class_1309 entity, boolean hasOxygen) {
            for (EntityOxygenEvent listener : LISTENERS) hasOxygen = listener.tick(entity, hasOxygen);
            return hasOxygen;
        }
    }

    @FunctionalInterface
    public interface ColdTemperatureTickEvent {
        List<ColdTemperatureTickEvent> LISTENERS = new ArrayList<>();

        // Returns false to stop the cold effect for this entity.
        boolean tick(class_3218 level, class_1309 entity);

        static void register(ColdTemperatureTickEvent listener) {
            LISTENERS.add(listener);
        }

        static boolean fire(class_3218 level, class_1309 entity) {
            for (ColdTemperatureTickEvent listener : LISTENERS) {
                if (!listener.tick(level, entity)) return false;
            }
            return true;
        }
    }
}
