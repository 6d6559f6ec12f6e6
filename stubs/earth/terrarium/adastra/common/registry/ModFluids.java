// Stand-in for Ad Astra's ModFluids: oil, fuel, cryo fuel and oxygen as Botarium fluids (ad_astra:<name>).
package earth.terrarium.adastra.common.registry;

import com.teamresourceful.resourcefullib.common.registry.RegistryEntry;
import com.teamresourceful.resourcefullib.common.registry.ResourcefulRegistry;
import earth.terrarium.botarium.common.registry.fluid.BotariumFlowingFluid;
import earth.terrarium.botarium.common.registry.fluid.BotariumSourceFluid;
import earth.terrarium.botarium.common.registry.fluid.FluidData;
import earth.terrarium.botarium.common.registry.fluid.FluidProperties;
import earth.terrarium.botarium.common.registry.fluid.FluidRegistry;
import net.minecraft.class_3609;
import net.minecraft.class_3611;
import net.minecraft.class_7923;

public final class ModFluids {
    public static final ResourcefulRegistry<class_3611> FLUIDS = new ResourcefulRegistry<>(class_7923.field_41173, "ad_astra");
    public static final FluidRegistry FLUID_TYPES = new FluidRegistry("ad_astra");
    public static final FluidData OIL_DATA = FLUID_TYPES.register("oil", FluidProperties.create().tintColor(0xFF47555F));
    public static final FluidData FUEL_DATA = FLUID_TYPES.register("fuel", FluidProperties.create().tintColor(0xFFEB293B));
    public static final FluidData CRYO_FUEL_DATA = FLUID_TYPES.register("cryo_fuel", FluidProperties.create().tintColor(0xFF4AF0E1));
    public static final FluidData OXYGEN_DATA = FLUID_TYPES.register("oxygen", FluidProperties.create().tintColor(0xFFFFFFFF));
    public static final RegistryEntry<class_3609> OIL = FLUIDS.register("oil", () -> new BotariumSourceFluid(OIL_DATA));
    public static final RegistryEntry<class_3609> FLOWING_OIL = FLUIDS.register("flowing_oil", () -> new BotariumFlowingFluid(OIL_DATA));
    public static final RegistryEntry<class_3609> FUEL = FLUIDS.register("fuel", () -> new BotariumSourceFluid(FUEL_DATA));
    public static final RegistryEntry<class_3609> FLOWING_FUEL = FLUIDS.register("flowing_fuel", () -> new BotariumFlowingFluid(FUEL_DATA));
    public static final RegistryEntry<class_3609> CRYO_FUEL = FLUIDS.register("cryo_fuel", () -> new BotariumSourceFluid(CRYO_FUEL_DATA));
    public static final RegistryEntry<class_3609> FLOWING_CRYO_FUEL = FLUIDS.register("flowing_cryo_fuel", () -> new BotariumFlowingFluid(CRYO_FUEL_DATA));
    public static final RegistryEntry<class_3609> OXYGEN = FLUIDS.register("oxygen", () -> new BotariumSourceFluid(OXYGEN_DATA));

    private ModFluids() {
    }

    public static void init() {
    }
}
