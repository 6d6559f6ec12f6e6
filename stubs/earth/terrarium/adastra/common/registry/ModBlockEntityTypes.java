// Stand-in for Ad Astra's ModBlockEntityTypes: the block-entity register (ad_astra:<name>) and Ad Astra's own types.
package earth.terrarium.adastra.common.registry;

import com.teamresourceful.resourcefullib.common.registry.RegistryEntry;
import com.teamresourceful.resourcefullib.common.registry.ResourcefulRegistry;
import earth.terrarium.adastra.common.blockentities.GlobeBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CoalGeneratorBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CompressorBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CryoFreezerBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.EtrionicBlastFurnaceBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.FuelRefineryBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.OxygenLoaderBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.SolarPanelBlockEntity;
import earth.terrarium.adastra.common.blockentities.pipes.CableBlockEntity;
import earth.terrarium.adastra.common.blockentities.pipes.PipeBlockEntity;
import earth.terrarium.botarium.common.registry.RegistryHelpers;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

/**
 * Registers block-entity types only for the machines, globe, cable and pipe listed here, unlike Ad
 * Astra, which also registers types for its other machines, such as the water pump and the oxygen
 * distributor.
 */
public final class ModBlockEntityTypes {
    public static final ResourcefulRegistry<class_2591<?>> BLOCK_ENTITY_TYPES = new ResourcefulRegistry<>(class_7923.field_41181, "ad_astra");

    public static final RegistryEntry<class_2591<CompressorBlockEntity>> COMPRESSOR = BLOCK_ENTITY_TYPES.register("compressor",
            () -> RegistryHelpers.createBlockEntityType(CompressorBlockEntity::new, ModBlocks.COMPRESSOR.get()));
    public static final RegistryEntry<class_2591<CoalGeneratorBlockEntity>> COAL_GENERATOR = BLOCK_ENTITY_TYPES.register("coal_generator",
            () -> RegistryHelpers.createBlockEntityType(CoalGeneratorBlockEntity::new, ModBlocks.COAL_GENERATOR.get()));
    public static final RegistryEntry<class_2591<EtrionicBlastFurnaceBlockEntity>> ETRIONIC_BLAST_FURNACE = BLOCK_ENTITY_TYPES.register("etrionic_blast_furnace",
            () -> RegistryHelpers.createBlockEntityType(EtrionicBlastFurnaceBlockEntity::new, ModBlocks.ETRIONIC_BLAST_FURNACE.get()));
    public static final RegistryEntry<class_2591<FuelRefineryBlockEntity>> FUEL_REFINERY = BLOCK_ENTITY_TYPES.register("fuel_refinery",
            () -> RegistryHelpers.createBlockEntityType(FuelRefineryBlockEntity::new, ModBlocks.FUEL_REFINERY.get()));
    public static final RegistryEntry<class_2591<OxygenLoaderBlockEntity>> OXYGEN_LOADER = BLOCK_ENTITY_TYPES.register("oxygen_loader",
            () -> RegistryHelpers.createBlockEntityType(OxygenLoaderBlockEntity::new, ModBlocks.OXYGEN_LOADER.get()));
    public static final RegistryEntry<class_2591<CryoFreezerBlockEntity>> CRYO_FREEZER = BLOCK_ENTITY_TYPES.register("cryo_freezer",
            () -> RegistryHelpers.createBlockEntityType(CryoFreezerBlockEntity::new, ModBlocks.CRYO_FREEZER.get()));
    public static final RegistryEntry<class_2591<SolarPanelBlockEntity>> SOLAR_PANEL = BLOCK_ENTITY_TYPES.register("solar_panel",
            () -> RegistryHelpers.createBlockEntityType(SolarPanelBlockEntity::new, ModBlocks.SOLAR_PANEL.get()));
    public static final RegistryEntry<class_2591<GlobeBlockEntity>> GLOBE = BLOCK_ENTITY_TYPES.register("globe",
            () -> RegistryHelpers.createBlockEntityType(GlobeBlockEntity::new, ModBlocks.GLOBE.get()));
    public static final RegistryEntry<class_2591<CableBlockEntity>> CABLE = BLOCK_ENTITY_TYPES.register("cable",
            () -> RegistryHelpers.createBlockEntityType(CableBlockEntity::new, ModBlocks.CABLE.get()));
    public static final RegistryEntry<class_2591<PipeBlockEntity>> FLUID_PIPE = BLOCK_ENTITY_TYPES.register("fluid_pipe",
            () -> RegistryHelpers.createBlockEntityType(PipeBlockEntity::new, ModBlocks.FLUID_PIPE.get()));

    private ModBlockEntityTypes() {
    }

    public static void init() {
    }
}
