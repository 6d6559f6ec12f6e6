/*
 * Builds and registers the mod's items and installs dispenser behaviours for the liqxene and
 * methane containers. Each public field registers its item as the class initializes, so
 * registerModItems, the entry point, first triggers that and then replaces the dispenser
 * behaviours once. Five behaviours are replaced: the liqxene bucket, the methane bucket, the empty
 * bucket, the glass bottle and the methane bottle. The empty bucket and glass bottle replacements
 * first try the mod's fluids at the block in front of the dispenser. Otherwise they pass the call
 * to the behaviour that was registered before, captured just before it was overwritten. Successful
 * fills and empties share one helper that swaps the used container for the result.
 */
package zalsalix.ad_astra.register;

import earth.terrarium.botarium.common.registry.fluid.FluidBucketItem;

import zalsalix.ad_astra.fluid.FluidRegistryHelper;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneBucketItem;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.fluid.methane.MethaneFluid;
import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.item.radiation.RadiationColoredItem;
import zalsalix.ad_astra.item.radiation.RadiationMedicineItem;
import zalsalix.ad_astra.item.radiation.SyringeGunItem;
import zalsalix.ad_astra.item.radiation.TestTubeItem;
import zalsalix.ad_astra.item.titan.MethaneBottleItem;
import zalsalix.ad_astra.machine.atmospheric_condenser.AtmosphericCondenserItem;
import zalsalix.ad_astra.machine.atmospheric_condenser.FilterItem;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorItem;
import zalsalix.ad_astra.machine.crusher.CrusherItem;
import zalsalix.ad_astra.machine.crystal_grower.CrystalGrowerItem;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerItem;
import zalsalix.ad_astra.machine.etrium_alloy.EtriumAlloyItem;
import zalsalix.ad_astra.machine.improved_solar_panel.ImprovedSolarPanelItem;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeItem;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankItem;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpItem;
import zalsalix.ad_astra.mixin.DispenserBlockAccessor;
import zalsalix.ad_astra.util.radiation.biodosimeter.BiodosimeterItem;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerItem;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverItem;

import java.util.Map;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1747;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_2248;
import net.minecraft.class_2263;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_2378;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2969;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_5712;
import net.minecraft.class_7923;

/**
 * Registers every item of the mod under the "zalsalix" namespace. The fields below are registered
 * during static initialization, in declaration order, so the first access to this class registers
 * all of them at once. That access has to happen while the item registry still accepts entries.
 * Referencing AddonBlock or AddonEntity from a field initializer also forces those classes to
 * initialize first.
 */
public class AddonItem {
    /**
     * Guards registerMethaneDispenserBehaviors against a second run. On a rerun, the bucket and
     * bottle behaviours read from the map would be this class's own replacements rather than the
     * originals. The new replacements would then wrap the old ones, so each fallback call would
     * pass through two layers of the same checks.
     */
    private static boolean methaneDispenserBehaviorsRegistered = false;

    public static final class_1792 MALACHITE = registerItem("malachite", new class_1792(new class_1792.class_1793()));
    public static final class_1792 CINNABAR = registerItem("cinnabar", new class_1792(new class_1792.class_1793()));

    /**
     * The block overload wraps each AddonBlock constant in a class_1747 with fresh default
     * settings, so these items carry no behaviour of their own beyond the wrapped block. The id
     * string is typed separately from the block field, so the two names are not tied together.
     */
    public static final class_1792 MOON_DEEPSLATE_IRON_ORE = registerBlockItem("moon_deepslate_iron_ore", AddonBlock.MOON_DEEPSLATE_IRON_ORE);
    public static final class_1792 MOON_DEEPSLATE_DESH_ORE = registerBlockItem("moon_deepslate_desh_ore", AddonBlock.MOON_DEEPSLATE_DESH_ORE);
    public static final class_1792 MOON_DEEPSLATE_ICE_SHARD_ORE = registerBlockItem("moon_deepslate_ice_shard_ore", AddonBlock.MOON_DEEPSLATE_ICE_SHARD_ORE);
    public static final class_1792 MOON_DEEPSLATE_CHEESE_ORE = registerBlockItem("moon_deepslate_cheese_ore", AddonBlock.MOON_DEEPSLATE_CHEESE_ORE);
    public static final class_1792 MOON_COOBBLED_DEEPSTATE = registerBlockItem("moon_coobbled_deepstate", AddonBlock.MOON_COOBBLED_DEEPSTATE);
    public static final class_1792 MOON_COOBBLED_DEEPSTATE_STAIRS = registerBlockItem("moon_coobbled_deepstate_stairs", AddonBlock.MOON_COOBBLED_DEEPSTATE_STAIRS);
    public static final class_1792 MOON_COOBBLED_DEEPSTATE_SLAB = registerBlockItem("moon_coobbled_deepstate_slab", AddonBlock.MOON_COOBBLED_DEEPSTATE_SLAB);

    public static final class_1792 MALACHITE_CRYSTAL = registerBlockItem("malachite_crystal", AddonBlock.MALACHITE_CRYSTAL);
    public static final class_1792 TRANSPARENT_MALACHITE_CRYSTAL = registerBlockItem("transparent_malachite_crystal", AddonBlock.TRANSPARENT_MALACHITE_CRYSTAL);
    public static final class_1792 BUDDING_MALACHITE_CRYSTAL = registerBlockItem("budding_malachite_crystal", AddonBlock.BUDDING_MALACHITE_CRYSTAL);
    public static final class_1792 CINNABAR_CRYSTAL = registerBlockItem("cinnabar_crystal", AddonBlock.CINNABAR_CRYSTAL);
    public static final class_1792 TRANSPARENT_CINNABAR_CRYSTAL = registerBlockItem("transparent_cinnabar_crystal", AddonBlock.TRANSPARENT_CINNABAR_CRYSTAL);
    public static final class_1792 BUDDING_CINNABAR_CRYSTAL = registerBlockItem("budding_cinnabar_crystal", AddonBlock.BUDDING_CINNABAR_CRYSTAL);
    public static final class_1792 ORGANIC_CRYSTAL_BLOCK = registerBlockItem("organic_crystal_block", AddonBlock.ORGANIC_CRYSTAL_BLOCK);
    public static final class_1792 TRANSPARENT_ORGANIC_CRYSTAL_BLOCK = registerBlockItem("transparent_organic_crystal_block", AddonBlock.TRANSPARENT_ORGANIC_CRYSTAL_BLOCK);
    public static final class_1792 BUDDING_ORGANIC_CRYSTAL = registerBlockItem("budding_organic_crystal", AddonBlock.BUDDING_ORGANIC_CRYSTAL);

    public static final class_1792 CINNABAR_CLUSTER = registerBlockItem("cinnabar_cluster", AddonBlock.CINNABAR_CLUSTER);
    public static final class_1792 LARGE_CINNABAR_BUD = registerBlockItem("large_cinnabar_bud", AddonBlock.LARGE_CINNABAR_BUD);
    public static final class_1792 MEDIUM_CINNABAR_BUD = registerBlockItem("medium_cinnabar_bud", AddonBlock.MEDIUM_CINNABAR_BUD);
    public static final class_1792 SMALL_CINNABAR_BUD = registerBlockItem("small_cinnabar_bud", AddonBlock.SMALL_CINNABAR_BUD);
    public static final class_1792 ORGANIC_CRYSTAL_CLUSTER = registerBlockItem("organic_crystal_cluster", AddonBlock.ORGANIC_CRYSTAL_CLUSTER);
    public static final class_1792 LARGE_ORGANIC_CRYSTAL_BUD = registerBlockItem("large_organic_crystal_bud", AddonBlock.LARGE_ORGANIC_CRYSTAL_BUD);
    public static final class_1792 MEDIUM_ORGANIC_CRYSTAL_BUD = registerBlockItem("medium_organic_crystal_bud", AddonBlock.MEDIUM_ORGANIC_CRYSTAL_BUD);
    public static final class_1792 SMALL_ORGANIC_CRYSTAL_BUD = registerBlockItem("small_organic_crystal_bud", AddonBlock.SMALL_ORGANIC_CRYSTAL_BUD);

    /**
     * The registry id comes from the string, not the field name. This field is registered as
     * "zalsalix:glacian_sapling", and renaming the string changes the saved id.
     */
    public static final class_1792 GLACIO_SAPLING = registerBlockItem("glacian_sapling", AddonBlock.GLACIO_SAPLING);
    public static final class_1792 GLACIAN_BED = registerBlockItem("glacian_bed", AddonBlock.GLACIAN_BED);
    public static final class_1792 GLACIAN_CARPET = registerBlockItem("glacian_carpet", AddonBlock.GLACIAN_CARPET);
    public static final class_1792 ICY_SALTPETER = registerBlockItem("icy_saltpeter", AddonBlock.ICY_SALTPETER);
    public static final class_1792 RAW_ICY_SALTPETER = registerItem("raw_icy_saltpeter", new class_1792(new class_1792.class_1793()));
    public static final class_1792 ICE_POTATO = registerItem("ice_potato", new class_1792(new class_1792.class_1793()));
    /**
     * The rover entity is passed as a supplier, so AddonEntity.TIER_2_ROVER is read only when the
     * item calls the lambda, not while this field is initialized. The settings chain here differs
     * from the plain items by two extra calls.
     */
    public static final class_1792 TIER_2_ROVER = registerItem(
        "tier_2_rover",
        new Tier2RoverItem(() -> AddonEntity.TIER_2_ROVER, new class_1792.class_1793().method_7889(1).method_24359())
    );

    public static final class_1792 VENUS_STONE_SLAG = registerBlockItem("venus_stone_slag", AddonBlock.VENUS_STONE_SLAG);
    public static final class_1792 SULFUR_CRYSTAL = registerBlockItem("sulfur_crystal", AddonBlock.SULFUR_CRYSTAL);
    public static final class_1792 TRANSPARENT_SULFUR_CRYSTAL = registerBlockItem("transparent_sulfur_crystal", AddonBlock.TRANSPARENT_SULFUR_CRYSTAL);
    public static final class_1792 BUDDING_SULFUR_CRYSTAL = registerBlockItem("budding_sulfur_crystal", AddonBlock.BUDDING_SULFUR_CRYSTAL);
    public static final class_1792 SULFUR_CLUSTER = registerBlockItem("sulfur_cluster", AddonBlock.SULFUR_CLUSTER);
    public static final class_1792 LARGE_SULFUR_BUD = registerBlockItem("large_sulfur_bud", AddonBlock.LARGE_SULFUR_BUD);
    public static final class_1792 MEDIUM_SULFUR_BUD = registerBlockItem("medium_sulfur_bud", AddonBlock.MEDIUM_SULFUR_BUD);
    public static final class_1792 SMALL_SULFUR_BUD = registerBlockItem("small_sulfur_bud", AddonBlock.SMALL_SULFUR_BUD);
    public static final class_1792 SULFUR = registerItem("sulfur", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SULFUR_POWDER = registerItem("sulfur_powder", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SULFUR_SLAG = registerItem("sulfur_slag", new class_1792(new class_1792.class_1793()));

    public static final class_1792 SALTPETER_CRYSTAL = registerBlockItem("saltpeter_crystal", AddonBlock.SALTPETER_CRYSTAL);
    public static final class_1792 TRANSPARENT_SALTPETER_CRYSTAL = registerBlockItem("transparent_saltpeter_crystal", AddonBlock.TRANSPARENT_SALTPETER_CRYSTAL);
    public static final class_1792 BUDDING_SALTPETER_CRYSTAL = registerBlockItem("budding_saltpeter_crystal", AddonBlock.BUDDING_SALTPETER_CRYSTAL);
    public static final class_1792 SALTPETER_CLUSTER = registerBlockItem("saltpeter_cluster", AddonBlock.SALTPETER_CLUSTER);
    public static final class_1792 LARGE_SALTPETER_BUD = registerBlockItem("large_saltpeter_bud", AddonBlock.LARGE_SALTPETER_BUD);
    public static final class_1792 MEDIUM_SALTPETER_BUD = registerBlockItem("medium_saltpeter_bud", AddonBlock.MEDIUM_SALTPETER_BUD);
    public static final class_1792 SMALL_SALTPETER_BUD = registerBlockItem("small_saltpeter_bud", AddonBlock.SMALL_SALTPETER_BUD);
    public static final class_1792 MALACHITE_CLUSTER = registerBlockItem("malachite_cluster", AddonBlock.MALACHITE_CLUSTER);
    public static final class_1792 LARGE_MALACHITE_BUD = registerBlockItem("large_malachite_bud", AddonBlock.LARGE_MALACHITE_BUD);
    public static final class_1792 MEDIUM_MALACHITE_BUD = registerBlockItem("medium_malachite_bud", AddonBlock.MEDIUM_MALACHITE_BUD);
    public static final class_1792 SMALL_MALACHITE_BUD = registerBlockItem("small_malachite_bud", AddonBlock.SMALL_MALACHITE_BUD);
    public static final class_1792 SALTPETER = registerItem("saltpeter", new class_1792(new class_1792.class_1793()));
    public static final class_1792 COAL_CRYSTAL = registerItem("coal_crystal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IODINE_CRYSTAL = registerItem("iodine_crystal", new class_1792(new class_1792.class_1793()));
    /**
     * The empty tube uses its own TestTubeItem class. The filled variants below all share
     * RadiationColoredItem and differ only by id and tint.
     */
    public static final class_1792 TEST_TUBE = registerItem("test_tube", new TestTubeItem(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 PLUTEX = registerItem("plutex", new class_1792(new class_1792.class_1793()));
    /**
     * Each tinted tube passes its colour straight to the RadiationColoredItem constructor through
     * registerTintedTubeItem. Nothing in this class reads the value again, so changing a colour
     * here affects only that item's constructor argument.
     */
    public static final class_1792 WATER_TEST_TUBE = registerTintedTubeItem("water_test_tube", 0x3F76E4);
    public static final class_1792 MINERAL_SOLUTION = registerTintedTubeItem("mineral_solution", 0xD2D0BE);
    public static final class_1792 COAL_SOLUTION = registerTintedTubeItem("coal_solution", 0x3B353C);
    public static final class_1792 STICKY_SOLUTION = registerTintedTubeItem("sticky_solution", 0xA0E67D);
    public static final class_1792 IODIZED_SOLUTION = registerTintedTubeItem("iodized_solution", 0xE66406);
    public static final class_1792 COPPER_SOLUTION = registerTintedTubeItem("copper_solution", 0xF0A55A);
    public static final class_1792 IRON_SOLUTION = registerTintedTubeItem("iron_solution", 0xC4B7A6);
    public static final class_1792 SALTPETER_SOLUTION = registerTintedTubeItem("saltpeter_solution", 0xF0A55A);
    public static final class_1792 SULFUR_SOLUTION = registerTintedTubeItem("sulfur_solution", 0xBEBA8C);
    public static final class_1792 GELATIN_SOLUTION = registerTintedTubeItem("gelatin_solution", 0xFFD2D8);
    public static final class_1792 COAL_CONCENTRATE = registerTintedTubeItem("coal_concentrate", 0x0F0D23);
    public static final class_1792 ORGANIC_SOLUTION = registerTintedTubeItem("organic_solution", 0x9B6E2F);
    public static final class_1792 IODINE_CONCENTRATE = registerTintedTubeItem("iodine_concentrate", 0xA04300);
    public static final class_1792 GOLD_SOLUTION = registerTintedTubeItem("gold_solution", 0xF0F05A);
    public static final class_1792 MERCURY_SOLUTION = registerTintedTubeItem("mercury_solution", 0xAA9C9C);
    public static final class_1792 MINERAL_CONCENTRATE = registerTintedTubeItem("mineral_concentrate", 0x6E6C57);
    public static final class_1792 ORGANIC_CONCENTRATE = registerTintedTubeItem("organic_concentrate", 0x4B210C);
    /**
     * RadiationMedicineItem has two constructor forms. The five-argument form used here and for
     * the ANTIRAD items omits the three values that CARBOGEL and WAKARI insert after the colour:
     * an effect constant from class_1294, 600, and 0 or 1.
     */
    public static final class_1792 ACTIVATED_CARBON = registerItem("activated_carbon", new RadiationMedicineItem(
        1.0,
        1,
        false,
        0xFFFFFF,
        new class_1792.class_1793().method_7889(16)
    ));
    public static final class_1792 CARBOGEL = registerItem("carbogel", new RadiationMedicineItem(
        5.0,
        1,
        false,
        0xFFFFFF,
        class_1294.field_5911,
        600,
        0,
        new class_1792.class_1793().method_7889(16)
    ));
    public static final class_1792 WAKARI = registerItem("wakari", new RadiationMedicineItem(
        5.0,
        2,
        false,
        0xFFFFFF,
        class_1294.field_5920,
        600,
        1,
        new class_1792.class_1793().method_7889(16)
    ));
    /**
     * The three ANTIRAD tiers step their first two arguments together (100/1, 200/2, 300/3). They
     * pass true where the earlier medicines pass false, and only the third tier adds the extra
     * method_7894 setting.
     */
    public static final class_1792 ANTIRAD_1 = registerItem("antirad_1", new RadiationMedicineItem(
        100.0,
        1,
        true,
        0x049162,
        new class_1792.class_1793().method_7889(1)
    ));
    public static final class_1792 ANTIRAD_2 = registerItem("antirad_2", new RadiationMedicineItem(
        200.0,
        2,
        true,
        0xE11603,
        new class_1792.class_1793().method_7889(1)
    ));
    public static final class_1792 ANTIRAD_3 = registerItem("antirad_3", new RadiationMedicineItem(
        300.0,
        3,
        true,
        0xFFEA00,
        new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903)
    ));
    public static final class_1792 SYRINGE_GUN = registerItem("syringe_gun", new SyringeGunItem(new class_1792.class_1793().method_7889(1)));
    /**
     * The three biodosimeter stages are the same class. They differ only by the Type constant, the
     * tooltip translation key and the colour, so a new stage needs a new Type value plus a
     * matching key.
     */
    public static final class_1792 EMPTY_BIODOSIMETER = registerItem(
        "empty_biodosimeter",
        new BiodosimeterItem(
            BiodosimeterItem.Type.EMPTY,
            "tooltip.zalsalix.empty_biodosimeter",
            0xFFD5E3,
            new class_1792.class_1793().method_7889(1)
        )
    );
    public static final class_1792 UNDEVELOPED_BIODOSIMETER = registerItem(
        "undeveloped_biodosimeter",
        new BiodosimeterItem(
            BiodosimeterItem.Type.UNDEVELOPED,
            "tooltip.zalsalix.undeveloped_biodosimeter",
            0xFF006A,
            new class_1792.class_1793().method_7889(1)
        )
    );
    public static final class_1792 DEVELOPED_BIODOSIMETER = registerItem(
        "developed_biodosimeter",
        new BiodosimeterItem(
            BiodosimeterItem.Type.DEVELOPED,
            "tooltip.zalsalix.developed_biodosimeter",
            0xFFFFFF,
            new class_1792.class_1793().method_7889(1)
        )
    );
    /**
     * Unlike the radiometer below, the geiger counter is a plain class_1792 with no subclass, so
     * any behaviour it has must come from code outside this class.
     */
    public static final class_1792 GEIGER_COUNTER = registerItem("geiger_counter",
        new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 RADIOMETER = registerItem("radiometer",
        new RadiometerItem(new class_1792.class_1793().method_7889(1)));
    /**
     * This machine goes through registerItem while the others use registerBlockItem. Both produce
     * the same "zalsalix:" id, so the choice has no effect on the result.
     */
    public static final class_1792 IMPROVED_SOLAR_PANEL = registerItem("improved_solar_panel",
        new ImprovedSolarPanelItem(AddonBlock.IMPROVED_SOLAR_PANEL, new class_1792.class_1793()));

    /**
     * The machine items are built with their own subclasses around AddonBlock constants, so they
     * use the registerBlockItem overload that takes a finished item instead of wrapping the block.
     */
    public static final class_1792 CRUSHER = registerBlockItem(
        "crusher",
        new CrusherItem(AddonBlock.CRUSHER, new class_1792.class_1793())
    );
    public static final class_1792 ETRIUM_ALLOY = registerBlockItem(
        "etrium_alloy",
        new EtriumAlloyItem(AddonBlock.ETRIUM_ALLOY, new class_1792.class_1793())
    );
    public static final class_1792 ATMOSPHERIC_CONDENSER = registerBlockItem(
        "atmospheric_condenser",
        new AtmosphericCondenserItem(AddonBlock.ATMOSPHERIC_CONDENSER, new class_1792.class_1793())
    );
    public static final class_1792 LIQXENE_PUMP = registerBlockItem(
        "liqxene_pump",
        new LiqxenePumpItem(AddonBlock.LIQXENE_PUMP, new class_1792.class_1793())
    );
    public static final class_1792 LIQUID_TANK = registerBlockItem(
        "liquid_tank",
        new LiquidTankItem(AddonBlock.LIQUID_TANK, new class_1792.class_1793())
    );
    public static final class_1792 CRYSTALLIZER = registerBlockItem(
        "crystallizer",
        new CrystallizerItem(AddonBlock.CRYSTALLIZER, new class_1792.class_1793())
    );
    public static final class_1792 LABORATORY_CENTRIFUGE = registerBlockItem(
        "laboratory_centrifuge",
        new LaboratoryCentrifugeItem(AddonBlock.LABORATORY_CENTRIFUGE, new class_1792.class_1793())
    );
    public static final class_1792 COMBUSTION_GENERATOR = registerBlockItem(
        "combustion_generator",
        new CombustionGeneratorItem(AddonBlock.COMBUSTION_GENERATOR, new class_1792.class_1793())
    );
    public static final class_1792 OSTRUM_CABLE = registerBlockItem("ostrum_cable", AddonBlock.OSTRUM_CABLE);
    /**
     * All filters share FilterItem and the same settings and differ by the first argument (200,
     * 200, 220, 240). FILTER and FILTER_DESH therefore differ only by id.
     */
    public static final class_1792 FILTER = registerItem("filter", new FilterItem(
        200,
        new class_1792.class_1793().method_7889(64)
    ));
    public static final class_1792 FILTER_DESH = registerItem("filter_desh", new FilterItem(
        200,
        new class_1792.class_1793().method_7889(64)
    ));
    public static final class_1792 FILTER_OSTRUM = registerItem("filter_ostrum", new FilterItem(
        220,
        new class_1792.class_1793().method_7889(64)
    ));
    public static final class_1792 FILTER_CALORITE = registerItem("filter_calorite", new FilterItem(
        240,
        new class_1792.class_1793().method_7889(64)
    ));
    /**
     * The crystal growers share CrystalGrowerItem, and each wraps its own AddonBlock grower
     * constant.
     */
    public static final class_1792 CRYSTAL_GROWER_MALACHITE = registerBlockItem(
        "crystal_grower_malachite",
        new CrystalGrowerItem(AddonBlock.CRYSTAL_GROWER_MALACHITE, new class_1792.class_1793())
    );
    public static final class_1792 CRYSTAL_GROWER_CINNABAR = registerBlockItem(
        "crystal_grower_cinnabar",
        new CrystalGrowerItem(AddonBlock.CRYSTAL_GROWER_CINNABAR, new class_1792.class_1793())
    );
    public static final class_1792 CRYSTAL_GROWER_ORGANIC = registerBlockItem(
        "crystal_grower_organic",
        new CrystalGrowerItem(AddonBlock.CRYSTAL_GROWER_ORGANIC, new class_1792.class_1793())
    );
    public static final class_1792 CRYSTAL_GROWER_SALTPETER = registerBlockItem(
        "crystal_grower_saltpeter",
        new CrystalGrowerItem(AddonBlock.CRYSTAL_GROWER_SALTPETER, new class_1792.class_1793())
    );
    public static final class_1792 CRYSTAL_GROWER_SULFUR = registerBlockItem(
        "crystal_grower_sulfur",
        new CrystalGrowerItem(AddonBlock.CRYSTAL_GROWER_SULFUR, new class_1792.class_1793())
    );
    public static final class_1792 IMPROVED_PHOTOVOLTAIC_ETRIUM_CELL = registerItem(
        "improved_photovoltaic_etrium_cell",
        new class_1792(new class_1792.class_1793())
    );

    public static final class_1792 DARK_SAND = registerBlockItem("dark_sand", AddonBlock.DARK_SAND);
    /**
     * The globe is wrapped by hand rather than through the block overload so it can carry the
     * extra method_7894 setting that ANTIRAD_3 also uses.
     */
    public static final class_1792 TITAN_GLOBE = registerBlockItem("titan_globe", new class_1747(AddonBlock.TITAN_GLOBE, new class_1792.class_1793().method_7894(class_1814.field_8903)));
    public static final class_1792 TITAN_GLOBE_SHERD_UP = registerItem("titan_globe_sherd_up", new class_1792(new class_1792.class_1793()));
    public static final class_1792 TITAN_GLOBE_SHERD_BOTTON = registerItem("titan_globe_sherd_botton", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SUSPICIOUS_DARK_SAND = registerBlockItem("suspicious_dark_sand", AddonBlock.SUSPICIOUS_DARK_SAND);
    public static final class_1792 DARK_SANDSTONE = registerBlockItem("dark_sandstone", AddonBlock.DARK_SANDSTONE);
    public static final class_1792 THOLIN_BALL = registerItem("tholin_ball", new class_1792(new class_1792.class_1793()));
    /**
     * The methane bucket is a Botarium FluidBucketItem built from MethaneFluid.DATA. Its dispenser
     * behaviour below uses the bucket placement calls only when this instance is also a
     * class_1755.
     */
    public static final class_1792 METHANE_BUCKET = registerItem("methane_bucket",
        new FluidBucketItem(MethaneFluid.DATA, FluidRegistryHelper.bucketProperties()));
    /**
     * LiqxeneBucketItem takes no arguments, so its settings are chosen inside that class rather
     * than here.
     */
    public static final class_1792 LIQXENE_BUCKET = registerItem("liqxene_bucket",
        new LiqxeneBucketItem());
    /**
     * The glass bottle dispenser behaviour returns this item after filling, so it must already be
     * registered when the behaviours are installed. Static initialization ensures that, because it
     * finishes before registerModItems runs.
     */
    public static final class_1792 METHANE_BOTTLE = registerItem("methane_bottle",
        new MethaneBottleItem(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 THOLIN_BLOCK = registerBlockItem("tholin_block", AddonBlock.THOLIN_BLOCK);
    public static final class_1792 SUSPICIOUS_THOLIN_BLOCK = registerBlockItem("suspicious_tholin_block", AddonBlock.SUSPICIOUS_THOLIN_BLOCK);
    public static final class_1792 THOLIN_DUST = registerBlockItem("tholin_dust", AddonBlock.THOLIN_DUST);
    public static final class_1792 THOLIN_MUD = registerBlockItem("tholin_mud", AddonBlock.THOLIN_MUD);
    public static final class_1792 WHITE_CLAY_BALL = registerItem("white_clay_ball", new class_1792(new class_1792.class_1793()));
    public static final class_1792 WHITE_BRICK = registerItem("white_brick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 WHITE_CLAY = registerBlockItem("white_clay", AddonBlock.WHITE_CLAY);
    public static final class_1792 WHITE_BRICKS = registerBlockItem("white_bricks", AddonBlock.WHITE_BRICKS);
    public static final class_1792 WHITE_BRICK_STAIRS = registerBlockItem("white_brick_stairs", AddonBlock.WHITE_BRICK_STAIRS);
    public static final class_1792 WHITE_BRICK_SLAB = registerBlockItem("white_brick_slab", AddonBlock.WHITE_BRICK_SLAB);
    public static final class_1792 WHITE_BRICK_WALL = registerBlockItem("white_brick_wall", AddonBlock.WHITE_BRICK_WALL);

    public static final class_1792 TITAN_STONE = registerBlockItem("titan_stone", AddonBlock.TITAN_STONE);
    public static final class_1792 POLISHED_TITAN_STONE = registerBlockItem("polished_titan_stone", AddonBlock.POLISHED_TITAN_STONE);
    public static final class_1792 TITAN_STONE_STAIRS = registerBlockItem("titan_stone_stairs", AddonBlock.TITAN_STONE_STAIRS);
    public static final class_1792 TITAN_STONE_SLAB = registerBlockItem("titan_stone_slab", AddonBlock.TITAN_STONE_SLAB);
    public static final class_1792 POLISHED_TITAN_STONE_STAIRS = registerBlockItem("polished_titan_stone_stairs", AddonBlock.POLISHED_TITAN_STONE_STAIRS);
    public static final class_1792 POLISHED_TITAN_STONE_SLAB = registerBlockItem("polished_titan_stone_slab", AddonBlock.POLISHED_TITAN_STONE_SLAB);
    public static final class_1792 TITAN_STONE_BRICKS = registerBlockItem("titan_stone_bricks", AddonBlock.TITAN_STONE_BRICKS);
    public static final class_1792 TITAN_STONE_BRICK_STAIRS = registerBlockItem("titan_stone_brick_stairs", AddonBlock.TITAN_STONE_BRICK_STAIRS);
    public static final class_1792 TITAN_STONE_BRICK_SLAB = registerBlockItem("titan_stone_brick_slab", AddonBlock.TITAN_STONE_BRICK_SLAB);
    public static final class_1792 CRACKED_TITAN_STONE_BRICKS = registerBlockItem("cracked_titan_stone_bricks", AddonBlock.CRACKED_TITAN_STONE_BRICKS);
    public static final class_1792 CHISELED_TITAN_STONE_BRICKS = registerBlockItem("chiseled_titan_stone_bricks", AddonBlock.CHISELED_TITAN_STONE_BRICKS);
    public static final class_1792 CHISELED_TITAN_STONE_STAIRS = registerBlockItem("chiseled_titan_stone_stairs", AddonBlock.CHISELED_TITAN_STONE_STAIRS);
    public static final class_1792 CHISELED_TITAN_STONE_SLAB = registerBlockItem("chiseled_titan_stone_slab", AddonBlock.CHISELED_TITAN_STONE_SLAB);
    public static final class_1792 TITAN_PILLAR = registerBlockItem("titan_pillar", AddonBlock.TITAN_PILLAR);
    public static final class_1792 TITAN_COBBLESTONE = registerBlockItem("titan_cobblestone", AddonBlock.TITAN_COBBLESTONE);
    public static final class_1792 TITAN_COBBLESTONE_STAIRS = registerBlockItem("titan_cobblestone_stairs", AddonBlock.TITAN_COBBLESTONE_STAIRS);
    public static final class_1792 TITAN_COBBLESTONE_SLAB = registerBlockItem("titan_cobblestone_slab", AddonBlock.TITAN_COBBLESTONE_SLAB);

    public static final class_1792 TITAN_COAL_ORE = registerBlockItem("titan_coal_ore", AddonBlock.TITAN_COAL_ORE);
    public static final class_1792 TITAN_ICE_SHARD_ORE = registerBlockItem("titan_ice_shard_ore", AddonBlock.TITAN_ICE_SHARD_ORE);
    public static final class_1792 TITAN_DEEPICE = registerBlockItem("titan_deepice", AddonBlock.TITAN_DEEPICE);
    public static final class_1792 TITAN_DEEPICE_COAL_ORE = registerBlockItem("titan_deepice_coal_ore", AddonBlock.TITAN_DEEPICE_COAL_ORE);
    public static final class_1792 TITAN_DEEPICE_ICE_SHARD_ORE = registerBlockItem("titan_deepice_ice_shard_ore", AddonBlock.TITAN_DEEPICE_ICE_SHARD_ORE);

    public static final class_1792 TITAN_ICE = registerBlockItem("titan_ice", AddonBlock.TITAN_ICE);
    public static final class_1792 AMMONIA = registerBlockItem("ammonia", AddonBlock.AMMONIA);
    public static final class_1792 POLISHED_AMMONIA = registerBlockItem("polished_ammonia", AddonBlock.POLISHED_AMMONIA);
    public static final class_1792 AMMONIA_TILES = registerBlockItem("ammonia_tiles", AddonBlock.AMMONIA_TILES);
    public static final class_1792 AMMONIA_BRICKS = registerBlockItem("ammonia_bricks", AddonBlock.AMMONIA_BRICKS);
    public static final class_1792 CRACKED_AMMONIA_BRICKS = registerBlockItem("cracked_ammonia_bricks", AddonBlock.CRACKED_AMMONIA_BRICKS);
    public static final class_1792 AMMONIA_STAIRS = registerBlockItem("ammonia_stairs", AddonBlock.AMMONIA_STAIRS);
    public static final class_1792 AMMONIA_SLAB = registerBlockItem("ammonia_slab", AddonBlock.AMMONIA_SLAB);
    public static final class_1792 AMMONIA_PILLAR = registerBlockItem("ammonia_pillar", AddonBlock.AMMONIA_PILLAR);
    public static final class_1792 AMMONIA_BRICKS_STAIRS = registerBlockItem("ammonia_bricks_stairs", AddonBlock.AMMONIA_BRICKS_STAIRS);
    public static final class_1792 AMMONIA_BRICKS_SLAB = registerBlockItem("ammonia_bricks_slab", AddonBlock.AMMONIA_BRICKS_SLAB);
    public static final class_1792 POLISHED_AMMONIA_STAIRS = registerBlockItem("polished_ammonia_stairs", AddonBlock.POLISHED_AMMONIA_STAIRS);
    public static final class_1792 POLISHED_AMMONIA_SLAB = registerBlockItem("polished_ammonia_slab", AddonBlock.POLISHED_AMMONIA_SLAB);
    public static final class_1792 TITAN_STONE_BRICK_WALL = registerBlockItem("titan_stone_brick_wall", AddonBlock.TITAN_STONE_BRICK_WALL);
    public static final class_1792 AMMONIA_BRICKS_WALL = registerBlockItem("ammonia_bricks_wall", AddonBlock.AMMONIA_BRICKS_WALL);
    public static final class_1792 AMMONIA_IRON_ORE = registerBlockItem("ammonia_iron_ore", AddonBlock.AMMONIA_IRON_ORE);

    public static final class_1792 ORGANIC_CRYSTAL = registerItem("organic_crystal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 LIQXENE_NUGGET = registerItem("liqxene_nugget", new class_1792(new class_1792.class_1793()));

    /**
     * Registers an item that is already built, for block items that need their own subclass or
     * properties. The body is identical to registerItem, so the id is "zalsalix:" followed by the
     * name in both.
     */
    private static class_1792 registerBlockItem(String name, class_1792 item) {
        // method_10230 returns the value it registered, so the caller receives the same object it
        // passed in as the item.
        return class_2378.method_10230(class_7923.field_41178, new class_2960("zalsalix", name), item);
    }

    /**
     * Creates a fresh class_1747 with default settings around the block, so two calls with the
     * same block would produce two separate items under different ids.
     */
    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("zalsalix", name),
            new class_1747(block, new class_1792.class_1793())
        );
    }

    /**
     * Every tinted tube gets a new RadiationColoredItem with the given colour and method_7889(16).
     * Registration goes through registerItem, so the id is built the same way as for plain items.
     */
    private static class_1792 registerTintedTubeItem(String name, int tintColor) {
        return registerItem(name, new RadiationColoredItem(tintColor, new class_1792.class_1793().method_7889(16)));
    }

    /**
     * Registers the item under the id "zalsalix:<name>" and returns the registered instance, so
     * the public fields hold exactly what the registry holds.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("zalsalix", name), item);
    }

    /**
     * Calling this static method initializes the class first, which registers every field above.
     * Only after that does it install the dispenser behaviours, so LIQXENE_BUCKET, METHANE_BUCKET
     * and METHANE_BOTTLE are non-null when the anonymous behaviours are created. The print runs on
     * every call, while the behaviours are installed only once.
     */
    public static void registerModItems() {
        registerMethaneDispenserBehaviors();
        System.out.println("ZalsaLix: регистрация предметов прошла успешно.");
    }

    /**
     * The vanilla bucket and glass bottle behaviours are read from the map before either is
     * overwritten by method_10009. If they were read afterwards, the fallbacks would point at
     * these replacements and call themselves.
     */
    private static void registerMethaneDispenserBehaviors() {
        if (methaneDispenserBehaviorsRegistered) {
            return;
        }

        // The flag is set before any work is done, so a second call returns early even if this
        // first run has not finished or has thrown partway through.
        methaneDispenserBehaviorsRegistered = true;
        // The accessor exposes the dispenser's item-to-behaviour map. Only its get is used here,
        // and new entries are still added through class_2315.method_10009.
        Map<class_1792, class_2357> behaviors = DispenserBlockAccessor.zalsalix$getBehaviors();
        // Either lookup can return null when no behaviour was registered for that item. Both
        // fallbacks below check for null and then use a default dispense instead.
        class_2357 vanillaBucketBehavior = behaviors.get(class_1802.field_8550);
        class_2357 vanillaGlassBottleBehavior = behaviors.get(class_1802.field_8469);

        // Empties a liqxene bucket into the block the dispenser faces, using the facing property
        // from the dispenser's state to step one block from its position.
        class_2315.method_10009(LIQXENE_BUCKET, new class_2347() {
            @Override
            protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                class_3218 world = pointer.method_10207();
                class_2338 targetPos = pointer.method_10122().method_10093(pointer.method_10120().method_11654(class_2315.field_10918));
                // If the target can't take liqxene, or placeBucketUnit reports failure, the
                // superclass's default dispense handles the stack, so a failed placement never
                // turns the bucket into an empty one.
                if (!zalsalix$canPlaceLiqxene(world.method_8320(targetPos), world.method_8316(targetPos))) {
                    return super.method_10135(pointer, stack);
                }
                if (!LiqxeneFluidHelper.placeBucketUnit(world, targetPos)) {
                    return super.method_10135(pointer, stack);
                }

                // The sound and the game event are emitted only after placeBucketUnit succeeded.
                // The returned empty bucket then replaces the dispensed stack in the slot.
                world.method_8396(null, targetPos, class_3417.field_14834, class_3419.field_15245, 1.0F, 1.0F);
                world.method_33596((class_1297) null, class_5712.field_28166, targetPos);
                return new class_1799(class_1802.field_8550);
            }
        });

        // Places methane only when the stack's item is a class_1755. method_7731 is called with a
        // null player and must return true before method_7728 runs and the empty bucket is handed
        // back. Any other item, or a failed placement, goes to the default dispense.
        class_2315.method_10009(METHANE_BUCKET, new class_2347() {
            @Override
            protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                if (stack.method_7909() instanceof class_1755 bucketItem) {
                    class_3218 world = pointer.method_10207();
                    class_2350 direction = pointer.method_10120().method_11654(class_2315.field_10918);
                    class_2338 targetPos = pointer.method_10122().method_10093(direction);
                    if (!bucketItem.method_7731(null, world, targetPos, null)) {
                        return super.method_10135(pointer, stack);
                    }

                    bucketItem.method_7728(null, world, stack, targetPos);
                    return new class_1799(class_1802.field_8550);
                }

                return super.method_10135(pointer, stack);
            }
        });

        // Replaces the empty bucket behaviour for every dispenser. The checks run in a fixed
        // order: liqxene with a positive stored amount, then a methane block that passes
        // method_15771 and whose block is a class_2263, then the captured vanilla behaviour.
        // Ordinary fluid pickup keeps working only because of that last fallback.
        class_2315.method_10009(class_1802.field_8550, new class_2347() {
            @Override
            protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                class_3218 world = pointer.method_10207();
                class_2350 direction = pointer.method_10120().method_11654(class_2315.field_10918);
                class_2338 targetPos = pointer.method_10122().method_10093(direction);
                class_2680 targetState = world.method_8320(targetPos);

                // Liqxene is stored as a custom fluid with its own amount,
                // so it needs its own dispenser fill path.
                if (LiqxeneFluidHelper.isLiqxene(world.method_8316(targetPos))
                    && LiqxeneFluidHelper.getStoredAmount(world.method_8316(targetPos)) > 0) {
                    // pickupBucketUnit can return an empty stack even when liqxene is present. In
                    // that case no sound is played and the call falls through to the methane and
                    // vanilla checks instead of failing.
                    class_1799 filledStack = LiqxeneFluidHelper.pickupBucketUnit(world, targetPos);
                    if (!filledStack.method_7960()) {
                        world.method_8396(null, targetPos, class_3417.field_15126, class_3419.field_15245, 1.0F, 1.0F);
                        world.method_33596((class_1297) null, class_5712.field_28167, targetPos);
                        return zalsalix$returnDispenserContainerItem(pointer, stack, filledStack);
                    }
                }

                // The methane path drains through the block's own class_2263 method_9700 and uses
                // whatever stack it returns. An empty result falls through to the vanilla
                // behaviour, and this path emits no sound or game event itself.
                if (MethaneFluidHelper.isMethane(world.method_8316(targetPos))
                    && world.method_8316(targetPos).method_15771()
                    && targetState.method_26204() instanceof class_2263 drainable) {
                    class_1799 filledStack = drainable.method_9700(world, targetPos, targetState);
                    if (!filledStack.method_7960()) {
                        return zalsalix$returnDispenserContainerItem(pointer, stack, filledStack);
                    }
                }

                // Reaching here means neither mod fluid produced a filled stack, so the dispense
                // is handed unchanged to the behaviour registered before this one.
                if (vanillaBucketBehavior != null) {
                    return vanillaBucketBehavior.dispense(pointer, stack);
                }
                return super.method_10135(pointer, stack);
            }
        });

        // The bottle behaviour extends class_2969, so it can report success or failure through
        // method_27955. One anonymous instance serves every dispenser, so its fields hold state
        // only for the duration of a single dispense call.
        class_2315.method_10009(class_1802.field_8469, new class_2969() {
            // Used only when no vanilla glass bottle behaviour was found in the map.
            private final class_2347 defaultDispenseItemBehavior = new class_2347();
            // Set when the call is handed to another behaviour, which plays its own sound and particles.
            private boolean zalsalix$delegated;

            // When the call was delegated, the other behaviour's dispense has already run its own
            // sound and particle steps. Skipping this class's steps prevents them from playing
            // twice for one dispense.
            @Override
            protected void method_10136(class_2342 pointer) {
                if (!this.zalsalix$delegated) {
                    super.method_10136(pointer);
                }
            }

            @Override
            protected void method_10133(class_2342 pointer, class_2350 side) {
                if (!this.zalsalix$delegated) {
                    super.method_10133(pointer, side);
                }
            }

            // Both the success flag and zalsalix$delegated are reset at the start of every
            // dispense. Otherwise a methane fill following a delegated call, or the other way
            // round, would reuse the previous call's flag and suppress or report the wrong
            // effects.
            protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                class_3218 world = pointer.method_10207();
                class_2338 targetPos = pointer.method_10122().method_10093(pointer.method_10120().method_11654(class_2315.field_10918));
                this.method_27955(false);
                this.zalsalix$delegated = false;

                // Only a methane block that passes method_15771 fills the bottle. On success the
                // flag is set to true so the base class plays its success effects. The game event
                // is emitted here, and the helper swaps one glass bottle for a METHANE_BOTTLE.
                if (MethaneFluidHelper.isMethane(world.method_8316(targetPos)) && world.method_8316(targetPos).method_15771()) {
                    this.method_27955(true);
                    world.method_33596((class_1297) null, class_5712.field_28167, targetPos);
                    return zalsalix$returnDispenserContainerItem(pointer, stack, new class_1799(METHANE_BOTTLE));
                }

                // The flag is set before delegating, so the sound and particle overrides above
                // skip this class's effects for the rest of this dispense.
                this.zalsalix$delegated = true;
                if (vanillaGlassBottleBehavior != null) {
                    return vanillaGlassBottleBehavior.dispense(pointer, stack);
                }
                return this.defaultDispenseItemBehavior.dispense(pointer, stack);
            }
        });

        // A methane bottle is used up only when MethaneBottleItem.soakTholinBlock returns true for
        // the block in front. The bottle then becomes a glass bottle through the shared helper.
        // Otherwise the default dispense handles the stack.
        class_2315.method_10009(METHANE_BOTTLE, new class_2347() {
            @Override
            protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                class_3218 world = pointer.method_10207();
                class_2350 direction = pointer.method_10120().method_11654(class_2315.field_10918);
                class_2338 targetPos = pointer.method_10122().method_10093(direction);
                if (!MethaneBottleItem.soakTholinBlock(world, targetPos)) {
                    return super.method_10135(pointer, stack);
                }

                return zalsalix$returnDispenserContainerItem(pointer, stack, new class_1799(class_1802.field_8469));
            }
        });
    }

    /**
     * Returns the stack that should stay in the dispenser slot after one container was used. A
     * single item is simply replaced by the result. For a larger stack the source is reduced by
     * one and the result is stored elsewhere. For example, 3 empty buckets leave 2 in the slot,
     * and the filled bucket goes into a free slot or out of the front.
     */
    private static class_1799 zalsalix$returnDispenserContainerItem(class_2342 pointer, class_1799 sourceStack, class_1799 filledStack) {
        if (sourceStack.method_7947() == 1) {
            return filledStack;
        }

        // method_7934(1) reduces the source stack in place. The same stack is returned at the end
        // so the dispenser keeps the smaller count in its slot.
        sourceStack.method_7934(1);
        class_2601 dispenser = pointer.method_10121();
        // A negative result from method_11075 means the dispenser had no room for the result. It
        // is then passed to class_2347.method_10134 with 6, the facing and the output position
        // from class_2315.method_10010, so it leaves through the dispenser's front rather than
        // being lost.
        if (dispenser.method_11075(filledStack.method_7972()) < 0) {
            class_2347.method_10134(
                pointer.method_10207(),
                filledStack.method_7972(),
                6,
                pointer.method_10120().method_11654(class_2315.field_10918),
                class_2315.method_10010(pointer)
            );
        }
        return sourceStack;
    }

    /**
     * Since && binds tighter than ||, placement is allowed in two cases. The first is liqxene
     * already present with a stored amount below 8, so 3 passes and 8 does not. The second is an
     * empty fluid state where the block passes method_26215 or method_45474. Any other fluid in
     * the target, including full liqxene, makes the bucket fall back to the default dispense.
     */
    private static boolean zalsalix$canPlaceLiqxene(class_2680 state, class_3610 fluidState) {
        return LiqxeneFluidHelper.isLiqxene(fluidState) && LiqxeneFluidHelper.getStoredAmount(fluidState) < 8
            || fluidState.method_15769() && (state.method_26215() || state.method_45474());
    }
}
