/*
 * Declares the addon's block entity types, each bound to the block or blocks that host it, then
 * exposes the energy and fluid storage of some machines through the Botarium APIs. Each static
 * field registers one type with Ad Astra's BLOCK_ENTITY_TYPES registry under the given name. It
 * passes a supplier that builds the type from a constructor reference and its blocks.
 * registerModBlockEntities reads those fields, and calling it loads this class, so every field is
 * registered before its lookups are set up.
 */
package zalsalix.ad_astra.register;

import com.teamresourceful.resourcefullib.common.registry.RegistryEntry;

import earth.terrarium.adastra.common.blockentities.pipes.CableBlockEntity;
import earth.terrarium.adastra.common.registry.ModBlockEntityTypes;
import earth.terrarium.botarium.common.energy.EnergyApi;
import earth.terrarium.botarium.common.fluid.FluidApi;
import earth.terrarium.botarium.common.registry.RegistryHelpers;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.blocks.bed.GlacianBedBlockEntity;
import zalsalix.ad_astra.machine.atmospheric_condenser.AtmosphericCondenserBlockEntity;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorBlockEntity;
import zalsalix.ad_astra.machine.crusher.CrusherBlockEntity;
import zalsalix.ad_astra.machine.crystal_grower.CrystalGrowerBlockEntity;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerBlockEntity;
import zalsalix.ad_astra.machine.etrium_alloy.EtriumAlloyBlockEntity;
import zalsalix.ad_astra.machine.improved_solar_panel.ImprovedSolarPanelBlockEntity;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeBlockEntity;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlockEntity;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpBlockEntity;

import net.minecraft.class_2591;

public class AddonBlockEntity {
    /**
     * The type is built inside a supplier, so AddonBlock.IMPROVED_SOLAR_PANEL is read when the
     * registry invokes that supplier, not when this field is initialized; the same holds for every
     * field below.
     */
    public static final RegistryEntry<class_2591<ImprovedSolarPanelBlockEntity>> IMPROVED_SOLAR_PANEL =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("improved_solar_panel", () -> RegistryHelpers.createBlockEntityType(
                    ImprovedSolarPanelBlockEntity::new,
                    AddonBlock.IMPROVED_SOLAR_PANEL
            ));

    public static final RegistryEntry<class_2591<CrusherBlockEntity>> CRUSHER =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("crusher", () -> RegistryHelpers.createBlockEntityType(
                    CrusherBlockEntity::new,
                    AddonBlock.CRUSHER
            ));
    /**
     * One type serves all five crystal grower blocks, so each of them gets a
     * CrystalGrowerBlockEntity under the single id crystal_grower. A further grower block must be
     * added to this list to be bound to this type.
     */
    public static final RegistryEntry<class_2591<CrystalGrowerBlockEntity>> CRYSTAL_GROWER =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("crystal_grower", () -> RegistryHelpers.createBlockEntityType(
                    CrystalGrowerBlockEntity::new,
                    AddonBlock.CRYSTAL_GROWER_ORGANIC,
                    AddonBlock.CRYSTAL_GROWER_MALACHITE,
                    AddonBlock.CRYSTAL_GROWER_CINNABAR,
                    AddonBlock.CRYSTAL_GROWER_SALTPETER,
                    AddonBlock.CRYSTAL_GROWER_SULFUR
            ));
    public static final RegistryEntry<class_2591<EtriumAlloyBlockEntity>> ETRIUM_ALLOY =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("etrium_alloy", () -> RegistryHelpers.createBlockEntityType(
                    EtriumAlloyBlockEntity::new,
                    AddonBlock.ETRIUM_ALLOY
            ));
    public static final RegistryEntry<class_2591<AtmosphericCondenserBlockEntity>> ATMOSPHERIC_CONDENSER =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("atmospheric_condenser", () -> RegistryHelpers.createBlockEntityType(
                    AtmosphericCondenserBlockEntity::new,
                    AddonBlock.ATMOSPHERIC_CONDENSER
            ));
    public static final RegistryEntry<class_2591<LiqxenePumpBlockEntity>> LIQXENE_PUMP =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("liqxene_pump", () -> RegistryHelpers.createBlockEntityType(
                    LiqxenePumpBlockEntity::new,
                    AddonBlock.LIQXENE_PUMP
            ));
    public static final RegistryEntry<class_2591<LiquidTankBlockEntity>> LIQUID_TANK =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("liquid_tank", () -> RegistryHelpers.createBlockEntityType(
                    LiquidTankBlockEntity::new,
                    AddonBlock.LIQUID_TANK
            ));
    public static final RegistryEntry<class_2591<CrystallizerBlockEntity>> CRYSTALLIZER =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("crystallizer", () -> RegistryHelpers.createBlockEntityType(
                    CrystallizerBlockEntity::new,
                    AddonBlock.CRYSTALLIZER
            ));
    public static final RegistryEntry<class_2591<LaboratoryCentrifugeBlockEntity>> LABORATORY_CENTRIFUGE =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("laboratory_centrifuge", () -> RegistryHelpers.createBlockEntityType(
                    LaboratoryCentrifugeBlockEntity::new,
                    AddonBlock.LABORATORY_CENTRIFUGE
            ));
    public static final RegistryEntry<class_2591<CombustionGeneratorBlockEntity>> COMBUSTION_GENERATOR =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("combustion_generator", () -> RegistryHelpers.createBlockEntityType(
                    CombustionGeneratorBlockEntity::new,
                    AddonBlock.COMBUSTION_GENERATOR
            ));
    public static final RegistryEntry<class_2591<GlacianBedBlockEntity>> GLACIAN_BED =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("glacian_bed", () -> RegistryHelpers.createBlockEntityType(
                    GlacianBedBlockEntity::new,
                    AddonBlock.GLACIAN_BED
            ));
    /**
     * Reuses Ad Astra's own CableBlockEntity class, but under a separate type, ostrum_cable, that
     * is bound only to AddonBlock.OSTRUM_CABLE.
     */
    public static final RegistryEntry<class_2591<CableBlockEntity>> OSTRUM_CABLE =
            ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register("ostrum_cable", () -> RegistryHelpers.createBlockEntityType(
                    CableBlockEntity::new,
                    AddonBlock.OSTRUM_CABLE
            ));

    /**
     * Each lookup takes a method reference such as ATMOSPHERIC_CONDENSER::get, so get runs only
     * when Botarium invokes it. Each lambda ignores level, pos and state and forwards the block
     * entity and side to a static helper on the entity class. Of the twelve types, improved solar
     * panel, crusher, glacian bed and ostrum cable get no energy or fluid lookup in this method.
     */
    public static void registerModBlockEntities() {
        EnergyApi.registerEnergyBlockEntity(ATMOSPHERIC_CONDENSER::get,
                        (level, pos, state, entity, direction) -> AtmosphericCondenserBlockEntity.getSidedEnergyContainer(entity, direction));
        // Direction is not passed, so the etrium alloy block offers the same energy container on
        // every side, unlike the sided lookups around it.
        EnergyApi.registerEnergyBlockEntity(ETRIUM_ALLOY::get,
                (level, pos, state, entity, direction) -> EtriumAlloyBlockEntity.getEnergyContainer(entity));
        EnergyApi.registerEnergyBlockEntity(LIQXENE_PUMP::get,
                (level, pos, state, entity, direction) -> LiqxenePumpBlockEntity.getSidedEnergyContainer(entity, direction));
        EnergyApi.registerEnergyBlockEntity(CRYSTALLIZER::get,
                (level, pos, state, entity, direction) -> CrystallizerBlockEntity.getSidedEnergyContainer(entity, direction));
        EnergyApi.registerEnergyBlockEntity(LABORATORY_CENTRIFUGE::get,
                (level, pos, state, entity, direction) -> LaboratoryCentrifugeBlockEntity.getSidedEnergyContainer(entity, direction));
        EnergyApi.registerEnergyBlockEntity(CRYSTAL_GROWER::get,
                (level, pos, state, entity, direction) -> CrystalGrowerBlockEntity.getSidedEnergyContainer(entity, direction));

        // The combustion generator is the only type given both an energy and a fluid lookup here,
        // each through its own sided helper.
        EnergyApi.registerEnergyBlockEntity(COMBUSTION_GENERATOR::get,(level, pos, state, entity, direction) -> CombustionGeneratorBlockEntity.getSidedEnergyContainer(entity, direction));

        FluidApi.registerFluidBlockEntity(COMBUSTION_GENERATOR::get, (level, pos, state, entity, direction) -> CombustionGeneratorBlockEntity.getSidedFluidContainer(entity, direction));

        // The liquid tank gets only a fluid lookup and no energy lookup.
        FluidApi.registerFluidBlockEntity(LIQUID_TANK::get,
                (level, pos, state, entity, direction) -> LiquidTankBlockEntity.getSidedFluidContainer(entity, direction));
        // Reached only if every registration call above returned without throwing.
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация block entity прошла успешно.");
    }
}
