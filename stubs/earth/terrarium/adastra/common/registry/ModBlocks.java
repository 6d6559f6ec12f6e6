// Stand-in for Ad Astra's ModBlocks: the Ad Astra blocks the add-on looks up by id (machines, pipes, planet blocks, liquids).
package earth.terrarium.adastra.common.registry;

import com.teamresourceful.resourcefullib.common.registry.RegistryEntry;
import com.teamresourceful.resourcefullib.common.registry.ResourcefulRegistry;
import earth.terrarium.adastra.common.blocks.GlobeBlock;
import earth.terrarium.adastra.common.blocks.base.MachineBlock;
import earth.terrarium.adastra.common.blocks.fluids.CryoFuelLiquidBlock;
import earth.terrarium.adastra.common.blocks.machines.WaterPumpBlock;
import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.adastra.common.blocks.pipes.TransferablePipe;
import earth.terrarium.botarium.common.registry.fluid.BotariumLiquidBlock;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2465;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Registers only the blocks listed here, unlike Ad Astra, which registers many more blocks, such
 * as its metal, planet stone and decoration blocks.
 */
public final class ModBlocks {
    public static final ResourcefulRegistry<class_2248> BLOCKS = new ResourcefulRegistry<>(class_7923.field_41175, "ad_astra");

    public static final RegistryEntry<class_2248> COMPRESSOR = machine("compressor");
    public static final RegistryEntry<class_2248> COAL_GENERATOR = machine("coal_generator");
    public static final RegistryEntry<class_2248> ETRIONIC_BLAST_FURNACE = machine("etrionic_blast_furnace");
    public static final RegistryEntry<class_2248> FUEL_REFINERY = machine("fuel_refinery");
    public static final RegistryEntry<class_2248> OXYGEN_LOADER = machine("oxygen_loader");
    public static final RegistryEntry<class_2248> CRYO_FREEZER = machine("cryo_freezer");
    public static final RegistryEntry<class_2248> SOLAR_PANEL = machine("solar_panel");
    public static final RegistryEntry<class_2248> WATER_PUMP = BLOCKS.register("water_pump", () -> new WaterPumpBlock(steel().method_22488()));
    public static final RegistryEntry<class_2248> GLOBE = BLOCKS.register("earth_globe", () -> new GlobeBlock(steel().method_22488()));
    public static final RegistryEntry<class_2248> CABLE = BLOCKS.register("steel_cable", () -> new PipeBlock(256, TransferablePipe.Type.ENERGY, 0.344, steel().method_22488()));
    public static final RegistryEntry<class_2248> FLUID_PIPE = BLOCKS.register("desh_fluid_pipe", () -> new PipeBlock(100, TransferablePipe.Type.FLUID, 0.344, steel().method_22488()));
    public static final RegistryEntry<class_2248> VENUS_STONE = simple("venus_stone");
    public static final RegistryEntry<class_2248> GLACIO_STONE = simple("glacio_stone");
    public static final RegistryEntry<class_2248> PERMAFROST = simple("permafrost");
    public static final RegistryEntry<class_2248> MOON_STONE = simple("moon_stone");
    public static final RegistryEntry<class_2248> MOON_SAND = simple("moon_sand");
    public static final RegistryEntry<class_2248> MOON_DEEPSLATE = simple("moon_deepslate");
    public static final RegistryEntry<class_2248> GLACIAN_LOG = BLOCKS.register("glacian_log", () -> new class_2465(class_4970.class_2251.method_9630(class_2246.field_10340)));
    public static final RegistryEntry<class_2248> STRIPPED_GLACIAN_LOG = BLOCKS.register("stripped_glacian_log", () -> new class_2465(class_4970.class_2251.method_9630(class_2246.field_10340)));
    public static final RegistryEntry<class_2248> GLACIAN_LEAVES = simple("glacian_leaves");
    public static final RegistryEntry<class_2248> GLACIAN_DOOR = simple("glacian_door");
    public static final RegistryEntry<class_2248> AERONOS_MUSHROOM = BLOCKS.register("aeronos_mushroom", () -> new net.minecraft.class_2420(class_4970.class_2251.method_9630(class_2246.field_10394), null));
    public static final RegistryEntry<class_2248> STROPHAR_MUSHROOM = BLOCKS.register("strophar_mushroom", () -> new net.minecraft.class_2420(class_4970.class_2251.method_9630(class_2246.field_10394), null));
    public static final RegistryEntry<class_2248> AERONOS_STEM = simple("aeronos_stem");
    public static final RegistryEntry<class_2248> AERONOS_CAP = simple("aeronos_cap");
    public static final RegistryEntry<class_2248> STROPHAR_STEM = simple("strophar_stem");
    public static final RegistryEntry<class_2248> STROPHAR_CAP = simple("strophar_cap");
    public static final RegistryEntry<class_2248> OIL = BLOCKS.register("oil", () -> new BotariumLiquidBlock(ModFluids.OIL_DATA, liquid()));
    public static final RegistryEntry<class_2248> FUEL = BLOCKS.register("fuel", () -> new BotariumLiquidBlock(ModFluids.FUEL_DATA, liquid()));
    public static final RegistryEntry<class_2248> CRYO_FUEL = BLOCKS.register("cryo_fuel", () -> new CryoFuelLiquidBlock(ModFluids.CRYO_FUEL_DATA, liquid()));

    private ModBlocks() {
    }

    private static class_4970.class_2251 steel() {
        return class_4970.class_2251.method_9630(class_2246.field_10340);
    }

    private static class_4970.class_2251 liquid() {
        return class_4970.class_2251.method_9630(class_2246.field_10382);
    }

    private static RegistryEntry<class_2248> machine(String name) {
        return BLOCKS.register(name, () -> new MachineBlock(steel()));
    }

    private static RegistryEntry<class_2248> simple(String name) {
        return BLOCKS.register(name, () -> new class_2248(class_4970.class_2251.method_9630(class_2246.field_10340)));
    }

    public static void init() {
    }
}
