/*
 * Builds one creative-inventory tab for the addon and registers it under the id
 * zalsalix:zalsalix_group. The tab is assembled in a static initialiser, so it exists as soon as
 * the class loads. Its contents come from the entries lambda, which the builder stores and runs
 * when the game fills the tab, not while the field is built. That lambda reads static fields of
 * AddonBlock, AddonItem, AddonSpawnEgg and Tier2RoverItem, so those objects must be ready before
 * the tab is first opened. register() is the one call the rest of the mod makes, and it performs
 * the registration.
 */
package zalsalix.ad_astra.util;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonSpawnEgg;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverItem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds only static members, the built tab and its registration call, so it is used without
 * creating instances.
 */
public class CreativeMenu {

    /**
     * Built once, when the class is first loaded. The icon is given as a supplier that makes a
     * fresh cinnabar stack. The title reads the key itemGroup.zalsalix_group, so the language
     * files need that key or the raw key is shown.
     */
    public static final class_1761 ZALSALIX_TAB = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(AddonItem.CINNABAR))
            .method_47321(class_2561.method_43471("itemGroup.zalsalix_group"))
            .method_47317((itemDisplayParameters, output) -> {
                // Each call appends one entry, and the tab shows entries in call order, so moving
                // a line moves its entry. The first 35 lines form five crystal families: sulfur,
                // saltpeter, malachite, cinnabar and organic. Each family follows the same
                // seven-step order: block, transparent block, budding block, cluster, then large,
                // medium and small bud. A new family should copy that order to stay grouped like
                // the others.
                output.method_45421(AddonBlock.SULFUR_CRYSTAL);
                output.method_45421(AddonBlock.TRANSPARENT_SULFUR_CRYSTAL);
                output.method_45421(AddonBlock.BUDDING_SULFUR_CRYSTAL);
                output.method_45421(AddonBlock.SULFUR_CLUSTER);
                output.method_45421(AddonBlock.LARGE_SULFUR_BUD);
                output.method_45421(AddonBlock.MEDIUM_SULFUR_BUD);
                output.method_45421(AddonBlock.SMALL_SULFUR_BUD);
                output.method_45421(AddonBlock.SALTPETER_CRYSTAL);
                output.method_45421(AddonBlock.TRANSPARENT_SALTPETER_CRYSTAL);
                output.method_45421(AddonBlock.BUDDING_SALTPETER_CRYSTAL);
                output.method_45421(AddonBlock.SALTPETER_CLUSTER);
                output.method_45421(AddonBlock.LARGE_SALTPETER_BUD);
                output.method_45421(AddonBlock.MEDIUM_SALTPETER_BUD);
                output.method_45421(AddonBlock.SMALL_SALTPETER_BUD);
                output.method_45421(AddonBlock.MALACHITE_CRYSTAL);
                output.method_45421(AddonBlock.TRANSPARENT_MALACHITE_CRYSTAL);
                output.method_45421(AddonBlock.BUDDING_MALACHITE_CRYSTAL);
                output.method_45421(AddonBlock.MALACHITE_CLUSTER);
                output.method_45421(AddonBlock.LARGE_MALACHITE_BUD);
                output.method_45421(AddonBlock.MEDIUM_MALACHITE_BUD);
                output.method_45421(AddonBlock.SMALL_MALACHITE_BUD);
                output.method_45421(AddonBlock.CINNABAR_CRYSTAL);
                output.method_45421(AddonBlock.TRANSPARENT_CINNABAR_CRYSTAL);
                output.method_45421(AddonBlock.BUDDING_CINNABAR_CRYSTAL);
                output.method_45421(AddonBlock.CINNABAR_CLUSTER);
                output.method_45421(AddonBlock.LARGE_CINNABAR_BUD);
                output.method_45421(AddonBlock.MEDIUM_CINNABAR_BUD);
                output.method_45421(AddonBlock.SMALL_CINNABAR_BUD);
                output.method_45421(AddonBlock.ORGANIC_CRYSTAL_BLOCK);
                output.method_45421(AddonBlock.TRANSPARENT_ORGANIC_CRYSTAL_BLOCK);
                output.method_45421(AddonBlock.BUDDING_ORGANIC_CRYSTAL);
                output.method_45421(AddonBlock.ORGANIC_CRYSTAL_CLUSTER);
                output.method_45421(AddonBlock.LARGE_ORGANIC_CRYSTAL_BUD);
                output.method_45421(AddonBlock.MEDIUM_ORGANIC_CRYSTAL_BUD);
                output.method_45421(AddonBlock.SMALL_ORGANIC_CRYSTAL_BUD);
                // Terrain and building blocks follow: slag, the moon deepslate ores and cobbled
                // set, then the white brick, Titan stone and ammonia sets, each with its stairs,
                // slabs and walls next to it.
                output.method_45421(AddonBlock.VENUS_STONE_SLAG);
                output.method_45421(AddonBlock.MOON_DEEPSLATE_IRON_ORE);
                output.method_45421(AddonBlock.MOON_DEEPSLATE_DESH_ORE);
                output.method_45421(AddonBlock.MOON_DEEPSLATE_ICE_SHARD_ORE);
                output.method_45421(AddonBlock.MOON_DEEPSLATE_CHEESE_ORE);
                output.method_45421(AddonBlock.MOON_COOBBLED_DEEPSTATE);
                output.method_45421(AddonBlock.MOON_COOBBLED_DEEPSTATE_STAIRS);
                output.method_45421(AddonBlock.MOON_COOBBLED_DEEPSTATE_SLAB);
                output.method_45421(AddonBlock.GLACIAN_CARPET);
                output.method_45421(AddonBlock.ICY_SALTPETER);
                output.method_45421(AddonBlock.DARK_SAND);
                output.method_45421(AddonBlock.SUSPICIOUS_DARK_SAND);
                output.method_45421(AddonBlock.DARK_SANDSTONE);
                output.method_45421(AddonBlock.THOLIN_BLOCK);
                output.method_45421(AddonBlock.SUSPICIOUS_THOLIN_BLOCK);
                output.method_45421(AddonBlock.THOLIN_DUST);
                output.method_45421(AddonBlock.THOLIN_MUD);
                output.method_45421(AddonBlock.WHITE_CLAY);
                output.method_45421(AddonBlock.WHITE_BRICKS);
                output.method_45421(AddonBlock.WHITE_BRICK_STAIRS);
                output.method_45421(AddonBlock.WHITE_BRICK_SLAB);
                output.method_45421(AddonBlock.WHITE_BRICK_WALL);
                output.method_45421(AddonBlock.TITAN_STONE);
                output.method_45421(AddonBlock.TITAN_STONE_STAIRS);
                output.method_45421(AddonBlock.TITAN_STONE_SLAB);
                output.method_45421(AddonBlock.POLISHED_TITAN_STONE);
                output.method_45421(AddonBlock.POLISHED_TITAN_STONE_STAIRS);
                output.method_45421(AddonBlock.POLISHED_TITAN_STONE_SLAB);
                output.method_45421(AddonBlock.TITAN_STONE_BRICKS);
                output.method_45421(AddonBlock.TITAN_STONE_BRICK_STAIRS);
                output.method_45421(AddonBlock.TITAN_STONE_BRICK_SLAB);
                output.method_45421(AddonBlock.CRACKED_TITAN_STONE_BRICKS);
                output.method_45421(AddonBlock.CHISELED_TITAN_STONE_BRICKS);
                output.method_45421(AddonBlock.CHISELED_TITAN_STONE_STAIRS);
                output.method_45421(AddonBlock.CHISELED_TITAN_STONE_SLAB);
                output.method_45421(AddonBlock.TITAN_PILLAR);
                output.method_45421(AddonBlock.TITAN_STONE_BRICK_WALL);
                output.method_45421(AddonBlock.TITAN_COBBLESTONE);
                output.method_45421(AddonBlock.TITAN_COBBLESTONE_STAIRS);
                output.method_45421(AddonBlock.TITAN_COBBLESTONE_SLAB);
                output.method_45421(AddonBlock.TITAN_COAL_ORE);
                output.method_45421(AddonBlock.TITAN_ICE_SHARD_ORE);
                output.method_45421(AddonBlock.TITAN_DEEPICE);
                output.method_45421(AddonBlock.TITAN_DEEPICE_COAL_ORE);
                output.method_45421(AddonBlock.TITAN_DEEPICE_ICE_SHARD_ORE);
                output.method_45421(AddonBlock.TITAN_ICE);
                // The ammonia set lists its base, polished, tile and brick blocks before their
                // stairs, slabs, pillar and wall. The Titan set above is ordered differently, with
                // each block followed straight by its own stairs and slab.
                output.method_45421(AddonBlock.AMMONIA);
                output.method_45421(AddonBlock.POLISHED_AMMONIA);
                output.method_45421(AddonBlock.AMMONIA_TILES);
                output.method_45421(AddonBlock.AMMONIA_BRICKS);
                output.method_45421(AddonBlock.CRACKED_AMMONIA_BRICKS);
                output.method_45421(AddonBlock.AMMONIA_STAIRS);
                output.method_45421(AddonBlock.AMMONIA_SLAB);
                output.method_45421(AddonBlock.AMMONIA_PILLAR);
                output.method_45421(AddonBlock.AMMONIA_BRICKS_STAIRS);
                output.method_45421(AddonBlock.AMMONIA_BRICKS_SLAB);
                output.method_45421(AddonBlock.POLISHED_AMMONIA_STAIRS);
                output.method_45421(AddonBlock.POLISHED_AMMONIA_SLAB);
                output.method_45421(AddonBlock.AMMONIA_BRICKS_WALL);
                output.method_45421(AddonBlock.AMMONIA_IRON_ORE);
                // From here blocks and items are mixed. The output accepts entries from AddonItem
                // and AddonBlock alike, so an entry's place depends only on its line order, not on
                // which class declares it.
                output.method_45421(AddonItem.METHANE_BUCKET);
                output.method_45421(AddonItem.LIQXENE_BUCKET);
                output.method_45421(AddonItem.METHANE_BOTTLE);
                output.method_45421(AddonBlock.GLACIO_SAPLING);
                output.method_45421(AddonBlock.GLACIAN_BED);
                output.method_45421(AddonItem.THOLIN_BALL);
                output.method_45421(AddonItem.WHITE_CLAY_BALL);
                output.method_45421(AddonItem.WHITE_BRICK);
                output.method_45421(AddonBlock.TITAN_GLOBE);
                output.method_45421(AddonItem.TITAN_GLOBE_SHERD_UP);
                output.method_45421(AddonItem.TITAN_GLOBE_SHERD_BOTTON);
                output.method_45421(AddonItem.MALACHITE);
                output.method_45421(AddonItem.CINNABAR);
                output.method_45421(AddonItem.SALTPETER);
                output.method_45421(AddonItem.RAW_ICY_SALTPETER);
                output.method_45421(AddonItem.ICE_POTATO);
                output.method_45421(AddonItem.SULFUR);
                output.method_45421(AddonItem.SULFUR_POWDER);
                output.method_45421(AddonItem.SULFUR_SLAG);
                output.method_45421(AddonItem.ORGANIC_CRYSTAL);
                output.method_45421(AddonItem.LIQXENE_NUGGET);
                output.method_45421(AddonItem.COAL_CRYSTAL);
                output.method_45421(AddonItem.IODINE_CRYSTAL);
                // Test tubes, solutions and concentrates are listed together here. A tab has no
                // sections, so keeping related entries next to each other is the only grouping
                // available.
                output.method_45421(AddonItem.TEST_TUBE);
                output.method_45421(AddonItem.WATER_TEST_TUBE);
                output.method_45421(AddonItem.PLUTEX);
                output.method_45421(AddonItem.MINERAL_SOLUTION);
                output.method_45421(AddonItem.COAL_SOLUTION);
                output.method_45421(AddonItem.STICKY_SOLUTION);
                output.method_45421(AddonItem.IODIZED_SOLUTION);
                output.method_45421(AddonItem.COPPER_SOLUTION);
                output.method_45421(AddonItem.IRON_SOLUTION);
                output.method_45421(AddonItem.SALTPETER_SOLUTION);
                output.method_45421(AddonItem.SULFUR_SOLUTION);
                output.method_45421(AddonItem.GELATIN_SOLUTION);
                output.method_45421(AddonItem.COAL_CONCENTRATE);
                output.method_45421(AddonItem.ORGANIC_SOLUTION);
                output.method_45421(AddonItem.IODINE_CONCENTRATE);
                output.method_45421(AddonItem.GOLD_SOLUTION);
                output.method_45421(AddonItem.MERCURY_SOLUTION);
                output.method_45421(AddonItem.MINERAL_CONCENTRATE);
                output.method_45421(AddonItem.ORGANIC_CONCENTRATE);
                output.method_45421(AddonItem.ACTIVATED_CARBON);
                output.method_45421(AddonItem.CARBOGEL);
                output.method_45421(AddonItem.WAKARI);
                output.method_45421(AddonItem.ANTIRAD_1);
                output.method_45421(AddonItem.ANTIRAD_2);
                output.method_45421(AddonItem.ANTIRAD_3);
                output.method_45421(AddonItem.SYRINGE_GUN);
                output.method_45421(AddonItem.EMPTY_BIODOSIMETER);
                output.method_45421(AddonItem.UNDEVELOPED_BIODOSIMETER);
                output.method_45421(AddonItem.DEVELOPED_BIODOSIMETER);
                output.method_45421(AddonItem.GEIGER_COUNTER);
                output.method_45421(AddonItem.RADIOMETER);
                output.method_45421(AddonBlock.OSTRUM_CABLE);
                output.method_45421(AddonItem.FILTER);
                output.method_45421(AddonItem.FILTER_DESH);
                output.method_45421(AddonItem.FILTER_OSTRUM);
                output.method_45421(AddonItem.FILTER_CALORITE);
                // The rover appears twice. This line adds the plain item, and the next line adds
                // the stack built by Tier2RoverItem.createCreativeStack(), carrying whatever that
                // factory puts on it. Removing either line removes one of the two rover entries.
                output.method_45421(AddonItem.TIER_2_ROVER);
                // The other lines pass an item or block and let the output make the stack. This
                // line passes a finished stack as it is.
                output.method_45420(Tier2RoverItem.createCreativeStack());
                // Machines and their parts follow. They include the five crystal growers, one per
                // crystal family, listed in their own order: malachite, cinnabar, saltpeter,
                // sulfur, organic.
                output.method_45421(AddonBlock.IMPROVED_SOLAR_PANEL);
                output.method_45421(AddonBlock.CRUSHER);
                output.method_45421(AddonBlock.ETRIUM_ALLOY);
                output.method_45421(AddonBlock.ATMOSPHERIC_CONDENSER);
                output.method_45421(AddonBlock.LIQXENE_PUMP);
                output.method_45421(AddonBlock.LIQUID_TANK);
                output.method_45421(AddonBlock.CRYSTALLIZER);
                output.method_45421(AddonBlock.LABORATORY_CENTRIFUGE);
                output.method_45421(AddonBlock.COMBUSTION_GENERATOR);
                output.method_45421(AddonBlock.CRYSTAL_GROWER_MALACHITE);
                output.method_45421(AddonBlock.CRYSTAL_GROWER_CINNABAR);
                output.method_45421(AddonBlock.CRYSTAL_GROWER_SALTPETER);
                output.method_45421(AddonBlock.CRYSTAL_GROWER_SULFUR);
                output.method_45421(AddonBlock.CRYSTAL_GROWER_ORGANIC);
                output.method_45421(AddonItem.IMPROVED_PHOTOVOLTAIC_ETRIUM_CELL);
                // Spawn eggs close the list, all taken from AddonSpawnEgg. Only these five are
                // listed, so an egg for a new entity has to be added here by hand to appear in the
                // tab.
                output.method_45421(AddonSpawnEgg.DEER_SPAWN_EGG);
                output.method_45421(AddonSpawnEgg.ORUSHCHIY_YABOK_SPAWN_EGG);
                output.method_45421(AddonSpawnEgg.AMMONIA_SPIDER_SPAWN_EGG);
                output.method_45421(AddonSpawnEgg.AMMONIA_SOLDIER_SPAWN_EGG);
                output.method_45421(AddonSpawnEgg.NOXAY_SPAWN_EGG);
            })
            .method_47324();

    /**
     * Call this once during mod initialisation, while the item group registry still accepts
     * entries. A second call would register the id zalsalix:zalsalix_group again, and the registry
     * rejects the duplicate. Reading ZALSALIX_TAB here also loads this class, so the tab is built
     * before it is registered.
     */
    public static void register() {
        // Logs a Russian message saying the creative-menu items loaded successfully. It is written
        // before the registration below runs, so it appears even if that registration throws.
        ZalsaLix.LOGGER.info("ZalsaLix: загрузка предметов в креативное меню прошла успешно.");
        // Registers the already-built tab in the game's item-group registry under
        // zalsalix:zalsalix_group. The tab is listed in the creative inventory only after this
        // runs.
        class_2378.method_10230(class_7923.field_44687, new class_2960("zalsalix","zalsalix_group"), ZALSALIX_TAB);

    }
}
