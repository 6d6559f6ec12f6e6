// Stand-in for Ad Astra's PlanetsScreen: only the orbit-circle helper the add-on draws with.
package earth.terrarium.adastra.client.screens;

import net.minecraft.class_287;

public final class PlanetsScreen {
    private PlanetsScreen() {
    }

    // Stand-in only: the radius of every circle drawn so far.
    public static final java.util.List<Double> DRAWN_RADII = new java.util.ArrayList<>();

    public static void drawCircle(class_287 buffer, double x, double y, double radius, int segments, int color) {
        DRAWN_RADII.add(radius);
    }
}
