/*
 * Creates the blocks and registers them in the game's block registry. Each static field's
 * initializer builds a block and passes it through registerBlock, which returns the same object.
 * Initializers run top to bottom when the class is first initialized, so a field that reuses
 * another block's state or settings reads a field declared above it. registerModBlocks is the
 * entry point: calling it forces that initialization. It then has registerCompatibleBlockEntities
 * add TITAN_GLOBE and the two suspicious blocks to the valid-block sets of existing block-entity
 * types. It does this through BlockEntityTypeAccessor, copying each set before writing it back.
 */
package zalsalix.ad_astra.register;

import earth.terrarium.adastra.common.registry.ModBlockEntityTypes;

import zalsalix.ad_astra.blocks.BuddingSulfurCrystalBlock;
import zalsalix.ad_astra.blocks.GlacianCarpet;
import zalsalix.ad_astra.blocks.GlacioSaplingBlock;
import zalsalix.ad_astra.blocks.Globe.TitanGlobe;
import zalsalix.ad_astra.blocks.IceBlock;
import zalsalix.ad_astra.blocks.MoonDeepslate;
import zalsalix.ad_astra.blocks.MoonDeepslateExp;
import zalsalix.ad_astra.blocks.MoonDeepstateSlab;
import zalsalix.ad_astra.blocks.MoonDeepstateStairs;
import zalsalix.ad_astra.blocks.SulfurCrystal;
import zalsalix.ad_astra.blocks.SuspiciousSand.SuspiciousDarkSand;
import zalsalix.ad_astra.blocks.SuspiciousSand.SuspiciousTholinBlock;
import zalsalix.ad_astra.blocks.TransparentSulfurCrystal;
import zalsalix.ad_astra.blocks.VenusStoneSlag;
import zalsalix.ad_astra.blocks.bed.GlacianBed;
import zalsalix.ad_astra.blocks.titan.AmmoniaPillar;
import zalsalix.ad_astra.blocks.titan.AmmoniaSlab;
import zalsalix.ad_astra.blocks.titan.AmmoniaStairs;
import zalsalix.ad_astra.blocks.titan.TitanAmmonia;
import zalsalix.ad_astra.blocks.titan.TitanAmmoniaWall;
import zalsalix.ad_astra.blocks.titan.TitanClay;
import zalsalix.ad_astra.blocks.titan.TitanCobblestoneSlab;
import zalsalix.ad_astra.blocks.titan.TitanCobblestoneStairs;
import zalsalix.ad_astra.blocks.titan.TitanDeepstone;
import zalsalix.ad_astra.blocks.titan.TitanDeepstoneOre;
import zalsalix.ad_astra.blocks.titan.TitanIce;
import zalsalix.ad_astra.blocks.titan.TitanMud;
import zalsalix.ad_astra.blocks.titan.TitanSand;
import zalsalix.ad_astra.blocks.titan.TitanSandstone;
import zalsalix.ad_astra.blocks.titan.TitanStone;
import zalsalix.ad_astra.blocks.titan.TitanStoneOre;
import zalsalix.ad_astra.blocks.titan.TitanTholinBlock;
import zalsalix.ad_astra.blocks.titan.TitanTholinDust;
import zalsalix.ad_astra.blocks.titan.TitanWall;
import zalsalix.ad_astra.blocks.titan.bricks.TitanBrickSlab;
import zalsalix.ad_astra.blocks.titan.bricks.TitanBrickStairs;
import zalsalix.ad_astra.blocks.titan.bricks.TitanBrickWall;
import zalsalix.ad_astra.blocks.titan.bricks.TitanBricks;
import zalsalix.ad_astra.fluid.FluidRegistryHelper;
import zalsalix.ad_astra.fluid.chemical.ChemicalSolutionFluidBlock;
import zalsalix.ad_astra.fluid.chemical.ChemicalSolutionFluids;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidBlock;
import zalsalix.ad_astra.fluid.methane.MethaneFluid;
import zalsalix.ad_astra.fluid.methane.MethaneFluidBlock;
import zalsalix.ad_astra.machine.atmospheric_condenser.AtmosphericCondenserBlock;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorBlock;
import zalsalix.ad_astra.machine.crusher.CrusherBlock;
import zalsalix.ad_astra.machine.crystal_grower.CrystalGrowerBlock;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerBlock;
import zalsalix.ad_astra.machine.etrium_alloy.EtriumAlloyBlock;
import zalsalix.ad_astra.machine.improved_solar_panel.ImprovedSolarPanelBlock;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeBlock;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlock;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpBlock;
import zalsalix.ad_astra.machine.pipe.cable.OstrumCableBlock;
import zalsalix.ad_astra.mixin.BlockEntityTypeAccessor;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5542;
import net.minecraft.class_7923;

/** Этот класс регистрирует блоки. */
public class AddonBlock {

    /**
     * The iron and desh ores share the MoonDeepslate class, while the ice-shard and cheese ores
     * below use MoonDeepslateExp. Every field still constructs its own fresh instance with new, so
     * no block object is registered under two ids.
     */
    public static final class_2248 MOON_DEEPSLATE_IRON_ORE = registerBlock("moon_deepslate_iron_ore", new MoonDeepslate());
    public static final class_2248 MOON_DEEPSLATE_DESH_ORE = registerBlock("moon_deepslate_desh_ore", new MoonDeepslate());
    public static final class_2248 MOON_DEEPSLATE_ICE_SHARD_ORE = registerBlock("moon_deepslate_ice_shard_ore", new MoonDeepslateExp());
    public static final class_2248 MOON_DEEPSLATE_CHEESE_ORE = registerBlock("moon_deepslate_cheese_ore", new MoonDeepslateExp());
    /**
     * These three ids share the path stem "moon_coobbled_deepstate". Saved worlds refer to blocks
     * by id, so editing one of these strings produces a different block, even if the field keeps
     * its name.
     */
    public static final class_2248 MOON_COOBBLED_DEEPSTATE = registerBlock("moon_coobbled_deepstate", new MoonDeepslate());
    public static final class_2248 MOON_COOBBLED_DEEPSTATE_STAIRS = registerBlock("moon_coobbled_deepstate_stairs", new MoonDeepstateStairs());
    public static final class_2248 MOON_COOBBLED_DEEPSTATE_SLAB = registerBlock("moon_coobbled_deepstate_slab", new MoonDeepstateSlab());
    /**
     * All five crystal families (malachite, cinnabar, organic, sulfur, saltpeter) reuse the same
     * three classes: SulfurCrystal for the plain block, TransparentSulfurCrystal and
     * BuddingSulfurCrystalBlock. A behaviour change in one of those classes therefore reaches
     * every family at once.
     */
    public static final class_2248 MALACHITE_CRYSTAL = registerBlock("malachite_crystal", new SulfurCrystal());
    public static final class_2248 TRANSPARENT_MALACHITE_CRYSTAL = registerBlock("transparent_malachite_crystal", new TransparentSulfurCrystal());
    public static final class_2248 BUDDING_MALACHITE_CRYSTAL = registerBlock("budding_malachite_crystal", new BuddingSulfurCrystalBlock());
    public static final class_2248 CINNABAR_CRYSTAL = registerBlock("cinnabar_crystal", new SulfurCrystal());
    public static final class_2248 TRANSPARENT_CINNABAR_CRYSTAL = registerBlock("transparent_cinnabar_crystal", new TransparentSulfurCrystal());
    public static final class_2248 BUDDING_CINNABAR_CRYSTAL = registerBlock("budding_cinnabar_crystal", new BuddingSulfurCrystalBlock());
    public static final class_2248 ORGANIC_CRYSTAL_BLOCK = registerBlock("organic_crystal_block", new SulfurCrystal());
    public static final class_2248 TRANSPARENT_ORGANIC_CRYSTAL_BLOCK = registerBlock("transparent_organic_crystal_block", new TransparentSulfurCrystal());
    public static final class_2248 BUDDING_ORGANIC_CRYSTAL = registerBlock("budding_organic_crystal", new BuddingSulfurCrystalBlock());
    /**
     * Clusters and buds are built directly as class_5542, with settings copied by method_9630 from
     * a class_2246 block. Every family uses the same argument pairs and source fields from cluster
     * down to small: (7,3) with field_27161, (5,3) with field_27162, (4,3) with field_27163 and
     * (3,4) with field_27164. Keep the families in step when changing one.
     */
    public static final class_2248 CINNABAR_CLUSTER = registerBlock("cinnabar_cluster", new class_5542(7, 3, class_4970.class_2251.method_9630(class_2246.field_27161)));
    public static final class_2248 LARGE_CINNABAR_BUD = registerBlock("large_cinnabar_bud", new class_5542(5, 3, class_4970.class_2251.method_9630(class_2246.field_27162)));
    public static final class_2248 MEDIUM_CINNABAR_BUD = registerBlock("medium_cinnabar_bud", new class_5542(4, 3, class_4970.class_2251.method_9630(class_2246.field_27163)));
    /**
     * The small size is the only one whose second constructor argument is 4 rather than 3; this
     * holds in all five families.
     */
    public static final class_2248 SMALL_CINNABAR_BUD = registerBlock("small_cinnabar_bud", new class_5542(3, 4, class_4970.class_2251.method_9630(class_2246.field_27164)));
    public static final class_2248 ORGANIC_CRYSTAL_CLUSTER = registerBlock("organic_crystal_cluster", new class_5542(7, 3, class_4970.class_2251.method_9630(class_2246.field_27161)));
    public static final class_2248 LARGE_ORGANIC_CRYSTAL_BUD = registerBlock("large_organic_crystal_bud", new class_5542(5, 3, class_4970.class_2251.method_9630(class_2246.field_27162)));
    public static final class_2248 MEDIUM_ORGANIC_CRYSTAL_BUD = registerBlock("medium_organic_crystal_bud", new class_5542(4, 3, class_4970.class_2251.method_9630(class_2246.field_27163)));
    public static final class_2248 SMALL_ORGANIC_CRYSTAL_BUD = registerBlock("small_organic_crystal_bud", new class_5542(3, 4, class_4970.class_2251.method_9630(class_2246.field_27164)));
    public static final class_2248 GLACIO_SAPLING = registerBlock("glacian_sapling", new GlacioSaplingBlock());
    public static final class_2248 GLACIAN_BED = registerBlock("glacian_bed", new GlacianBed());
    public static final class_2248 GLACIAN_CARPET = registerBlock("glacian_carpet", new GlacianCarpet());
    public static final class_2248 ICY_SALTPETER = registerBlock("icy_saltpeter", new IceBlock());
    public static final class_2248 VENUS_STONE_SLAG = registerBlock("venus_stone_slag", new VenusStoneSlag());
    public static final class_2248 SULFUR_CRYSTAL = registerBlock("sulfur_crystal", new SulfurCrystal());
    public static final class_2248 TRANSPARENT_SULFUR_CRYSTAL = registerBlock("transparent_sulfur_crystal", new TransparentSulfurCrystal());
    public static final class_2248 BUDDING_SULFUR_CRYSTAL = registerBlock("budding_sulfur_crystal", new BuddingSulfurCrystalBlock());
    /**
     * The sulfur, saltpeter and malachite bud sets repeat the cinnabar and organic arguments
     * exactly. The crystal grower fields at the end of the class read these blocks by field name,
     * so renaming a bud field means updating its grower's supplier as well.
     */
    public static final class_2248 SULFUR_CLUSTER = registerBlock("sulfur_cluster", new class_5542(7, 3, class_4970.class_2251.method_9630(class_2246.field_27161)));
    public static final class_2248 LARGE_SULFUR_BUD = registerBlock("large_sulfur_bud", new class_5542(5, 3, class_4970.class_2251.method_9630(class_2246.field_27162)));
    public static final class_2248 MEDIUM_SULFUR_BUD = registerBlock("medium_sulfur_bud", new class_5542(4, 3, class_4970.class_2251.method_9630(class_2246.field_27163)));
    public static final class_2248 SMALL_SULFUR_BUD = registerBlock("small_sulfur_bud", new class_5542(3, 4, class_4970.class_2251.method_9630(class_2246.field_27164)));
    public static final class_2248 SALTPETER_CRYSTAL = registerBlock("saltpeter_crystal", new SulfurCrystal());
    public static final class_2248 TRANSPARENT_SALTPETER_CRYSTAL = registerBlock("transparent_saltpeter_crystal", new TransparentSulfurCrystal());
    public static final class_2248 BUDDING_SALTPETER_CRYSTAL = registerBlock("budding_saltpeter_crystal", new BuddingSulfurCrystalBlock());
    public static final class_2248 SALTPETER_CLUSTER = registerBlock("saltpeter_cluster", new class_5542(7, 3, class_4970.class_2251.method_9630(class_2246.field_27161)));
    public static final class_2248 LARGE_SALTPETER_BUD = registerBlock("large_saltpeter_bud", new class_5542(5, 3, class_4970.class_2251.method_9630(class_2246.field_27162)));
    public static final class_2248 MEDIUM_SALTPETER_BUD = registerBlock("medium_saltpeter_bud", new class_5542(4, 3, class_4970.class_2251.method_9630(class_2246.field_27163)));
    public static final class_2248 SMALL_SALTPETER_BUD = registerBlock("small_saltpeter_bud", new class_5542(3, 4, class_4970.class_2251.method_9630(class_2246.field_27164)));
    public static final class_2248 MALACHITE_CLUSTER = registerBlock("malachite_cluster", new class_5542(7, 3, class_4970.class_2251.method_9630(class_2246.field_27161)));
    public static final class_2248 LARGE_MALACHITE_BUD = registerBlock("large_malachite_bud", new class_5542(5, 3, class_4970.class_2251.method_9630(class_2246.field_27162)));
    public static final class_2248 MEDIUM_MALACHITE_BUD = registerBlock("medium_malachite_bud", new class_5542(4, 3, class_4970.class_2251.method_9630(class_2246.field_27163)));
    public static final class_2248 SMALL_MALACHITE_BUD = registerBlock("small_malachite_bud", new class_5542(3, 4, class_4970.class_2251.method_9630(class_2246.field_27164)));
    /**
     * registerCompatibleBlockEntities adds this block to the valid-block set of Ad Astra's GLOBE
     * block-entity type; that call is the only place here that links the two.
     */
    public static final class_2248 TITAN_GLOBE = registerBlock("titan_globe", new TitanGlobe());
    public static final class_2248 DARK_SAND = registerBlock("dark_sand", new TitanSand());
    /**
     * This block and SUSPICIOUS_THOLIN_BLOCK are added, alongside the existing entries, to the
     * valid-block set of class_2591.field_42780 in registerCompatibleBlockEntities.
     */
    public static final class_2248 SUSPICIOUS_DARK_SAND = registerBlock("suspicious_dark_sand", new SuspiciousDarkSand());
    public static final class_2248 DARK_SANDSTONE = registerBlock("dark_sandstone", new TitanSandstone());
    public static final class_2248 THOLIN_BLOCK = registerBlock("tholin_block", new TitanTholinBlock());
    public static final class_2248 SUSPICIOUS_THOLIN_BLOCK = registerBlock("suspicious_tholin_block", new SuspiciousTholinBlock());
    public static final class_2248 THOLIN_DUST = registerBlock("tholin_dust", new TitanTholinDust());
    public static final class_2248 THOLIN_MUD = registerBlock("tholin_mud", new TitanMud());
    public static final class_2248 WHITE_CLAY = registerBlock("white_clay", new TitanClay());
    public static final class_2248 WHITE_BRICKS = registerBlock("white_bricks", new TitanBricks());
    public static final class_2248 WHITE_BRICK_STAIRS = registerBlock("white_brick_stairs", new TitanBrickStairs());
    public static final class_2248 WHITE_BRICK_SLAB = registerBlock("white_brick_slab", new TitanBrickSlab());
    public static final class_2248 WHITE_BRICK_WALL = registerBlock("white_brick_wall", new TitanBrickWall());
    public static final class_2248 TITAN_STONE = registerBlock("titan_stone", new TitanStone());
    public static final class_2248 POLISHED_TITAN_STONE = registerBlock("polished_titan_stone", new TitanStone());
    /**
     * Each stair takes the default state (method_9564) of its full block, so that block must be
     * declared above; Java rejects a simple-name read of a later static field in an initializer.
     * Every Titan stone stair copies settings from class_2246.field_10440, and every slab from
     * class_2246.field_10454, whichever variant it belongs to.
     */
    public static final class_2248 TITAN_STONE_STAIRS = registerBlock("titan_stone_stairs", new class_2510(TITAN_STONE.method_9564(), class_4970.class_2251.method_9630(class_2246.field_10440)));
    public static final class_2248 TITAN_STONE_SLAB = registerBlock("titan_stone_slab", new class_2482(class_4970.class_2251.method_9630(class_2246.field_10454)));
    public static final class_2248 POLISHED_TITAN_STONE_STAIRS = registerBlock("polished_titan_stone_stairs", new class_2510(POLISHED_TITAN_STONE.method_9564(), class_4970.class_2251.method_9630(class_2246.field_10440)));
    public static final class_2248 POLISHED_TITAN_STONE_SLAB = registerBlock("polished_titan_stone_slab", new class_2482(class_4970.class_2251.method_9630(class_2246.field_10454)));
    public static final class_2248 TITAN_STONE_BRICKS = registerBlock("titan_stone_bricks", new TitanStone());
    public static final class_2248 TITAN_STONE_BRICK_STAIRS = registerBlock("titan_stone_brick_stairs", new class_2510(TITAN_STONE_BRICKS.method_9564(), class_4970.class_2251.method_9630(class_2246.field_10440)));
    public static final class_2248 TITAN_STONE_BRICK_SLAB = registerBlock("titan_stone_brick_slab", new class_2482(class_4970.class_2251.method_9630(class_2246.field_10454)));
    public static final class_2248 CRACKED_TITAN_STONE_BRICKS = registerBlock("cracked_titan_stone_bricks", new TitanStone());
    public static final class_2248 CHISELED_TITAN_STONE_BRICKS = registerBlock("chiseled_titan_stone_bricks", new TitanStone());
    public static final class_2248 CHISELED_TITAN_STONE_STAIRS = registerBlock("chiseled_titan_stone_stairs", new class_2510(CHISELED_TITAN_STONE_BRICKS.method_9564(), class_4970.class_2251.method_9630(class_2246.field_10440)));
    public static final class_2248 CHISELED_TITAN_STONE_SLAB = registerBlock("chiseled_titan_stone_slab", new class_2482(class_4970.class_2251.method_9630(class_2246.field_10454)));
    /**
     * The pillar is a plain class_2465 with settings copied from class_2246.field_10437.
     * AMMONIA_PILLAR, by contrast, uses its own AmmoniaPillar class.
     */
    public static final class_2248 TITAN_PILLAR = registerBlock("titan_pillar", new class_2465(class_4970.class_2251.method_9630(class_2246.field_10437)));
    public static final class_2248 TITAN_COBBLESTONE = registerBlock("titan_cobblestone", new TitanStone());
    /**
     * The cobblestone stairs and slab use dedicated classes instead of the class_2510/class_2482
     * construction used for the other Titan stone variants.
     */
    public static final class_2248 TITAN_COBBLESTONE_STAIRS = registerBlock("titan_cobblestone_stairs", new TitanCobblestoneStairs());
    public static final class_2248 TITAN_COBBLESTONE_SLAB = registerBlock("titan_cobblestone_slab", new TitanCobblestoneSlab());
    /**
     * Surface ores use TitanStoneOre, and the deepice layer uses TitanDeepstone and
     * TitanDeepstoneOre. Within each layer, the coal and ice-shard ores share one class and differ
     * only in id.
     */
    public static final class_2248 TITAN_COAL_ORE = registerBlock("titan_coal_ore", new TitanStoneOre());
    public static final class_2248 TITAN_ICE_SHARD_ORE = registerBlock("titan_ice_shard_ore", new TitanStoneOre());
    public static final class_2248 TITAN_DEEPICE = registerBlock("titan_deepice", new TitanDeepstone());
    public static final class_2248 TITAN_DEEPICE_COAL_ORE = registerBlock("titan_deepice_coal_ore", new TitanDeepstoneOre());
    public static final class_2248 TITAN_DEEPICE_ICE_SHARD_ORE = registerBlock("titan_deepice_ice_shard_ore", new TitanDeepstoneOre());
    public static final class_2248 TITAN_ICE = registerBlock("titan_ice", new TitanIce());
    /**
     * The five ammonia building blocks and AMMONIA_IRON_ORE all construct TitanAmmonia, so the ore
     * has the same class as the decorative blocks.
     */
    public static final class_2248 AMMONIA = registerBlock("ammonia", new TitanAmmonia());
    public static final class_2248 POLISHED_AMMONIA = registerBlock("polished_ammonia", new TitanAmmonia());
    public static final class_2248 AMMONIA_TILES = registerBlock("ammonia_tiles", new TitanAmmonia());
    public static final class_2248 AMMONIA_BRICKS = registerBlock("ammonia_bricks", new TitanAmmonia());
    public static final class_2248 CRACKED_AMMONIA_BRICKS = registerBlock("cracked_ammonia_bricks", new TitanAmmonia());
    public static final class_2248 AMMONIA_STAIRS = registerBlock("ammonia_stairs", new AmmoniaStairs());
    public static final class_2248 AMMONIA_SLAB = registerBlock("ammonia_slab", new AmmoniaSlab());
    public static final class_2248 AMMONIA_PILLAR = registerBlock("ammonia_pillar", new AmmoniaPillar());
    /**
     * Unlike the Titan stone stairs, the ammonia brick and polished ammonia stairs and slabs copy
     * settings from the addon's own block via method_9630(AMMONIA_BRICKS) or
     * method_9630(POLISHED_AMMONIA). They therefore follow whatever TitanAmmonia sets, and their
     * source block must be declared above.
     */
    public static final class_2248 AMMONIA_BRICKS_STAIRS = registerBlock("ammonia_bricks_stairs", new class_2510(AMMONIA_BRICKS.method_9564(), class_4970.class_2251.method_9630(AMMONIA_BRICKS)));
    public static final class_2248 AMMONIA_BRICKS_SLAB = registerBlock("ammonia_bricks_slab", new class_2482(class_4970.class_2251.method_9630(AMMONIA_BRICKS)));
    public static final class_2248 POLISHED_AMMONIA_STAIRS = registerBlock("polished_ammonia_stairs", new class_2510(POLISHED_AMMONIA.method_9564(), class_4970.class_2251.method_9630(POLISHED_AMMONIA)));
    public static final class_2248 POLISHED_AMMONIA_SLAB = registerBlock("polished_ammonia_slab", new class_2482(class_4970.class_2251.method_9630(POLISHED_AMMONIA)));
    /**
     * Each wall uses a dedicated class: TitanWall for Titan stone bricks, TitanAmmoniaWall for
     * ammonia bricks, and TitanBrickWall, above, for white bricks.
     */
    public static final class_2248 TITAN_STONE_BRICK_WALL = registerBlock("titan_stone_brick_wall", new TitanWall());
    public static final class_2248 AMMONIA_BRICKS_WALL = registerBlock("ammonia_bricks_wall", new TitanAmmoniaWall());
    public static final class_2248 AMMONIA_IRON_ORE = registerBlock("ammonia_iron_ore", new TitanAmmonia());
    // Жидкости
    public static final class_2248 METHANE = registerBlock("methane", new MethaneFluidBlock(MethaneFluid.DATA, FluidRegistryHelper.liquidBlockProperties()));
    /**
     * Each fluid block pairs its fluid's data constant with
     * FluidRegistryHelper.liquidBlockProperties(), as METHANE does above. The two chemical
     * solutions share ChemicalSolutionFluidBlock and differ only in the data constant passed in.
     */
    public static final class_2248 LIQXENE = registerBlock("liqxene", new LiqxeneFluidBlock(LiqxeneFluid.DATA, FluidRegistryHelper.liquidBlockProperties()));
    public static final class_2248 COAL_SOLUTION = registerBlock("coal_solution",
        new ChemicalSolutionFluidBlock(ChemicalSolutionFluids.COAL_SOLUTION_DATA, FluidRegistryHelper.liquidBlockProperties()));
    public static final class_2248 IODIZED_SOLUTION = registerBlock("iodized_solution",
        new ChemicalSolutionFluidBlock(ChemicalSolutionFluids.IODIZED_SOLUTION_DATA, FluidRegistryHelper.liquidBlockProperties()));
    /**
     * Machine and cable blocks use no-argument constructors, so their configuration lives entirely
     * in their own classes. Only the crystal growers below are given parameters here.
     */
    public static final class_2248 IMPROVED_SOLAR_PANEL = registerBlock("improved_solar_panel", new ImprovedSolarPanelBlock());
    public static final class_2248 CRUSHER = registerBlock("crusher", new CrusherBlock());
    public static final class_2248 ETRIUM_ALLOY = registerBlock("etrium_alloy", new EtriumAlloyBlock());
    public static final class_2248 ATMOSPHERIC_CONDENSER = registerBlock("atmospheric_condenser", new AtmosphericCondenserBlock());
    public static final class_2248 LIQXENE_PUMP = registerBlock("liqxene_pump", new LiqxenePumpBlock());
    public static final class_2248 LIQUID_TANK = registerBlock("liquid_tank", new LiquidTankBlock());
    public static final class_2248 CRYSTALLIZER = registerBlock("crystallizer", new CrystallizerBlock());
    public static final class_2248 LABORATORY_CENTRIFUGE = registerBlock("laboratory_centrifuge", new LaboratoryCentrifugeBlock());
    public static final class_2248 COMBUSTION_GENERATOR = registerBlock("combustion_generator", new CombustionGeneratorBlock());
    public static final class_2248 OSTRUM_CABLE = registerBlock("ostrum_cable", new OstrumCableBlock());
    /**
     * Each grower receives four suppliers in the order small bud, medium bud, large bud, cluster.
     * The lambdas read the static fields only when the grower invokes them, not while it is being
     * constructed.
     */
    public static final class_2248 CRYSTAL_GROWER_MALACHITE = registerBlock("crystal_grower_malachite",
        new CrystalGrowerBlock(() -> SMALL_MALACHITE_BUD, () -> MEDIUM_MALACHITE_BUD, () -> LARGE_MALACHITE_BUD, () -> MALACHITE_CLUSTER));
    public static final class_2248 CRYSTAL_GROWER_CINNABAR = registerBlock("crystal_grower_cinnabar",
        new CrystalGrowerBlock(() -> SMALL_CINNABAR_BUD, () -> MEDIUM_CINNABAR_BUD, () -> LARGE_CINNABAR_BUD, () -> CINNABAR_CLUSTER));
    public static final class_2248 CRYSTAL_GROWER_ORGANIC = registerBlock("crystal_grower_organic",
        new CrystalGrowerBlock(
            () -> SMALL_ORGANIC_CRYSTAL_BUD,
            () -> MEDIUM_ORGANIC_CRYSTAL_BUD,
            () -> LARGE_ORGANIC_CRYSTAL_BUD,
            () -> ORGANIC_CRYSTAL_CLUSTER));
    /**
     * All five growers pass the sizes in the same small-to-cluster order, so CrystalGrowerBlock
     * receives every family laid out alike.
     */
    public static final class_2248 CRYSTAL_GROWER_SALTPETER = registerBlock("crystal_grower_saltpeter",
        new CrystalGrowerBlock(() -> SMALL_SALTPETER_BUD, () -> MEDIUM_SALTPETER_BUD, () -> LARGE_SALTPETER_BUD, () -> SALTPETER_CLUSTER));
    public static final class_2248 CRYSTAL_GROWER_SULFUR = registerBlock("crystal_grower_sulfur",
        new CrystalGrowerBlock(() -> SMALL_SULFUR_BUD, () -> MEDIUM_SULFUR_BUD, () -> LARGE_SULFUR_BUD, () -> SULFUR_CLUSTER));

    /**
     * Registers the block under the "zalsalix" namespace with the given path and returns that same
     * instance. Every field therefore holds the object that is actually in the registry. The path
     * string, not the field name, is the block's id.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        // The block goes into class_7923.field_41175 through class_2378.method_10230. For example,
        // registerBlock("glacian_sapling", ...) gives the id zalsalix:glacian_sapling, even though
        // the field is named GLACIO_SAPLING.
        return class_2378.method_10230(class_7923.field_41175, new class_2960("zalsalix", name), block);
    }

    /** Регистрация блоков. */
    public static void registerModBlocks() {
        // Invoking this static method first initializes the class, which runs every field
        // initializer above. By this line all the blocks are registered, and the compatibility
        // step depends on that because it reads TITAN_GLOBE and the suspicious blocks.
        registerCompatibleBlockEntities();
        // Printed unconditionally once the compatibility step returns; if that step throws, this
        // line is never reached.
        System.out.println("ZalsaLix: регистрация блоков прошла успешно.");
    }

    /** Добавляет дополнительные блоки в существующие Ad Astra BlockEntity, чтобы они продолжали работать. */
    private static void registerCompatibleBlockEntities() {
        // Ad Astra's globe block-entity type gains TITAN_GLOBE as an extra valid block; its
        // existing entries are kept.
        addValidBlocks(ModBlockEntityTypes.GLOBE.get(), TITAN_GLOBE);
        // Both suspicious blocks go into a single call, so this type's set is copied and written
        // back at most once.
        addValidBlocks(class_2591.field_42780, SUSPICIOUS_DARK_SAND, SUSPICIOUS_THOLIN_BLOCK);
    }

    /**
     * Merges blocks into a block-entity type's valid-block set. It reads the current set through
     * the accessor, copies it into a new HashSet, adds the blocks, and writes the copy back only
     * if at least one block was new. For example, a second call with TITAN_GLOBE finds it already
     * present, leaves changed false and writes nothing. An empty blocks array also leaves the type
     * untouched.
     */
    private static void addValidBlocks(class_2591<?> blockEntityType, class_2248... blocks) {
        // If the class_2591 instance does not implement BlockEntityTypeAccessor at runtime, this
        // cast throws ClassCastException.
        BlockEntityTypeAccessor accessor = (BlockEntityTypeAccessor) blockEntityType;
        // Because the additions go into a copy, they never touch the set the getter returned. The
        // type sees the change only through the setter call below.
        Set<class_2248> validBlocks = new HashSet<>(accessor.zalsalix$getValidBlocks());
        boolean changed = false;
        for (class_2248 block : blocks) {
            // Set.add returns false for a block already present, so a duplicate doesn't count as a
            // change, even one passed twice in the same call. The |= keeps changed true once any
            // add succeeds.
            changed |= validBlocks.add(block);
        }
        // Skipping the setter when nothing was added means repeated calls leave the type's current
        // set object in place.
        if (changed) accessor.zalsalix$setValidBlocks(validBlocks);
    }
}
