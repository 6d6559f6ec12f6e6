// Stand-in for Ad Astra's ConstantComponents: the shared texts the add-on shows.
package earth.terrarium.adastra.common.constants;

import net.minecraft.class_2561;

public final class ConstantComponents {
    public static final class_2561 SIDE_CONFIG_INPUT_SLOTS = class_2561.method_43471("side_config.ad_astra.input_slots");
    public static final class_2561 SIDE_CONFIG_OUTPUT_SLOTS = class_2561.method_43471("side_config.ad_astra.output_slots");
    public static final class_2561 SIDE_CONFIG_ENERGY = class_2561.method_43471("side_config.ad_astra.energy");
    public static final class_2561 SIDE_CONFIG_INPUT_FLUID = class_2561.method_43471("side_config.ad_astra.input_fluid");
    public static final class_2561 SIDE_CONFIG_OUTPUT_FLUID = class_2561.method_43471("side_config.ad_astra.output_fluid");
    public static final class_2561 ROVER_INFO = class_2561.method_43471("tooltip.ad_astra.rover.info");

    private ConstantComponents() {
    }
}
