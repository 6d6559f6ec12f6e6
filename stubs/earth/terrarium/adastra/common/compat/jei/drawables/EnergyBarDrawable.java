// Stand-in for Ad Astra's JEI EnergyBarDrawable: an energy-per-tick bar (draws nothing here).
package earth.terrarium.adastra.common.compat.jei.drawables;

import net.minecraft.class_332;

public record EnergyBarDrawable(double mouseX, double mouseY, long energyPerTick, long capacity, long maxInOut, long stored) {
    public void draw(class_332 graphics, int x, int y) {
    }
}
