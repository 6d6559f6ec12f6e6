// Stand-in for Ad Astra's AdAstraClientEvents: the planet screen's solar-system render hook.
package earth.terrarium.adastra.api.client.events;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class AdAstraClientEvents {
    private AdAstraClientEvents() {
    }

    @FunctionalInterface
    public interface RenderSolarSystemEvent {
        List<RenderSolarSystemEvent> LISTENERS = new ArrayList<>();

        void render(class_332 graphics, class_2960 solarSystem, int width, int height);

        static void register(RenderSolarSystemEvent listener) {
            LISTENERS.add(listener);
        }

        static void fire(class_332 graphics, class_2960 solarSystem, int width, int height) {
            LISTENERS.forEach(listener -> listener.render(graphics, solarSystem, width, height));
        }
    }
}
