/*
 * Fires the solar system render event twice and reads back what the planet screen recorded. It
 * collects the ring radii in PlanetsScreen.DRAWN_RADII and the texture ids blitted onto a
 * class_332. For proxima_centauri both lists stay empty. For solar_system, four radii from 150 to
 * 240 in steps of 30 are drawn, with the four planet textures in that order.
 */
package zalsalix.ad_astra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import earth.terrarium.adastra.api.client.events.AdAstraClientEvents;
import earth.terrarium.adastra.client.screens.PlanetsScreen;
import java.util.List;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

/** Ad Astra's planet screen draws the four outer planets on their rings, for the sun's solar system only. */
class PlanetScreenTest {
    @Test
    void outerPlanetsDrawnForTheSolarSystemOnly() {
        // DRAWN_RADII is static and shared, so it is cleared first to keep draws from earlier
        // tests out of both checks.
        PlanetsScreen.DRAWN_RADII.clear();
        class_332 other = new class_332();
        AdAstraClientEvents.RenderSolarSystemEvent.fire(other, new class_2960("ad_astra", "proxima_centauri"), 427, 240);
        assertEquals(List.of(), PlanetsScreen.DRAWN_RADII);
        assertEquals(List.of(), other.blits);

        class_332 graphics = new class_332();
        AdAstraClientEvents.RenderSolarSystemEvent.fire(graphics, new class_2960("ad_astra", "solar_system"), 427, 240);
        assertEquals(List.of(150.0, 180.0, 210.0, 240.0), PlanetsScreen.DRAWN_RADII);
        assertEquals(List.of("jupiter", "saturn", "uran", "neptune"),
                graphics.blits.stream().map(id -> id.method_12832().replace("textures/environment/", "").replace(".png", "")).toList());
    }
}
