// Stand-in for Ad Astra's TooltipUtils: the energy/fluid lines and description lines of item tooltips.
package earth.terrarium.adastra.common.utils;

import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_3611;

public final class TooltipUtils {
    private TooltipUtils() {
    }

    public static void addDescriptionComponent(List<class_2561> tooltip, class_2561 description) {
        tooltip.add(description);
    }

    public static class_2561 getEnergyComponent(long energy, long capacity) {
        return class_2561.method_43469("tooltip.ad_astra.energy", energy, capacity);
    }

    public static class_2561 getFluidComponent(FluidHolder fluid, long capacity, class_3611 fallback) {
        String id = FluidHolder.idOf(fluid.isEmpty() ? fallback : fluid.getFluid());
        return class_2561.method_43469("tooltip.ad_astra.fluid", id, fluid.getFluidAmount(), capacity);
    }
}
